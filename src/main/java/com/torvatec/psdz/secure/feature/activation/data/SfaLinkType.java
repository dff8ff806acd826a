package com.torvatec.psdz.secure.feature.activation.data;

/** What a secure token is bound to. */
public enum SfaLinkType {
    ECU_UID, VIN;
}
