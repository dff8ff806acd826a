// Stands in for iaik.pkcs.pkcs7.RecipientInfo (IAIK PKCS#7, served by no registry): a key-transport
// recipient entry whose encrypted content key is unwrapped with the recipient's RSA private key
// through the JDK's Cipher (PKCS#1 v1.5 or OAEP as the key encryption algorithm says).
package iaik.pkcs.pkcs7;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RecipientInfo {

    private final String mKeyEncryptionAlgorithm;
    private final byte[] mEncryptedKey;
    private final String mContentKeyAlgorithm;

    /**
     * @param pKeyEncryptionAlgorithm JCA transformation, e.g. "RSA/ECB/PKCS1Padding" or
     *        "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
     * @param pContentKeyAlgorithm the algorithm of the content key, e.g. "AES"
     */
    public RecipientInfo(IssuerAndSerialNumber pIssuerAndSerialNumber, String pKeyEncryptionAlgorithm,
        byte[] pEncryptedKey, String pContentKeyAlgorithm) {
        mKeyEncryptionAlgorithm = pKeyEncryptionAlgorithm;
        mEncryptedKey = pEncryptedKey.clone();
        mContentKeyAlgorithm = pContentKeyAlgorithm;
    }

    public SecretKey decryptKey(PrivateKey pKey) {
        try {
            Cipher cipher = Cipher.getInstance(mKeyEncryptionAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, pKey);
            return new SecretKeySpec(cipher.doFinal(mEncryptedKey), mContentKeyAlgorithm);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to decrypt the content key", e);
        }
    }
}
