package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps a security memory object (certificate, binding or keypack of an ECU). Null gives null.
 */
@Mapper
public class SecurityMemoryObjectMapper {

    public static final SecurityMemoryObjectMapper INSTANCE = Mappers.getMapper(SecurityMemoryObjectMapper.class);

    /**
     * The field-by-field conversion is the one of the calculation result mapper.
     */
    public SecurityMemoryObject mapEntityTo(SecurityMemoryObjectEto pObject) {
        return FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE.internaluse(pObject);
    }

    public SecurityMemoryObjectEto mapToEntity(SecurityMemoryObject pObject) {
        return FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE.map(pObject);
    }
}
