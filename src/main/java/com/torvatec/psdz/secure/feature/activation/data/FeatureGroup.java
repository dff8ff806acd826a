/*
 * SfaSollBF files features named only by a token under CUSTOMER_FEATURES.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum FeatureGroup {
    PLANT_SYSTEM_FEATURES, VEHICLE_SYSTEM_FEATURES, CUSTOMER_FEATURES;
}
