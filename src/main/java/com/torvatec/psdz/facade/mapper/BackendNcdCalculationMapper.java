/*
 * Declares the two-way MapStruct mapping for the NCD calculation setting between its transport
 * enum and its internal enum. It is reached through the shared INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BackendNcdCalculationMapper {

    public static final BackendNcdCalculationMapper INSTANCE = Mappers.getMapper(BackendNcdCalculationMapper.class);


    public abstract BackendNcdCalculation mapToInternal( BackendNcdCalculationEto pBackendNcdCalculationEto );


    public abstract BackendNcdCalculationEto mapToEto( BackendNcdCalculation ncdCalculation );

}
