/*
 * Mutable secure token request: a VIN and, per ECU identifier, the set of feature requests for
 * that ECU. Both fields are null until set, and the map is kept as passed, so later changes the
 * caller makes to it show here.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.VIN;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Map;
import java.util.Set;

public class SecureTokenRequest {

    private VIN mVIN;

    private Map<ECUIdentifier,Set<FeatureRequest>> mEcuFeatureRequests;

    public void setEcuFeatureRequests(Map<ECUIdentifier,Set<FeatureRequest>> pEcuFeatureRequests) {
        mEcuFeatureRequests = pEcuFeatureRequests;
    }

    public void setVIN(VIN pVIN) {
        mVIN = pVIN;
    }

    public VIN getVIN() {
        return mVIN;
    }

    public Map<ECUIdentifier,Set<FeatureRequest>> getEcuFeatureRequests() {
        return mEcuFeatureRequests;
    }
}
