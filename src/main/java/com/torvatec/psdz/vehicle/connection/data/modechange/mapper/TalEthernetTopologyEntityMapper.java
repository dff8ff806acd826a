/*
 * Converts an EthernetTopology into a TalEthernetTopologyCTO by copying the topology's generation
 * date and consistency fields and building one TalEthernetNodeETO per Ethernet node, in node
 * order. For each node, getParent renders the parent as one text. That text joins the parent's
 * base variant, its node name extension and its hex diag address, with marker text wherever a part
 * is null. The class holds no state and cannot be instantiated. map2TO needs a non-null topology
 * with a generation context, and each node needs its node id, bus name, diag address and flash
 * mode type set.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetNodeETO;
import com.torvatec.psdz.vehicle.connection.bci.to.TalEthernetTopologyCTO;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;

import java.util.ArrayList;
import java.util.List;

public final class TalEthernetTopologyEntityMapper {

  /**
   * Only written when a node has no parent at all; the null markers for the inner parts are
   * separate texts.
   */
  private static final String NULL_VALUE = "null";

  private TalEthernetTopologyEntityMapper() {}

  public static TalEthernetTopologyCTO map2TO(EthernetTopology pEto) {
    TalEthernetTopologyCTO etopcto = new TalEthernetTopologyCTO();
    etopcto.setDate(pEto.getGenerationContext().getGenerationDate());
    etopcto.setIsConsistent(pEto.isConsistent());
    etopcto.setInconsistencyCause(pEto.getInconsistencyCauseString());

    List<TalEthernetNodeETO> nodelist = new ArrayList<>();
    for (EthernetNode enode : pEto.getEthernetNodes()) {
      TalEthernetNodeETO eto = new TalEthernetNodeETO();
      eto.setBasevariantValue(enode.getNodeId().getECUId().getBaseVariant());
      eto.setBus(enode.getBusName().toString());
      eto.setDiagAddress(enode.getDiagAddress().getOffsetAsHex());
      eto.setFlashModeType(enode.getFlashModeType().name());
      eto.setIsConsistent(enode.isConsistent());
      eto.setInconsistencyCause(enode.getInconsistencyCauseString());
      eto.setModeChangeParent(enode.mustSwitchEthernetParent());
      // The parent is flattened to text, so the transfer object carries no reference to the parent
      // node itself.
      eto.setMyParent(getParent(enode));
      nodelist.add(eto);
    }

    etopcto.setNodes(nodelist);
    return etopcto;
  }

  /**
   * Builds the text as base variant, then "_" and the node name extension, then the hex offset
   * with no separator. For example, base variant "ABC", extension "2" and offset "1F" give
   * "ABC_21F".
   */
  private static String getParent(EthernetNode toBeLogged) {
    String resultLog = "";
    NodeIdData ourGateway = toBeLogged.getParent();
    // With no parent the result is just "null", and neither the extension nor the address is
    // appended.
    if (ourGateway == null) {
      resultLog += NULL_VALUE;
    } else {
      ECUIdentifier ourECUIdentifier = ourGateway.getECUId();
      if (ourECUIdentifier == null) {
        // The marker begins with a space, so a parent without ECU id yields text like " (ECUId is
        // null)_ext".
        resultLog += " (ECUId is null)";
      } else {
        String ourBaseVariant = ourECUIdentifier.getBaseVariant();
        if (ourBaseVariant == null) {
          resultLog += " (baseVariant is null)";
        } else {
          resultLog += ourBaseVariant;
        }
      }
      // The extension is appended for every non-null parent, even when its ECU id or base variant
      // is missing.
      NodeIdData ourNodeId = ourGateway;
      String ourNodeNameExtension = ourNodeId.getNodeNameExtensionForLogging();
      resultLog += "_" + ourNodeNameExtension;
      // The diag address part is skipped entirely when the ECU id is null, because the address is
      // read from the ECU id.
      if (ourECUIdentifier != null) {
        DiagAddress ourDiagAddress = ourECUIdentifier.getDiagAddress();
        if (ourDiagAddress == null) {
          resultLog += " (diagAddress is null)";
        } else {
          String ourHexOffset = ourDiagAddress.getOffsetAsHex();
          if (ourHexOffset == null) {
            resultLog += " (offsetAsHex is null)";
          } else {
            resultLog += ourHexOffset;
          }
        }
      }
    }
    return resultLog;
  }
}
