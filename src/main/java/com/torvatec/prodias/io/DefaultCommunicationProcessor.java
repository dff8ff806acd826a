/*
 * Tracks at most one outstanding unit per target address. queue stores the unit, arms a send-phase
 * timer and writes it to the link. The link calls dispatch with each reply: an acknowledge either
 * completes a send-only unit or swaps in the receive timer, and an answer is checked for pending
 * or busy codes, stored and matched to a database response. Every ending path goes through end,
 * which drops the entry and its timer. The map of outstanding units and the tester present
 * schedules are guarded by this object's monitor. One daemon timer thread runs both the timeouts
 * and the tester present sends.
 */
package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;
import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

/**
 * Sends communication units over a link and matches the replies to them, one outstanding request
 * per target address.
 * <ul>
 * <li>After sending, the link must acknowledge within the send timeout (T2), else the unit ends
 * with a send timeout.</li>
 * <li>After the acknowledge, the answer must arrive within the receive timeout (P2). A "response
 * pending" answer (7F xx 78) restarts the wait with the additional receive timeout, bounded by the
 * total receive timeout.</li>
 * <li>A "busy, repeat request" answer (7F xx 21) ends the attempt so that the caller repeats it, as
 * long as busy retries are left. An out-of-memory reply ends the attempt likewise.</li>
 * <li>Units to a functional or broadcast address collect every answer until the receive timeout.</li>
 * </ul>
 * An ended attempt cancels the future; the unit tells why.
 */
public class DefaultCommunicationProcessor implements CommunicationProcessor {

    private static final Log sLog = LoggerFactory.create();
    /**
     * First byte of a negative answer; the two codes below are compared with its third byte.
     */
    private static final int NEGATIVE_RESPONSE = 0x7F;
    private static final int NRC_BUSY_REPEAT_REQUEST = 0x21;
    private static final int NRC_RESPONSE_PENDING = 0x78;

    private final CommunicationLink mCommunicationLink;
    private final CommunicationChannel mCommunicationChannel;
    /**
     * A single thread runs every timeout and tester present send in turn; as a daemon it does not
     * keep the JVM alive, and shutdown stops it.
     */
    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "CommunicationProcessorTimer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Keyed by target address, so a second unit to the same target replaces the first.
     */
    private final Map<CommunicationAddress, Pending> mPending = new HashMap<>();
    private final Map<CommunicationAddress, ScheduledFuture<?>> mTesterPresent = new HashMap<>();

    /**
     * mStart is taken when the unit is queued, so the total receive budget also counts the send
     * phase; mTimeout is the one live timer, replaced by schedule.
     */
    private final class Pending {
        private final CommunicationUnit mUnit;
        private final CompletableFuture<MCDDbResponse> mFuture = new CompletableFuture<>();
        private final long mStart = System.currentTimeMillis();
        private ScheduledFuture<?> mTimeout;

        private Pending(CommunicationUnit pUnit) {
            mUnit = pUnit;
        }
    }

    public DefaultCommunicationProcessor(ConfigurationProvider pConfigurationProvider, CommunicationLink pCommunicationLink,
            CommunicationChannel pCommunicationChannel) throws IOException {
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        Precondition.notNull(pCommunicationLink, "CommunicationLink");
        mCommunicationLink = pCommunicationLink;
        mCommunicationChannel = pCommunicationChannel;
        // The link gets this processor so that its replies come back through the dispatch methods.
        mCommunicationLink.init(this, pConfigurationProvider);
    }

    @Override
    public CommunicationChannel getCommunicationChannel() {
        return mCommunicationChannel;
    }

    @Override
    public Future<MCDDbResponse> queue(CommunicationUnit pCommunicationUnit) {
        Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
        // Clears flags and answers of an earlier attempt, so a repeated unit does not report stale
        // results.
        pCommunicationUnit.resetForNextAttempt();
        Pending pending = new Pending(pCommunicationUnit);
        synchronized (this) {
            Pending old = mPending.put(pCommunicationUnit.getTA(), pending);
            if (old != null) {
                // The replaced unit's caller gets an IOException instead of waiting forever.
                old.mFuture.completeExceptionally(new IOException("request to " + pCommunicationUnit.getTA()
                        + " replaced by a new one"));
            }
            pCommunicationUnit.markQueued();
            // Entry and timer exist before the write, so an acknowledge that arrives while send is
            // still running finds the entry and replaces the send timer with the receive timer.
            schedule(pending, pCommunicationUnit.getSendTimeout(), true);
        }
        try {
            mCommunicationLink.send(pCommunicationUnit);
            pCommunicationUnit.markWritten();
        } catch (IOException e) {
            // A failed write ends the entry at once and hands the IOException to the future.
            end(pending).completeExceptionally(e);
        }
        return pending.mFuture;
    }

    private void schedule(Pending pPending, long pTimeout, boolean pSendPhase) {
        if (pPending.mTimeout != null) {
            pPending.mTimeout.cancel(false);
        }
        // A zero or negative timeout still fires, after 1 ms; for example, 0 becomes 1.
        long timeout = Math.max(1L, pTimeout);
        // The phase is captured so that timeout knows which flag to set.
        pPending.mTimeout = mTimer.schedule(() -> timeout(pPending, pSendPhase), timeout, TimeUnit.MILLISECONDS);
    }

    private void timeout(Pending pPending, boolean pSendPhase) {
        synchronized (this) {
            // A timer that was cancelled too late may still run; if its entry was ended or
            // replaced, it does nothing.
            if (mPending.get(pPending.mUnit.getTA()) != pPending) {
                return;
            }
            if (pSendPhase) {
                pPending.mUnit.markSendTimeout();
            } else if (!pPending.mUnit.getTA().isBroadCast()) {
                pPending.mUnit.markRecvTimeout();
            }
        }
        pPending.mUnit.markCanceled();
        // Cancelling rather than failing the future tells the caller to read the unit's flags for
        // the reason.
        end(pPending).cancel(false);
    }

    /**
     * Removes the entry only if it is still the current one for its target, so ending an old entry
     * never drops a newer unit to the same address.
     */
    private synchronized CompletableFuture<MCDDbResponse> end(Pending pPending) {
        if (pPending.mTimeout != null) {
            pPending.mTimeout.cancel(false);
        }
        if (mPending.get(pPending.mUnit.getTA()) == pPending) {
            mPending.remove(pPending.mUnit.getTA());
        }
        return pPending.mFuture;
    }

    /**
     * An exact match on the address wins; otherwise the first broadcast unit found takes the
     * reply, whichever target it has. With several broadcast units, HashMap order decides.
     */
    private synchronized Pending findPending(CommunicationAddress pEcu) {
        Pending pending = mPending.get(pEcu);
        if (pending == null) {
            for (Pending candidate : mPending.values()) {
                if (candidate.mUnit.getTA().isBroadCast()) {
                    return candidate;
                }
            }
        }
        return pending;
    }

    @Override
    public void dispatch(CommunicationReply pReply) {
        if (pReply.isAliveCheckRequest()) {
            // Alive checks are answered at once and touch no pending unit.
            mCommunicationLink.sendAliveResponse(pReply.getTA());
            return;
        }
        if (pReply.isReceiveAck()) {
            // An acknowledge is looked up by its target address, whereas answers below are looked
            // up by their source, the answering ECU.
            Pending pending = findPending(pReply.getTA());
            if (pending != null) {
                acknowledged(pending);
            }
            return;
        }
        Pending pending = findPending(pReply.getSA());
        if (pending == null) {
            sLog.debug("no request waiting for reply " + pReply);
            return;
        }
        if (pReply.isOutOfMemory()) {
            // markOutOfMemory also uses up one out-of-memory retry of the unit.
            pending.mUnit.markOutOfMemory();
            pending.mUnit.markCanceled();
            end(pending).cancel(false);
        } else if (pReply.isError()) {
            end(pending).completeExceptionally(new IOException("link reported error, control code "
                    + pReply.getControlCode()));
        } else if (pReply.isResponse()) {
            // Replies that are none of these kinds are dropped.
            answered(pending, pReply.getSA(), pReply.getData());
        }
    }

    private void acknowledged(Pending pPending) {
        CommunicationUnit unit = pPending.mUnit;
        unit.markSent();
        if (unit.isSendOnly()) {
            // A send-only unit is done once the link acknowledges, and its future completes with
            // null.
            end(pPending).complete(null);
        } else {
            synchronized (this) {
                // The receive timeout starts from the acknowledge, not from the queueing.
                schedule(pPending, unit.getRecvTimeout(), false);
            }
        }
    }

    private void answered(Pending pPending, CommunicationAddress pSender, byte[] pData) {
        CommunicationUnit unit = pPending.mUnit;
        // Needs at least three bytes, such as 7F 22 78, before the code at index 2 is read.
        boolean negative = pData.length >= 3 && (pData[0] & 0xFF) == NEGATIVE_RESPONSE;
        if (negative && (pData[2] & 0xFF) == NRC_RESPONSE_PENDING) {
            long elapsed = System.currentTimeMillis() - pPending.mStart;
            // With a total of 5000 ms, 1200 ms elapsed and an additional timeout of 2000 ms, the
            // next wait is min(2000, 3800) = 2000; at 4500 ms elapsed it is min(2000, 500) = 500.
            // A total of zero or less sets no bound.
            long remaining = unit.getTotalRecvTimeout() > 0 ? unit.getTotalRecvTimeout() - elapsed : Long.MAX_VALUE;
            synchronized (this) {
                schedule(pPending, Math.min(unit.getAddRecvTimeout(), Math.max(1L, remaining)), false);
            }
            return;
        }
        // Once no busy retry is left, the busy answer falls through and is stored and matched like
        // any other answer.
        if (negative && (pData[2] & 0xFF) == NRC_BUSY_REPEAT_REQUEST && unit.decreaseBusyRetry()) {
            unit.markBusyRetryDetected();
            unit.markCanceled();
            end(pPending).cancel(false);
            return;
        }
        unit.addResponseData(pSender, pData);
        if (unit.getTA().isBroadCast()) {
            // Broadcast units keep collecting; only the receive timer ends them, and the answers
            // stay on the unit.
            return;
        }
        try {
            // The codec gets the answer from offset 0 together with the request, and picks one of
            // the unit's response definitions.
            MCDDbResponse dbResponse = unit.getCodecProcessor().findDbResponse(unit.getDbResponses(), pData, 0,
                    unit.getRequestData());
            if (dbResponse == null) {
                end(pPending).completeExceptionally(new IOException("answer matches no response of the request"));
            } else {
                end(pPending).complete(dbResponse);
            }
        } catch (MCDException e) {
            end(pPending).completeExceptionally(e);
        }
    }

    @Override
    public void dispatch(IOException pIOException) {
        // One link error fails every outstanding unit, not only the one it may concern.
        failAll(pIOException);
    }

    @Override
    public void dispatchEOF(CommunicationLinkError pCommunicationLinkError) {
        failAll(new LinkDeadException("link ended: " + pCommunicationLinkError));
    }

    /**
     * Copies the entries under the lock, then ends each one; end takes the lock again per entry,
     * and futures are completed outside the copying step.
     */
    private void failAll(IOException pException) {
        List<Pending> pendings;
        synchronized (this) {
            pendings = new ArrayList<>(mPending.values());
        }
        for (Pending pending : pendings) {
            end(pending).completeExceptionally(pException);
        }
    }

    @Override
    public void dispatchReconnect() {
        // Per the exception's own contract, the caller may repeat a request once after
        // reconnecting.
        failAll(new ConnectionResetException("connection to the vehicle was reset"));
    }

    @Override
    public void resetReconnectFlag() {
        mCommunicationLink.resetReconnectFlag();
    }

    @Override
    public void finished(CommunicationAddress pTA) {
        Pending pending;
        synchronized (this) {
            pending = mPending.get(pTA);
        }
        if (pending != null) {
            // end is used here only to drop the entry and its timer, so later replies from that
            // target find nothing; the returned future is left as it is.
            end(pending);
        }
        mCommunicationLink.finished(pTA);
    }

    @Override
    public synchronized void startTesterPresentHandling(CommunicationUnit pTP, long pPeriod, boolean pAwaitAck) {
        Precondition.notNull(pTP, "TesterPresent");
        Precondition.check(pPeriod > 0L, "Period");
        stopTesterPresentHandling(pTP.getTA());
        // Any earlier schedule for the same target was stopped above. The first send comes after
        // one period. Send errors are caught, so the fixed-rate schedule keeps running.
        mTesterPresent.put(pTP.getTA(), mTimer.scheduleAtFixedRate(() -> {
            try {
                mCommunicationLink.send(pTP);
            } catch (IOException e) {
                sLog.warn("could not send tester present to " + pTP.getTA(), e);
            }
        }, pPeriod, pPeriod, TimeUnit.MILLISECONDS));
    }

    @Override
    public synchronized void stopTesterPresentHandling(CommunicationAddress pTPAddress) {
        ScheduledFuture<?> testerPresent = mTesterPresent.remove(pTPAddress);
        if (testerPresent != null) {
            testerPresent.cancel(false);
        }
    }

    @Override
    public void shutdown() {
        // Tester present is stopped first so that nothing is sent while the rest shuts down; the
        // link is cleaned up last, after the timer.
        synchronized (this) {
            for (ScheduledFuture<?> testerPresent : mTesterPresent.values()) {
                testerPresent.cancel(false);
            }
            mTesterPresent.clear();
        }
        failAll(new LinkDeadException("communication processor shut down"));
        mTimer.shutdownNow();
        mCommunicationLink.cleanup();
    }
}
