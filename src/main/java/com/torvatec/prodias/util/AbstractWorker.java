package com.torvatec.prodias.util;

/**
 * A named daemon thread running the worker's run method while it is active.
 */
public abstract class AbstractWorker implements Runnable {

    private final String mName;
    private volatile boolean mActive = true;
    private Thread mThread;

    protected AbstractWorker(String pName) {
        mName = pName;
    }

    protected synchronized void startThread() {
        if (mThread == null) {
            mThread = new Thread(this, mName);
            mThread.setDaemon(true);
            mThread.start();
        }
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * Makes run leave its loop at the next check.
     */
    public void markInactive() {
        mActive = false;
    }

    /**
     * Marks the worker inactive and interrupts its thread.
     */
    public synchronized void cleanup() {
        markInactive();
        if (mThread != null && mThread != Thread.currentThread()) {
            mThread.interrupt();
        }
    }

    public String getName() {
        return mName;
    }
}
