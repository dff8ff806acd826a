package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import javax.annotation.Nullable;

/**
 * One transaction of a TAL line. Most transactions act on one software part (SGBMID); those that do
 * not leave it null.
 */
public abstract class TA extends TALElement {

    private SGBMID mSGBMID;
    private Boolean mIsIntelligentSensor;

    protected TA() {
    }

    protected TA(@Nullable SGBMID pSGBMID) {
        mSGBMID = pSGBMID;
    }

    public SGBMID getSGBMID() {
        return mSGBMID;
    }

    public void setSGBMID(@Nullable SGBMID pSGBMID) {
        mSGBMID = pSGBMID;
    }

    public boolean isIntelligentSensor() {
        return Boolean.TRUE.equals(mIsIntelligentSensor);
    }

    public void setIsIntelligentSensor(@Nullable Boolean pIsIntelligentSensor) {
        mIsIntelligentSensor = pIsIntelligentSensor;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + (mSGBMID == null ? "" : mSGBMID + ", ") + "status=" + getStatus()
                + (getIDReference() == null ? "" : ", id=" + getIDReference()) + "]";
    }
}
