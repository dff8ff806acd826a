package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.spec.to.TalTopologyCTO;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.Routing;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * A {@link Topology} provides access to the topology of the vehicle under test, i.e. the nodes and
 * buses as well as connections between the nodes. The topology may be static, it may be updated as
 * part of certain service calls.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
@ThreadSafe
public interface Topology extends Routing {

  /**
   * Get the {@link AccessLink} to the master gateway.
   *
   * @return the {@link AccessLink}
   */
  AccessLink getAccessLinkToMasterGateway();

  /**
   * Get the number of channels for a {@link Bus}.
   *
   * @param pBusName the {@link BusName} of the {@link Bus}
   * @param pGatewayNodeId {@link NodeId} of the gateway the {@link Bus} is connected to
   * @param pMode the {@link Node.Mode} of the gateway which must fit to the provided NodeId
   * @return the number of channels
   */
  int getNumberOfChannels(BusName pBusName, NodeId pGatewayNodeId, Node.Mode pMode);

  /**
   * Get a {@link Node} from an {@link DiagAddress}.
   *
   * @param pEcuAddress the {@link DiagAddress}
   * @return the {@link Node} or <code>null</code>, if the {@link DiagAddress} is unknown (e.g. not
   *     in current topology)
   */
  Node getNode(@Nonnull DiagAddress pEcuAddress);

  /**
   * Get a list of ecu ids for list of diag addresses.
   * 
   * @param pList list of diag addresses.
   * @return the list of {@link ECUIdentifier}s
   */
  List<ECUIdentifier> getEcuIDs(List<DiagAddress> pList);

  /**
   * Get a {@link Node} for a given ECU
   *
   * @param pEcuIdentifier the ECUID
   * @return the {@link Node} or <code>null</code>, if the {@link ECUIdentifier} is unknown (e.g.
   *     not in current topology)
   */
  Node getNode(@Nonnull ECUIdentifier pEcuIdentifier);

  /**
   * Check if an ECU supports a modus or not.
   * 
   * @param pEcuIdentifier ECUIdentifier
   * @param pNodeMode Modus
   * @return Result of check
   * 
   */
  boolean doesEcuSupportGivenMode(ECUIdentifier pEcuIdentifier, Node.Mode pNodeMode);

  /**
   * Returns the maximum blocksize of all ECUs along the path.
   *
   * @param pNode the {@link Node}
   * @return the blocksize
   */
  int getMaxBlockSizeAlongPathToTester(@Nonnull Node pNode);

  /**
   * Returns the maximum blocksize of a {@link Bus}.
   *
   * @param pBus the {@link Bus}
   * @return the blocksize
   */
  int getMaxBlockSizeForBus(@Nonnull Bus pBus);

  /**
   * Get the full Id of an MASTER Gateway
   *
   * @return the {@link ECUIdentifier}
   * @throws PSdZStateException if the master gateway could not be determined
   */
  ECUIdentifier getMasterGateway() throws PSdZStateException;

  /**
   * Get the state of the Ethernet
   *
   * @return the state
   */
  boolean isEthernetAvailable();

  /**
   * Returns a list for all ecus which have another mode than a given mode.
   *
   * @param pModeThatShouldNotBeInstalled the mode to exclude
   * @return a list of {@link ECUIdentifier}
   */
  List<ECUIdentifier> getECUsNotInMode(@Nonnull Node.Mode pModeThatShouldNotBeInstalled);

  /**
   * @return current topology as XML-string.
   */
  String getAsXML();

  /**
   * Mapping of Ecus/Gateways to Ecus, which shall be reset delayed.
   */
  public Map<ECUIdentifier, Integer> getEcusToBeResetWithDelayedReset();

  /**
   * Returns list of installed gateways with all the connected ecus.
   */
  public Map<ECUIdentifier, Set<ECUIdentifier>> obtainGatewayEcusAndConnectedEcus();

  public TalTopologyCTO getTalTopologyCTO();

  /**
   * Intend to set ecu for delayed reset.
   * 
   * @param pEcuForDelayedResetMap
   */
  public void setEcuForDelayedResetMap(Map<ECUIdentifier, Integer> pEcuForDelayedResetMap);
}
