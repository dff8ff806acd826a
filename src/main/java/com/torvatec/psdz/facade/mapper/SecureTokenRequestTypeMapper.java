/*
 * Declares two-way conversion between the API SecureTokenRequestTypeEto and the internal
 * SecureTokenRequestType. Both methods are abstract, so their bodies come from the implementation
 * that Mappers.getMapper loads for INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureTokenRequestTypeMapper {

    public static final SecureTokenRequestTypeMapper INSTANCE = Mappers.getMapper(SecureTokenRequestTypeMapper.class);

    public abstract SecureTokenRequestType mapToInternal(SecureTokenRequestTypeEto pSecureTokenRequestTypeEto);

    public abstract SecureTokenRequestTypeEto mapToCto(SecureTokenRequestType pSecureTokenRequestType);
}
