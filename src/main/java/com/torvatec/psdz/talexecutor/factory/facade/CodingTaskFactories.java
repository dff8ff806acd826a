/*
 * Builds a new CodingTaskFactory for a connection session by fetching its fifteen collaborators
 * from the registry. Each call of create returns a separate factory instance.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReaderFactoryBCI;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding3JobsBCI;

/**
 * Creates a coding task factory for one TAL execution, with the services of its connection. A
 * factory keeps state (the CAFs whose coding version is asked from the backend), so each
 * execution gets its own.
 */
public final class CodingTaskFactories {

    /**
     * Private, so the class serves only as a holder of the static create method.
     */
    private CodingTaskFactories() {
    }

    /**
     * Twelve services are looked up with pSession as the second argument; EventManagerInternal,
     * ConfigurationBCI and TaskExceptionServiceBCI are looked up without it. The arguments are
     * positional, so their order must match the CodingTaskFactory constructor exactly. Adding a
     * collaborator means changing both lists in the same place.
     */
    public static CodingTaskFactory create(ConnectionSessionData pSession) {
        Registry registry = Registry.getInstance();
        return new CodingTaskFactory(registry.get(Coding1JobsBCI.class, pSession), registry.get(CafEvaluatorFactory.class, pSession),
                registry.get(CafReaderFactoryBCI.class, pSession), registry.get(SadBCI.class, pSession),
                registry.get(EventManagerInternal.class), registry.get(CommonCodingServiceBCI.class, pSession),
                registry.get(Coding2JobsBCI.class, pSession), registry.get(Coding3JobsBCI.class, pSession),
                registry.get(ConfigurationBCI.class), registry.get(CafEvaluatorBCI.class, pSession),
                registry.get(Coding2ServiceBCI.class, pSession), registry.get(Coding3ServiceBCI.class, pSession),
                registry.get(TaskExceptionServiceBCI.class), registry.get(SecureCodingServiceBCI.class, pSession),
                registry.get(NcdCommonServiceBCI.class, pSession));
    }
}
