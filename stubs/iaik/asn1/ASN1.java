// Stands in for iaik.asn1.ASN1 (IAIK ASN.1 library, served by no registry): parses DER bytes with
// BouncyCastle and gives access to the components of a SEQUENCE.
package iaik.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public class ASN1 {

    private final ASN1Primitive mRoot;

    public ASN1(byte[] pEncoded) throws IOException {
        mRoot = ASN1Primitive.fromByteArray(pEncoded);
    }

    public ASN1Object getComponentAt(int pIndex) {
        return new ASN1Object(ASN1Sequence.getInstance(mRoot).getObjectAt(pIndex));
    }
}
