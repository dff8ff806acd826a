/*
 * MapStruct mapper between the API and internal secure ECU mode; both methods are abstract, so
 * Mappers.getMapper supplies the generated implementation held in INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureEcuModeMapper {
  public static final SecureEcuModeMapper INSTANCE = Mappers.getMapper(SecureEcuModeMapper.class);

  public abstract SecureEcuMode mapToInternal(SecureEcuModeEto externalInput);

  public abstract SecureEcuModeEto mapToCto(SecureEcuMode internalInput);
}
