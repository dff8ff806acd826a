/*
 * Mutable holder of one int offset; toString renders an offset of 18 as DiagAddressInternal[18].
 */
package com.torvatec.psdz.programmer.spec.to.ecu;

/**
 * A diagnostic address inside the programmer.
 */
public class DiagAddressInternal {

    private int mOffset;

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int pOffset) {
        mOffset = pOffset;
    }

    @Override
    public String toString() {
        return "DiagAddressInternal[" + mOffset + "]";
    }
}
