package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The modes of the ethernet gateways, as reported after a mode change or reset.
 */
public class GatewayConfig {

    private final Map<ECUIdentifier, EthernetGateway> mGateways = new LinkedHashMap<>();

    public boolean contains(ECUIdentifier pECUId) {
        return mGateways.containsKey(pECUId);
    }

    public EthernetGateway getOrCreateECUForIdentifier(ECUIdentifier pECUId) {
        return mGateways.computeIfAbsent(pECUId, EthernetGateway::new);
    }

    @Override
    public String toString() {
        return "GatewayConfig" + mGateways.values();
    }
}
