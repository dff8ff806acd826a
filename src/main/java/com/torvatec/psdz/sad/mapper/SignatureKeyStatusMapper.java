/*
 * MapStruct mapper declaration for converting key status values between the security library enum
 * and the internal enum, in both directions.
 */
package com.torvatec.psdz.sad.mapper;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SignatureKeyStatusMapper {
    /**
     * Mappers.getMapper loads the MapStruct implementation class named after this type with an
     * Impl suffix, so this constant holds a SignatureKeyStatusMapperImpl.
     */
    public static final SignatureKeyStatusMapper INSTANCE = Mappers.getMapper(SignatureKeyStatusMapper.class);

    public abstract SignatureKeyStatusEnum mapToInternal(SignatureKeyStatus pSignatureKeyStatus);

    public abstract SignatureKeyStatus mapToEto(SignatureKeyStatusEnum pSignatureKeyStatus);
}
