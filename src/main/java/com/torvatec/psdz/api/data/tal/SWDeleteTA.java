package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Deletes a software part from the ECU.
 */
public class SWDeleteTA extends TA {

    public SWDeleteTA() {
    }

    public SWDeleteTA(SGBMID pSGBMID) {
        super(pSGBMID);
    }
}
