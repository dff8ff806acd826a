// Stands in for iaik.asn1.structures.AlgorithmID (IAIK ASN.1 library, served by no registry): an
// algorithm object identifier with optional parameters, built on BouncyCastle's AlgorithmIdentifier.
package iaik.asn1.structures;

import iaik.asn1.ASN1Object;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

public class AlgorithmID implements Cloneable {

    public static final AlgorithmID mgf1 = new AlgorithmID(PKCSObjectIdentifiers.id_mgf1, null);

    private final ASN1ObjectIdentifier mOid;
    private ASN1Encodable mParameter;

    private AlgorithmID(ASN1ObjectIdentifier pOid, ASN1Encodable pParameter) {
        mOid = pOid;
        mParameter = pParameter;
    }

    /** Looks a digest algorithm up by its name (for example "SHA-256" or "SHA256"). */
    public static AlgorithmID getAlgorithmID(String pName) {
        DefaultDigestAlgorithmIdentifierFinder finder = new DefaultDigestAlgorithmIdentifierFinder();
        AlgorithmIdentifier id = finder.find(pName);
        if (id == null && pName.startsWith("SHA") && !pName.startsWith("SHA-")) {
            id = finder.find("SHA-" + pName.substring(3));
        }
        if (id == null) {
            throw new IllegalArgumentException("Unknown algorithm: " + pName);
        }
        return new AlgorithmID(id.getAlgorithm(), DERNull.INSTANCE);
    }

    public void setParameter(ASN1Object pParameter) {
        mParameter = pParameter == null ? null : pParameter.toPrimitive();
    }

    public ASN1Object toASN1Object() {
        return new ASN1Object(new AlgorithmIdentifier(mOid, mParameter));
    }

    /** The JCA name of the algorithm (of the hash inside, for MGF1). */
    public String getJcaName() {
        if (mOid.equals(PKCSObjectIdentifiers.id_mgf1) && mParameter != null) {
            return new DefaultAlgorithmNameFinder().getAlgorithmName(AlgorithmIdentifier.getInstance(mParameter));
        }
        return new DefaultAlgorithmNameFinder().getAlgorithmName(mOid);
    }

    @Override
    public Object clone() {
        return new AlgorithmID(mOid, mParameter);
    }
}
