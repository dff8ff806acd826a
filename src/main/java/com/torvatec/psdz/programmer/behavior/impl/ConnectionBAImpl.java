/*
 * Implements the programming-target guard with one fair reentrant lock per instance, so waiting
 * threads get it roughly in arrival order.
 */
package com.torvatec.psdz.programmer.behavior.impl;

import com.torvatec.psdz.programmer.behavior.ConnectionBA;

import java.util.concurrent.locks.ReentrantLock;

public class ConnectionBAImpl implements ConnectionBA {

    private final ReentrantLock mProgrammingTargetLock = new ReentrantLock(true);

    @Override
    public void lockProgrammingTarget() {
        mProgrammingTargetLock.lock();
    }

    @Override
    public void unlockProgrammingTarget() {
        // The ownership check avoids the IllegalMonitorStateException that unlock throws for a
        // non-owner.
        if (mProgrammingTargetLock.isHeldByCurrentThread()) {
            mProgrammingTargetLock.unlock();
        }
    }
}
