/*
 * Carries one software flash transaction: the SGBMID from TA plus a preferred and an actual
 * protocol, an estimated execution time and the flash file size. Each field has a plain getter and
 * setter with no checks. Both protocols may be null, and both numbers are 0 until set.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;

import javax.annotation.Nullable;

/**
 * Flashes a software part. The preferred protocol comes from the TAL; the actual protocol is set
 * when flashing starts.
 */
public class SWDeployTA extends TA {

    private Protocol mPreferredProtocol;
    private Protocol mActualProtocol;
    private long mEstimatedExecutionTime;
    private long mFlashFileSize;

    public SWDeployTA() {
    }

    public SWDeployTA(SGBMID pSGBMID) {
        // Goes through TA, so the new transaction starts with the EXECUTABLE status that
        // TALElement gives every element.
        super(pSGBMID);
    }

    public Protocol getPreferredProtocol() {
        return mPreferredProtocol;
    }

    public void setPreferredProtocol(@Nullable Protocol pPreferredProtocol) {
        mPreferredProtocol = pPreferredProtocol;
    }

    public Protocol getActualProtocol() {
        return mActualProtocol;
    }

    public void setActualProtocol(@Nullable Protocol pActualProtocol) {
        mActualProtocol = pActualProtocol;
    }

    public long getEstimatedExecutionTime() {
        return mEstimatedExecutionTime;
    }

    public void setEstimatedExecutionTime(long pEstimatedExecutionTime) {
        mEstimatedExecutionTime = pEstimatedExecutionTime;
    }

    public long getFlashFileSize() {
        return mFlashFileSize;
    }

    public void setFlashFileSize(long pFlashFileSize) {
        mFlashFileSize = pFlashFileSize;
    }
}
