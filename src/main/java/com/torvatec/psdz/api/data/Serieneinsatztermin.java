/*
 * Immutable year-month value with range checks, ordering by year then month, and equality, hashing
 * and text that all use the same two fields.
 */
package com.torvatec.psdz.api.data;

import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * Start of series production of an I-level: a year (two digits) and a month, e.g. "21-03".
 */
public class Serieneinsatztermin implements Comparable<Serieneinsatztermin> {

    private final int mYear;
    private final int mMonth;

    public Serieneinsatztermin(int pYear, int pMonth) {
        // Accepts years 0 to 99 and months 0 to 12; anything else throws before any field is set.
        if (pYear < 0 || pYear > 99 || pMonth < 0 || pMonth > 12) {
            throw new IllegalArgumentException("invalid Serieneinsatztermin: " + pYear + "-" + pMonth);
        }
        mYear = pYear;
        mMonth = pMonth;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    @Override
    public int compareTo(@Nonnull Serieneinsatztermin pOther) {
        // The year decides first and the month only breaks ties, so 20-12 sorts before 21-01.
        int result = Integer.compare(mYear, pOther.mYear);
        return result != 0 ? result : Integer.compare(mMonth, pOther.mMonth);
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof Serieneinsatztermin)) {
            return false;
        }
        Serieneinsatztermin other = (Serieneinsatztermin) pObj;
        return mYear == other.mYear && mMonth == other.mMonth;
    }

    @Override
    public int hashCode() {
        // Unique across the accepted range. Example: 21-03 gives 2103.
        return mYear * 100 + mMonth;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps ASCII digits whatever the default locale is. Example: year 21, month 3
        // gives "21-03".
        return String.format(Locale.ROOT, "%02d-%02d", mYear, mMonth);
    }
}
