package com.torvatec.psdz.topology.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * A {@link Topology} provides access to the topology of the vehicle under test, i.e. the nodes and
 * buses as well as connections between the nodes. The topology may be static, it may be updated as
 * part of certain service calls.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TopologyImpl.class)
@ThreadSafe
public interface TopologyManager extends Topology {

  /**
   * Register a {@link TopologyListener}.
   *
   * @param pListener the {@link TopologyListener}
   */
  void addListener(@Nonnull TopologyListener pListener);

  /**
   * The base variant identifier is not always known when the topology is initially filled and has
   * to be updated based on the information of the flashed TAL.
   *
   * @param pGatewayToUpdate the node to be updated -- previous base variant is referenced
   *     by this
   * @param pNewBaseVariant the new base variant to set
   * @return true if the update was successful; false if the update was not successful
   */
  boolean updateBaseVariant(@Nonnull Node pGatewayToUpdate, @Nonnull String pNewBaseVariant);

  /**
   * Extract the mode changes stored in the TAL to be executed and update the {@link Topology}
   * accordingly.
   *
   * @param pNewGatewaysConfig the new gateways configuration
   * @param pTaskExtensionTalElementId the tal element id of the last activated task extension.
   */
  void updateTopologyAfterModeChange(@Nonnull GatewayConfig pNewGatewaysConfig,
      String pTaskExtensionTalElementId);

  /**
   * Add Ecu for delayed Reset.
   * 
   * @param pEcuToResetDelayed the ECU to reset delayed
   * @param pDelayedTime the delay
   */
  public boolean addEcuForDelayedReset(@Nonnull ECUIdentifier pEcuToResetDelayed, @Nonnull Integer pDelayedTime);

  /**
   * Update the mode of the ECUs based on the specified {@link GatewayConfig}.
   * 
   * @param pGatewaysConfig the gateways configuration
   */
  public void updateTopologyAfterReset(@Nonnull GatewayConfig pGatewaysConfig);
}
