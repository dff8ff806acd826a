package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.CodingJobsBAImpl;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * The jobs that write coding data of coding version 3 into an ECU.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CodingJobsBAImpl.class)
public interface Coding3JobsBCI {

    /**
     * Prepares the ECU for coding, writes the NCD and finalizes the coding.
     */
    TAResult performEcuCoding3(ECUIdentifier pEcu, NCD pNcd);
}
