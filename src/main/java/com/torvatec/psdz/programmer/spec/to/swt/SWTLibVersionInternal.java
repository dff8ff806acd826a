/*
 * Mutable four-part version of the software enabling library: major, minor, patch number and
 * index, each an int that starts at 0 and has no range check. It offers no comparison; toString
 * prints the parts in that order, so 2, 1, 0 and 5 give SWTLibVersionInternal[2, 1, 0, 5].
 */
package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * The version of the software enabling library of an ECU.
 */
public class SWTLibVersionInternal {

    private int mMajorVersion;

    private int mMinorVersion;

    private int mPatchNumber;

    private int mIndex;

    public int getMajorVersion() {
        return mMajorVersion;
    }

    public void setMajorVersion(int pMajorVersion) {
        mMajorVersion = pMajorVersion;
    }

    public int getMinorVersion() {
        return mMinorVersion;
    }

    public void setMinorVersion(int pMinorVersion) {
        mMinorVersion = pMinorVersion;
    }

    public int getPatchNumber() {
        return mPatchNumber;
    }

    public void setPatchNumber(int pPatchNumber) {
        mPatchNumber = pPatchNumber;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int pIndex) {
        mIndex = pIndex;
    }

    @Override
    public String toString() {
        return "SWTLibVersionInternal[" + mMajorVersion + ", " + mMinorVersion + ", " + mPatchNumber + ", " + mIndex + "]";
    }
}
