package com.torvatec.psdz.secure.feature.activation.data;

/** Status of a feature in an ECU. */
public enum FeatureStatus {
    INITIAL_DISABLED, ENABLED, DISABLED, EXPIRED, INVALID;
}
