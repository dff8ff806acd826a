package com.torvatec.psdz.api.data.tal;

/**
 * Deletes the token of a feature from the ECU.
 */
public class SFADeleteTA extends TA {

    private final long mFeatureId;

    public SFADeleteTA(long pFeatureId) {
        mFeatureId = pFeatureId;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    @Override
    public String toString() {
        return "SFADeleteTA[featureId=0x" + Long.toHexString(mFeatureId) + ", status=" + getStatus() + "]";
    }
}
