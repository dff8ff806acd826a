package com.torvatec.psdz.vehicle.configuration.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.configuration.impl.VCMJobs;

/**
 * Checks of data read from the vehicle configuration management.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VCMJobs.class)
public interface VCMJobsBCI {

    /**
     * @return whether the signature the VCM stored with the data is valid
     */
    boolean verifyVCMData(ECUIdentifier pVcmHost, byte[] pData, byte[] pSignature);
}
