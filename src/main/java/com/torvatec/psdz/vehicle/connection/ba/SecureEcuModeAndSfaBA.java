package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.SecureEcuModeAndSfaBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;

/**
 * The behaviour behind {@link SecureEcuModeAndSfaJobsBCI}; both are served by one instance per
 * connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaBAImpl.class)
public interface SecureEcuModeAndSfaBA extends SecureEcuModeAndSfaJobsBCI {
}
