/*
 * Holds, in final fields set once at construction, an ECU's flash write speed and its flash timing
 * parameters; SingleEcuTask reads the timing part through the task API.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;

/**
 * Flash write speed (bytes per second) and timing parameters of one ECU.
 */
public class FlashSpeedAndTimingParameters {

    private final long mFlashWriteSpeed;

    private final FlashTimingParameters mTimingParameters;

    public FlashSpeedAndTimingParameters(long pFlashWriteSpeed, FlashTimingParameters pTimingParameters) {
        mFlashWriteSpeed = pFlashWriteSpeed;
        mTimingParameters = pTimingParameters;
    }

    public long getFlashWriteSpeed() {
        return mFlashWriteSpeed;
    }

    public FlashTimingParameters getTimingParameters() {
        return mTimingParameters;
    }
}
