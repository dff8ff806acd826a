package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of a job run on the vehicle: the return code, the error (if any), the diagnostic service
 * events the job raised and the response parameters as text.
 */
public class TAResult {

    private final TAReturnCode mTAReturnCode;

    private final Throwable mException;

    private final List<PSdZMCDDiagServiceEvent> mEvents;

    private final Map<String, String> mResponseParameters = new HashMap<>();

    public TAResult(TAReturnCode pTAReturnCode) {
        this(pTAReturnCode, null);
    }

    public TAResult(TAReturnCode pTAReturnCode, Throwable pException) {
        this(pTAReturnCode, pException, null);
    }

    public TAResult(TAReturnCode pTAReturnCode, Throwable pException, List<PSdZMCDDiagServiceEvent> pEvents) {
        mTAReturnCode = pTAReturnCode;
        mException = pException;
        mEvents = pEvents == null ? new ArrayList<>() : new ArrayList<>(pEvents);
    }

    public TAReturnCode getTAReturnCode() {
        return mTAReturnCode;
    }

    public Throwable getException() {
        return mException;
    }

    public List<PSdZMCDDiagServiceEvent> getEvents() {
        return Collections.unmodifiableList(mEvents);
    }

    void addEvent(PSdZMCDDiagServiceEvent pEvent) {
        mEvents.add(pEvent);
    }

    public Map<String, String> getResponseParameters() {
        return Collections.unmodifiableMap(mResponseParameters);
    }

    void putResponseParameter(String pName, String pValue) {
        mResponseParameters.put(pName, pValue);
    }

    /**
     * Returns this result when it is a success; otherwise throws its error. A runtime error is
     * thrown as it is; any other error, or none, is wrapped in a communication exception.
     *
     * @return this result
     */
    public TAResult terminateOnError() {
        if (mTAReturnCode == TAReturnCode.SUCCESS) {
            return this;
        }
        if (mException instanceof RuntimeException) {
            throw (RuntimeException) mException;
        }
        String message = mException != null ? mException.toString() : mTAReturnCode.toString();
        if (mException != null) {
            throw new PSdZCommunicationException(PSdZErrorCodes.JOB_FAILED_WITH__, mException, new Object[] { message });
        }
        throw new PSdZCommunicationException(PSdZErrorCodes.JOB_FAILED_WITH__, new Object[] { message });
    }

    @Override
    public String toString() {
        return "TAResult [" + mTAReturnCode + (mException != null ? ", " + mException : "") + "]";
    }
}
