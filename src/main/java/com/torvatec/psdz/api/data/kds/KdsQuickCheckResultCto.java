/*
 * Pairs one KDS id with its quick check outcome, both stored as given. toString prints the id as
 * hex, for example KdsQuickCheckResultCto[0xFF10: MASTER_OK_CLIENT_INVALID].
 */
package com.torvatec.psdz.api.data.kds;

/**
 * The quick check result of one KDS id.
 */
public class KdsQuickCheckResultCto {

    private final KdsIdCto mKdsId;
    private final KdsQuickCheckResultEto mQuickCheckResult;

    public KdsQuickCheckResultCto(KdsIdCto pKdsId, KdsQuickCheckResultEto pQuickCheckResult) {
        mKdsId = pKdsId;
        mQuickCheckResult = pQuickCheckResult;
    }

    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    public KdsQuickCheckResultEto getQuickCheckResult() {
        return mQuickCheckResult;
    }

    @Override
    public String toString() {
        return "KdsQuickCheckResultCto[" + mKdsId + ": " + mQuickCheckResult + "]";
    }
}
