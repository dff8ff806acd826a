/*
 * Maps a backend result status to its API form by passing the code, error message and application
 * error ID to the ScbResultStatusCto constructor; null input gives null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.ScbResultStatusCto;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ScbResultStatusMapper {
  public static final ScbResultStatusMapper INSTANCE = Mappers.getMapper(ScbResultStatusMapper.class);

  public ScbResultStatusCto mapToCto(ScbResultStatus input) {
    if (input == null) {
      return null;
    }
    return new ScbResultStatusCto(input.getCode(), input.getErrorMessage(), input.getAppErrorId());
  }
}
