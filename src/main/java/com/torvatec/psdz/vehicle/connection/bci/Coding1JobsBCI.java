package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.CodingJobsBAImpl;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.List;

/**
 * The jobs that write coding data of coding version 1 into an ECU.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CodingJobsBAImpl.class)
public interface Coding1JobsBCI {

    /**
     * Prepares all installed ECUs for coding (e.g. suspends their normal communication).
     */
    void prepareVehicleForCoding(List<ECUIdentifier> pInstalledEcus);

    /**
     * Returns the installed ECUs to normal operation after coding.
     */
    void finalizeVehicleCoding(List<ECUIdentifier> pInstalledEcus);

    /**
     * Prepares the ECU for coding, writes the NCD and finalizes the coding.
     */
    TAResult performEcuCoding1(ECUIdentifier pEcu, NCD pNcd);
}
