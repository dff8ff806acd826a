/*
 * Holds the SecOC counter read from one ECU together with any ECU failures collected for the
 * request; the failure set is kept by reference and null until set.
 */
package com.torvatec.psdz.certificate.management.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import java.util.Set;

public class GetSecOcCounterResult {

    private Set<EcuFailureResponse> mFailures;

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<EcuFailureResponse> pFailures) {
        mFailures = pFailures;
    }

    private ECUIdentifier mEcu;

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public void setEcu(ECUIdentifier pEcu) {
        mEcu = pEcu;
    }

    /**
     * A primitive long, so it reads 0 until set, a value this class alone cannot tell apart from a
     * counter that really is 0.
     */
    private long mSecOcCounter;

    public long getSecOcCounter() {
        return mSecOcCounter;
    }

    public void setSecOcCounter(long pSecOcCounter) {
        mSecOcCounter = pSecOcCounter;
    }
}
