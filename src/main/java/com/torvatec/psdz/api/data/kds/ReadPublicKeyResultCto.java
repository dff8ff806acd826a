package com.torvatec.psdz.api.data.kds;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * The public keys read for a KDS id, or the failure that prevented reading them.
 */
public class ReadPublicKeyResultCto {

    private final Set<KdsPublicKeyResultCto> mPublicKeys;
    private final KdsFailureResponseCto mKdsFailureResponseCto;

    public ReadPublicKeyResultCto(@Nullable Set<KdsPublicKeyResultCto> pPublicKeys,
            @Nullable KdsFailureResponseCto pKdsFailureResponseCto) {
        mPublicKeys = pPublicKeys == null ? Collections.emptySet() : pPublicKeys;
        mKdsFailureResponseCto = pKdsFailureResponseCto;
    }

    public Set<KdsPublicKeyResultCto> getPublicKeys() {
        return mPublicKeys;
    }

    /**
     * Null when reading did not fail.
     */
    public KdsFailureResponseCto getKdsFailureResponseCto() {
        return mKdsFailureResponseCto;
    }

    @Override
    public String toString() {
        return "ReadPublicKeyResultCto[" + mPublicKeys + (mKdsFailureResponseCto == null ? "" : ", " + mKdsFailureResponseCto)
                + "]";
    }
}
