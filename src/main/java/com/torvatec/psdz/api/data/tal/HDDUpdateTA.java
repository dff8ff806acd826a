package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Updates navigation or entertainment data (NAVD, ENTD) on an ECU's hard disk. The remaining time
 * is reported while the update runs; -1 means unknown.
 */
public class HDDUpdateTA extends TA {

    private long mSecondsToCompletion = -1;

    public HDDUpdateTA() {
    }

    public HDDUpdateTA(SGBMID pSGBMID) {
        super(pSGBMID);
    }

    public long getSecondsToCompletion() {
        return mSecondsToCompletion;
    }

    public void setSecondsToCompletion(long pSecondsToCompletion) {
        mSecondsToCompletion = pSecondsToCompletion;
    }
}
