/*
 * Plain getters and setters, except that the failure set is one final object that is filled and
 * emptied in place.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import java.util.LinkedHashSet;
import java.util.Set;

/** State of an asynchronous security backend request: progress, failures per try, duration of the last try. */
public class SecurityBackendResult {

    /**
     * Defaults to RUNNING, so a freshly registered result reads as in progress.
     */
    private SecurityBackendRequestProgressStatus mProgressStatus = SecurityBackendRequestProgressStatus.RUNNING;
    /**
     * Keeps insertion order and drops a failure equal in URL, try and cause to one already held;
     * getFailures hands out this live set.
     */
    private final Set<SecurityBackendRequestFailure> mFailures = new LinkedHashSet<>();
    private int mDurationOfLastRequest;

    public SecurityBackendRequestProgressStatus getProgressStatus() {
        return mProgressStatus;
    }

    public void setProgressStatus(SecurityBackendRequestProgressStatus pProgressStatus) {
        mProgressStatus = pProgressStatus;
    }

    public Set<SecurityBackendRequestFailure> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<SecurityBackendRequestFailure> pFailures) {
        // Copies into the same set instead of replacing it, so a set returned earlier stays in
        // step; null just empties it.
        mFailures.clear();
        if (pFailures != null) {
            mFailures.addAll(pFailures);
        }
    }

    public void addFailure(SecurityBackendRequestFailure pFailure) {
        mFailures.add(pFailure);
    }

    public int getDurationOfLastRequest() {
        return mDurationOfLastRequest;
    }

    public void setDurationOfLastRequest(int pDuration) {
        mDurationOfLastRequest = pDuration;
    }
}
