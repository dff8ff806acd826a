/*
 * Translates process classes between the API enum and its transfer enum by constant name, in both
 * directions.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.to.ProcessClassCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps process classes by constant name. Null gives null.
 */
@Mapper
public class ProcessClassMapper {

    public static final ProcessClassMapper INSTANCE = Mappers.getMapper(ProcessClassMapper.class);

    public ProcessClass mapToInternal(ProcessClassCto pProcessClassCto) {
        if (pProcessClassCto == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException if no constant of the same name exists on the
        // target side; the same holds in mapToCto.
        return ProcessClass.valueOf(pProcessClassCto.name());
    }

    public ProcessClassCto mapToCto(ProcessClass pProcessClass) {
        if (pProcessClass == null) {
            return null;
        }
        return ProcessClassCto.valueOf(pProcessClass.name());
    }
}
