/*
 * Mutable name and int status pair for a software signature; the fields start as null and 0, so
 * toString prints SWSigStatusInternal[null, 0] for a fresh object.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * The status of a software signature.
 */
public class SWSigStatusInternal {

    private String mName;

    private int mStatus;

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int pStatus) {
        mStatus = pStatus;
    }

    @Override
    public String toString() {
        return "SWSigStatusInternal[" + mName + ", " + mStatus + "]";
    }
}
