/*
 * Immutable three-part version whose equality compares all three numbers and whose text form is
 * "major.minor.revision".
 */
package com.torvatec.prodias.mcd;

import asam.d.MCDVersion;

/**
 * A version of major, minor and revision number, written "major.minor.revision".
 */
public class Version implements MCDVersion {

    private final long mMajor;
    private final long mMinor;
    private final long mRevision;

    public Version(long pMajor, long pMinor, long pRevision) {
        mMajor = pMajor;
        mMinor = pMinor;
        mRevision = pRevision;
    }

    @Override
    public long getMajor() {
        return mMajor;
    }

    @Override
    public long getMinor() {
        return mMinor;
    }

    @Override
    public long getRevision() {
        return mRevision;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof Version)) {
            return false;
        }
        Version other = (Version) pObj;
        return mMajor == other.mMajor && mMinor == other.mMinor && mRevision == other.mRevision;
    }

    @Override
    public int hashCode() {
        // Folds the parts into one number, so 1.2.3 gives 10203. Equal versions always hash alike,
        // but a part of 100 or more can collide: 1.100.0 and 2.0.0 both give 20000.
        return Long.hashCode((mMajor * 100 + mMinor) * 100 + mRevision);
    }

    @Override
    public String toString() {
        return mMajor + "." + mMinor + "." + mRevision;
    }
}
