package com.torvatec.psdz.api.data;

import javax.annotation.Nullable;

/**
 * The security backends the library talks to.
 */
public enum BackendNameEto {
    CBB,
    SCB,
    SFA,
    SWLSEC,
    UNKNOWN;

    /**
     * Matches the constant name ignoring case and surrounding blanks; anything else gives UNKNOWN.
     */
    public static BackendNameEto fromString(@Nullable String pName) {
        if (pName != null) {
            for (BackendNameEto name : values()) {
                if (name.name().equalsIgnoreCase(pName.trim())) {
                    return name;
                }
            }
        }
        return UNKNOWN;
    }
}
