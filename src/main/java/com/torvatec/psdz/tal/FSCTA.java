package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TA;

/**
 * A TA of an FSC line (enabling code of a software application): deploy (with an action type) or backup of the
 * application's FSC.
 */
public class FSCTA extends TA {

    private final SWTApplicationID mApplicationID;
    private SWTActionType mActionType;
    private byte[] mFSC;
    private byte[] mFSCCert;

    public FSCTA(SWTApplicationID pApplicationID, SWTActionType pActionType, byte[] pFSC, byte[] pFSCCert) {
        mApplicationID = pApplicationID;
        mActionType = pActionType;
        mFSC = pFSC;
        mFSCCert = pFSCCert;
    }

    public SWTApplicationID getApplicationID() {
        return mApplicationID;
    }

    /** The action of a deploy TA; null for a backup TA. */
    public SWTActionType getActionType() {
        return mActionType;
    }

    public void setActionType(SWTActionType pActionType) {
        mActionType = pActionType;
    }

    public byte[] getFSC() {
        return mFSC;
    }

    public void setFSC(byte[] pFSC, byte[] pFSCCert) {
        mFSC = pFSC;
        mFSCCert = pFSCCert;
    }

    public byte[] getFSCCert() {
        return mFSCCert;
    }

    @Override
    public String toString() {
        return "FSCTA[" + mApplicationID + ", " + mActionType + ", fsc=" + (mFSC == null ? "none" : mFSC.length + " bytes")
                + ", status=" + getStatus() + "]";
    }
}
