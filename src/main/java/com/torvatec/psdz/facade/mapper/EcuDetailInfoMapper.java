/*
 * Wraps and unwraps the single value carried by ECU detail info as it crosses between the internal
 * type and its transfer object. Each direction copies only getValue() into a new object and turns
 * null into null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.to.ecu.EcuDetailInfoCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuDetailInfoMapper {
  public static final EcuDetailInfoMapper INSTANCE = Mappers.getMapper(EcuDetailInfoMapper.class);

  public EcuDetailInfoCto mapToCto(ECUDetailInfo pEcuDetailInfo) {
    if (pEcuDetailInfo == null) {
      return null;
    }

    return new EcuDetailInfoCto(pEcuDetailInfo.getValue());
  }

  public ECUDetailInfo mapToInternal(EcuDetailInfoCto pDetailInfoCto) {
    if (pDetailInfoCto == null) {
      return null;
    }

    return new ECUDetailInfo(pDetailInfoCto.getValue());
  }
}
