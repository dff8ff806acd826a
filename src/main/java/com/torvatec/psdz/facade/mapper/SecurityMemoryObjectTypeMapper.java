/*
 * Converts the type of a security memory object between the API enum and the internal certificate
 * management enum, one method per direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the type of a security memory object by constant name. Null gives null.
 */
@Mapper
public class SecurityMemoryObjectTypeMapper {

    /**
     * Mappers.getMapper instantiates the companion Impl subclass, and all callers share this
     * instance.
     */
    public static final SecurityMemoryObjectTypeMapper INSTANCE = Mappers.getMapper(SecurityMemoryObjectTypeMapper.class);

    public SecurityMemoryObjectType mapToInternal(SecurityMemoryObjectTypeEto pType) {
        if (pType == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException for a name missing in the target enum, so both
        // enums must keep identical constant names.
        return SecurityMemoryObjectType.valueOf(pType.name());
    }

    public SecurityMemoryObjectTypeEto mapToEto(SecurityMemoryObjectType pType) {
        if (pType == null) {
            return null;
        }
        return SecurityMemoryObjectTypeEto.valueOf(pType.name());
    }
}
