/*
 * Listener interface that the registry binds to ConnectionLifecycleTracer with DEFAULT scope
 * rather than SINGLETON.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.connection.facade.ConnectionLifecycleTracer;

/**
 * Told when a vehicle connection is opened and closed.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = ConnectionLifecycleTracer.class)
public interface ConnectionLifecycleListener {

	/**
	 * Neither callback receives an argument that identifies the connection.
	 */
	void onOpen();

	void onClose();
}
