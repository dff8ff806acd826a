/*
 * Pairs a raw switch status number, kept uninterpreted, with the set of ECU failure responses
 * gathered alongside it.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state of switch 1 of the battery ECU, with the ECUs that failed to answer.
 */
public class BatHafSwitch1Status {

    private final int mStatus;

    private final Set<EcuFailureResponse> mFailures;

    public BatHafSwitch1Status(int pStatus, Set<EcuFailureResponse> pFailures) {
        mStatus = pStatus;
        // Null becomes an empty set; the copy keeps insertion order and merges failures that are
        // equal, so getFailures never returns null.
        mFailures = pFailures != null ? new LinkedHashSet<>(pFailures) : new LinkedHashSet<>();
    }

    public int getStatus() {
        return mStatus;
    }

    public Set<EcuFailureResponse> getFailures() {
        return Collections.unmodifiableSet(mFailures);
    }

    @Override
    public String toString() {
        return "BatHafSwitch1Status[" + mStatus + ", failures=" + mFailures + "]";
    }
}
