/*
 * Drives IPsec key exchange and SecOC counters on ECUs, each operation being one diagnostic job
 * run through EcuJobs. The three switch methods pass their job name to switchIpSec, which records
 * each ECU either as successful or as a failure. The counter methods work on a single ECU and
 * report failures in a set that is empty on success.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.bci.IpSecBCI;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts, stops and locks the IPsec key exchange of ECUs and reads and sets their SecOC counter. An ECU counts as
 * successful when its job reports the status OK.
 */
public class IpSecBA implements IpSecBCI {

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public IpSecBA(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public IPSecEcuResult activateIpSec(Set<ECUIdentifier> pEcus, SVT pSvt) {
        return switchIpSec(pEcus, "IPSEC_START_KEY_EXCHANGE");
    }

    @Override
    public IPSecEcuResult deactivateIpSec(Set<ECUIdentifier> pEcus, SVT pSvt) {
        return switchIpSec(pEcus, "IPSEC_STOP_KEY_EXCHANGE");
    }

    @Override
    public IPSecEcuResult lockIpSec(Set<ECUIdentifier> pEcus, SVT pSvt) {
        return switchIpSec(pEcus, "IPSEC_LOCK");
    }

    private IPSecEcuResult switchIpSec(Set<ECUIdentifier> pEcus, String pJob) {
        Set<ECUIdentifier> successful = new HashSet<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (ECUIdentifier ecu : pEcus) {
            try {
                // The status is read from the parameter named after the job plus _STATUS, so
                // lockIpSec reads IPSEC_LOCK_STATUS.
                String status = EcuJobs.run(this.mJobWrapperFactory, ecu, pJob, pJob + "_STATUS", ParameterConversions.asString());
                // Only the exact text OK counts. A null status falls to the failure branch without
                // an exception, because equals is called on the literal.
                if ("OK".equals(status)) {
                    successful.add(ecu);
                } else {
                    failures.add(EcuJobs.failure(ecu, pJob, status));
                }
            } catch (PSdZRuntimeException e) {
                // A job that raised an error is recorded with the exception's error code and
                // arguments instead of a status text.
                failures.add(EcuJobs.failure(ecu, e));
            }
        }
        IPSecEcuResult result = new IPSecEcuResult();
        result.setSuccessfulEcus(successful);
        result.setEcuSecFailureEcus(failures);
        return result;
    }

    @Override
    public Set<EcuFailureResponse> setSecOcCounter(ECUIdentifier pEcu, long pCounterValue) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        try {
            // No response is read, since both the name and the conversion are null. The value goes
            // as decimal text in the request pair NEW_COUNTERVALUE, so 42 is sent as "42".
            EcuJobs.run(this.mJobWrapperFactory, pEcu, "WRITE_SECOC_COUNTER", null, null, "NEW_COUNTERVALUE", Long.toString(pCounterValue));
        } catch (PSdZRuntimeException e) {
            failures.add(EcuJobs.failure(pEcu, e));
        }
        return failures;
    }

    @Override
    public GetSecOcCounterResult getSecOcCounter(ECUIdentifier pEcu) {
        GetSecOcCounterResult result = new GetSecOcCounterResult();
        result.setEcu(pEcu);
        Set<EcuFailureResponse> failures = new HashSet<>();
        try {
            // The counter arrives as text in CURRENT_COUNTERVALUE and is parsed as a decimal long.
            // If the job throws, setSecOcCounter is not called and the failure set holds one
            // entry.
            result.setSecOcCounter(Long.parseLong(EcuJobs.run(this.mJobWrapperFactory, pEcu, "READ_SECOC_COUNTER", "CURRENT_COUNTERVALUE",
                    ParameterConversions.asString())));
        } catch (PSdZRuntimeException e) {
            failures.add(EcuJobs.failure(pEcu, e));
        }
        result.setFailures(failures);
        return result;
    }
}
