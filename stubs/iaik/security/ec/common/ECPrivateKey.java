// Stands in for iaik.security.ec.common.ECPrivateKey (IAIK ECC library, served by no registry): an EC
// private key that tells its key length in bits, taken from the field size of its curve.
package iaik.security.ec.common;

public interface ECPrivateKey extends java.security.interfaces.ECPrivateKey {

    default int getKeyLength() {
        return getParams().getCurve().getField().getFieldSize();
    }
}
