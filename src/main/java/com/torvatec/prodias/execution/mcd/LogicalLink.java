package com.torvatec.prodias.execution.mcd;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;

import com.torvatec.prodias.io.CommunicationAddress;

/**
 * A logical link of the kernel: addresses, the timing and retry parameters of its protocol, and
 * starting it.
 */
public interface LogicalLink extends MCDLogicalLink {

    String getShortName();

    CommunicationAddress getSA();

    CommunicationAddress getTA();

    long getSendTimeout();

    long getRecvTimeout();

    long getAddRecvTimeout();

    long getTotalRecvTimeout();

    int getRecvRetryCount();

    int getBusyRetryCount();

    boolean isOutOfMemoryRetryActive();

    int getOutOfMemoryRetryCount();

    long getOutOfMemoryRetryWaitPeriod();

    /**
     * Starts communication; with force, the link reconnects even if it is connected.
     */
    void start(boolean pForceReconnect) throws MCDException;

    /**
     * Takes over the protocol parameters of a protocol parameter set.
     */
    void updateLinkParams(MCDRequestParameters pParameters) throws MCDException;
}
