/*
 * Groups the FSCs for one ECU under its diagnostic address. The constructor goes through setFSC,
 * so null becomes an empty array on both paths. The array is cloned on every set and get, but the
 * FSC objects inside are shared, not copied.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import javax.annotation.Nullable;

/**
 * The FSCs to deploy to one ECU.
 */
public class FSCECU {

    private final DiagAddress mDiagAddress;
    private FSC[] mFSCs;

    public FSCECU(DiagAddress pDiagAddress, @Nullable FSC[] pFSCs) {
        mDiagAddress = pDiagAddress;
        setFSC(pFSCs);
    }

    public DiagAddress getDiagAddress() {
        return mDiagAddress;
    }

    public FSC[] getFSCs() {
        return mFSCs.clone();
    }

    public void setFSC(@Nullable FSC[] pFSCs) {
        mFSCs = pFSCs == null ? new FSC[0] : pFSCs.clone();
    }

    @Override
    public String toString() {
        return "FSCECU[" + mDiagAddress + ", " + mFSCs.length + " FSCs]";
    }
}
