/*
 * TA subtype that adds no state; both constructors defer to TA, one of them passing an SGBMID.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * Deploys the gateway table.
 */
public class GatewayTableDeployTA extends TA {

    public GatewayTableDeployTA() {
    }

    public GatewayTableDeployTA(SGBMID pSGBMID) {
        super(pSGBMID);
    }
}
