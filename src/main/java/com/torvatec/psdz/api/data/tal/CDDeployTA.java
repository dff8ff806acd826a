package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import javax.annotation.Nullable;

/**
 * Codes the ECU with one CAFD. The NCD is set when coding data is provided or calculated.
 */
public class CDDeployTA extends TA {

    private NCD mNCD;

    public CDDeployTA() {
    }

    public CDDeployTA(SGBMID pCAFD) {
        super(pCAFD);
    }

    public NCD getNCD() {
        return mNCD;
    }

    public void setNCD(@Nullable NCD pNCD) {
        mNCD = pNCD;
    }
}
