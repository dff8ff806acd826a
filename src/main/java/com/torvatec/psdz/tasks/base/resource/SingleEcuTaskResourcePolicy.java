/*
 * Limits each ECU to one task at a time. The resource key is built from the ECU's diagnostic
 * address, so all tasks on one address compete for a single slot.
 */
package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * One task at a time per ECU.
 */
public class SingleEcuTaskResourcePolicy implements ResourcePolicy {

    private final ECUIdentifier mEcuIdentifier;

    public SingleEcuTaskResourcePolicy(ECUIdentifier pEcuIdentifier) {
        mEcuIdentifier = pEcuIdentifier;
    }

    @Override
    public String getResourceKey() {
        return "ECU:" + mEcuIdentifier.getDiagAddress();
    }

    @Override
    public int getMaxParallelUsers() {
        return 1;
    }
}
