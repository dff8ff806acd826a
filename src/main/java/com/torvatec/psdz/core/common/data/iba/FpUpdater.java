package com.torvatec.psdz.core.common.data.iba;

import com.torvatec.psdz.api.data.FP;

/** Adjusts a vehicle order (FP) for IBA (integrated operating instructions) where its Baureihenverbund needs it. */
public class FpUpdater {

    private final FP mFp;

    public FpUpdater(FP pFp) {
        mFp = pFp;
    }

    /**
     * The adjusted FP. The adjustment rules per Baureihenverbund are not part of this build, so this
     * refuses instead of returning an unadjusted FP.
     */
    public FP createFpWithIbaAdjustmentsWhenNeeded() {
        throw new UnsupportedOperationException("IBA adjustment rules are not available; FP left unchanged: "
            + mFp.getAsString());
    }
}
