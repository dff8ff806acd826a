/*
 * Mutable bean for one Ethernet node, filled through setters; the strings start as null and both
 * flags as false until set. It defines no equals or hashCode, so nodes compare by identity.
 */
package com.torvatec.psdz.api.data.tal;

/**
 * One node of the Ethernet topology recorded in a TAL for the mode change to programming mode.
 */
public class EthernetNodeSTO {

    private String mBasevariantValue;
    private String mDiagAddress;
    private String mBus;
    private String mFlashModeType;
    /**
     * The parent is held as a String, not as a reference to another EthernetNodeSTO.
     */
    private String mMyParent;
    private boolean mModeChangeParent;
    /**
     * Per-node consistency, kept apart from the topology-wide flag in EthernetTopologySTO.
     */
    private boolean mIsConsistent;
    private String mInconsistencyCause;

    public String getBasevariantValue() {
        return mBasevariantValue;
    }

    public void setBasevariantValue(String pBasevariantValue) {
        mBasevariantValue = pBasevariantValue;
    }

    public String getDiagAddress() {
        return mDiagAddress;
    }

    public void setDiagAddress(String pDiagAddress) {
        mDiagAddress = pDiagAddress;
    }

    public String getBus() {
        return mBus;
    }

    public void setBus(String pBus) {
        mBus = pBus;
    }

    public String getFlashModeType() {
        return mFlashModeType;
    }

    public void setFlashModeType(String pFlashModeType) {
        mFlashModeType = pFlashModeType;
    }

    public String getMyParent() {
        return mMyParent;
    }

    public void setMyParent(String pMyParent) {
        mMyParent = pMyParent;
    }

    public boolean isModeChangeParent() {
        return mModeChangeParent;
    }

    public void setModeChangeParent(boolean pModeChangeParent) {
        mModeChangeParent = pModeChangeParent;
    }

    public boolean isIsConsistent() {
        return mIsConsistent;
    }

    public void setIsConsistent(boolean pIsConsistent) {
        mIsConsistent = pIsConsistent;
    }

    public String getInconsistencyCause() {
        return mInconsistencyCause;
    }

    public void setInconsistencyCause(String pInconsistencyCause) {
        mInconsistencyCause = pInconsistencyCause;
    }

    @Override
    public String toString() {
        // The diagnostic address is printed after a 0x prefix exactly as stored, so a null address
        // prints as 0xnull. The flash mode type, the mode change parent flag and the inconsistency
        // cause are left out of the text.
        return "EthernetNodeSTO[" + mBasevariantValue + ", 0x" + mDiagAddress + ", bus=" + mBus + ", parent=" + mMyParent
                + ", consistent=" + mIsConsistent + "]";
    }
}
