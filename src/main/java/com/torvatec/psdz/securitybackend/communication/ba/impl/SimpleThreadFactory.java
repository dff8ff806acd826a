/*
 * Thread factory that numbers its threads from 1, separately for each instance.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Creates daemon threads named "&lt;prefix&gt;-&lt;n&gt;". */
public class SimpleThreadFactory implements ThreadFactory {

    private final String mNamePrefix;
    private final AtomicInteger mCounter = new AtomicInteger();

    public SimpleThreadFactory(String pNamePrefix) {
        mNamePrefix = pNamePrefix;
    }

    @Override
    public Thread newThread(Runnable pRunnable) {
        // incrementAndGet gives 1 for the first thread and keeps numbers unique when several
        // threads ask at once.
        Thread thread = new Thread(pRunnable, mNamePrefix + "-" + mCounter.incrementAndGet());
        // Daemon threads don't keep the JVM alive once the other threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
