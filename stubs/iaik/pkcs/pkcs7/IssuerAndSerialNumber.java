// Stands in for iaik.pkcs.pkcs7.IssuerAndSerialNumber (IAIK PKCS#7, served by no registry): the issuer
// name and serial number that identify a certificate, compared with the JDK's X500Principal.
package iaik.pkcs.pkcs7;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class IssuerAndSerialNumber {

    private final X500Principal mIssuer;
    private final BigInteger mSerialNumber;

    public IssuerAndSerialNumber(X500Principal pIssuer, BigInteger pSerialNumber) {
        mIssuer = pIssuer;
        mSerialNumber = pSerialNumber;
    }

    /** True when the certificate has this issuer and serial number. */
    public boolean isIssuerOf(X509Certificate pCert) {
        return mIssuer.equals(pCert.getIssuerX500Principal()) && mSerialNumber.equals(pCert.getSerialNumber());
    }
}
