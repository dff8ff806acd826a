/*
 * Parses and orders integration-level names of the form AAAA-YY-MM-NNN. valueOf upper-cases and
 * trims the input, checks it against one pattern and splits it into series group, a
 * Serieneinsatztermin built from year and month, and a number. isValid applies the same
 * normalization and pattern without building an object. compareTo orders by series group, then
 * date, then number, while equals and hashCode use only the normalized name.
 */
package com.torvatec.psdz.api.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An integration level (I-Stufe) such as "F010-21-03-500": series group, year and month of the
 * series start, and a three-digit number. I-levels of one series group order by date, then number.
 */
public class IStufe implements Comparable<IStufe> {

    /**
     * The series group is four upper-case letters or digits, which is looser than
     * Baureihenverbund's leading letter, so "0010-21-03-500" passes here.
     */
    private static final Pattern ISTUFE_PATTERN = Pattern.compile("^([A-Z0-9]{4})-(\\d{2})-(\\d{2})-(\\d{3})$");

    private final String mName;
    private final String mBaureihenverbund;
    private final Serieneinsatztermin mSerieneinsatztermin;
    private final int mNumber;

    private IStufe(String pName, String pBaureihenverbund, Serieneinsatztermin pSerieneinsatztermin, int pNumber) {
        mName = pName;
        mBaureihenverbund = pBaureihenverbund;
        mSerieneinsatztermin = pSerieneinsatztermin;
        mNumber = pNumber;
    }

    /**
     * Reads the form "F010-21-03-500"; surrounding blanks are ignored and letters may be lower
     * case. Anything else throws IllegalArgumentException.
     */
    public static IStufe valueOf(@Nullable String pIStufe) {
        // Null becomes "", which fails the pattern; the message then shows "null". For example, "
        // f010-21-03-500 " becomes "F010-21-03-500".
        String name = pIStufe == null ? "" : pIStufe.trim().toUpperCase();
        Matcher m = ISTUFE_PATTERN.matcher(name);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a valid I-Stufe: " + pIStufe);
        }
        // The groups are parsed as decimals, so "21", "03" and "500" give 21, 3 and 500; the
        // pattern lets only digits reach parseInt.
        return new IStufe(name, m.group(1),
                new Serieneinsatztermin(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))),
                Integer.parseInt(m.group(4)));
    }

    public static boolean isValid(@Nullable String pIStufe) {
        return pIStufe != null && ISTUFE_PATTERN.matcher(pIStufe.trim().toUpperCase()).matches();
    }

    public String getName() {
        return mName;
    }

    public String getBaureihenverbund() {
        return mBaureihenverbund;
    }

    public Serieneinsatztermin getSerieneinsatztermin() {
        return mSerieneinsatztermin;
    }

    public int getNumber() {
        return mNumber;
    }

    @Override
    public int compareTo(@Nonnull IStufe pOther) {
        // Series groups compare as strings, character by character.
        int result = mBaureihenverbund.compareTo(pOther.mBaureihenverbund);
        if (result == 0) {
            result = mSerieneinsatztermin.compareTo(pOther.mSerieneinsatztermin);
        }
        // The number breaks ties: F010-21-03-500 sorts before F010-21-03-510.
        return result != 0 ? result : Integer.compare(mNumber, pOther.mNumber);
    }

    @Override
    public boolean equals(Object pObj) {
        // Because names are normalized, valueOf("f010-21-03-500") equals
        // valueOf("F010-21-03-500").
        return pObj instanceof IStufe && ((IStufe) pObj).mName.equals(mName);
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
