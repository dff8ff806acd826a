/*
 * Implements both mappings as field-by-field copies. map2To creates an EthernetTopologySTO and
 * converts the node list through talEthernetNodeETOListToEthernetNodeSTOList, which calls map once
 * per element. It then copies the consistency flag, the inconsistency cause and the date. A null
 * input returns null at every level: topology, list and single node.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange.mapper;

import com.torvatec.psdz.api.data.tal.EthernetNodeSTO;
import com.torvatec.psdz.api.data.tal.EthernetTopologySTO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetNodeETO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetTopologyCTO;

import java.util.ArrayList;
import java.util.List;

public class TalEthernetTopologyMapperImpl extends TalEthernetTopologyMapper {

  @Override
  public EthernetTopologySTO map2To(TalEthernetTopologyCTO pTalEthernetTopologyCTO) {
    if (pTalEthernetTopologyCTO == null) {
      return null;
    }

    EthernetTopologySTO ethernetTopologySTO = new EthernetTopologySTO();

    // Nodes are converted first; a null node list stays null in the result rather than becoming an
    // empty list.
    ethernetTopologySTO
        .setNodes(talEthernetNodeETOListToEthernetNodeSTOList(pTalEthernetTopologyCTO.getNodes()));
    ethernetTopologySTO.setIsConsistent(pTalEthernetTopologyCTO.isIsConsistent());
    ethernetTopologySTO.setInconsistencyCause(pTalEthernetTopologyCTO.getInconsistencyCause());
    ethernetTopologySTO.setDate(pTalEthernetTopologyCTO.getDate());

    return ethernetTopologySTO;
  }

  @Override
  public EthernetNodeSTO map(TalEthernetNodeETO pTalEthernetNodeETO) {
    if (pTalEthernetNodeETO == null) {
      return null;
    }

    EthernetNodeSTO ethernetNodeSTO = new EthernetNodeSTO();

    ethernetNodeSTO.setBasevariantValue(pTalEthernetNodeETO.getBasevariantValue());
    ethernetNodeSTO.setDiagAddress(pTalEthernetNodeETO.getDiagAddress());
    ethernetNodeSTO.setBus(pTalEthernetNodeETO.getBus());
    ethernetNodeSTO.setFlashModeType(pTalEthernetNodeETO.getFlashModeType());
    ethernetNodeSTO.setMyParent(pTalEthernetNodeETO.getMyParent());
    ethernetNodeSTO.setModeChangeParent(pTalEthernetNodeETO.isModeChangeParent());
    ethernetNodeSTO.setIsConsistent(pTalEthernetNodeETO.isIsConsistent());
    ethernetNodeSTO.setInconsistencyCause(pTalEthernetNodeETO.getInconsistencyCause());

    return ethernetNodeSTO;
  }

  protected List<EthernetNodeSTO> talEthernetNodeETOListToEthernetNodeSTOList(
      List<TalEthernetNodeETO> list) {
    if (list == null) {
      return null;
    }

    // Presized to the input size; the output keeps the input order and has the same length.
    List<EthernetNodeSTO> list1 = new ArrayList<EthernetNodeSTO>(list.size());
    for (TalEthernetNodeETO talEthernetNodeETO : list) {
      // A null element is not dropped: map returns null and that null is added at the same
      // position.
      list1.add(map(talEthernetNodeETO));
    }

    return list1;
  }
}
