// Stands in for iaik.asn1.ASN1Object (IAIK ASN.1 library, served by no registry): one decoded ASN.1
// value, held as a BouncyCastle ASN1Primitive.
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

public class ASN1Object {

    private final ASN1Primitive mPrimitive;

    public ASN1Object(ASN1Encodable pValue) {
        mPrimitive = pValue.toASN1Primitive();
    }

    /** The Java value of an INTEGER, a BigInteger. */
    public Object getValue() {
        return ASN1Integer.getInstance(mPrimitive).getValue();
    }

    public ASN1Primitive toPrimitive() {
        return mPrimitive;
    }
}
