/*
 * Declares a MapStruct mapper that converts authentication types between the transport enum and
 * the internal communication enum in both directions. Callers use the shared INSTANCE, which
 * Mappers.getMapper resolves to the implementation class in the same package.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper class mapping {@code AuthenticationType} and its transport object
 * representation.
 */
@Mapper
public abstract class AuthenticationTypeMapper {

    public static final AuthenticationTypeMapper INSTANCE =
        Mappers.getMapper(AuthenticationTypeMapper.class);


    public abstract AuthenticationType mapToInternal(AuthenticationTypeEto pAuthenticationTypeEto);


    public abstract AuthenticationTypeEto mapToEto(AuthenticationType pAuthenticationTypeEto);
}
