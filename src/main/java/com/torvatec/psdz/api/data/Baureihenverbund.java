package com.torvatec.psdz.api.data;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * A series group (Baureihenverbund) of four characters, a letter and three letters or digits, e.g.
 * "F010". It is the first part of an I-level name.
 */
public final class Baureihenverbund {

    private static final Pattern BRV_PATTERN = Pattern.compile("[A-Z][A-Z0-9]{3}");

    private final String mName;

    private Baureihenverbund(String pName) {
        mName = pName;
    }

    /**
     * Throws IllegalArgumentException for anything but four characters of the form above.
     */
    public static Baureihenverbund valueOf(@Nullable String pName) {
        if (pName == null || !BRV_PATTERN.matcher(pName).matches()) {
            throw new IllegalArgumentException("not a valid Baureihenverbund: " + pName);
        }
        return new Baureihenverbund(pName);
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof Baureihenverbund && ((Baureihenverbund) pObj).mName.equals(mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }

    @Override
    public String toString() {
        return mName;
    }
}
