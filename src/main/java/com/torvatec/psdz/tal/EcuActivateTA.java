package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;

/** The TA that activates the second memory of an ECU, with its activation config where one is known. */
public class EcuActivateTA extends TA {

    private final EcuActivationConfig mConfig;

    public EcuActivateTA(EcuActivationConfig pConfig) {
        super(pConfig == null ? null : pConfig.getProtocolVersion());
        mConfig = pConfig;
    }

    public EcuActivationConfig getConfig() {
        return mConfig;
    }
}
