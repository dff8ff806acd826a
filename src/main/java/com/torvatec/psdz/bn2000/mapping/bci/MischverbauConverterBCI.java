/*
 * Declares the mapping from an ECU to a MECU. The registry annotation binds it as a singleton to
 * MischverbauConverter, which reads the identification from the ECU's SVK.
 */
package com.torvatec.psdz.bn2000.mapping.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.bn2000.mapping.ba.MischverbauConverter;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = MischverbauConverter.class)
public interface MischverbauConverterBCI {

    MECU mapECUtoMECU(ECU pECU);
}
