/*
 * Mutable result of reading secure ECU modes, mapping each ECU identifier to its SecureEcuMode,
 * with failures in a raw-typed set. Both fields stay null until set, and the setters keep the
 * passed map and set themselves.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Map;

import java.util.Set;

public class ReadSecureEcuModeResult {

    private Set mEcuFailureResponse;

    public Set getEcuFailureResponse() {
        return mEcuFailureResponse;
    }

    public void setEcuFailureResponse(Set pEcuFailureResponse) {
        mEcuFailureResponse = pEcuFailureResponse;
    }

    private Map<ECUIdentifier,SecureEcuMode> mSecureEcuModes;

    public Map<ECUIdentifier,SecureEcuMode> getSecureEcuModes() {
        return mSecureEcuModes;
    }

    public void setSecureEcuModes(Map<ECUIdentifier, SecureEcuMode> pSecureEcuModes) {
        mSecureEcuModes = pSecureEcuModes;
    }
}
