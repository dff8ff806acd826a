/*
 * Converts an internal ECU authentication result into its API form, filled through setters. Each
 * key and value of the per-ECU status map passes through the identifier mapper and the status code
 * mapper. The set of failing ECUs goes through the failure response mapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuAuthResultCto;
import com.torvatec.psdz.api.data.certificate.EcuAuthStatusCodeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.certificate.management.data.EcuAuthStatusCode;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the result of an ECU authentication change: the status per ECU and the failures. Null gives
 * null.
 */
@Mapper
public class EcuAuthResultMapper {

    public static final EcuAuthResultMapper INSTANCE = Mappers.getMapper(EcuAuthResultMapper.class);

    public EcuAuthResultCto mapToCto(EcuAuthResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A null map stays null. If two internal identifiers map to equal API keys, HashMap.put
        // keeps only the entry that comes later in the map's iteration order.
        Map<ECUIdentifierCto, EcuAuthStatusCodeEto> statuses = null;
        Map<ECUIdentifier, EcuAuthStatusCode> internalStatuses = pResult.getEcuAuthStatus();
        if (internalStatuses != null) {
            statuses = new HashMap<>();
            for (Map.Entry<ECUIdentifier, EcuAuthStatusCode> entry : internalStatuses.entrySet()) {
                statuses.put(EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey()),
                        EcuAuthStatusCodeMapper.INSTANCE.mapToEto(entry.getValue()));
            }
        }
        EcuAuthResultCto resultCto = new EcuAuthResultCto();
        resultCto.setEcuAuthStatus(statuses);
        resultCto.setEcuSecFailureEcus(
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getEcuSecFailureEcus()));
        return resultCto;
    }
}
