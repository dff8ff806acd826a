/*
 * Carries one request and the state of its current attempt. The caller sets timeouts and retry
 * counts, the processor marks progress flags and stores answers from its own threads, and the
 * caller reads the outcome after the future ends. resetForNextAttempt clears only the attempt
 * state; retry counters and the disconnection flag survive it, so counters run down across
 * attempts. Flags the processor writes from timer or link threads are volatile, while counters,
 * dates and answers are guarded by this object's monitor.
 */
package com.torvatec.prodias.io;

import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.util.Precondition;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The communication unit of one diagnostic request. A unit without response definitions is
 * send-only.
 */
public class DefaultCommunicationUnit implements CommunicationUnit {

    private final CommunicationAddress mSA;
    private final CommunicationAddress mTA;
    private final CodecProcessor mCodecProcessor;
    private final MCDDbResponses mDbResponses;
    private final byte[] mRequestData;
    private long mSendTimeout;
    private long mRecvTimeout;
    private long mInitialRecvTimeout;
    private long mAddRecvTimeout;
    private long mTotalRecvTimeout;
    private int mRecvRetryCount;
    private int mBusyRetryCount;
    private boolean mOutOfMemoryRetryActive;
    private int mOutOfMemoryRetryCount;
    private long mOutOfMemoryWaitPeriod;
    private Date mQueueDate;
    private Date mWrittenDate;
    private Date mSentDate;
    /**
     * Volatile because the timer thread and the link thread set these flags while the caller reads
     * them.
     */
    private volatile boolean mCanceled;
    private volatile boolean mSendTimeoutOccurred;
    private volatile boolean mRecvTimeoutOccurred;
    private volatile boolean mBusyRetryDetected;
    private volatile boolean mOutOfMemory;
    /**
     * Not cleared by resetForNextAttempt, so it stays set for every later attempt of this unit.
     */
    private boolean mDisconnectionRetryPerformed;
    /**
     * Keeps arrival order; a second answer from the same sender replaces the value but keeps the
     * sender's first position.
     */
    private final Map<CommunicationAddress, byte[]> mResponses = new LinkedHashMap<>();
    /**
     * The latest answer from any sender; for a unit to one ECU, that is its answer.
     */
    private byte[] mResponseData;

    public DefaultCommunicationUnit(CommunicationAddress pSA, CommunicationAddress pTA, CodecProcessor pCodecProcessor,
            MCDDbResponses pDbResponses, byte[] pRequestData) {
        Precondition.notNull(pSA, "SA");
        Precondition.notNull(pTA, "TA");
        Precondition.notNull(pRequestData, "RequestData");
        mSA = pSA;
        mTA = pTA;
        mCodecProcessor = pCodecProcessor;
        mDbResponses = pDbResponses;
        // Copied so that later changes to the caller's array do not alter the request.
        mRequestData = pRequestData.clone();
    }

    @Override
    public CommunicationAddress getSA() {
        return mSA;
    }

    @Override
    public CommunicationAddress getTA() {
        return mTA;
    }

    @Override
    public byte[] getRequestData() {
        return mRequestData.clone();
    }

    @Override
    public CodecProcessor getCodecProcessor() {
        return mCodecProcessor;
    }

    @Override
    public MCDDbResponses getDbResponses() {
        return mDbResponses;
    }

    @Override
    public boolean isSendOnly() {
        // A unit with no response definitions counts as send-only, so the processor completes it
        // on the acknowledge.
        return mDbResponses == null || mDbResponses.getCount() == 0;
    }

    @Override
    public long getSendTimeout() {
        return mSendTimeout;
    }

    @Override
    public void setSendTimeout(long pTimeout) {
        mSendTimeout = pTimeout;
    }

    @Override
    public long getRecvTimeout() {
        return mRecvTimeout;
    }

    @Override
    public void setRecvTimeout(long pTimeout) {
        mRecvTimeout = pTimeout;
    }

    @Override
    public long getInitialRecvTimeout() {
        return mInitialRecvTimeout;
    }

    @Override
    public void setInitialRecvTimeout(long pTimeout) {
        mInitialRecvTimeout = pTimeout;
    }

    @Override
    public long getAddRecvTimeout() {
        return mAddRecvTimeout;
    }

    @Override
    public void setAddRecvTimeout(long pTimeout) {
        mAddRecvTimeout = pTimeout;
    }

    @Override
    public long getTotalRecvTimeout() {
        return mTotalRecvTimeout;
    }

    @Override
    public void setTotalRecvTimeout(long pTimeout) {
        mTotalRecvTimeout = pTimeout;
    }

    @Override
    public synchronized int getRecvRetryCount() {
        return mRecvRetryCount;
    }

    @Override
    public synchronized void setRecvRetryCount(int pCount) {
        mRecvRetryCount = pCount;
    }

    @Override
    public synchronized boolean decreaseRecvRetry() {
        // Never goes below zero; starting from 2, the calls return true, true, then false.
        if (mRecvRetryCount <= 0) {
            return false;
        }
        mRecvRetryCount--;
        return true;
    }

    @Override
    public synchronized int getBusyRetryCount() {
        return mBusyRetryCount;
    }

    @Override
    public synchronized void setBusyRetryCount(int pCount) {
        mBusyRetryCount = pCount;
    }

    @Override
    public synchronized boolean decreaseBusyRetry() {
        if (mBusyRetryCount <= 0) {
            return false;
        }
        mBusyRetryCount--;
        return true;
    }

    @Override
    public synchronized boolean isOutOfMemoryRetryActive() {
        // Needs both the switch and a remaining count; with a count of 1, one markOutOfMemory
        // makes this false.
        return mOutOfMemoryRetryActive && mOutOfMemoryRetryCount > 0;
    }

    @Override
    public synchronized void setOutOfMemoryRetryActive(boolean pActive) {
        mOutOfMemoryRetryActive = pActive;
    }

    @Override
    public synchronized int getOutOfMemoryRetryCount() {
        return mOutOfMemoryRetryCount;
    }

    @Override
    public synchronized void setOutOfMemoryRetryCount(int pCount) {
        mOutOfMemoryRetryCount = pCount;
    }

    @Override
    public long getOutOfMemoryWaitPeriod() {
        return mOutOfMemoryWaitPeriod;
    }

    @Override
    public void setOutOfMemoryWaitPeriod(long pPeriod) {
        mOutOfMemoryWaitPeriod = pPeriod;
    }

    @Override
    public synchronized void resetForNextAttempt() {
        mQueueDate = null;
        mWrittenDate = null;
        mSentDate = null;
        mCanceled = false;
        mSendTimeoutOccurred = false;
        mRecvTimeoutOccurred = false;
        mBusyRetryDetected = false;
        mOutOfMemory = false;
        // Retry counters and the disconnection flag are left as they are, so they are shared by
        // all attempts.
        mResponses.clear();
        mResponseData = null;
        // An initial receive timeout above zero restores the receive timeout for each attempt; for
        // example, initial 150 and current 50 give 150. With initial 0, the current value stays.
        mRecvTimeout = mInitialRecvTimeout > 0 ? mInitialRecvTimeout : mRecvTimeout;
    }

    @Override
    public synchronized void markQueued() {
        mQueueDate = new Date();
    }

    @Override
    public synchronized Date getQueueDate() {
        return mQueueDate;
    }

    @Override
    public synchronized void markWritten() {
        mWrittenDate = new Date();
    }

    @Override
    public synchronized Date getWrittenDate() {
        return mWrittenDate;
    }

    @Override
    public synchronized void markSent() {
        mSentDate = new Date();
    }

    @Override
    public synchronized Date getSentDate() {
        return mSentDate;
    }

    @Override
    public void markCanceled() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void markSendTimeout() {
        mSendTimeoutOccurred = true;
    }

    @Override
    public boolean isSendTimeout() {
        return mSendTimeoutOccurred;
    }

    @Override
    public void markRecvTimeout() {
        mRecvTimeoutOccurred = true;
    }

    @Override
    public boolean isRecvTimeout() {
        return mRecvTimeoutOccurred;
    }

    @Override
    public void markBusyRetryDetected() {
        mBusyRetryDetected = true;
    }

    @Override
    public boolean wasBusyRetryDetected() {
        return mBusyRetryDetected;
    }

    @Override
    public synchronized void markOutOfMemory() {
        mOutOfMemory = true;
        // Each out-of-memory reply uses one retry, stopping at zero.
        if (mOutOfMemoryRetryCount > 0) {
            mOutOfMemoryRetryCount--;
        }
    }

    @Override
    public boolean isOutOfMemory() {
        return mOutOfMemory;
    }

    @Override
    public synchronized void setDisconnectionRetryPerformed() {
        mDisconnectionRetryPerformed = true;
    }

    @Override
    public synchronized boolean wasDisconnectionRetryPerformed() {
        return mDisconnectionRetryPerformed;
    }

    @Override
    public synchronized void addResponseData(CommunicationAddress pSender, byte[] pData) {
        // A null answer is stored as an empty array; the map and the latest answer share the one
        // copy, and getResponseData hands out clones of it.
        byte[] copy = pData == null ? new byte[0] : pData.clone();
        mResponses.put(pSender, copy);
        mResponseData = copy;
    }

    @Override
    public synchronized boolean wasReceived() {
        // True after the first answer of the current attempt; reset clears it.
        return !mResponses.isEmpty();
    }

    @Override
    public synchronized byte[] getResponseData() {
        // Null until an answer arrives in the current attempt.
        return mResponseData == null ? null : mResponseData.clone();
    }

    @Override
    public synchronized Map<CommunicationAddress, byte[]> getResponseDatas() {
        // A snapshot, so later answers do not show up in a map already handed out.
        return Collections.unmodifiableMap(new LinkedHashMap<>(mResponses));
    }

    @Override
    public String toString() {
        return "CommunicationUnit[SA=" + mSA + ", TA=" + mTA + "]";
    }
}
