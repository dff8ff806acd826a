/*
 * Mutable holder for the outcome of reading ECU unique ids: a map from each ECU to its id and a
 * set of per-ECU failures, both stored and returned as passed. Both stay null until the setters
 * run, which ReadEcuIdServiceBA does before returning.
 */
package com.torvatec.psdz.certificate.management.ba.impl;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuUid;
import java.util.Map;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

public class ReadEcuUidResult {

    private Set<EcuFailureResponse> mEcuFailureResponse;

    public Set<EcuFailureResponse> getEcuFailureResponse() {
        return mEcuFailureResponse;
    }

    public void setEcuFailureResponse(Set<EcuFailureResponse> pEcuFailureResponse) {
        mEcuFailureResponse = pEcuFailureResponse;
    }

    private Map<ECUIdentifier,EcuUid> mEcuUids;

    public Map<ECUIdentifier,EcuUid> getEcuUids() {
        return mEcuUids;
    }

    public void setEcuUids(Map<ECUIdentifier,EcuUid> pEcuUids) {
        mEcuUids = pEcuUids;
    }
}
