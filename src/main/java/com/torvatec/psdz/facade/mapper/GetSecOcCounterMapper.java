/*
 * Builds the transfer object for one ECU's SecOC counter read. It converts the ECU identifier and
 * the failure set through their own mappers and copies the counter itself.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the SecOC counter read from one ECU, with the failures. Null gives null.
 */
@Mapper
public class GetSecOcCounterMapper {

    public static final GetSecOcCounterMapper INSTANCE = Mappers.getMapper(GetSecOcCounterMapper.class);

    public GetSecOcCounterCto mapToEto(GetSecOcCounterResult pResult) {
        if (pResult == null) {
            return null;
        }
        GetSecOcCounterCto resultCto = new GetSecOcCounterCto();
        resultCto.setEcu(EcuIdentifierMapper.INSTANCE.mapToCto(pResult.getEcu()));
        // The counter value passes across unchanged, with no conversion or range check.
        resultCto.setSecOcCounter(pResult.getSecOcCounter());
        resultCto.setFailures(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getFailures()));
        return resultCto;
    }
}
