package com.torvatec.psdz.core.common.data.iba;

import com.torvatec.psdz.api.data.Baureihenverbund;

/** Tells which Baureihenverbund need IBA adjustments of their FP. */
public final class IbaFpInspector {

    private IbaFpInspector() {
    }

    /** The list of affected Baureihenverbund is not part of this build, so this refuses to answer. */
    public static boolean isBaureihenverbundAffected(Baureihenverbund pBaureihenverbund) {
        throw new UnsupportedOperationException("IBA rules are not available for " + pBaureihenverbund);
    }
}
