/*
 * Translates the NCD recalculation setting between the transfer and internal enums by constant
 * name. This ties the two enums together: each constant used must exist under the same name on
 * both sides.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the NCD recalculation setting by constant name. Null gives null.
 */
@Mapper
public class NcdRecalculationMapper {

    public static final NcdRecalculationMapper INSTANCE = Mappers.getMapper(NcdRecalculationMapper.class);

    public NcdRecalculation mapToInternal(NcdRecalculationEto pValue) {
        if (pValue == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException when the target enum has no constant of that
        // name, and the same holds in mapToEto.
        return NcdRecalculation.valueOf(pValue.name());
    }

    public NcdRecalculationEto mapToEto(NcdRecalculation pValue) {
        if (pValue == null) {
            return null;
        }
        return NcdRecalculationEto.valueOf(pValue.name());
    }
}
