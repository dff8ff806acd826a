package com.torvatec.psdz.talexecutor.resourcepolicy;

import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

/**
 * CAF decryption runs on the tester and needs no ECU; at most two run at the same time.
 */
public class DecryptCafResourcePolicy implements ResourcePolicy {

    private static final int MAX_PARALLEL_DECRYPTIONS = 2;

    @Override
    public String getResourceKey() {
        return "DECRYPT_CAF";
    }

    @Override
    public int getMaxParallelUsers() {
        return MAX_PARALLEL_DECRYPTIONS;
    }
}
