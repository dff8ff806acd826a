/*
 * Converts an internal IPsec result into its transfer object. It hands the set of successful ECUs
 * to EcuIdentifierMapper and the failure set to EcuFailureResponseMapper, in two independent
 * conversions.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the result of switching IPsec on ECUs: the ECUs that succeeded and the failures. Null gives
 * null.
 */
@Mapper
public class IPSecEcuResultMapper {

    public static final IPSecEcuResultMapper INSTANCE = Mappers.getMapper(IPSecEcuResultMapper.class);

    public IPSecEcuResultCto mapToCto(IPSecEcuResult pResult) {
        if (pResult == null) {
            return null;
        }
        IPSecEcuResultCto resultCto = new IPSecEcuResultCto();
        // Success and failure sets are converted in separate calls, and both are set on the fresh
        // transfer object before it is returned.
        resultCto.setSuccessfulEcus(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifiersToCto(pResult.getSuccessfulEcus()));
        resultCto.setEcuSecFailureEcus(
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getEcuSecFailureEcus()));
        return resultCto;
    }
}
