/*
 * Declares the start, stop and status operations of an HTTP server service, which the registry
 * provides as a single shared instance with HttpServerBA as its implementor.
 */
package com.torvatec.psdz.http.server.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.http.server.ba.HttpServerBA;
import com.torvatec.psdz.api.data.ServerStatus;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = HttpServerBA.class)
public interface HttpServerBCI {

    boolean start();

    boolean stop();

    ServerStatus getStatus();
}
