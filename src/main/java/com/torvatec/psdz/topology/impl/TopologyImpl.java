/*
 * Topology manager for one connection. Node lookups, access links, channel counts and mode lists
 * are delegated to an InstalledECUs object that the factory builds in the constructor. Registered
 * listeners are notified after setInstalledEcus, after a base variant update that changed
 * something, and after a mode change or reset. The class also derives block sizes along the
 * gateway chain, exports the nodes as a TalTopologyCTO or as XML, and keeps a synchronized map of
 * ECUs waiting for a delayed reset with their delays.
 */
package com.torvatec.psdz.topology.impl;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.spec.to.TalTopologyCTO;
import com.torvatec.psdz.topology.bci.TopologyListener;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeFactory;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * The topology of the vehicle of one connection, built from the vehicle description for the
 * installed ECUs (see {@link #setInstalledEcus(Collection)}).
 */
public class TopologyImpl implements TopologyManager {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;

    private final InstalledECUs mInstalledECUs;

    /**
     * A copy-on-write list lets listeners be added while a notification iterates; a listener added
     * during fireChanged is not called in that round.
     */
    private final List<TopologyListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Keeps ECUs in registration order with their delays. Every access is synchronized on this
     * object.
     */
    private final Map<ECUIdentifier, Integer> mEcusForDelayedReset = new LinkedHashMap<>();

    public TopologyImpl(ConnectionInternal pConnection, VehicleSpecification pVehicleSpecification, InstalledEcusFactory pFactory,
            NodeFactory pNodeFactory) {
        mConnection = pConnection;
        mInstalledECUs = pFactory.createInstalledECUs(pConnection, pVehicleSpecification, pNodeFactory);
    }

    /**
     * Builds the nodes for the installed ECUs (and the gateways between them and the tester).
     */
    public void setInstalledEcus(Collection<ECUIdentifier> pInstalledEcus) {
        mInstalledECUs.setEcus(pInstalledEcus);
        // Listeners are told only after the installed ECUs have been replaced, and they receive
        // this manager.
        fireChanged();
    }

    private void fireChanged() {
        // There is no catch, so an exception from one listener stops the later ones and reaches
        // the caller of the change.
        for (TopologyListener listener : mListeners) {
            listener.topologyChanged(this);
        }
    }

    @Override
    public AccessLink getAccessLink(DiagAddress pTo) {
        return mInstalledECUs.getAccessLink(pTo);
    }

    @Override
    public Set<AccessLink> getAvailableAccessLinks() {
        return mInstalledECUs.getAvailableAccessLinks();
    }

    @Override
    public AccessLink getAccessLinkToMasterGateway() {
        // The link to the master gateway comes from the connection, not from the installed ECUs.
        return mConnection.getAccessLinkToMasterGateway();
    }

    @Override
    public int getNumberOfChannels(BusName pBusName, NodeId pGatewayNodeId, Node.Mode pMode) {
        return mInstalledECUs.getNumberOfChannels(pBusName, pGatewayNodeId, pMode);
    }

    @Override
    public Node getNode(DiagAddress pEcuAddress) {
        return mInstalledECUs.getNode(pEcuAddress);
    }

    @Override
    public Node getNode(ECUIdentifier pEcuIdentifier) {
        return mInstalledECUs.getNode(pEcuIdentifier);
    }

    @Override
    public List<ECUIdentifier> getEcuIDs(List<DiagAddress> pList) {
        List<ECUIdentifier> result = new ArrayList<>();
        for (DiagAddress address : pList) {
            // Addresses without a node are dropped, so the result can be shorter than the input
            // and its positions need not match.
            Node node = getNode(address);
            if (node != null) {
                result.add(node.getECUId());
            }
        }
        return result;
    }

    /**
     * Every ECU supports the application mode; programming mode is supported by ECUs whose
     * description has a mode change parameter.
     */
    @Override
    public boolean doesEcuSupportGivenMode(ECUIdentifier pEcuIdentifier, Node.Mode pNodeMode) {
        Node node = getNode(pEcuIdentifier);
        // An ECU with no node supports no mode at all, not even the application mode.
        if (node == null) {
            return false;
        }
        if (pNodeMode == Node.Mode.APPLICATION) {
            return true;
        }
        // Any nonzero mode change parameter counts as programming support.
        return node.getEcuInformation() != null && node.getEcuInformation().getModeChangeParameter() != 0;
    }

    /**
     * @return the smallest positive block size of the node, the buses and the gateways between it
     *     and the tester; 0 when none is known
     */
    @Override
    public int getMaxBlockSizeAlongPathToTester(Node pNode) {
        int result = 0;
        Set<Node> visited = new HashSet<>();
        Node current = pNode;
        // The visited set ends the walk at a gateway cycle or a node that is its own gateway.
        // Otherwise it stops at a node without a gateway.
        while (current != null && visited.add(current)) {
            // Example: node 4096, its bus 0, its gateway 0 with bus 1024. The result goes 0→4096,
            // stays 4096 for the unknown sizes, then becomes 1024.
            result = smallerPositive(result, current.getMaxBlockSize());
            if (current.getDiagnosticBus() != null) {
                result = smallerPositive(result, getMaxBlockSizeForBus(current.getDiagnosticBus()));
            }
            current = current.getGateway();
        }
        return result;
    }

    /**
     * Zero or negative sizes mean unknown and are ignored: (0, -5) gives 0, (0, 512) gives 512,
     * (4096, 512) gives 512, (512, 0) gives 512.
     */
    private static int smallerPositive(int pFirst, int pSecond) {
        if (pFirst <= 0) {
            return Math.max(pSecond, 0);
        }
        return pSecond > 0 ? Math.min(pFirst, pSecond) : pFirst;
    }

    @Override
    public int getMaxBlockSizeForBus(Bus pBus) {
        return pBus.getMaxBlockSize();
    }

    @Override
    public ECUIdentifier getMasterGateway() throws PSdZStateException {
        return mInstalledECUs.getMasterGateway();
    }

    @Override
    public boolean isEthernetAvailable() {
        AccessLink link = getAccessLinkToMasterGateway();
        // Ethernet counts as available only when the master gateway link exists and its
        // communication parameters contain a TCPIP_Address entry.
        return link != null && link.getComParams() != null && link.getComParams().get("TCPIP_Address") != null;
    }

    @Override
    public List<ECUIdentifier> getECUsNotInMode(Node.Mode pModeThatShouldNotBeInstalled) {
        return mInstalledECUs.getAllNotInMode(pModeThatShouldNotBeInstalled);
    }

    @Override
    public String getAsXML() {
        StringBuilder xml = new StringBuilder("<Topology>\n");
        // One self-closing Node element is written per node, in the order and with the values of
        // the transfer object built by getTalTopologyCTO.
        for (TalTopologyCTO.TalNodeETO node : getTalTopologyCTO().getNodes()) {
            xml.append("  <Node Basevariant=\"").append(node.getBasevariant()).append("\" DiagAddress=\"").append(node.getDiagAddress())
                    .append("\" Bus=\"").append(node.getBus()).append("\" NumberOfChannels=\"").append(node.getNumberOfChannels())
                    .append("\" Mode=\"").append(node.getMode()).append("\" MyGateway=\"").append(node.getMyGateway())
                    .append("\" ODXSpecificationStatus=\"").append(node.getOdxSpecificationStatus()).append("\" MaxBlockSizeToTester=\"")
                    .append(node.getMaxBlockSizeToTester()).append("\"/>\n");
        }
        return xml.append("</Topology>\n").toString();
    }

    @Override
    public synchronized Map<ECUIdentifier, Integer> getEcusToBeResetWithDelayedReset() {
        // Callers get a copy taken under the lock, so later changes and their reads don't affect
        // each other.
        return new LinkedHashMap<>(mEcusForDelayedReset);
    }

    @Override
    public synchronized void setEcuForDelayedResetMap(Map<ECUIdentifier, Integer> pEcuForDelayedResetMap) {
        // Replaces the whole content; a null map just clears it.
        mEcusForDelayedReset.clear();
        if (pEcuForDelayedResetMap != null) {
            mEcusForDelayedReset.putAll(pEcuForDelayedResetMap);
        }
    }

    /**
     * An ECU registered twice keeps the larger delay; returns whether the map changed.
     */
    @Override
    public synchronized boolean addEcuForDelayedReset(ECUIdentifier pEcuToResetDelayed, Integer pDelayedTime) {
        Integer known = mEcusForDelayedReset.get(pEcuToResetDelayed);
        // An equal delay also gives false. With 5 stored, 3 is refused and 5 stays; 8 replaces it
        // and gives true.
        if (known != null && known.intValue() >= pDelayedTime.intValue()) {
            return false;
        }
        mEcusForDelayedReset.put(pEcuToResetDelayed, pDelayedTime);
        return true;
    }

    @Override
    public Map<ECUIdentifier, Set<ECUIdentifier>> obtainGatewayEcusAndConnectedEcus() {
        Map<ECUIdentifier, Set<ECUIdentifier>> result = new LinkedHashMap<>();
        // Iterates a snapshot of the nodes, taken as a new list.
        for (Node node : new ArrayList<>(mInstalledECUs.getAllNodes())) {
            // Every gateway becomes a key even with nothing behind it, so a gateway without
            // connected ECUs maps to an empty set.
            if (node.isGateway()) {
                result.computeIfAbsent(node.getECUId(), k -> new LinkedHashSet<>());
            }
            // A node is listed under the ECU of its gateway, which becomes a key even if that node
            // isn't flagged as a gateway; a node whose gateway is itself is not listed under
            // itself.
            if (node.getGateway() != null && !node.getGateway().getECUId().equals(node.getECUId())) {
                result.computeIfAbsent(node.getGateway().getECUId(), k -> new LinkedHashSet<>()).add(node.getECUId());
            }
        }
        return result;
    }

    @Override
    public TalTopologyCTO getTalTopologyCTO() {
        List<TalTopologyCTO.TalNodeETO> nodes = new ArrayList<>();
        for (Node node : new ArrayList<>(mInstalledECUs.getAllNodes())) {
            Bus bus = node.getDiagnosticBus();
            // A missing bus gives an empty bus name and 0 channels, and a missing gateway an empty
            // name. The block size comes from the walk to the tester.
            nodes.add(new TalTopologyCTO.TalNodeETO(node.getECUId().getBaseVariant(), node.getDiagAddress().getOffsetAsHex(),
                    bus != null ? String.valueOf(bus.getName()) : "", node.getMode().name(),
                    node.getGateway() != null ? String.valueOf(node.getGateway().getECUId()) : "", node.getSpecificationStatus().name(),
                    bus != null ? bus.getNumberOfChannels() : 0, getMaxBlockSizeAlongPathToTester(node)));
        }
        // The transfer object is stamped with the time it was built.
        return new TalTopologyCTO(new Date(), nodes);
    }

    @Override
    public void addListener(TopologyListener pListener) {
        mListeners.add(pListener);
    }

    @Override
    public boolean updateBaseVariant(Node pGatewayToUpdate, String pNewBaseVariant) {
        // Listeners are notified only when the installed ECUs report that the base variant
        // changed.
        boolean updated = mInstalledECUs.updateBaseVariant(pGatewayToUpdate, pNewBaseVariant);
        if (updated) {
            fireChanged();
        }
        return updated;
    }

    @Override
    public void updateTopologyAfterModeChange(GatewayConfig pNewGatewaysConfig, String pTaskExtensionTalElementId) {
        mInstalledECUs.updateNodesAfterModeChange(pNewGatewaysConfig, pTaskExtensionTalElementId);
        S_LOGGER.debug("topology after mode change: " + mInstalledECUs);
        fireChanged();
    }

    @Override
    public void updateTopologyAfterReset(GatewayConfig pGatewaysConfig) {
        // A reset reuses the mode change update with no TAL element id.
        mInstalledECUs.updateNodesAfterModeChange(pGatewaysConfig, null);
        S_LOGGER.debug("topology after reset: " + mInstalledECUs);
        fireChanged();
    }

    @Override
    public String toString() {
        return "Topology[" + mInstalledECUs + "]";
    }
}
