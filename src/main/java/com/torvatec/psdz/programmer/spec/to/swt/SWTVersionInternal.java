/*
 * Combines a library version and a document number object, both null until set and held by
 * reference, so changes to those objects show through this one. toString nests their own strings
 * and prints null for an unset part.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * The software enabling versions of an ECU.
 */
public class SWTVersionInternal {

    private SWTLibVersionInternal mSWTLibVersion;

    private LHNumberInternal mLHnumber;

    public SWTLibVersionInternal getSWTLibVersion() {
        return mSWTLibVersion;
    }

    public void setSWTLibVersion(SWTLibVersionInternal pSWTLibVersion) {
        mSWTLibVersion = pSWTLibVersion;
    }

    public LHNumberInternal getLHnumber() {
        return mLHnumber;
    }

    public void setLHnumber(LHNumberInternal pLHnumber) {
        mLHnumber = pLHnumber;
    }

    @Override
    public String toString() {
        return "SWTVersionInternal[" + mSWTLibVersion + ", " + mLHnumber + "]";
    }
}
