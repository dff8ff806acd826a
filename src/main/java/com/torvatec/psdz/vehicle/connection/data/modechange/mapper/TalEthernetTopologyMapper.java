/*
 * Declares a MapStruct mapper from the connection-layer TalEthernetTopologyCTO and
 * TalEthernetNodeETO to the API-level EthernetTopologySTO and EthernetNodeSTO.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange.mapper;

import com.torvatec.psdz.api.data.tal.EthernetNodeSTO;
import com.torvatec.psdz.api.data.tal.EthernetTopologySTO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetNodeETO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetTopologyCTO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class TalEthernetTopologyMapper {

  /**
   * Mappers.getMapper loads the class with the Impl suffix in this package, so callers receive a
   * TalEthernetTopologyMapperImpl.
   */
  public static final TalEthernetTopologyMapper INSTANCE =
      Mappers.getMapper(TalEthernetTopologyMapper.class);

  public abstract EthernetTopologySTO map2To(TalEthernetTopologyCTO pTalEthernetTopologyCTO);

  public abstract EthernetNodeSTO map(TalEthernetNodeETO pTalEthernetNodeETO);

}
