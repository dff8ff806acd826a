/*
 * Singleton-scoped registry type. Its single method builds a new InstalledECUs from the given
 * connection, vehicle specification and node factory, so each session that calls it gets its own
 * instance with its own state.
 */
package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = InstalledEcusFactory.class)
public class InstalledEcusFactory {

  InstalledECUs createInstalledECUs(ConnectionInternal pConnection,
      VehicleSpecification pVehicleSpecification, NodeFactory pNodeFactory) {
    return new InstalledECUs(pConnection, pVehicleSpecification, pNodeFactory);
  }
}
