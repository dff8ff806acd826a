package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

/**
 * Runs one job on one ECU of the session: request parameters as name/value pairs, one response
 * parameter read back (none when its name is null). A failed job raises its error.
 */
final class EcuJobs {

    private EcuJobs() {
    }

    static <T> T run(JobWrapperFactoryInternalBCI pFactory, ECUIdentifier pEcu, String pJob, String pResponse,
            ParameterConversions.ResponseParameterConversion<T> pConversion, Object... pRequest) {
        JobWrapper job = pFactory.createJobWrapper(pEcu, pJob);
        try {
            for (int i = 0; i < pRequest.length; i += 2) {
                job.setRequestParameter((String) pRequest[i], pRequest[i + 1]);
            }
            job.execute().terminateOnError();
            return pResponse == null ? null : job.getResponseParameter(pResponse, pConversion);
        } finally {
            job.close();
        }
    }

    static EcuFailureResponse failure(ECUIdentifier pEcu, PSdZRuntimeException pCause) {
        return new EcuFailureResponse(pEcu, new LocalizableMessage(pCause.getPSdZErrorCode(), pCause.getArgs()));
    }

    /**
     * The failure of a job that ran but reports a status other than OK.
     */
    static EcuFailureResponse failure(ECUIdentifier pEcu, String pJob, String pStatus) {
        return new EcuFailureResponse(pEcu, new LocalizableMessage(PSdZErrorCodes.JOB_FAILED_WITH__, pJob + ": " + pStatus));
    }
}
