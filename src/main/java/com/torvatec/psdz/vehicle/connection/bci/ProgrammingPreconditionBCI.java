/*
 * Reads the programming preconditions of each given ECU and returns them as named conditions with
 * a fulfilled flag and a value.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.VehicleJobsBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;

import java.util.List;
import java.util.Map;

/**
 * Reads the programming preconditions (e.g. voltage, speed, engine state) of ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleJobsBAImpl.class)
public interface ProgrammingPreconditionBCI {

    /**
     * The shown implementation returns the map in the order of pEcus and runs one job per ECU.
     */
    Map<ECUIdentifier, List<ProgrammingPreConditionTo>> requestProgrammingPreConditions(List<ECUIdentifier> pEcus);
}
