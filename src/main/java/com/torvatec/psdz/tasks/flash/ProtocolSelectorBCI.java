/*
 * Registry interface for choosing the flash protocol. The annotation names ProtocolSelector as its
 * only implementation, shared as a singleton.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.Node;

/**
 * Chooses the protocol a software unit is flashed with.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProtocolSelector.class)
public interface ProtocolSelectorBCI {

    /**
     * pNode may be null; ProtocolSelector then answers UDS.
     */
    Protocol select(Node pNode, SGBMID pSwe, Protocol pPreferredProtocol);
}
