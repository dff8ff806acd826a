package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Result of checking the system initialisation of the master security module (job F25): per ECU,
 * whether its signal key was verified.
 */
public class F25SignalKeyVerificationResult {

    private final Map<DiagAddress, Boolean> mResults = new LinkedHashMap<>();

    public F25SignalKeyVerificationResult(@Nullable Map<DiagAddress, Boolean> pResults) {
        if (pResults != null) {
            mResults.putAll(pResults);
        }
    }

    public Map<DiagAddress, Boolean> getResults() {
        return Collections.unmodifiableMap(mResults);
    }

    public boolean isAllVerified() {
        return !mResults.containsValue(Boolean.FALSE);
    }

    @Override
    public String toString() {
        return "F25SignalKeyVerificationResult" + mResults;
    }
}
