/*
 * Wraps one diagnostic job on a link the caller owns and passes MCD checked exceptions through
 * unchanged. The caller calls prepare with a link and a job name, sets request parameters, calls
 * execute, then calls terminateOnError or reads response values directly, which runs that check on
 * first access. close, or a further prepare, removes the job but never closes the link. Job,
 * result and response are mutable fields reset by prepare and execute, so one instance can run
 * several jobs in turn; no synchronization is done.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;

import org.apache.log4j.Logger;

/**
 * A job on a link the caller opened and closes: prepare, fill, execute, check, read, close. MCD
 * errors are passed on as {@link MCDException}.
 */
public class LegacyJobWrapper {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ExecutionContext mContext;

    private Link mLink;

    private String mJobName;

    private MCDDiagComPrimitive mJob;

    private MCDResult mResult;

    private MCDResponse mResponse;

    public LegacyJobWrapper(ConnectionInternal pConnection, ECUIdentifier pEcuIdentifier, ContextCategory pContextCategory) {
        // Only the context is kept from the arguments; every error this wrapper raises carries it.
        mContext = new ExecutionContext(pContextCategory, pEcuIdentifier);
    }

    public ExecutionContext getContext() {
        return mContext;
    }

    /**
     * Creates the job on the link; a job prepared before is removed first.
     */
    public void prepare(Link pLink, String pJobName) throws MCDException {
        // Any earlier job is removed from its old link before the fields are overwritten.
        removeJob();
        mLink = pLink;
        mJobName = pJobName;
        // If creation throws, mJob stays null after removeJob, so later calls fail with "no job
        // prepared".
        mJob = pLink.getMCDLogicalLink().createDiagComPrimitiveByName(pJobName);
        mResult = null;
        mResponse = null;
    }

    private MCDDiagComPrimitive getJob() {
        // prepare must have succeeded first.
        if (mJob == null) {
            throw new IllegalStateException("no job prepared");
        }
        return mJob;
    }

    public MCDRequestParameters getRequestParameters() throws MCDException {
        return getJob().getRequest().getRequestParameters();
    }

    public void setJobRequestParameter(String pName, Object pValue) throws MCDException {
        ParameterUtil.setJobRequestParameter(getRequestParameters(), pName, pValue);
    }

    public void execute() throws MCDException {
        S_LOGGER.debug("executing " + mJobName + " on " + mLink);
        // Result and response are cleared before the run, so if executeSync throws, the earlier
        // run's result is not read by mistake.
        mResult = null;
        mResponse = null;
        mResult = ((MCDDataPrimitive) getJob()).executeSync();
    }

    /**
     * Throws when the job failed or the ECU answered negatively; keeps the positive response.
     */
    public void terminateOnError() throws MCDException {
        if (mResult == null) {
            throw new IllegalStateException(mJobName + " has not been executed");
        }
        // Keeps the positive response for the getters below.
        mResponse = ResultUtil.getPositiveResponseOrTerminateOnError(mResult, mContext);
    }

    private MCDResponse getResponse() throws MCDException {
        if (mResponse == null) {
            // The first read runs the check itself, so it throws when the job was not executed or
            // the answer was negative.
            terminateOnError();
        }
        return mResponse;
    }

    public Object getResponseParameterValue(String pName) throws MCDException {
        return ParameterUtil.getResponseParameterValue(getResponse().getResponseParameters().getItemByName(pName));
    }

    public int getResponseParameterValueAsInt(String pName) throws MCDException {
        return ParameterUtil.getResponseParameterValueAsInt(getResponse().getResponseParameters().getItemByName(pName));
    }

    private void removeJob() {
        // mLink is null before the first prepare, so there is nothing to remove yet.
        if (mJob != null && mLink != null) {
            try {
                mLink.getMCDLogicalLink().removeDiagComPrimitive(mJob);
            } catch (MCDException e) {
                S_LOGGER.warn("removing " + mJobName + " failed", e);
            }
        }
        // The job reference is dropped even when removal fails, so it is never removed twice.
        mJob = null;
    }

    /**
     * Removes the job; the link stays open.
     */
    public void close() {
        // The link is left open for the caller, unlike JobWrapper.close.
        removeJob();
    }
}
