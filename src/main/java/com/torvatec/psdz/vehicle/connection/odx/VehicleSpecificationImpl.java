/*
 * Answers topology questions for one connection from com parameters read out of the diagnostic
 * project. Each ECU's properties are cached in a map shared with every filtered view made from
 * this instance. getGatewayAtOneHop picks an ECU's gateway from the ECUs of the current view.
 * filterAndSortByHopsToMasterGateway follows those one-hop answers to the master gateway to rank
 * ECUs. The unfiltered instance only sees ECUs whose properties were already read, while a view
 * sees exactly the ECUs it was given.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDObjectType;
import asam.d.MCDProject;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.bci.exception.PSdZIllegalTopologyException;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Reads the ECU properties from the com parameters (protocol parameter set) each ECU has in the
 * vehicle description and derives the topology from them: an ECU is reached over the gateway
 * whose connected buses include its diagnostic bus; ECUs no gateway serves are reached over the
 * master gateway, the ECU at the diagnostic address of the connection's access link.
 */
public class VehicleSpecificationImpl implements VehicleSpecification {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;

    private final OdxAccessBCI mOdxAccess;

    private final ConfigurationBCI mConfiguration;

    /** Shared with the filtered views, so each ECU is read once per connection. */
    private Map<ECUIdentifier, ECUProperties> mProperties = new HashMap<>();

    /** The ECUs of a filtered view; null for the unfiltered specification. */
    private Set<ECUIdentifier> mView;

    public VehicleSpecificationImpl(ConnectionInternal pConnection, OdxAccessBCI pOdxAccess, ConfigurationBCI pConfiguration) {
        mConnection = pConnection;
        mOdxAccess = pOdxAccess;
        mConfiguration = pConfiguration;
    }

    @Override
    public ECUProperties getECUProperties(NodeId pNodeId) {
        return getECUProperties(pNodeId.getECUId());
    }

    @Override
    public ECUProperties getECUProperties(ECUIdentifier pEcuIdentifier) {
        // Locks the shared map itself, so the instance and all its views serialize on one lock
        // during reads; a failed read throws and stores nothing, so the next call tries again.
        synchronized (mProperties) {
            ECUProperties properties = mProperties.get(pEcuIdentifier);
            if (properties == null) {
                BusName[] buses = mConfiguration.getAvailableBusses();
                properties = readComParameters(pEcuIdentifier,
                        new ECUPropertiesParser(buses != null ? buses : new BusName[0], pEcuIdentifier, false));
                mProperties.put(pEcuIdentifier, properties);
            }
            return properties;
        }
    }

    /**
     * Reads the com parameters of the ECU through a link named after the ECU and the access bus.
     */
    private <T> T readComParameters(ECUIdentifier pEcuIdentifier, RequestParameterParser<T> pParser) {
        MCDProject project = mOdxAccess.getProject(mConnection.getConnectionSessionData());
        // Address digits are upper-case hex padded to at least two, so offset 5 gives "05", 0x1A
        // gives "1A" and 0x1A3 stays "1A3", making a name like "<base variant>_05_<access bus>".
        String address = Integer.toHexString(pEcuIdentifier.getDiagAddress().getOffsetAsInt()).toUpperCase();
        String linkName = pEcuIdentifier.getBaseVariant() + '_' + (address.length() < 2 ? "0" + address : address) + '_'
                + mConnection.getMasterGatewayAccessBus();
        MCDLogicalLink link = null;
        try {
            link = project.createLogicalLinkByName(linkName);
            MCDDiagComPrimitive parameterSet = link.createDiagComPrimitiveByType(MCDObjectType.eMCDPROTOCOLPARAMETERSET);
            try {
                return pParser.parse(parameterSet.getRequest().getRequestParameters());
            } finally {
                // Runs before the outer finally removes the link, whether or not parsing
                // succeeded.
                link.removeDiagComPrimitive(parameterSet);
            }
        } catch (MCDException e) {
            // MCD errors become IllegalStateException, which filterAndSortByHopsToMasterGateway
            // treats as an ECU unknown to the vehicle description.
            throw new IllegalStateException("com parameters of " + pEcuIdentifier + " not readable", e);
        } finally {
            if (link != null) {
                try {
                    project.removeLogicalLink(link);
                } catch (MCDException e) {
                    S_LOGGER.debug("could not remove link " + linkName, e);
                }
            }
        }
    }

    @Override
    public VehicleSpecification createFilteredView(Collection<ECUIdentifier> pInstalledEcus) {
        VehicleSpecificationImpl view = new VehicleSpecificationImpl(mConnection, mOdxAccess, mConfiguration);
        view.mProperties = mProperties;
        // The copy keeps the given order, which decides the ECU getMasterGateway finds first;
        // duplicates collapse.
        view.mView = new LinkedHashSet<>(pInstalledEcus);
        return view;
    }

    private Collection<ECUIdentifier> getView() {
        if (mView == null) {
            synchronized (mProperties) {
                // A snapshot, so callers looping over it can read more properties into the map
                // without concurrent modification.
                return new ArrayList<>(mProperties.keySet());
            }
        }
        return mView;
    }

    @Override
    public NodeId getMasterGateway() {
        // The first ECU in view order at the access link's diagnostic address is the master; if
        // there is none, the call throws IllegalStateException.
        DiagAddress masterAddress = mConnection.getAccessLinkToMasterGateway().getDiagAddress();
        for (ECUIdentifier ecu : getView()) {
            if (ecu.getDiagAddress().equals(masterAddress)) {
                return new NodeId(ecu);
            }
        }
        throw new IllegalStateException("no installed ECU at the master gateway address " + masterAddress);
    }

    @Override
    public NodeId getGatewayAtOneHop(NodeId pNodeId) {
        NodeId master = getMasterGateway();
        // The master answers itself, which is the fixed point countHops stops at.
        if (master.equals(pNodeId)) {
            return pNodeId;
        }
        BusName diagnosticBus = getECUProperties(pNodeId).getDiagnosticBusName();
        List<NodeId> candidates = new ArrayList<>();
        for (ECUIdentifier ecu : getView()) {
            if (ecu.equals(pNodeId.getECUId())) {
                continue;
            }
            ECUProperties properties = getECUProperties(ecu);
            if (properties.isGateway() && properties.getConnectedBuses().contains(diagnosticBus)) {
                candidates.add(new NodeId(ecu));
            }
        }
        // With no candidate the master is used and a single candidate is taken; two candidates
        // including the master pick the master, and two without it throw with both listed.
        if (candidates.isEmpty()) {
            return master;
        }
        if (candidates.size() == 1) {
            return candidates.get(0);
        }
        if (candidates.contains(master)) {
            return master;
        }
        throw new PSdZIllegalTopologyException(pNodeId + " is reachable over several gateways", candidates);
    }

    @Override
    public Bus getDiagnosticBus(NodeId pNodeId, NodeId pGatewayId, Node.Mode pGatewayMode) {
        ECUProperties properties = getECUProperties(pNodeId);
        BusName busName = properties.getDiagnosticBusName();
        if (busName == null) {
            throw new IllegalStateException("no diagnostic bus for " + pNodeId);
        }
        // Without a gateway the bus has one channel; otherwise the gateway's com parameters are
        // read on every call, uncached.
        int channels = pGatewayId != null ? getNumberOfChannels(busName, pGatewayId, pGatewayMode) : 1;
        // Only the gateway's programming mode selects the programming block size; any other mode,
        // or null, uses the normal one.
        int maxBlockSize = pGatewayMode == Node.Mode.PROGRAMMING ? properties.getMaxBlockSizeInProgrammingMode() : properties.getMaxBlockSize();
        return new Bus(busName, channels, maxBlockSize);
    }

    @Override
    public int getNumberOfChannels(BusName pBusName, NodeId pGatewayId, Node.Mode pGatewayMode) {
        return readComParameters(pGatewayId.getECUId(), new BusNumberOfChannelsParser(pBusName, pGatewayMode)).intValue();
    }

    @Override
    public List<NodeId> filterAndSortByHopsToMasterGateway(Collection<ECUIdentifier> pEcus) {
        Map<NodeId, Integer> hops = new HashMap<>();
        List<NodeId> result = new ArrayList<>();
        List<ECUIdentifier> known = new ArrayList<>();
        for (ECUIdentifier ecu : pEcus) {
            NodeId node = new NodeId(ecu);
            try {
                // Called only to see whether the ECU's properties can be read; those that fail are
                // logged and left out.
                getECUProperties(node);
            } catch (IllegalStateException e) {
                S_LOGGER.warn(ecu + " is not known to the vehicle description", e);
                continue;
            }
            known.add(ecu);
            result.add(node);
        }
        // A view of just the known ECUs keeps the master and gateway lookups inside the given set.
        VehicleSpecification view = createFilteredView(known);
        for (NodeId node : result) {
            hops.put(node, Integer.valueOf(countHops(view, node)));
        }
        // List.sort is stable, so ECUs with equal hop counts keep their input order, and
        // unreachable ones sort last.
        result.sort(Comparator.comparing(hops::get));
        return result;
    }

    private static int countHops(VehicleSpecification pView, NodeId pNode) {
        int hops = 0;
        NodeId current = pNode;
        Set<NodeId> seen = new LinkedHashSet<>();
        try {
            // Walks from gateway to gateway until one answers itself, so ECU to G1 to master
            // counts 2; a node seen twice means a loop and ends the walk.
            while (seen.add(current)) {
                NodeId gateway = pView.getGatewayAtOneHop(current);
                if (gateway.equals(current)) {
                    return hops;
                }
                hops++;
                current = gateway;
            }
        } catch (IllegalStateException | PSdZIllegalTopologyException e) {
            S_LOGGER.debug("no route from " + pNode + " to the master gateway", e);
        }
        // A loop, a missing master or an ambiguous gateway all give this large count, so the ECU
        // sorts after every reachable one.
        return Integer.MAX_VALUE - 1;
    }

    @Override
    public String toString() {
        return "VehicleSpecification[" + (mView != null ? mView : "all") + "]";
    }
}
