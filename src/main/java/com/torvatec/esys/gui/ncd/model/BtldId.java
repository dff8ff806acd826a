package com.torvatec.esys.gui.ncd.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Immutable class representing a BTLD-Id
 */
public class BtldId implements Comparable<BtldId>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final int SGBMID_FILENAME_MIN_LENGTH = 25;
    private static final int BTLDID_STRING_LENGTH = 8;

    private final long mID;

    /**
     * 
     * @param pID
     * @throws IllegalArgumentException if condition is not met
     */
    public BtldId(final long pID) {
        // Range is an unsigned 32-bit value, 0 to 0xFFFFFFFF, so toString never needs more than 8
        // hex digits.
        this.check(0 <= pID && pID <= 0xFFFFFFFFL, "id");

        mID = pID;
    }

    private void check(final boolean pCondition, final String pIdentifier) throws IllegalArgumentException {

        if (!pCondition) {
            throw new IllegalArgumentException(String.format("%s - condition failed", pIdentifier));
        }
    }

    /**
     * Creates BtldId from the given java.lang.String
     * 
     * 
     * @return the BtldId, must not be null.
     * @throws NullPointerException
     *             if the given value is null.
     * @throws IllegalArgumentException
     *             if the given value has an improper length (other than 8).
     * @throws NumberFormatException
     *             if the given value if improper hex-dec formatted.
     */
    public static BtldId valueOf(final String value) {
        Objects.requireNonNull(value, "value can not be null!");

        // Exactly 8 characters are required, so leading zeros must be written: "0000ABCD", not
        // "ABCD".
        if (value.length() != BTLDID_STRING_LENGTH) {
            throw new IllegalArgumentException("BtldID: " + value + " has unexpected length");
        }
        // A leading minus passes the length check and parses, but the constructor then rejects the
        // negative value.
        final long id = Long.parseLong(value, 16);

        return new BtldId(id);
    }

    /**
     * Returns the btld id in hex-dec format with length of {@link #BTLDID_STRING_LENGTH}. <br>
     * The return value and the return value of {@link #valueOf(String)} should match. <br>
     * The returned value will always be in upper case.
     */
    @Override
    public String toString() {
        // Left-pads with zeros: id 0xAB gives "AB", padded to "000000AB". Lower-case input to
        // valueOf comes back upper case.
        final String PADDING = "00000000";
        String back = Long.toHexString(mID);
        final int length = back.length();
        if (length < BTLDID_STRING_LENGTH) {
            back = PADDING.substring(0, BTLDID_STRING_LENGTH - length) + back;
        }
        return back.toUpperCase();
    }

    public long getIDAsLong() {
        return mID;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BtldId other = (BtldId) obj;
        if (mID != other.mID) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // In range the upper 32 bits are always zero, so this folds to the low 32 bits of the id.
        result = prime * result + (int) (mID ^ (mID >>> 32));
        return result;
    }

    @Override
    public int compareTo(final BtldId pOther) {
        // A null argument compares as equal (0) instead of throwing.
        if (pOther == null) {
            return 0;
        } else if (getIDAsLong() != pOther.getIDAsLong()) {
            return getIDAsLong() < pOther.getIDAsLong() ? -1 : 1;
        } else {
            return 0;
        }
    }

}
