package com.torvatec.psdz.topology.bci;

/**
 * Told when the topology changes (base variant update, mode change, reset).
 */
public interface TopologyListener {

    void topologyChanged(Topology pTopology);
}
