/*
 * Holds the outcome of an NCD calculation: result status, backend request id, duration of the last
 * request, failures and progress status. Only failures and progress status have setters here; the
 * other three start as null or 0.
 */
package com.torvatec.psdz.securecoding.backend.data;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import java.util.Set;


public class ScbResult {

    private ScbResultStatus mScbResultStatus;

    public ScbResultStatus getScbResultStatus() {
        return mScbResultStatus;
    }

    private NcdCalculationRequestId mScbRequestId;

    public NcdCalculationRequestId getScbRequestId() {
        return mScbRequestId;
    }

    private int mDurationOfLastRequest;

    public int getDurationOfLastRequest() {
        return mDurationOfLastRequest;
    }

    private Set<SecurityBackendRequestFailure> mFailures;

    public Set<SecurityBackendRequestFailure> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<SecurityBackendRequestFailure> pFailures) {
        mFailures = pFailures;
    }

    private SecurityBackendRequestProgressStatus mProgressStatus;

    public SecurityBackendRequestProgressStatus getProgressStatus() {
        return mProgressStatus;
    }

    public void setProgressStatus(SecurityBackendRequestProgressStatus pProgressStatus) {
        mProgressStatus = pProgressStatus;
    }
}
