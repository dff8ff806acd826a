package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkPool;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

/**
 * Opens and closes the logical links of a connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkPool.class)
public interface LinkPoolBCI {

    /**
     * Opens a link to the ECU.
     *
     * @param pIdentifyVariant whether the variant of the ECU is identified on opening
     */
    Link openLink(ECUIdentifier pEcuIdentifier, boolean pIdentifyVariant);

    /**
     * Opens the link that jobs for several ECUs run on.
     */
    Link openMultipleEcuLink();

    /**
     * Opens a link to the ECU hosting the system function.
     */
    SystemFunctionLink openSystemFunction(SystemFunction pSystemFunction);

    /**
     * @return the ECU hosting the system function
     */
    ECUIdentifier getSystemFunctionECUId(SystemFunction pSystemFunction);

    void closeLink(Link pLink);

    /**
     * Closes every link still open.
     */
    void closeAll();
}
