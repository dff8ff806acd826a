/*
 * Runs the ACTIVATE_RSU_ECU job on one ECU through a job wrapper and returns the job's
 * ACTIVATE_RSU_ECU_INFO response as an ActivateRsuEcuResult. First the session data is checked and
 * the wrapper is created. Then the four request parameters are set from the arguments, the job
 * runs and the response is read. The wrapper is closed in a finally block whether the job succeeds
 * or throws.
 */
package com.torvatec.psdz.tasks.activation.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.tasks.activation.ba.ActivateEcuBA;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

public class ActivateEcuBAImpl implements ActivateEcuBA {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * The connection only supplies session data for the availability check, while the factory
     * builds the job wrapper.
     */
    private final ConnectionInternal mConnection;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public ActivateEcuBAImpl(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public ActivateRsuEcuResult activateRsuEcu(ECUIdentifier pEcuIdentifier, byte[] pFingerprint, EcuActivationConfig pEcuActivationConfig, int pTaskId) {
        // This runs before the wrapper is created and outside the try block, so if it throws there
        // is nothing to close and no finished trace is logged.
        JobVersionHelper.checkRsuActivationAvailable(this.mConnection.getConnectionSessionData());
        S_LOGGER.trace("activateRsuEcuJob started");
        JobWrapperFactory.JobWrapper activateRsuEcuJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "ACTIVATE_RSU_ECU");
        try {
            // the task id is sent as a fixed four-byte field
            String hexTaskId = Integer.toHexString(pTaskId);
            byte[] byteTaskId = ByteUtil.toByteArray(hexTaskId);
            // The bytes from toByteArray go to the end of a zeroed four-byte array, and any
            // unused leading bytes stay zero. A negative id becomes eight hex digits, for example
            // -1 gives "ffffffff". Input longer than four bytes makes arraycopy throw
            // IndexOutOfBoundsException.
            byte[] transformedTaskId = new byte[4];
            // For a two-byte result the destination offset is 4 - 2 = 2, so the bytes land at
            // indexes 2 and 3.
            System.arraycopy(byteTaskId, 0, transformedTaskId, transformedTaskId.length - byteTaskId.length, byteTaskId.length);
            // A null config, or a null protocol version, throws NullPointerException here. By then
            // the wrapper exists, so the finally block still closes it.
            activateRsuEcuJob.setRequestParameter("ACT_PROT_VERSION", pEcuActivationConfig.getProtocolVersion().getAsBytes());
            activateRsuEcuJob.setRequestParameter("ACT_TASK_ID", transformedTaskId);
            activateRsuEcuJob.setRequestParameter("ACT_FINGERPRINT", pFingerprint);
            activateRsuEcuJob.setRequestParameter("ACT_PROG_TOKEN_EOP", pEcuActivationConfig.getProgrammingToken());
            // terminateOnError is called on the result of execute before anything is read, so the
            // response is read only when that call returns normally.
            activateRsuEcuJob.execute().terminateOnError();
            // The response is read while the wrapper is still open, before the finally block
            // closes it.
            ActivateRsuEcuResult result = activateRsuEcuJob.getResponseParameter("ACTIVATE_RSU_ECU_INFO", ActivateRsuEcuResult.asActivateRsuEcuResult());
            return result;
        } finally {
            // Closing in finally runs on the return path and on any exception from the setters,
            // execute, terminateOnError or the response read.
            activateRsuEcuJob.close();
            S_LOGGER.trace("activateRsuEcuJob finished");
        }
    }
}
