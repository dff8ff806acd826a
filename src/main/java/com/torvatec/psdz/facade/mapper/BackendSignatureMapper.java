/*
 * Declares the two-way MapStruct mapping of the backend signature setting between its transport
 * enum and its internal enum. It is reached through the shared INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.securecoding.data.BackendSignature;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BackendSignatureMapper {

    public static final BackendSignatureMapper INSTANCE = Mappers.getMapper(BackendSignatureMapper.class);


    public abstract BackendSignature mapToInternal( BackendSignatureEto pBackendSignature );


    public abstract BackendSignatureEto mapToEto( BackendSignature backendSignature );

}
