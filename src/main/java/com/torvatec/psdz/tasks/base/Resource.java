package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * A resource a task holds while it runs, e.g. the ECU it works on. Tasks whose policies name the
 * same resource share one permit pool, so at most the allowed number of them run at a time.
 */
public final class Resource {

    private final String mKey;

    private final Semaphore mPermits;

    Resource(String pKey, int pPermits) {
        mKey = pKey;
        mPermits = new Semaphore(Math.max(1, pPermits), true);
    }

    public String getKey() {
        return mKey;
    }

    /**
     * @return whether the resource was taken; never blocks
     */
    public boolean tryAcquire() {
        return mPermits.tryAcquire();
    }

    public void release() {
        mPermits.release();
    }

    /**
     * Builds resources so that equal policies give the same resource.
     */
    public static final class Builder {

        private final Map<String, Resource> mResources = new HashMap<>();

        public synchronized Resource createResource(ResourcePolicy pPolicy) {
            return mResources.computeIfAbsent(pPolicy.getResourceKey(), k -> new Resource(k, pPolicy.getMaxParallelUsers()));
        }
    }

    @Override
    public String toString() {
        return "Resource[" + mKey + "]";
    }
}
