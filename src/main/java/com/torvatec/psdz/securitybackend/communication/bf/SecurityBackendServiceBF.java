/*
 * Keeps two concurrent maps keyed by request id, one of results and one of worker threads, so a
 * worker can write while other threads poll. Ids are drawn at random and checked only against the
 * result map. Deregistering first removes and interrupts the thread, then removes the result. Each
 * connection method passes its arguments straight to AuthenticationBA and returns its answer,
 * IOException included.
 */
package com.torvatec.psdz.securitybackend.communication.bf;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.securitybackend.communication.ba.AuthenticationBA;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.IOException;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of running backend requests (results and worker threads by id), connections through AuthenticationBA. */
public class SecurityBackendServiceBF implements SecurityBackendServiceBCI {

    private final AuthenticationBA mAuthentication;
    /**
     * Keys match by the id's int value, since SecurityBackendRequestId compares and hashes only
     * that value.
     */
    private final Map<SecurityBackendRequestId, SecurityBackendResult> mResults = new ConcurrentHashMap<>();
    /**
     * Entries are removed in stopThreadForRequest; a thread registered twice under one id replaces
     * the earlier one.
     */
    private final Map<SecurityBackendRequestId, Thread> mThreads = new ConcurrentHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    public SecurityBackendServiceBF(AuthenticationBA pAuthentication) {
        mAuthentication = pAuthentication;
    }

    /**
     * Synchronized on this service, so two callers never draw at the same time;
     * nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, and the loop draws again while
     * the value is already a key of the result map. The id only counts as taken once registerEntry
     * stores it.
     */
    @Override
    public synchronized SecurityBackendRequestId generateRandomId() {
        SecurityBackendRequestId id = new SecurityBackendRequestId();
        do {
            id.setValue(mRandom.nextInt(Integer.MAX_VALUE));
        } while (mResults.containsKey(id));
        return id;
    }

    @Override
    public void registerEntry(SecurityBackendRequestId pRequestId, SecurityBackendResult pResult) {
        mResults.put(pRequestId, pResult);
    }

    /** The result registered under the id; for an unknown id a result with status UNKNOWN_REQUEST_ID. */
    @Override
    public SecurityBackendResult fetchSecurityBackendResult(SecurityBackendRequestId pRequestId) {
        SecurityBackendResult result = mResults.get(pRequestId);
        // The result built here is new and never stored, so polling an unknown id adds no entry.
        if (result == null) {
            result = new SecurityBackendResult();
            result.setProgressStatus(SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID);
        }
        return result;
    }

    @Override
    public SecurityBackendResult deregisterEntry(SecurityBackendRequestId pRequestId) {
        // Stops the worker first, then removes and returns the result; null if no result was
        // registered.
        stopThreadForRequest(pRequestId);
        return mResults.remove(pRequestId);
    }

    @Override
    public void writeResult(SecurityBackendRequestId pRequestId, SecurityBackendResult pResult) {
        mResults.replace(pRequestId, pResult);
    }

    @Override
    public void registerThread(SecurityBackendRequestId pRequestId, Thread pThread) {
        mThreads.put(pRequestId, pThread);
    }

    @Override
    public void stopThreadForRequest(SecurityBackendRequestId pRequestId) {
        Thread thread = mThreads.remove(pRequestId);
        // A worker that deregisters its own request is not interrupted, so its interrupt flag
        // stays clear; its map entry is still removed.
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
    }

    @Override
    public List<PSdZResponse<String>> checkBackendConnection(List<String> pUrls, int pTimeout) {
        List<PSdZResponse<String>> responses = new ArrayList<>();
        // One response per URL, in the list's order; an empty list gives an empty list.
        for (String url : pUrls) {
            responses.add(mAuthentication.checkBackendConnection(url, pTimeout));
        }
        return responses;
    }

    @Override
    public URLConnection openSfaBackendConnection(String pUrl) throws IOException {
        return mAuthentication.openSfaBackendConnection(pUrl);
    }

    @Override
    public URLConnection openSwlSecBasicAuthenticationConnection(String pUrl) throws IOException {
        return mAuthentication.openSwlSecBasicAuthenticationConnection(pUrl);
    }

    @Override
    public URLConnection openSSLConnection(String pUrl, BackendNameEto pBackendName) throws IOException {
        return mAuthentication.openSSLConnection(pUrl, pBackendName);
    }

    @Override
    public URLConnection tryOpenBackendConnection(String pUrl) throws IOException {
        return mAuthentication.tryOpenBackendConnection(pUrl);
    }
}
