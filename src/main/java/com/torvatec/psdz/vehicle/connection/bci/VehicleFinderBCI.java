package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.vehiclefinder.VehicleFinder;

/**
 * Finds the vehicles reachable over the network and keeps those that are in use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = VehicleFinder.class)
public interface VehicleFinderBCI {

    VehicleId[] requestAvailableVehicles(int pTimeoutMs);

    VehicleSessionId registerVehicle(VehicleId pId);

    void deregisterVehicle(VehicleSessionId pSessionId);
}
