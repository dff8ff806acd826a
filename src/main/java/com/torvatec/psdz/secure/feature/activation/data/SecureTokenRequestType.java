/*
 * The four kinds of secure token request: DIRECT, ORDER, VEHICLE and ECU.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum SecureTokenRequestType {
    DIRECT, ORDER, VEHICLE, ECU;
}
