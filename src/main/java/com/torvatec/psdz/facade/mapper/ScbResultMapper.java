/*
 * Turns a backend secure-coding result into its API transfer object. Each nested part is handed to
 * its own mapper's shared INSTANCE, and those pieces go to the ScbResultCto constructor together
 * with the plain request duration.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securecoding.NcdCalculationRequestIdEto;
import com.torvatec.psdz.api.data.securecoding.ScbResultCto;
import com.torvatec.psdz.api.data.securecoding.ScbResultStatusCto;
import com.torvatec.psdz.securecoding.backend.data.ScbResult;

import java.util.HashSet;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ScbResultMapper {
  /**
   * MapStruct's Mappers.getMapper loads the class named ScbResultMapperImpl by convention; since
   * mapToCto is concrete here, that subclass needs no code.
   */
  public static final ScbResultMapper INSTANCE = Mappers.getMapper(ScbResultMapper.class);

  public ScbResultCto mapToCto(ScbResult input) {
    if (input == null) {
      return null;
    }
    ScbResultStatusCto scbResultStatusCto = ScbResultStatusMapper.INSTANCE.mapToCto(input.getScbResultStatus());
    NcdCalculationRequestIdEto scbRequestIdEto = NcdCalculationRequestIdMapper.INSTANCE.mapToEto(input.getScbRequestId());
    int durationOfLastRequest = input.getDurationOfLastRequest();
    // Failures are gathered into a new HashSet, so the result owns its set and equal entries
    // appear once.
    HashSet<SecurityBackendRequestFailureCto> scbFailuresEto = new HashSet<>();
    scbFailuresEto.addAll(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(
            input.getFailures()));
    SecurityBackendRequestProgressStatusTo scbProgressStatusEto =
        SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(
            input.getProgressStatus());
    return new ScbResultCto(scbResultStatusCto, scbRequestIdEto, durationOfLastRequest,
            scbFailuresEto, scbProgressStatusEto);
  }
}
