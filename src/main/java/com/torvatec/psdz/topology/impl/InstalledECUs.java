/*
 * Keeps the session's installed ECU nodes, keyed by NodeId and built from a vehicle specification,
 * plus a routing table from diag addresses to access links. setEcus rebuilds the node map from a
 * TAL's ECU list. Each node gets its properties, gateway and diagnostic bus in turn, and each step
 * runs only while the node's status is still OK. updateBaseVariant and updateNodesAfterModeChange
 * change a node's id or mode and then re-read the installed nodes from the specification, keeping
 * their odx gateways. The master gateway is taken from the single node on a direct connection,
 * otherwise from the specification. Addresses that have no routing entry fall back to the
 * connection's master gateway link.
 */
package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.EthernetGateway;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.Node.NodeNotAccessibleCause;
import com.torvatec.psdz.vehicle.base.topology.Node.SpecificationStatus;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.bci.exception.PSdZIllegalTopologyException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class InstalledECUs {

  private static final Logger S_LOGGER = LoggerFactory.create();
  /**
   * The map is wrapped with Collections.synchronizedMap, so single calls are locked but iterating
   * its views needs a synchronized block on the map, as getAllNotInMode does.
   */
  private final Map<NodeId, Node> mInstalledEcus = Collections.synchronizedMap(new HashMap<>());
  private final NodeFactory mNodeFactory;
  private final VehicleSpecification mVehicleSpecification;
  private final ConnectionInternal mConnection;
  /**
   * Filled by updateRoutingTable and updateAccessLink; every accessor shown that touches it is
   * synchronized on this instance.
   */
  private final Map<DiagAddress, AccessLink> mECUToAccessLink = new HashMap<>();

  InstalledECUs(ConnectionInternal pConnection, @Nonnull VehicleSpecification pVehicleSpecification,
      @Nonnull NodeFactory pNodeFactory) {
    mConnection = pConnection;
    mVehicleSpecification = pVehicleSpecification;
    mNodeFactory = pNodeFactory;
  }

  /**
   * @param pEcuToUpdate {@link Node}
   * @param pNewBaseVariant new base variant
   */
  synchronized boolean updateBaseVariant(Node pEcuToUpdate, String pNewBaseVariant) {
    // The lookup uses the full node id, base variant included; a node stored under another id
    // returns false and nothing changes.
    if (mInstalledEcus.containsKey(pEcuToUpdate.getId())) {
      // remove, as the node is stored again under its new id
      Node nodeToUpdate = mInstalledEcus.remove(pEcuToUpdate.getId());
      if (nodeToUpdate == null)  {
        return false;
      }
      DiagAddress diagAddressOfEcuToUpdate =
          nodeToUpdate.getECUId().getDiagAddress();
      // The new id keeps the diag address and swaps only the base variant, so lookups by
      // DiagAddress still find the same node object afterwards.
      ECUIdentifier newEcuId = new ECUIdentifier(diagAddressOfEcuToUpdate, pNewBaseVariant);
      NodeId newNodeId = new NodeId(newEcuId);
      nodeToUpdate.setId(newNodeId);
      // add again
      mInstalledEcus.put(newNodeId, nodeToUpdate);
      // Every installed node is re-read, because gateway and bus resolution take the installed ECU
      // ids, which now contain the new base variant.
      updateNodesForTopologyUpdate();
      return true;
    }
    return false;
  }

  /**
   * Returns the map's values view, not a snapshot, so it reflects later changes to the installed
   * ECUs.
   */
  Collection<Node> getAllNodes() {
    return mInstalledEcus.values();
  }

  List<ECUIdentifier> getAllNotInMode(Node.Mode pToExclude) {
    List<ECUIdentifier> result = new ArrayList<>();

    // Holding the map's lock keeps other synchronized-map calls from changing it during the loop.
    synchronized (mInstalledEcus) {
      for (Node currECU : mInstalledEcus.values()) {
        if (currECU.getMode() != pToExclude) {
          result.add(currECU.getECUId());
        }
      }
    }

    return result;
  }

  private Set<ECUIdentifier> getInstalledEcuIds() {
    Set<ECUIdentifier> result = new HashSet<>();
    for (NodeId ecuId : mInstalledEcus.keySet()) {
      result.add(ecuId.getECUId());
    }
    return result;
  }

  ECUIdentifier getMasterGateway() throws PSdZStateException {

    // On a direct connection the one installed node counts as master gateway; zero or several
    // nodes give a PSdZStateException that lists the map's contents.
    if (mConnection.isDirect()) {

      if (mInstalledEcus.size() == 1) {
        // TODO check: probably the install ECUS have to be filtered by isGateway

        Iterator<Entry<NodeId, Node>> iterator = mInstalledEcus.entrySet().iterator();
        Entry<NodeId, Node> firstNodeEntry = iterator.next();

        Node masterGatewayNode = firstNodeEntry.getValue();
        ECUIdentifier masterGatewayIdentifier = masterGatewayNode.getECUId();
        return masterGatewayIdentifier;
      } else {
        throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__,
            "We have a direct connection, but not exactly one installed ECU, instead we have installed: "
                + mInstalledEcus);
      }
    }

    try {

      // The node ECU ids, not the map keys, form the filter for the specification view.
      Set<ECUIdentifier> installedEcuIdentifiers = new HashSet<>();
      for (Node currNode : mInstalledEcus.values()) {
        installedEcuIdentifiers.add(currNode.getECUId());
      }
      // before a TAL has set the installed ECUs, the ECUs known to the specification count
      VehicleSpecification filteredView = installedEcuIdentifiers.isEmpty() ? mVehicleSpecification
          : mVehicleSpecification.createFilteredView(installedEcuIdentifiers);
      ECUIdentifier masterGateway = filteredView.getMasterGateway().getECUId();
      return masterGateway;
    } catch (IllegalStateException e) {

      // An IllegalStateException from the specification becomes a PSdZStateException with the same
      // error code as the direct case.
      throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__, e,
          e.getMessage());
    }
  }

  /**
   * Falls back to APPLICATION when there is no id, no ECU id, or no installed node at that diag
   * address. The lookup uses only the diag address, so a node whose base variant differs is still
   * matched.
   */
  private Node.Mode getMode(NodeId pNodeId) {
    if (pNodeId == null || pNodeId.getECUId() == null) {
      return Node.Mode.APPLICATION;
    }

    Node node = getNode(pNodeId.getECUId().getDiagAddress());
    if (node == null) {
      return Node.Mode.APPLICATION;
    } else {
      return node.getMode();
    }
  }

  /**
   * A linear scan that returns the first entry whose key has the same diag address, or null if
   * none matches.
   */
  Node getNode(DiagAddress pEcuAddress) {
    Set<Entry<NodeId, Node>> entries = mInstalledEcus.entrySet();
    Iterator<Entry<NodeId, Node>> iterator = entries.iterator();
    while (iterator.hasNext()) {
      Entry<NodeId, Node> installedEcu = iterator.next();
      ECUIdentifier installedEcuId = installedEcu.getKey().getECUId();
      DiagAddress installedEcuAddr = installedEcuId.getDiagAddress();
      if (installedEcuAddr.equals(pEcuAddress)) {
        return installedEcu.getValue();
      }
    }
    return null;
  }

  /**
   * Unlike the address lookup, this compares the whole ECUIdentifier, so a different base variant
   * does not match.
   */
  Node getNode(ECUIdentifier pEcuIdentifier) {

    Set<Entry<NodeId, Node>> entries = mInstalledEcus.entrySet();
    Iterator<Entry<NodeId, Node>> iterator = entries.iterator();
    while (iterator.hasNext()) {
      Entry<NodeId, Node> installedEcu = iterator.next();
      ECUIdentifier installedEcuId = installedEcu.getKey().getECUId();
      if (installedEcuId.equals(pEcuIdentifier)) {
        return installedEcu.getValue();
      }
    }
    return null;
  }

  /**
   * Matches on NodeId equality, which is what readGatewayFromVehicleSpecification and the update
   * loops use.
   */
  private Node getNode(NodeId pNodeId) {
    Set<Entry<NodeId, Node>> entries = mInstalledEcus.entrySet();
    Iterator<Entry<NodeId, Node>> iterator = entries.iterator();
    while (iterator.hasNext()) {
      Entry<NodeId, Node> installedEcu = iterator.next();
      NodeId installedNodeId = installedEcu.getKey();
      if (installedNodeId.equals(pNodeId)) {
        return installedEcu.getValue();
      }
    }
    return null;
  }


  private void readDiagnosticBusFromVehicleSpecification(Node pToUpdate) {
    try {
      NodeId busGatewayId =
          pToUpdate.getGateway() != null ? pToUpdate.getGateway().getId() : null;
      // The gateway's current mode is passed to the specification, so the chosen bus can change
      // after a mode change; without a gateway, getMode gives APPLICATION.
      Bus diagnosticBus = mVehicleSpecification.getDiagnosticBus(pToUpdate.getId(), busGatewayId,
          getMode(busGatewayId));
      pToUpdate.setDiagnosticBus(diagnosticBus);
      // A bus with zero channels is still set on the node, but the status records
      // BUS_CHANNEL_SIZE_ZERO with the bus name as its argument.
      if (diagnosticBus.getNumberOfChannels() == 0) {
        pToUpdate.setSpecificationStatus(SpecificationStatus.BUS_CHANNEL_SIZE_ZERO,
            diagnosticBus.getName().toString());
      }
    } catch (IllegalStateException e) {
      // When the specification throws, the diagnostic bus is left unset, because the setter comes
      // after the failing call.
      pToUpdate.setSpecificationStatus(SpecificationStatus.BUS_UNRESOLVABLE);
      S_LOGGER.warn("Topology state: " + pToUpdate.getSpecificationStatus() + " for node: "
          + pToUpdate.getECUId(), e);
    }
  }

  private void readGatewayFromVehicleSpecification(Collection<ECUIdentifier> pInstalledEcus,
      Node pToUpdate) {
    try {
      // The view is restricted to the installed ECUs, so the gateway at one hop is chosen among
      // those ECUs.
      VehicleSpecification filteredView =
          mVehicleSpecification.createFilteredView(pInstalledEcus);
      // determine the gateway to use
      NodeId busGatewayId = filteredView.getGatewayAtOneHop(pToUpdate.getId());
      // A null result, or the node's own id, leaves the gateway and odx gateway unchanged.
      if (busGatewayId != null && !busGatewayId.equals(pToUpdate.getId())) {
        Node nodeInTopology = getNode(busGatewayId);
        if (nodeInTopology == null) {
          // A gateway that is not in the installed map is stood in for by a node from
          // createMissing.
          nodeInTopology = mNodeFactory.createMissing(busGatewayId);
        }
        pToUpdate.setGateway(nodeInTopology);
        pToUpdate.setOdxGateway(nodeInTopology);
      }
    } catch (PSdZIllegalTopologyException topologyException) {
      // An ambiguous gateway is reported by listing the candidate ECU ids as the status argument.
      Set<ECUIdentifier> possibleGateways = new HashSet<>();
      for (NodeId possibleGateway : topologyException.getPossibleGateways()) {
        possibleGateways.add(possibleGateway.getECUId());
      }
      pToUpdate.setSpecificationStatus(SpecificationStatus.GATEWAY_UNRESOLVABLE,
          possibleGateways.toString());
      S_LOGGER.warn("Topology state: " + pToUpdate.getSpecificationStatus() + " for node: "
          + pToUpdate.getECUId(), topologyException);
    }
  }

  private Node readNodeFromVehicleSpecification(NodeId pId,
      Collection<ECUIdentifier> pInstalledEcus) {
    // Builds a fresh node. Because each later step runs only while the status is OK, the first
    // failing step's status is the one kept.
    Node result = mNodeFactory.create(pId);
    readPropertiesFromVehicleSpecification(result);
    if (result.getSpecificationStatus() == SpecificationStatus.OK) {
      readGatewayFromVehicleSpecification(pInstalledEcus, result);
    }
    if (result.getSpecificationStatus() == SpecificationStatus.OK) {
      readDiagnosticBusFromVehicleSpecification(result);
    }
    return result;
  }

  private void readPropertiesFromVehicleSpecification(Node pToUpdate) {
    try {
      pToUpdate.setEcuInformation(mVehicleSpecification.getECUProperties(pToUpdate.getId()));
    } catch (IllegalStateException e) {
      pToUpdate.setSpecificationStatus(SpecificationStatus.PROPERTIES_UNRESOLVABLE);
      S_LOGGER.warn("Topology state: " + pToUpdate.getSpecificationStatus() + " for node: "
          + pToUpdate.getECUId(), e);
    }
  }

  /**
   * Rebuilds the installed ECUs, including all gateways, from the given ECUs.
   *
   * @param pEcusExtractedFromTAL the ECUs extracted from the TAL
   */
  void setEcus(Collection<ECUIdentifier> pEcusExtractedFromTAL) {

    // Earlier nodes are dropped, so the TAL's list wholly replaces the installed set.
    mInstalledEcus.clear();

    S_LOGGER.debug("will build BN topology with input ecus: " + pEcusExtractedFromTAL);

    // The specification filters the given ECUs, adds the gateways they need, and orders the ids by
    // hop count to the master gateway.
    List<NodeId> relevantNodeIds =
        mVehicleSpecification.filterAndSortByHopsToMasterGateway(pEcusExtractedFromTAL);

    S_LOGGER.debug("node ids including all gateways are " + relevantNodeIds);

    for (NodeId currInstalledECU : relevantNodeIds) {
      Node newNode = mNodeFactory.create(currInstalledECU);
      // Gateway lookup searches the map built so far, so a gateway put in before its ECUs is
      // linked as the real node; otherwise a missing placeholder from the factory is used.
      updateFromVehicleSpecification(newNode, pEcusExtractedFromTAL, true);
      mInstalledEcus.put(currInstalledECU, newNode);
    }
  }

  private void updateFromVehicleSpecification(Node pNode, Collection<ECUIdentifier> pInstalledEcus,
      boolean pSetOdxGateway) {
    // Results are read into a temporary node and copied across, so the existing node object stays
    // the one held in the map and by other nodes.
    Node temp = readNodeFromVehicleSpecification(pNode.getId(), pInstalledEcus);
    AccessLink accessLink = getAccessLink(pNode.getECUId().getDiagAddress());
    pNode.setEcuInformation(temp.getEcuInformation());
    pNode.setGateway(temp.getGateway());
    // The odx gateway is copied only when the flag is set, which is true in setEcus and false in
    // the update paths, so updates keep the gateway first resolved.
    if (pSetOdxGateway) {
      pNode.setOdxGateway(temp.getOdxGateway());
    }
    pNode.setDiagnosticBus(temp.getDiagnosticBus());
    // The status is copied together with its ARG_1 message argument, such as the bus name or the
    // list of candidate gateways.
    pNode.setSpecificationStatus(temp.getSpecificationStatus(),
        (String) temp.getNotAccessibleCause().getAdditionalArguments()
            .get(NodeNotAccessibleCause.MessageArguments.ARG_1));
    // The access link is looked up by diag address, from the routing table or the master gateway
    // default.
    pNode.setAccessLink(accessLink);
  }

  /**
   * Updates the nodes based on the GatewayConfig.
   *
   * @param pNewGatewaysConfig
   * @param pTaskExtensionTalElementId ID of Task extension.
   */
  void updateNodesAfterModeChange(GatewayConfig pNewGatewaysConfig,
      String pTaskExtensionTalElementId) {
    // The id set is taken once before the loop to decide which nodes are visited.
    Set<ECUIdentifier> installedEcuIds = getInstalledEcuIds();

    List<NodeId> relevantNodeIds =
        mVehicleSpecification.filterAndSortByHopsToMasterGateway(installedEcuIds);

    for (NodeId eachId : relevantNodeIds) {

      Node currNode = getNode(eachId);
      if (currNode != null) {
        // Every visited node first returns to application mode with its error state cleared, so
        // nodes missing from the config end up in application mode.
        currNode.putInApplicationMode();
        currNode.resetErrorMode();
        currNode.setErrorReference(null);

        synchronized (currNode) {
          if (pNewGatewaysConfig != null && pNewGatewaysConfig.contains(currNode.getECUId())) {
            // get correct mode from the gateway config and put it to the node
            EthernetGateway toUpdate =
                pNewGatewaysConfig.getOrCreateECUForIdentifier(currNode.getECUId());
            // An error mode from the gateway config is tagged with the task extension's TAL
            // element id as its error reference.
            if (toUpdate.isInErrorMode()) {
              currNode.putInErrorMode();
              currNode.setErrorReference(pTaskExtensionTalElementId);
            }
            currNode.putInMode(toUpdate.getMode());
          }
          // Installed ids are recomputed for each node rather than reusing the snapshot taken
          // before the loop.
          updateFromVehicleSpecification(currNode, getInstalledEcuIds(), false);
        }
      } else {
        S_LOGGER.debug("Could not update node [" + eachId + "] as it is missing in installed ECUs.");
      }
    }
  }

  /**
   * Re-reads all installed nodes from the vehicle specification after a base variant change,
   * keeping their odx gateways (see also {@link Node#getOdxGateway()}).
   */
  private void updateNodesForTopologyUpdate() {
    Set<ECUIdentifier> installedEcuIds = getInstalledEcuIds();

    List<NodeId> relevantNodeIds =
        mVehicleSpecification.filterAndSortByHopsToMasterGateway(installedEcuIds);
    for (NodeId currNodeId : relevantNodeIds) {
      Node currNode = getNode(currNodeId);
      if (currNode == null) {
        S_LOGGER.debug("Could not update node [" + currNodeId + "] as it is missing in installed ECUs.");
        continue;
      }

      synchronized (currNode) {
        updateFromVehicleSpecification(currNode, getInstalledEcuIds(), false);
      }
    }
  }

  /**
   * An address with no routing entry gets the connection's master gateway link.
   */
  public synchronized AccessLink getAccessLink(DiagAddress to) {
    return mECUToAccessLink.containsKey(to) ? mECUToAccessLink.get(to)
        : mConnection.getAccessLinkToMasterGateway();
  }

  public synchronized Set<AccessLink> getAvailableAccessLinks() {
    Set<AccessLink> allAccessLinks = new HashSet<>();
    // The master gateway link is always in the result; the set merges links that appear more than
    // once.
    allAccessLinks.add(mConnection.getAccessLinkToMasterGateway());
    allAccessLinks.addAll(this.mECUToAccessLink.values());
    return allAccessLinks;
  }

  synchronized void updateRoutingTable(Map<AccessLink, Set<DiagAddress>> pRouting) {
    // The whole table is replaced. An address listed under two links keeps whichever link the loop
    // reaches last.
    mECUToAccessLink.clear();
    for (Entry<AccessLink, Set<DiagAddress>> entry : pRouting.entrySet()) {
      Set<DiagAddress> allECUsOnBus = entry.getValue();
      for (DiagAddress diagAddress : allECUsOnBus) {
        mECUToAccessLink.put(diagAddress, entry.getKey());
      }
    }
  }

  public int getNumberOfChannels(BusName pBusName, NodeId pNodeId, Node.Mode pMode) {
    return mVehicleSpecification.getNumberOfChannels(pBusName, pNodeId, pMode);
  }

  @Override
  public String toString() {
    return "InstalledECUs [mInstalledEcus=" + mInstalledEcus + ", mNodeFactory=" + mNodeFactory
        + ", mVehicleSpecification=" + mVehicleSpecification + "]";
  }

  /**
   * A null link or address is only logged at debug level and leaves the table unchanged.
   */
  public synchronized void updateAccessLink(AccessLink pAccessLink, DiagAddress pDiagAddress) {
    if (pAccessLink != null && pDiagAddress != null) {
      mECUToAccessLink.put(pDiagAddress, pAccessLink);
      S_LOGGER.debug("Updated AccessLink: " + pAccessLink + " with DiagAddress: " + pDiagAddress);
    } else {
      S_LOGGER.debug(
          "Could not update AccessLink: " + pAccessLink + " with DiagAddress: " + pDiagAddress);
    }
  }
}
