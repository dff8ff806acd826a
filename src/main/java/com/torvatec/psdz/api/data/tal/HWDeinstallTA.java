package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Records the removal of a hardware part.
 */
public class HWDeinstallTA extends TA {

    public HWDeinstallTA() {
    }

    public HWDeinstallTA(SGBMID pSGBMID) {
        super(pSGBMID);
    }
}
