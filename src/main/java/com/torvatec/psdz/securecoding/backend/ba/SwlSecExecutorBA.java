package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.backend.ba.impl.SwlSecExecutorBAImpl;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

/**
 * This interface declares the signature for the execution of requests for SWL security
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SwlSecExecutorBAImpl.class)
public interface SwlSecExecutorBA {

	/**
	 * Initializes the initial runnable which starts the request
	 *
	 * @param signNCDRequestParameter The parameters for the request
	 * @return the initialized, unsubmitted runnable for the request
	 */
	Runnable initRunnable(SwlSecSignNCDRequestParameter signNCDRequestParameter,
			SecurityBackendServiceBCI securityBackendService);

	/**
	 * Executes the request (test if it is synchronous is part of the implementation)
	 *
	 * @param signNCDRequestParameter The parameters for the request
	 * @param initialRequest          the initial runnable
	 */
	void execute(SendRequestToSecurityBackendParameter signNCDRequestParameter, Runnable initialRequest);

	/**
	 * Initializes the runnable which starts the permission check request
	 */
	Runnable initRunnable(CheckSwlSecurityPermissionRequestParameter signNCDRequestParameter,
			SecurityBackendServiceBCI securityBackendService);

}
