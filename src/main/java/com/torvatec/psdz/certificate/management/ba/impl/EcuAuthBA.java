/*
 * Switches ECU authentication by running one diagnostic job per ECU and sorting the answers into a
 * status map and a failure set. The three public methods differ only in the job name they pass to
 * switchEcuAuth, which runs EcuJobs.run for each ECU in turn and wraps both collections in an
 * EcuAuthResult.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.bci.EcuAuthBCI;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.certificate.management.data.EcuAuthStatusCode;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Starts, stops and locks the authentication of ECUs. Each answering ECU gets the status its job reports (a value
 * outside {@link EcuAuthStatusCode} is INVALID); any status but OK and any failed job is also a failure.
 */
public class EcuAuthBA implements EcuAuthBCI {

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public EcuAuthBA(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public EcuAuthResult activateEcuAuth(Set<ECUIdentifier> pEcus, SVT pSvt) {
        return switchEcuAuth(pEcus, "ECU_AUTH_START");
    }

    @Override
    public EcuAuthResult deactivateEcuAuth(Set<ECUIdentifier> pEcus, SVT pSvt) {
        return switchEcuAuth(pEcus, "ECU_AUTH_STOP");
    }

    @Override
    public EcuAuthResult lockEcuAuth(Set<ECUIdentifier> pEcus, SVT pSvt) {
        return switchEcuAuth(pEcus, "ECU_AUTH_LOCK");
    }

    private EcuAuthResult switchEcuAuth(Set<ECUIdentifier> pEcus, String pJob) {
        Map<ECUIdentifier, EcuAuthStatusCode> statuses = new HashMap<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (ECUIdentifier ecu : pEcus) {
            try {
                // The response parameter is the job name plus _STATUS, so ECU_AUTH_LOCK reads
                // ECU_AUTH_LOCK_STATUS. EcuJobs.run closes the job and throws if the job reported
                // an error.
                String status = EcuJobs.run(this.mJobWrapperFactory, ecu, pJob, pJob + "_STATUS", ParameterConversions.asString());
                // The text must equal a constant's name exactly, so "OK" maps to OK, while "ok",
                // null or an unknown word map to INVALID.
                EcuAuthStatusCode code = Arrays.stream(EcuAuthStatusCode.values()).filter(c -> c.name().equals(status)).findFirst()
                        .orElse(EcuAuthStatusCode.INVALID);
                statuses.put(ecu, code);
                // An ECU with a non-OK status appears both in the status map and among the
                // failures, with the job name and the raw status text in its message.
                if (code != EcuAuthStatusCode.OK) {
                    failures.add(EcuJobs.failure(ecu, pJob, status));
                }
            } catch (PSdZRuntimeException e) {
                // A job that throws leaves the ECU out of the status map, and only its failure,
                // built from the exception's error code and arguments, is kept.
                failures.add(EcuJobs.failure(ecu, e));
            }
        }
        EcuAuthResult result = new EcuAuthResult();
        result.setEcuAuthStatus(statuses);
        result.setEcuSecFailureEcus(failures);
        return result;
    }
}
