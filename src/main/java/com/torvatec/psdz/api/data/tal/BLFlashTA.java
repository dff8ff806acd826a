package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import javax.annotation.Nullable;

/**
 * Flashes a bootloader. When an updater is deployed in place of the target bootloader, the SGBMID
 * is the updater and the target is kept apart; otherwise both are the same.
 */
public class BLFlashTA extends TA {

    private SGBMID mTargetBootloader;

    public BLFlashTA() {
    }

    public BLFlashTA(SGBMID pSGBMID, @Nullable SGBMID pTargetBootloader) {
        super(pSGBMID);
        mTargetBootloader = pTargetBootloader == null ? pSGBMID : pTargetBootloader;
    }

    public SGBMID getTargetBootloader() {
        return mTargetBootloader;
    }
}
