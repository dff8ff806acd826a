// Stands in for iaik.asn1.ASN1Object (IAIK ASN.1 library, served by no registry): one decoded ASN.1
// value, held as a BouncyCastle ASN1Primitive.
package iaik.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1Boolean;

public class ASN1Object {

    private final ASN1Primitive mPrimitive;

    public ASN1Object(ASN1Encodable pValue) {
        mPrimitive = pValue.toASN1Primitive();
    }

    /** The Java value: BigInteger for INTEGER, byte[] for OCTET STRING, String for OIDs and strings. */
    public Object getValue() {
        if (mPrimitive instanceof ASN1Integer) {
            return ((ASN1Integer) mPrimitive).getValue();
        }
        if (mPrimitive instanceof ASN1OctetString) {
            return ((ASN1OctetString) mPrimitive).getOctets();
        }
        if (mPrimitive instanceof ASN1ObjectIdentifier) {
            return ((ASN1ObjectIdentifier) mPrimitive).getId();
        }
        if (mPrimitive instanceof ASN1String) {
            return ((ASN1String) mPrimitive).getString();
        }
        if (mPrimitive instanceof ASN1Boolean) {
            return Boolean.valueOf(((ASN1Boolean) mPrimitive).isTrue());
        }
        return mPrimitive;
    }

    public ASN1Primitive toPrimitive() {
        return mPrimitive;
    }

    public byte[] getEncoded() throws IOException {
        return mPrimitive.getEncoded();
    }
}
