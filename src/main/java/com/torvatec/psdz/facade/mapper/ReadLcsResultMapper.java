/*
 * Converts the LCS values read from ECUs into transfer form, one value at a time through
 * EcuLcsValueMapper. The failure set goes through EcuFailureResponseMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the LCS values read from the ECUs, with the failures. Null gives null.
 */
@Mapper
public class ReadLcsResultMapper {

    public static final ReadLcsResultMapper INSTANCE = Mappers.getMapper(ReadLcsResultMapper.class);

    public ReadLcsResultCto mapToCto(ReadLcsResult pResult) {
        if (pResult == null) {
            return null;
        }
        // values stays null when the source set is null, so a missing set is not turned into an
        // empty one.
        Set<EcuLcsValueCto> values = null;
        Set<EcuLcsValue> internalValues = pResult.getEcuLcsValues();
        if (internalValues != null) {
            values = new HashSet<>();
            for (EcuLcsValue value : internalValues) {
                // Converted values that are equal collapse into one entry in the HashSet, so the
                // result can hold fewer values than the source.
                values.add(EcuLcsValueMapper.INSTANCE.mapToCto(value));
            }
        }
        return new ReadLcsResultCto(values, EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getFailures()));
    }
}
