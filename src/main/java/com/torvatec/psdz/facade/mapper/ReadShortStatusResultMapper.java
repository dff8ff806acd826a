/*
 * Converts a short-status result between its internal and Cto forms by hand. Both directions pass
 * the feature status to FeatureShortStatusMapper and the failure set to EcuFailureResponseMapper,
 * then build the result through its constructor.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class ReadShortStatusResultMapper {

    /**
     * Mappers.getMapper loads the class named with the Impl suffix. That class adds nothing, so
     * calls run the methods below.
     */
    public static final ReadShortStatusResultMapper INSTANCE = Mappers.getMapper(ReadShortStatusResultMapper.class);

   /**
    * Has no null guard, so the argument must be non-null. A null argument throws
    * NullPointerException on the first getter.
    */
   public ReadShortStatusResult maptoInternal(ReadShortStatusResultCto readShortStatusResultCto) {
        ReadShortStatusResult result = new ReadShortStatusResult(FeatureShortStatusMapper.INSTANCE.mapToInternal(readShortStatusResultCto.getFeatureStatus()),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(readShortStatusResultCto.getFailures())) ;
        return result;
    }

    /**
     * Also expects a non-null argument.
     */
    public ReadShortStatusResultCto mapToCto(ReadShortStatusResult readShortStatusResult) {
        ReadShortStatusResultCto result = new ReadShortStatusResultCto(FeatureShortStatusMapper.INSTANCE.mapToCto(readShortStatusResult.getFeatureStatus()),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(readShortStatusResult.getFailures())) ;
        return result;
    }

}
