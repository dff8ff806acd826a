/*
 * Registry contract, used as a singleton and implemented by SecureCodingBackendServiceBF, for
 * writing an NCD calculation request to a file instead of sending it.
 */
package com.torvatec.psdz.securecoding.backend.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.backend.bf.SecureCodingBackendServiceBF;

import com.torvatec.psdz.api.data.FA;
import java.io.File;
import java.util.List;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingBackendServiceBF.class)
public interface SecureCodingBackendServiceBCI {

    /**
     * Raw types: the implementation reads the list as RequestNcd and returns a set of
     * SecurityBackendRequestFailure.
     */
    Set requestCalculationNcdAndSignatureOffline(List pRequestNcds, File pRequestFile, FA pFa);
}
