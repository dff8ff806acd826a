package com.torvatec.psdz.secure.feature.activation.data;

/** Result of an ECU's check of a secure token. */
public enum ValidationStatus {
    E_OK, E_UNCHECKED, E_MALFORMED, E_EMPTY, E_ERROR, E_SECURITY_ERROR, E_CHECK_RUNNING, E_TIMESTAMP, E_VERSION, E_FEATUREID, E_OTHER;
}
