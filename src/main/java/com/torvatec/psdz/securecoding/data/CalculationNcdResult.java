/*
 * A mutable holder that SecureCodingServiceBF.requestCalculation fills from a finished backend
 * request: the calculated NCDs, the failures, the duration of the last request and the final
 * status. Each field is null or zero until it is set; the empty-request path sets an empty list,
 * an empty set and SUCCESS.
 */
package com.torvatec.psdz.securecoding.data;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import java.util.List;
import java.util.Set;

public class CalculationNcdResult {

    private List<RequestSignatureNcd> mCalculatedNcds;

    public List<RequestSignatureNcd> getCalculatedNcds() {
        return mCalculatedNcds;
    }

    public void setCalculatedNcds(List<RequestSignatureNcd> pCalculatedNcds) {
        mCalculatedNcds = pCalculatedNcds;
    }

    /**
     * Copied unchanged from the backend result; this class fixes no unit for it.
     */
    private int mDurationOfLastRequest;

    public int getDurationOfLastRequest() {
        return mDurationOfLastRequest;
    }

    public void setDurationOfLastRequest(int pDurationOfLastRequest) {
        mDurationOfLastRequest = pDurationOfLastRequest;
    }

    /**
     * The service fills it with a LinkedHashSet that keeps the failures' order.
     */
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
