// Stands in for iaik.asn1.ASN1 (IAIK ASN.1 library, served by no registry): parses DER bytes with
// BouncyCastle and gives access to the components of a constructed value.
package iaik.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

public class ASN1 {

    private final ASN1Primitive mRoot;

    public ASN1(byte[] pEncoded) throws IOException {
        mRoot = ASN1Primitive.fromByteArray(pEncoded);
    }

    public ASN1Object getComponentAt(int pIndex) {
        if (mRoot instanceof ASN1Sequence) {
            return new ASN1Object(((ASN1Sequence) mRoot).getObjectAt(pIndex));
        }
        if (mRoot instanceof ASN1Set) {
            return new ASN1Object(((ASN1Set) mRoot).getObjectAt(pIndex));
        }
        throw new IllegalStateException("ASN.1 value is not constructed: " + mRoot);
    }
}
