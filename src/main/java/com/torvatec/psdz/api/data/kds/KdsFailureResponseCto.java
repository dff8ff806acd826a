/*
 * Carries the KDS id and cause of a failed KDS action exactly as given. Either may be null, and
 * toString then prints null for the missing part.
 */
package com.torvatec.psdz.api.data.kds;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import javax.annotation.Nullable;

/**
 * Why a KDS action failed: the KDS id concerned and the cause.
 */
public class KdsFailureResponseCto {

    private final KdsIdCto mKdsId;
    private final LocalizableMessageTo mCause;

    public KdsFailureResponseCto(@Nullable KdsIdCto pKdsId, @Nullable LocalizableMessageTo pCause) {
        mKdsId = pKdsId;
        mCause = pCause;
    }

    /**
     * May return null, because the constructor accepts a null id.
     */
    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    public LocalizableMessageTo getCause() {
        return mCause;
    }

    @Override
    public String toString() {
        return "KdsFailureResponseCto[" + mKdsId + ", cause=" + mCause + "]";
    }
}
