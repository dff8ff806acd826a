/*
 * Wraps a series name of three or four ASCII letters or digits: the constructor and isValid share
 * one pattern, and equality, hash and string form all use the stored name unchanged.
 */
package com.torvatec.psdz.api.data;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * A development series (Entwicklungsbaureihe) of three or four letters and digits, e.g. "G05".
 */
public class Baureihe {

    /**
     * matches() must cover the whole string, so "G05" and "g05x" pass while "G05 " and "G5" fail.
     */
    private static final Pattern BAUREIHE_PATTERN = Pattern.compile("[A-Za-z0-9]{3,4}");

    private final String mName;

    public Baureihe(@Nullable String pName) {
        if (!isValid(pName)) {
            throw new IllegalArgumentException("not a valid Baureihe: " + pName);
        }
        mName = pName;
    }

    public static boolean isValid(@Nullable String pName) {
        return pName != null && BAUREIHE_PATTERN.matcher(pName).matches();
    }

    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object pObj) {
        // The comparison is case-sensitive, so "g05" and "G05" are different series.
        return pObj instanceof Baureihe && ((Baureihe) pObj).mName.equals(mName);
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
