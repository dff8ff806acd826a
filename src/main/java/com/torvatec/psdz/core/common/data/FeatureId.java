/*
 * A mutable numeric id that is 0 until setValue is called. It orders and compares by value and
 * prints as hex.
 */
package com.torvatec.psdz.core.common.data;

/** The id of a secure feature (an unsigned 32 bit number held as long). */
public class FeatureId implements Comparable<FeatureId> {

    private long mValue;

    public long getValue() {
        return mValue;
    }

    public void setValue(long pValue) {
        mValue = pValue;
    }

    @Override
    public boolean equals(Object pOther) {
        // Equality and hash follow a mutable field, so changing the value of an id held in a hash
        // set or map makes it unreachable there.
        return pOther instanceof FeatureId && ((FeatureId) pOther).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mValue);
    }

    @Override
    public int compareTo(FeatureId pOther) {
        // This is a signed long comparison and throws NullPointerException for a null argument.
        return Long.compare(mValue, pOther.mValue);
    }

    @Override
    public String toString() {
        // Pads to at least eight uppercase hex digits, so 255 prints as "000000FF".
        return String.format("%08X", mValue);
    }
}
