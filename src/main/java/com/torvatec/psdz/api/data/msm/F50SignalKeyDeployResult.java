/*
 * Records, per diagnostic address, whether deploying the key succeeded. The given map is copied
 * into an insertion-ordered map that is exposed read-only.
 */
package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Result of distributing the vehicle key (job F50): per ECU, whether the key was deployed.
 */
public class F50SignalKeyDeployResult {

    private final Map<DiagAddress, Boolean> mResults = new LinkedHashMap<>();

    public F50SignalKeyDeployResult(@Nullable Map<DiagAddress, Boolean> pResults) {
        if (pResults != null) {
            mResults.putAll(pResults);
        }
    }

    public Map<DiagAddress, Boolean> getResults() {
        return Collections.unmodifiableMap(mResults);
    }

    /**
     * True when no entry is FALSE. An empty map gives true, and a null value does not make the
     * result false.
     */
    public boolean isAllDeployed() {
        return !mResults.containsValue(Boolean.FALSE);
    }

    @Override
    public String toString() {
        return "F50SignalKeyDeployResult" + mResults;
    }
}
