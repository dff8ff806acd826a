package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.backend.ba.impl.ScbExecutorBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

/**
 * This interface declares the signature for the execution of requests for SCB
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ScbExecutorBAImpl.class)
public interface ScbExecutorBA {

    /**
     * Initializes the initial runnable which starts the request
     *
     * @param requestParameter The parameters for the request
     * @return the initialized, unsubmitted runnable for the request
     */
    Runnable initRequestRunnable(SendRequestToSecurityBackendParameter requestParameter,
                                 SecurityBackendServiceBCI securityBackendService);

    /**
     * Initializes the last runnable which processes the result of the request
     *
     * @param requestParameter The parameters for the request
     * @return the last runnable for the request which will process the result
     */
    Runnable initResultRunnable(SendRequestToSecurityBackendParameter requestParameter,
                                SecurityBackendServiceBCI securityBackendService);

    /**
     * Executes the runnables (also synchronizing them)
     *
     * @param requestParameter         The parameters for the request
     * @param initRequestAsyncExecutor the initialized, unsubmitted runnable for the request
     */
    void execute(SendRequestToSecurityBackendParameter requestParameter, Runnable initRequestAsyncExecutor);

}
