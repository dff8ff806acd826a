package com.torvatec.psdz.talexecutor.data;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;

/**
 * The shared state of the TAL execution of a connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TALExecutionCompanion.class)
public interface TALExecutionCompanionBCI extends TaskApi {

    /**
     * Starts the state for a new execution of the TAL.
     */
    void init(TAL pTal, TALExecutionParams pParams);

    /**
     * @return whether the TAL has executable transactions that flash software
     */
    boolean hasExecutableFlashTransactions();
}
