/*
 * Forwards each LinkPoolBA call unchanged to the injected LinkPoolBCI and adds no state, checks or
 * error handling of its own.
 */
package com.torvatec.psdz.programmer.behavior.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.programmer.behavior.LinkPoolBA;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

/**
 * Opens the programmer's links through the link pool of the connection.
 */
public class LinkPoolBAImpl implements LinkPoolBA {

    private final LinkPoolBCI mLinkPool;

    public LinkPoolBAImpl(LinkPoolBCI pLinkPool) {
        mLinkPool = pLinkPool;
    }

    /**
     * This override drops the interface's throws MCDException, so callers that hold this concrete
     * class need not catch it.
     */
    @Override
    public SystemFunctionLink openSystemFunction(SystemFunction pSystemFunction) {
        return mLinkPool.openSystemFunction(pSystemFunction);
    }

    @Override
    public ECUIdentifier getSystemFunctionHostECUId(SystemFunction pSystemFunction) {
        // Maps to the pool's getSystemFunctionECUId, whose name differs.
        return mLinkPool.getSystemFunctionECUId(pSystemFunction);
    }

    @Override
    public Link openMultipleEcuConnection() {
        // The pool's openMultipleEcuLink backs this method. As with openSystemFunction, the
        // checked MCDException is not declared here.
        return mLinkPool.openMultipleEcuLink();
    }

    @Override
    public void closeECUConnection(Link pLink) {
        // Closing is left entirely to the pool; the link is passed on unchecked.
        mLinkPool.closeLink(pLink);
    }
}
