package com.torvatec.prodias.io;

import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;

import java.util.Date;
import java.util.Map;

/**
 * One request to an ECU with everything the communication processor needs to send it and wait for
 * the answer: addresses, PDU, timeouts and retry counts, and the state of the exchange (queued,
 * written, acknowledged, answered, timed out or cancelled).
 */
public interface CommunicationUnit {

    CommunicationAddress getSA();

    CommunicationAddress getTA();

    byte[] getRequestData();

    CodecProcessor getCodecProcessor();

    MCDDbResponses getDbResponses();

    /**
     * True when no answer is expected.
     */
    boolean isSendOnly();

    long getSendTimeout();

    void setSendTimeout(long pTimeout);

    long getRecvTimeout();

    void setRecvTimeout(long pTimeout);

    long getInitialRecvTimeout();

    void setInitialRecvTimeout(long pTimeout);

    long getAddRecvTimeout();

    void setAddRecvTimeout(long pTimeout);

    long getTotalRecvTimeout();

    void setTotalRecvTimeout(long pTimeout);

    int getRecvRetryCount();

    void setRecvRetryCount(int pCount);

    /**
     * Uses up one receive retry; false when none is left.
     */
    boolean decreaseRecvRetry();

    int getBusyRetryCount();

    void setBusyRetryCount(int pCount);

    /**
     * Uses up one busy retry; false when none is left.
     */
    boolean decreaseBusyRetry();

    boolean isOutOfMemoryRetryActive();

    void setOutOfMemoryRetryActive(boolean pActive);

    int getOutOfMemoryRetryCount();

    void setOutOfMemoryRetryCount(int pCount);

    long getOutOfMemoryWaitPeriod();

    void setOutOfMemoryWaitPeriod(long pPeriod);

    /**
     * Clears the state of a previous attempt before the unit is queued again.
     */
    void resetForNextAttempt();

    void markQueued();

    Date getQueueDate();

    void markWritten();

    Date getWrittenDate();

    void markSent();

    Date getSentDate();

    void markCanceled();

    boolean isCanceled();

    void markSendTimeout();

    boolean isSendTimeout();

    void markRecvTimeout();

    boolean isRecvTimeout();

    void markBusyRetryDetected();

    boolean wasBusyRetryDetected();

    void markOutOfMemory();

    boolean isOutOfMemory();

    void setDisconnectionRetryPerformed();

    boolean wasDisconnectionRetryPerformed();

    /**
     * Stores an answer; for a unit to one ECU the latest answer is the response data.
     */
    void addResponseData(CommunicationAddress pSender, byte[] pData);

    boolean wasReceived();

    byte[] getResponseData();

    /**
     * All answers by sender, in the order they arrived.
     */
    Map<CommunicationAddress, byte[]> getResponseDatas();
}
