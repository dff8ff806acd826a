/*
 * Reads the status of switch 1 of the given battery ECU as one STATUS value.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.VehicleJobsBAImpl;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;

/**
 * Reads the state of switch 1 of the battery ECU.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleJobsBAImpl.class)
public interface RequestBatHafSwitch1StatusBCI {

    /**
     * The shown implementation checks first that the session's jobs support this read, then runs
     * one job for that ECU.
     */
    BatHafSwitch1Status requestBatHafSwitch1Status(ECUIdentifier pBatteryEcu);
}
