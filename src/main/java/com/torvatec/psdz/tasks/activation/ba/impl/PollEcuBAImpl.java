/*
 * Runs the POLL_AFTER_ACTIVATION job on one ECU and returns its POLL_AFTER_ACTIVATION_INFO
 * response as a PollAfterActivationResult. It follows the same steps as the activation service:
 * check the session data, create a wrapper, set one request parameter, run the job, read the
 * response, and close the wrapper in finally. Unlike that service, the started trace is logged
 * before the availability check.
 */
package com.torvatec.psdz.tasks.activation.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.activation.ba.PollEcuBA;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class PollEcuBAImpl implements PollEcuBA {
    private static final Logger S_LOGGER = LoggerFactory.create();
    private final ConnectionInternal mConnection;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public PollEcuBAImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;
    }

    @Override
    public PollAfterActivationResult pollEcuAfterActivation(ECUIdentifier pEcuIdentifier, long pTimeOfActivation) {
        S_LOGGER.trace("pollEcuAfterActivation started");
        // The check sits before the try block, so a failure here leaves no wrapper to close, but
        // the finished trace is then not logged.
        JobVersionHelper.checkEcuPollJobAvailable(this.mConnection.getConnectionSessionData());
        JobWrapperFactory.JobWrapper pollAfterActivationJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "POLL_AFTER_ACTIVATION");
        try {
            // Long.valueOf boxes the primitive, so the parameter is set as a Long object.
            pollAfterActivationJob.setRequestParameter("TIME_SINCE_ACTIVATION", Long.valueOf(pTimeOfActivation));
            pollAfterActivationJob.execute().terminateOnError();
            // Returning from inside try still runs the finally block, so the wrapper is closed
            // only after the response has been read.
            return pollAfterActivationJob.getResponseParameter("POLL_AFTER_ACTIVATION_INFO", PollAfterActivationResult.asPollAfterActivationResult());
        } finally {
            pollAfterActivationJob.close();
            S_LOGGER.trace("pollEcuAfterActivation finished");
        }
    }
}
