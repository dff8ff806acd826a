/*
 * Mutable pair of an application number and an upgrade index, both 0 until set. It defines no
 * equals or hashCode, so two instances holding the same numbers count as different keys in maps
 * and sets.
 */
package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * Identifies a software enabling application.
 */
public class SWTApplicationIDInternal {

    private int mApplicationNumber;

    private int mUpgradeIndex;

    public int getApplicationNumber() {
        return mApplicationNumber;
    }

    public void setApplicationNumber(int pApplicationNumber) {
        mApplicationNumber = pApplicationNumber;
    }

    public int getUpgradeIndex() {
        return mUpgradeIndex;
    }

    public void setUpgradeIndex(int pUpgradeIndex) {
        mUpgradeIndex = pUpgradeIndex;
    }

    @Override
    public String toString() {
        return "SWTApplicationIDInternal[" + mApplicationNumber + ", " + mUpgradeIndex + "]";
    }
}
