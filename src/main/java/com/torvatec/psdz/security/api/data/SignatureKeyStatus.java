/*
 * AuSSecurityImpl.readKeyStatus returns only VALID or NOT_EXISTING, never EMPTY.
 */
package com.torvatec.psdz.security.api.data;

public enum SignatureKeyStatus {
    EMPTY, NOT_EXISTING, VALID;
}
