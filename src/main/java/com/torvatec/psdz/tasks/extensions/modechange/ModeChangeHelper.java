/*
 * Reads the per-gateway results of a reset or mode change response and passes them to the topology
 * manager. If the response has a GATEWAYS field, each of its elements becomes an EthernetGateway
 * in a fresh GatewayConfig, with its mode and error flag set. The whole config is then handed over
 * in one topology update.
 */
package com.torvatec.psdz.tasks.extensions.modechange;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.EthernetGateway;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;

import org.apache.log4j.Logger;

/**
 * Brings the topology up to date with the gateway modes a reset or mode change job reports. The
 * response field GATEWAYS holds one element per gateway: BV, DIAG_ADDRESS, MODE (0 application,
 * 1 programming) and ERROR (0 no error).
 */
public final class ModeChangeHelper {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private ModeChangeHelper() {
    }

    public static void handleTopologyChangeAfterReset(MCDResponseParameters pResponse, ConnectionSessionData pSession,
            TopologyManager pTopology) throws MCDException {
        // getItemByName is only called once a scan of the short names has found GATEWAYS. Without
        // that field the topology is left unchanged.
        if (!hasGateways(pResponse)) {
            S_LOGGER.debug("reset of " + pSession + " reported no gateway modes");
            return;
        }
        GatewayConfig config = new GatewayConfig();
        MCDResponseParameters gateways = pResponse.getItemByName("GATEWAYS").getParameters();
        for (long i = 0; i < gateways.getCount(); i++) {
            MCDResponseParameters element = gateways.getItemByIndex(i).getParameters();
            ECUIdentifier ecu = ParameterUtil.parseEcuIdentifier(element);
            EthernetGateway gateway = config.getOrCreateECUForIdentifier(ecu);
            // Only MODE 1 means programming; any other value, not just 0, is taken as application.
            gateway.setMode(ParameterUtil.getResponseParameterValueAsInt(element.getItemByName("MODE")) == 1 ? Node.Mode.PROGRAMMING
                    : Node.Mode.APPLICATION);
            // Any ERROR value other than 0 marks the gateway as being in error mode.
            gateway.setInErrorMode(ParameterUtil.getResponseParameterValueAsInt(element.getItemByName("ERROR")) != 0);
        }
        // The update runs once, after all gateways are parsed. An MCDException while parsing
        // leaves the topology untouched.
        pTopology.updateTopologyAfterReset(config);
    }

    private static boolean hasGateways(MCDResponseParameters pResponse) throws MCDException {
        for (long i = 0; i < pResponse.getCount(); i++) {
            if ("GATEWAYS".equals(pResponse.getItemByIndex(i).getShortName())) {
                return true;
            }
        }
        return false;
    }
}
