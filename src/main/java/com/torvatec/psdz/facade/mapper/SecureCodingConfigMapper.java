/*
 * Declares the two-way mapping between the API and internal secure-coding configuration, and
 * supplies the nested-type conversions that its implementation calls. The two abstract methods are
 * implemented in SecureCodingConfigMapperImpl, which Mappers.getMapper loads for INSTANCE. The
 * concrete overloads only forward each nested type to the INSTANCE of its own mapper, so their
 * results and null handling are whatever those mappers do. Because the overloads share names, the
 * compiler picks one by the argument's static type.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureCodingConfigMapper {
  public static final SecureCodingConfigMapper INSTANCE = Mappers.getMapper(SecureCodingConfigMapper.class);

  /**
   * Builds a new internal config from the API config; the implementation returns null for null
   * input.
   */
  public abstract SecureCodingConfig mapToInternal(SecureCodingConfigCto externalInput);

  /**
   * Reverse of mapToInternal, producing a new API config.
   */
  public abstract SecureCodingConfigCto mapToCto(SecureCodingConfig internalInput);

  //Nested types are delegated to their own mappers
  public AuthenticationType mapToInternal(AuthenticationTypeEto externalInput) {
    return AuthenticationTypeMapper.INSTANCE.mapToInternal(externalInput);
  }
  
  /**
   * Reverse direction of the authentication type mapping, used when building the API config.
   */
  public AuthenticationTypeEto mapToEto(AuthenticationType internalInput) {
    return AuthenticationTypeMapper.INSTANCE.mapToEto(internalInput);
  }

  /**
   * The backend NCD calculation, backend signature and NCD recalculation pairs repeat the same
   * forwarding, one mapper per type.
   */
  public BackendNcdCalculation mapToInternal(BackendNcdCalculationEto externalInput) {
    return BackendNcdCalculationMapper.INSTANCE.mapToInternal(externalInput);
  }
  
  public BackendNcdCalculationEto mapToEto(BackendNcdCalculation internalInput) {
    return BackendNcdCalculationMapper.INSTANCE.mapToEto(internalInput);
  }

  public BackendSignature mapToInternal(BackendSignatureEto externalInput) {
    return BackendSignatureMapper.INSTANCE.mapToInternal(externalInput);
  }
  
  public BackendSignatureEto mapToEto(BackendSignature internalInput) {
    return BackendSignatureMapper.INSTANCE.mapToEto(internalInput);
  }

  public NcdRecalculation mapToInternal(NcdRecalculationEto externalInput) {
    return NcdRecalculationMapper.INSTANCE.mapToInternal(externalInput);
  }
  
  public NcdRecalculationEto mapToEto(NcdRecalculation internalInput){
    return NcdRecalculationMapper.INSTANCE.mapToEto(internalInput);
  }

}
