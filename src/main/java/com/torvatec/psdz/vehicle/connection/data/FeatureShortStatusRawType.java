/*
 * Pairs a feature ID with a status kept as an Integer, which, unlike an int, may be null; toString
 * then prints "status=null".
 */
package com.torvatec.psdz.vehicle.connection.data;

/**
 * The short status of a feature: its ID and status.
 */
public class FeatureShortStatusRawType {

    private final String mFeatureId;

    private final Integer mFeatureStatus;

    public FeatureShortStatusRawType(String pFeatureId, Integer pFeatureStatus) {
        mFeatureId = pFeatureId;
        mFeatureStatus = pFeatureStatus;
    }

    public String getFeatureId() {
        return mFeatureId;
    }

    public Integer getFeatureStatus() {
        // May return null; unboxing it into an int without a check throws NullPointerException.
        return mFeatureStatus;
    }

    @Override
    public String toString() {
        return "FeatureShortStatus[" + mFeatureId + ", status=" + mFeatureStatus + "]";
    }
}
