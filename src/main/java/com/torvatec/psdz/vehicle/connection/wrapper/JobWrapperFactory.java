/*
 * Builds JobWrapper objects, each pairing one diagnostic job, an MCD diag com primitive created by
 * name, with a link taken from the session's link pool. A wrapper is used in order: create, fill
 * request parameters, execute, read the response, close. Closing removes the primitive and has the
 * pool close the link. MCD failures are rethrown as PSdZMCDErrorException with the wrapper's
 * execution context, except in execute, which returns them inside a FAILED TAResult, and in cancel
 * and close, which only log them.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Collections;

import org.apache.log4j.Logger;

/**
 * Creates {@link JobWrapper}s: a job of the job library on its own logical link, with its request
 * filled from Java values and its response read back. MCD errors come out as
 * {@code PSdZMCDErrorException}.
 */
public class JobWrapperFactory implements JobWrapperFactoryInternalBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Shared by every wrapper this factory makes; each wrapper's link is opened here and closed
     * through it again.
     */
    private final LinkPoolBCI mLinkPool;

    public JobWrapperFactory(LinkPoolBCI pLinkPool) {
        mLinkPool = pLinkPool;
    }

    @Override
    public JobWrapper createJobWrapper(ECUIdentifier pEcuIdentifier, String pJobName) {
        // Each wrapper gets a fresh link of its own, opened with the pool's variant-identification
        // flag set to false.
        return new JobWrapper(mLinkPool.openLink(pEcuIdentifier, false), pEcuIdentifier, pJobName);
    }

    @Override
    public JobWrapper createJobWrapperForMultipleEcus(String pJobName) {
        // A null ECU identifier gives the wrapper an execution context with no ECU.
        return new JobWrapper(mLinkPool.openMultipleEcuLink(), null, pJobName);
    }

    /**
     * One job on one link.
     */
    public class JobWrapper {

        private final Link mLink;

        private final String mJobName;

        private final ExecutionContext mContext;

        private final MCDDiagComPrimitive mJob;

        /**
         * Set only when a run passes the positive-response check; a later failing run leaves the
         * previous response in place.
         */
        private MCDResponse mResponse;

        /**
         * Guards close so the primitive is removed and the link closed at most once.
         */
        private boolean mClosed;

        JobWrapper(Link pLink, ECUIdentifier pEcuIdentifier, String pJobName) {
            mLink = pLink;
            mJobName = pJobName;
            // The context names the ECU when one is known, so errors from this wrapper point at
            // it.
            mContext = pEcuIdentifier != null ? new ExecutionContext(ContextCategory.VEHICLE, pEcuIdentifier)
                    : new ExecutionContext(ContextCategory.VEHICLE);
            try {
                mJob = pLink.getMCDLogicalLink().createDiagComPrimitiveByName(pJobName);
            } catch (MCDException e) {
                // The caller never receives a wrapper when creation fails, so the link would stay
                // open unless it is closed here.
                mLinkPool.closeLink(pLink);
                throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
            }
        }

        public MCDRequestParameters getRequestParameters() {
            try {
                return mJob.getRequest().getRequestParameters();
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
            }
        }

        public void setRequestParameter(String pName, Object pValue) {
            try {
                // getRequestParameters converts its own MCD errors; this catch covers those raised
                // while setting the value.
                ParameterUtil.setJobRequestParameter(getRequestParameters(), pName, pValue);
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
            }
        }

        /**
         * Sets the parameter only when the job has it.
         */
        public void setOptionalRequestParameter(String pName, Object pValue) {
            try {
                ParameterUtil.setOptionalJobRequestParameter(getRequestParameters(), pName, pValue);
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
            }
        }

        /**
         * Names the software unit a flash job works on.
         */
        public void setSgbmId(SGBMID pSgbmid) {
            // pSgbmid must not be null; its string form is sent only when the job defines an
            // SGBMID parameter.
            setOptionalRequestParameter("SGBMID", pSgbmid.toString());
        }

        /**
         * Runs the job. A positive response gives SUCCESS with the response parameters; an error
         * or a negative response gives FAILED with the error.
         */
        public TAResult execute() {
            S_LOGGER.debug("executing " + mJobName + " on " + mLink);
            try {
                // The job must be a data primitive for this cast; the run blocks until the result
                // is available.
                MCDResult result = ((MCDDataPrimitive) mJob).executeSync();
                // Any MCDException or PSdZRuntimeException raised by this check ends in a FAILED
                // result through the catch blocks below.
                mResponse = ResultUtil.getPositiveResponseOrTerminateOnError(result, mContext);
                TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
                MCDResponseParameters parameters = mResponse.getResponseParameters();
                // Every parameter with a single value is stored by short name as a string; the
                // rest are skipped so one structured parameter does not fail the run.
                for (long i = 0; i < parameters.getCount(); i++) {
                    MCDResponseParameter parameter = parameters.getItemByIndex(i);
                    try {
                        taResult.putResponseParameter(parameter.getShortName(), parameter.getValue().getValueAsString());
                    } catch (MCDException e) {
                        // structures and fields have no single value; they are read by name
                        S_LOGGER.trace(parameter.getShortName() + " has no single value", e);
                    }
                }
                return taResult;
            } catch (MCDException e) {
                // The MCD error is first turned into the library exception so the event can carry
                // its error code.
                return failed(MCDErrorHandling.createPSdZMCDErrorException(e, mContext));
            } catch (PSdZRuntimeException e) {
                // Library exceptions, such as one thrown for a negative response, are reported as
                // FAILED in the same way.
                return failed(e);
            }
        }

        /**
         * A failed run carries the error and a diagnostic service event naming the job and the
         * MCD error code.
         */
        private TAResult failed(PSdZRuntimeException pError) {
            // Errors that are not MCD errors are reported with error id 0.
            int errorId = pError instanceof PSdZMCDErrorException ? ((PSdZMCDErrorException) pError).getErrorCode() : 0;
            EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
            // The event takes the event manager's current event id, the context, the job name, the
            // link's string form, the error id and the error message.
            PSdZMCDDiagServiceEvent event = new PSdZMCDDiagServiceEvent(this, PSdZEventCodes.__, eventManager.getCurrentEventID(), mContext,
                    mJobName, mJobName, String.valueOf(mLink), errorId, pError.getMessage());
            // The result keeps the error itself and a single event.
            return new TAResult(TAReturnCode.FAILED, pError, Collections.singletonList(event));
        }

        /**
         * @return the response parameters of the last successful run
         */
        public MCDResponseParameters getResponseParameters() {
            // Before any successful run there is nothing to read, so this throws
            // IllegalStateException rather than returning null.
            if (mResponse == null) {
                throw new IllegalStateException(mJobName + " has no response");
            }
            try {
                return mResponse.getResponseParameters();
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
            }
        }

        public <T> T getResponseParameter(String pName, ParameterConversions.ResponseParameterConversion<T> pConversion) {
            try {
                // The parameter is looked up by name and the conversion decides the Java type
                // returned.
                return pConversion.parseResponseParameter(getResponseParameters().getItemByName(pName));
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
            }
        }

        /**
         * Asks the running job to stop.
         */
        public void cancel() {
            try {
                // Cancel errors are logged rather than thrown, so cancel can be used during
                // cleanup.
                mJob.cancel();
            } catch (MCDException e) {
                S_LOGGER.warn("cancelling " + mJobName + " failed", e);
            }
        }

        /**
         * Removes the job and closes its link; later calls do nothing.
         */
        public void close() {
            if (mClosed) {
                return;
            }
            // The flag is set before removal, so a removal that fails is not retried by a second
            // close.
            mClosed = true;
            try {
                mLink.getMCDLogicalLink().removeDiagComPrimitive(mJob);
            } catch (MCDException e) {
                S_LOGGER.warn("removing " + mJobName + " failed", e);
            } finally {
                // The link is closed even when removing the primitive fails.
                mLinkPool.closeLink(mLink);
            }
        }
    }
}
