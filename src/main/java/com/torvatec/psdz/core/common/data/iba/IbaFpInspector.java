package com.torvatec.psdz.core.common.data.iba;

import com.torvatec.psdz.api.data.Baureihenverbund;

/** Tells which Baureihenverbund need IBA adjustments of their FP. */
public final class IbaFpInspector {

    private IbaFpInspector() {
    }

    /**
     * A Baureihenverbund is affected when IBA adjustment rules exist for it. The library holds no such rules, so none
     * is affected and the FP is written as given.
     */
    public static boolean isBaureihenverbundAffected(Baureihenverbund pBaureihenverbund) {
        return FpUpdater.hasRulesFor(pBaureihenverbund);
    }
}
