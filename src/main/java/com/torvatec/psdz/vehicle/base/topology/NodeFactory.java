package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Creates the nodes of the topology.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NodeFactory.class)
public class NodeFactory {

    public Node create(NodeId pId) {
        return new Node(pId);
    }

    /**
     * Creates a node for an ECU that the topology needs (e.g. as a gateway) but that is not
     * installed.
     */
    public Node createMissing(NodeId pId) {
        Node node = new Node(pId);
        node.setSpecificationStatus(Node.SpecificationStatus.MISSING);
        return node;
    }
}
