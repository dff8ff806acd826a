/*
 * Mutable pair of a DiagAddressInternal and a base variant string, both null until set.
 */
package com.torvatec.psdz.programmer.spec.to.ecu;

/**
 * An ECU (address and base variant) inside the programmer.
 */
public class ECUIdentifierInternal {

    private DiagAddressInternal mDiagAddress;

    private String mBaseVariant;

    public DiagAddressInternal getDiagAddress() {
        return mDiagAddress;
    }

    public void setDiagAddress(DiagAddressInternal pDiagAddress) {
        mDiagAddress = pDiagAddress;
    }

    public String getBaseVariant() {
        return mBaseVariant;
    }

    public void setBaseVariant(String pBaseVariant) {
        mBaseVariant = pBaseVariant;
    }

    @Override
    public String toString() {
        // Nests the address's own string, so with offset 18 and no base variant set this yields
        // ECUIdentifierInternal[DiagAddressInternal[18], null].
        return "ECUIdentifierInternal[" + mDiagAddress + ", " + mBaseVariant + "]";
    }
}
