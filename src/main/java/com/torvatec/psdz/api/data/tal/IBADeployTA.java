package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Deploys an IBA data part.
 */
public class IBADeployTA extends TA {

    public IBADeployTA() {
    }

    public IBADeployTA(SGBMID pSGBMID) {
        super(pSGBMID);
    }
}
