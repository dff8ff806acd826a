package com.torvatec.psdz.core.common.data.iba;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.FP;

/** Adjusts a vehicle order (FP) for IBA (integrated operating instructions) where its Baureihenverbund needs it. */
public class FpUpdater {

    private final FP mFp;

    public FpUpdater(FP pFp) {
        mFp = pFp;
    }

    /** Whether adjustment rules exist for the Baureihenverbund: the library holds none. */
    static boolean hasRulesFor(Baureihenverbund pBaureihenverbund) {
        return false;
    }

    /** The FP with the adjustments the rules of its Baureihenverbund demand; without rules an unchanged copy. */
    public FP createFpWithIbaAdjustmentsWhenNeeded() {
        return new FP(mFp);
    }
}
