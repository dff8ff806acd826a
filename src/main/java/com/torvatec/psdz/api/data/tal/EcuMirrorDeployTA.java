package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Deploys a software part over the mirror protocol.
 */
public class EcuMirrorDeployTA extends TA {

    public EcuMirrorDeployTA() {
    }

    public EcuMirrorDeployTA(SGBMID pSGBMID) {
        super(pSGBMID);
    }
}
