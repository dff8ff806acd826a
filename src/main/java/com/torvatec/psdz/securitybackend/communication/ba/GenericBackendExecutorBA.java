/*
 * Contract, registered as a singleton implemented by GenericBackendExecutorBAImpl. It builds a
 * Runnable from a BackendRequestParameter and a SecurityBackendServiceBCI, and it executes a
 * Runnable together with a SendRequestToSecurityBackendParameter.
 */
package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.GenericBackendExecutorBAImpl;

import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;

/** Runs backend requests asynchronously. */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenericBackendExecutorBAImpl.class)
public interface GenericBackendExecutorBA {

    Runnable initRequestRunnable(BackendRequestParameter pParameter, SecurityBackendServiceBCI pSecurityBackendServiceBCI);

    /**
     * Takes a Runnable of the kind initRequestRunnable returns, along with the request id, URLs,
     * retries and timeout.
     */
    void execute(SendRequestToSecurityBackendParameter pParameter, Runnable pRunnable);
}
