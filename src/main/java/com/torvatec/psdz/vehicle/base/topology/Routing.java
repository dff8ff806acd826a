package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.topology.AccessLink;

import java.util.Set;

/**
 * Tells over which access link an ECU is reached.
 */
public interface Routing {

    /**
     * @return the access link of the ECU, or the one to the master gateway when it has none of its
     *     own
     */
    AccessLink getAccessLink(DiagAddress pTo);

    Set<AccessLink> getAvailableAccessLinks();
}
