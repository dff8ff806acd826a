package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.MSMResult;

import javax.annotation.Nullable;

/**
 * Result of reading the status of the master security module (job F11), with the raw status bytes.
 */
public class MSMResultF11 extends MSMResult {

    private final byte[] mStatus;

    public MSMResultF11(int pResultCode, String pResultText, @Nullable byte[] pStatus) {
        super(pResultCode, pResultText);
        mStatus = pStatus == null ? new byte[0] : pStatus.clone();
    }

    public byte[] getStatus() {
        return mStatus.clone();
    }
}
