/*
 * Collects the warn events that reach one listener while a TAL is generated and logs each one as
 * it arrives. Both methods lock the listener, so adding an event and reading the list never
 * interleave.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/** Collects the warn events raised while one TAL is generated, and logs them. */
public class TalGenerationListener implements PSdZEventListener {

    private static final Logger LOGGER = LoggerFactory.create();

    private final TAL mTal;
    private final List<PSdZWarnEvent> mWarnEvents = new ArrayList<>();

    public TalGenerationListener(TAL pTal) {
        mTal = pTal;
    }

    @Override
    public synchronized void eventReceived(PSdZEvent pEvent) {
        // Every event that is not a warn event is ignored.
        if (pEvent instanceof PSdZWarnEvent) {
            mWarnEvents.add((PSdZWarnEvent) pEvent);
            // The TAL is named by its identity hash, which tells apart two TALs that are equal.
            LOGGER.warn("TAL generation warning for TAL " + System.identityHashCode(mTal) + ": " + pEvent);
        }
    }

    public synchronized List<PSdZWarnEvent> getWarnEvents() {
        // The copy is made under the lock, so the returned read-only list stays the same when
        // later events arrive.
        return Collections.unmodifiableList(new ArrayList<>(mWarnEvents));
    }
}
