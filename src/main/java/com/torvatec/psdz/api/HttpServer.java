package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Starts and stops the local HTTP server that serves flash data to the ECUs.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.HttpServerBF")
public interface HttpServer extends Service {

    boolean start() throws PSdZRuntimeException;

    boolean stop() throws PSdZRuntimeException;

    ServerStatus getStatus();
}
