package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import org.apache.log4j.Logger;

/**
 * Helpers for SVTs of a connected vehicle.
 */
public final class SvtUtil {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private SvtUtil() {
    }

    /**
     * Copies the properties the vehicle description gives each ECU of the SVT (bus connections,
     * details, status and PDX information) into the ECU. ECUs the description does not know are
     * left as they are.
     */
    public static void addECUPropertiesToSVT(ConnectionSessionData pSession, StandardSVT pSVT) {
        if (pSession == null || pSVT == null || pSession.getInterfaceType() instanceof NoInterfaceConfigurator) {
            return;
        }
        VehicleSpecification specification = Registry.getInstance().get(VehicleSpecification.class, pSession);
        for (ECU ecu : pSVT.getECUs()) {
            try {
                ECUProperties properties = specification.getECUProperties(ecu.getPrimaryKey());
                properties.copyInto(ecu, false);
            } catch (IllegalStateException e) {
                S_LOGGER.warn("no properties for " + ecu.getPrimaryKey() + " in the vehicle description", e);
            }
        }
    }
}
