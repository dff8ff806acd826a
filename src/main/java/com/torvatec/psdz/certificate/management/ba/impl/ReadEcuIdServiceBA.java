/*
 * Reads each ECU's unique id with one job per ECU through EcuJobs and returns a ReadEcuUidResult.
 * It holds the ids as hex text keyed by ECU, plus a failure for each ECU whose job threw.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.bci.ReadEcuIdServiceBCI;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

/**
 * Reads the unique id of each ECU (job READ_ECU_UID, as hex text); an ECU whose job fails becomes a failure.
 */
public class ReadEcuIdServiceBA implements ReadEcuIdServiceBCI {

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public ReadEcuIdServiceBA(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public ReadEcuUidResult readEcuUid(Set<ECUIdentifier> pEcus, SVT pSvt) {
        Map<ECUIdentifier, EcuUid> uids = new HashMap<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (ECUIdentifier ecu : pEcus) {
            try {
                byte[] uid = EcuJobs.run(this.mJobWrapperFactory, ecu, "READ_ECU_UID", "ECU_UID", ParameterConversions.asBytes());
                // printHexBinary writes two uppercase hex digits per byte, so the bytes 0x0A and
                // 0xFF become "0AFF".
                uids.put(ecu, new EcuUid(DatatypeConverter.printHexBinary(uid)));
            } catch (PSdZRuntimeException e) {
                // A failed ECU gets no map entry, so the caller finds it only in the failure set.
                failures.add(EcuJobs.failure(ecu, e));
            }
        }
        ReadEcuUidResult result = new ReadEcuUidResult();
        result.setEcuUids(uids);
        result.setEcuFailureResponse(failures);
        return result;
    }
}
