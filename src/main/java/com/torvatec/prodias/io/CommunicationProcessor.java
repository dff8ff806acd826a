package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;

import java.io.IOException;
import java.util.concurrent.Future;

/**
 * Sends communication units over a link and matches the replies to them. queue returns a future
 * that completes with the database response found for the ECU's answer (null for send-only units).
 */
public interface CommunicationProcessor {

    CommunicationChannel getCommunicationChannel();

    Future<MCDDbResponse> queue(CommunicationUnit pCommunicationUnit);

    /**
     * The request to the target is done; the target may be addressed again.
     */
    void finished(CommunicationAddress pTA);

    void startTesterPresentHandling(CommunicationUnit pTP, long pPeriod, boolean pAwaitAck);

    void stopTesterPresentHandling(CommunicationAddress pTPAddress);

    void dispatch(CommunicationReply pCommunicationReply);

    void dispatch(IOException pIOException);

    void dispatchEOF(CommunicationLinkError pCommunicationLinkError);

    void dispatchReconnect();

    void resetReconnectFlag();

    void shutdown();
}
