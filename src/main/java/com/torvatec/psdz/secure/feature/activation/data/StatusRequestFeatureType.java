/*
 * Which features a status request covers: all, application or system features.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum StatusRequestFeatureType {
    ALL_FEATURES, APPLICATION_FEATURES, SYSTEM_FEATURES;
}
