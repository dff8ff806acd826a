/*
 * Converts a feature-activation read-status result between its Cto transport form and the internal
 * ReadStatusResult, in both directions. Each direction builds a new object from two converted
 * sets: feature statuses go through FeatureLongStatusMapper and ECU failures through
 * EcuFailureResponseMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class ReadStatusResultMapper {

    public static final ReadStatusResultMapper INSTANCE = Mappers.getMapper(ReadStatusResultMapper.class);
    
    /**
     * The argument must not be null, because a null Cto fails on its first getter call; mapToCto
     * below has the same rule.
     */
    public ReadStatusResult maptoInternal(ReadStatusResultCto readStatusResultCto) {
        ReadStatusResult result = new ReadStatusResult(FeatureLongStatusMapper.INSTANCE.mapSetToInternal(readStatusResultCto.getFeatureStatusSet()),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(readStatusResultCto.getFailures()));
        return result;
    }

    public ReadStatusResultCto mapToCto(ReadStatusResult readStatusResult) {
        ReadStatusResultCto result = new ReadStatusResultCto(FeatureLongStatusMapper.INSTANCE.mapSetToCto(readStatusResult.getFeatureStatusSet()),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(readStatusResult.getFailures()));
        return result;
    }
    
}
