package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.exception.PSdZIllegalTopologyException;
import com.torvatec.psdz.vehicle.connection.odx.VehicleSpecificationImpl;

import java.util.Collection;
import java.util.List;

/**
 * What the vehicle description says about the ECUs of a vehicle: their properties, the buses and
 * the gateways. Unresolvable questions end in an {@link IllegalStateException}.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleSpecificationImpl.class)
public interface VehicleSpecification {

    ECUProperties getECUProperties(NodeId pNodeId);

    ECUProperties getECUProperties(ECUIdentifier pEcuIdentifier);

    /**
     * @return a view that knows only the given ECUs
     */
    VehicleSpecification createFilteredView(Collection<ECUIdentifier> pInstalledEcus);

    /**
     * @return the gateway the tester is connected to
     */
    NodeId getMasterGateway();

    /**
     * @return the gateway the node is reached over, the node itself for the master gateway
     */
    NodeId getGatewayAtOneHop(NodeId pNodeId) throws PSdZIllegalTopologyException;

    Bus getDiagnosticBus(NodeId pNodeId, NodeId pGatewayId, Node.Mode pGatewayMode);

    int getNumberOfChannels(BusName pBusName, NodeId pGatewayId, Node.Mode pGatewayMode);

    /**
     * @return the nodes of the ECUs (those the description knows), the master gateway first and
     *     then by the number of gateways between them and the tester
     */
    List<NodeId> filterAndSortByHopsToMasterGateway(Collection<ECUIdentifier> pEcus);
}
