/*
 * Holds the per-ECU FSC groups of a target build state. As in FSCECU, null becomes an empty array,
 * and the array is cloned on every set and get while its elements stay shared.
 */
package com.torvatec.psdz.api.data.svb;

import javax.annotation.Nullable;

/**
 * The FSCs of a target build state, per ECU.
 */
public class FSCTable {

    private FSCECU[] mFSCECUs;

    public FSCTable(@Nullable FSCECU[] pFSCECUs) {
        setFSCECUs(pFSCECUs);
    }

    public FSCECU[] getFSCECUs() {
        return mFSCECUs.clone();
    }

    public void setFSCECUs(@Nullable FSCECU[] pFSCECUs) {
        mFSCECUs = pFSCECUs == null ? new FSCECU[0] : pFSCECUs.clone();
    }

    @Override
    public String toString() {
        return "FSCTable[" + mFSCECUs.length + " ECUs]";
    }
}
