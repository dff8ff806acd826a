/*
 * Delivers events to registered listeners. Registrations are kept in a copy-on-write list, so each
 * delivery walks a snapshot: adding or removing a listener during delivery does not change who
 * receives the current event, and firing takes no lock. Each registration copies its ECU and type
 * filters into sets when it is created. Event ids come from an atomic counter.
 */
package com.torvatec.psdz.event.impl;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

public class EventManagerImpl implements EventManagerInternal {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * The counter starts at 0, so the first id handed out is 1.
     */
    private final AtomicLong mEventId = new AtomicLong();

    private final CopyOnWriteArrayList<Registration> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void firePSdZEvent(PSdZEvent pEvent) {
        // A null event is ignored without logging.
        if (pEvent == null) {
            return;
        }
        S_LOGGER.debug("event: " + pEvent);
        for (Registration registration : mListeners) {
            if (registration.accepts(pEvent)) {
                try {
                    registration.mListener.eventReceived(pEvent);
                } catch (RuntimeException e) {
                    // one failing listener must not keep the event from the others
                    S_LOGGER.warn("listener " + registration.mListener + " failed on " + pEvent, e);
                }
            }
        }
    }

    @Override
    public long getCurrentEventID() {
        // Every call advances the counter, so each call returns a new id, even across threads.
        return mEventId.incrementAndGet();
    }

    @Override
    public void addInternalPSdZEventListener(PSdZEventListener pListener, Collection<ECUIdentifier> pEcuFilter, PSdZEventType[] pEventTypes) {
        // A null listener is ignored. Registering the same listener twice makes it receive a
        // matching event once per registration.
        if (pListener != null) {
            mListeners.add(new Registration(pListener, pEcuFilter, pEventTypes));
        }
    }

    @Override
    public void removeInternalPSdZEventListener(PSdZEventListener pListener) {
        // Listeners are compared by identity, not equals, and every registration of that listener
        // is removed.
        mListeners.removeIf(r -> r.mListener == pListener);
    }

    @Override
    public void createWarnEventForExceptionUnlogged(PSdZRuntimeException pException) {
        // The exception is passed twice, together with its code, context and arguments, and a
        // fresh id is drawn for the event.
        firePSdZEvent(new PSdZWarnEvent(pException, pException, pException.getPSdZErrorCode(), getCurrentEventID(),
                pException.getExecutionContext(), pException.getArgs()));
    }

    private static final class Registration {

        private final PSdZEventListener mListener;

        private final Set<ECUIdentifier> mEcus;

        private final Set<PSdZEventType> mTypes;

        Registration(PSdZEventListener pListener, Collection<ECUIdentifier> pEcus, PSdZEventType[] pTypes) {
            mListener = pListener;
            // Both filters are copied, so later changes to the caller's collection or array do not
            // affect them. Null becomes an empty set, which means no filter.
            mEcus = pEcus == null ? new HashSet<>() : new HashSet<>(pEcus);
            mTypes = pTypes == null ? new HashSet<>() : new HashSet<>(Arrays.asList(pTypes));
        }

        boolean accepts(PSdZEvent pEvent) {
            // Both filters must pass, and an empty set accepts everything. A non-empty ECU filter
            // rejects any event that carries no ECU identifier.
            if (!mTypes.isEmpty() && !mTypes.contains(pEvent.getEventType())) {
                return false;
            }
            return mEcus.isEmpty() || (pEvent.getEcuIdentifier() != null && mEcus.contains(pEvent.getEcuIdentifier()));
        }
    }
}
