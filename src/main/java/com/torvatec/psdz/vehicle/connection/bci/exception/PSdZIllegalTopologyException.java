package com.torvatec.psdz.vehicle.connection.bci.exception;

import com.torvatec.psdz.vehicle.base.topology.NodeId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The vehicle description does not decide the topology, e.g. an ECU could be reached over
 * several gateways.
 */
public class PSdZIllegalTopologyException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Collection<NodeId> mPossibleGateways;

    public PSdZIllegalTopologyException(String pMessage, Collection<NodeId> pPossibleGateways) {
        super(pMessage);
        mPossibleGateways = new ArrayList<>(pPossibleGateways);
    }

    public Collection<NodeId> getPossibleGateways() {
        return Collections.unmodifiableCollection(mPossibleGateways);
    }
}
