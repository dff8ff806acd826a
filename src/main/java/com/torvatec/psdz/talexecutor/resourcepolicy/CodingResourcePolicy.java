package com.torvatec.psdz.talexecutor.resourcepolicy;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;

/**
 * Coding holds its ECU exclusively, like every task working on one ECU.
 */
public class CodingResourcePolicy extends SingleEcuTaskResourcePolicy {

    public CodingResourcePolicy(ECUIdentifier pEcuIdentifier) {
        super(pEcuIdentifier);
    }
}
