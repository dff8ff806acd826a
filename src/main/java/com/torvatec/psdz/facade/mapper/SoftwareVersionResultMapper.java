package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the software version read from one ECU, with the failure if the read failed. Null gives null.
 */
@Mapper
public class SoftwareVersionResultMapper {

    public static final SoftwareVersionResultMapper INSTANCE = Mappers.getMapper(SoftwareVersionResultMapper.class);

    public SoftwareVersionResultEto mapSoftwareVersioNResultToEto(SoftwareVersionResult pResult) {
        if (pResult == null) {
            return null;
        }
        return new SoftwareVersionResultEto(EcuIdentifierMapper.INSTANCE.mapToCto(pResult.getEcu()),
                pResult.getSoftwareVersion(), EcuFailureResponseMapper.INSTANCE.mapToEntity(pResult.getFailure()));
    }
}
