/*
 * TA that carries a secure token and a feature id. The token is fixed at construction, and the
 * no-argument constructor leaves it null. The feature id can be changed later through
 * setFeatureId.
 */
package com.torvatec.psdz.api.data.tal;

import javax.annotation.Nullable;

/**
 * Writes a secure token that enables a feature on the ECU.
 */
public class SFAWriteTA extends TA {

    private SecureTokenForTal mSecureToken;
    private long mFeatureId;

    public SFAWriteTA() {
    }

    public SFAWriteTA(@Nullable SecureTokenForTal pSecureToken, long pFeatureId) {
        mSecureToken = pSecureToken;
        mFeatureId = pFeatureId;
    }

    public SecureTokenForTal getSecureToken() {
        return mSecureToken;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    public void setFeatureId(long pFeatureId) {
        mFeatureId = pFeatureId;
    }

    @Override
    public String toString() {
        // Prints only the feature id in hex and the inherited status; the token is left out.
        return "SFAWriteTA[featureId=0x" + Long.toHexString(mFeatureId) + ", status=" + getStatus() + "]";
    }
}
