package com.torvatec.psdz.api.data.kds;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Result of a quick KDS check: the overall status, the per-id results when it succeeded only
 * partially, and the failure if the check failed.
 */
public class PerformQuickKdsCheckResultCto {

    private final KdsIdCto mKdsId;
    private final KdsActionStatusEto mKdsActionStatus;
    private final Set<KdsQuickCheckResultCto> mKdsQuickCheckResults;
    private final KdsFailureResponseCto mKdsFailureResponse;

    public PerformQuickKdsCheckResultCto(KdsIdCto pKdsId, KdsActionStatusEto pKdsActionStatus,
            @Nullable Set<KdsQuickCheckResultCto> pKdsQuickCheckResults, @Nullable KdsFailureResponseCto pKdsFailureResponse) {
        mKdsId = pKdsId;
        mKdsActionStatus = pKdsActionStatus;
        mKdsQuickCheckResults = pKdsQuickCheckResults == null ? Collections.emptySet() : pKdsQuickCheckResults;
        mKdsFailureResponse = pKdsFailureResponse;
    }

    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    public KdsActionStatusEto getKdsActionStatus() {
        return mKdsActionStatus;
    }

    public Set<KdsQuickCheckResultCto> getKdsQuickCheckResults() {
        return mKdsQuickCheckResults;
    }

    /**
     * Null when the check did not fail.
     */
    public KdsFailureResponseCto getKdsFailureResponse() {
        return mKdsFailureResponse;
    }

    @Override
    public String toString() {
        return "PerformQuickKdsCheckResultCto[" + mKdsId + ", " + mKdsActionStatus + ", " + mKdsQuickCheckResults + "]";
    }
}
