/*
 * Declares the session-scoped registry service, implemented by LinkPoolBAImpl, through which the
 * programmer opens and closes its vehicle links.
 */
package com.torvatec.psdz.programmer.behavior;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.LinkPoolBAImpl;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

/**
 * The links the programmer opens to the vehicle.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkPoolBAImpl.class)
public interface LinkPoolBA {

    /**
     * Opens a link to the given system function; failures of the MCD layer surface as
     * MCDException.
     */
    SystemFunctionLink openSystemFunction(SystemFunction pSystemFunction) throws MCDException;

    /**
     * Returns the identifier of the ECU that hosts the system function.
     */
    ECUIdentifier getSystemFunctionHostECUId(SystemFunction pSystemFunction);

    /**
     * Opens one link meant for jobs addressed to several ECUs.
     */
    Link openMultipleEcuConnection() throws MCDException;

    /**
     * Hands a link back to be closed.
     */
    void closeECUConnection(Link pLink);
}
