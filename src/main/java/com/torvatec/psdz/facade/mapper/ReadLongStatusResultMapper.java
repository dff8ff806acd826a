package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ReadLongStatusResultCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the long status read for one feature of one ECU, with the failures. Null gives null.
 */
@Mapper
public class ReadLongStatusResultMapper {

    public static final ReadLongStatusResultMapper INSTANCE = Mappers.getMapper(ReadLongStatusResultMapper.class);

    public ReadLongStatusResultCto mapToCto(ReadLongStatusResult pResult) {
        if (pResult == null) {
            return null;
        }
        return new ReadLongStatusResultCto(FeatureLongStatusMapper.INSTANCE.mapToCto(pResult.getFeatureStatus()),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getFailures()));
    }
}
