/*
 * A Link to an ECU that also keeps the system function it was opened for. Everything except the
 * function goes to Link's constructor, and the function appears only in toString, placed before
 * Link's own text and separated from it by a colon.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.util.ServicePack;

/**
 * A link to the ECU that hosts a system function.
 */
public class SystemFunctionLink extends Link {

    private final SystemFunction mSystemFunction;

    public SystemFunctionLink(SystemFunction pSystemFunction, ECUIdentifier pECUIdentifier, MCDLogicalLink pLogicalLink,
            ServicePack pServicePack) {
        super(pECUIdentifier, pLogicalLink, pServicePack, false);
        mSystemFunction = pSystemFunction;
    }

    @Override
    public String toString() {
        return mSystemFunction + ":" + super.toString();
    }
}
