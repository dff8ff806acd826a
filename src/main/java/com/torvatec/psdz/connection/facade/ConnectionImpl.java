package com.torvatec.psdz.connection.facade;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.vehiclefinder.VehicleIdImpl;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A connection as the library sees it: its session data and, for a vehicle, the access link to
 * the master gateway (the vehicle's address and port as TCP/IP com parameters, the gateway's
 * diagnostic address from the vehicle id "DIAGADR&lt;address&gt;", the ethernet access bus).
 */
public class ConnectionImpl implements ConnectionInternal {

    static final String ACCESS_BUS_NAME = "ETHERNET";

    private static final String DIAGADR_PREFIX = "DIAGADR";

    private final ConnectionSessionData mSessionData;

    public ConnectionImpl(ConnectionSessionData pSessionData) {
        mSessionData = pSessionData;
    }

    @Override
    public ConnectionSessionData getConnectionSessionData() {
        return mSessionData;
    }

    /**
     * @return the link to the master gateway, or null when the connection has no vehicle
     */
    @Override
    public AccessLink getAccessLinkToMasterGateway() {
        VehicleId vehicle = mSessionData.getVehicleId();
        if (vehicle == null) {
            return null;
        }
        Map<String, String> comParams = new HashMap<>();
        comParams.put("TCPIP_Address", vehicle.getInetAddress().getHostAddress());
        comParams.put("TCPIP_Port", String.valueOf(getPort(vehicle)));
        return new AccessLink(new DiagAddress(parseDiagAddress(vehicle.getDiagAddressString())), getMasterGatewayAccessBus(), comParams);
    }

    private static int getPort(VehicleId pVehicle) {
        if (pVehicle instanceof VehicleIdImpl) {
            return ((VehicleIdImpl) pVehicle).getPort();
        }
        return URI.create(pVehicle.getURL()).getPort();
    }

    /**
     * "DIAGADR16" gives 16; text without digits gives 0.
     */
    static int parseDiagAddress(String pDiagAddress) {
        String digits = pDiagAddress != null && pDiagAddress.startsWith(DIAGADR_PREFIX) ? pDiagAddress.substring(DIAGADR_PREFIX.length())
                : pDiagAddress;
        StringBuilder number = new StringBuilder();
        if (digits != null) {
            for (char c : digits.toCharArray()) {
                if (Character.isDigit(c)) {
                    number.append(c);
                }
            }
        }
        return number.length() > 0 ? Integer.parseInt(number.toString()) : 0;
    }

    /**
     * @return the ethernet bus of the vehicle description's buses, or the unknown bus
     */
    @Override
    public BusName getMasterGatewayAccessBus() {
        BusName[] buses = Registry.getInstance().get(ConfigurationBCI.class).getAvailableBusses();
        if (buses != null) {
            for (BusName bus : buses) {
                if (ACCESS_BUS_NAME.equalsIgnoreCase(String.valueOf(bus))) {
                    return bus;
                }
            }
        }
        return BusName.BUSNAME_UNKNOWN;
    }

    /**
     * A vehicle connection goes through its gateway, never directly to one ECU.
     */
    @Override
    public boolean isDirect() {
        return false;
    }

    /**
     * @return the series of the vehicle information ("F020..." gives F020)
     */
    @Override
    public Baureihe getBaureihe() {
        TargetSelector target = mSessionData.getTargetSelector();
        if (target == null || target.getVehicleInfo().length() < 4) {
            return null;
        }
        return new Baureihe(target.getVehicleInfo().substring(0, 4));
    }

    /**
     * @return the I-step the project is built for ("F020_17_07_550" gives F020-17-07-550), or null
     *     when the project name holds none
     */
    @Override
    public IStufe getBauIStufe() {
        TargetSelector target = mSessionData.getTargetSelector();
        if (target == null) {
            return null;
        }
        String candidate = target.getProject().replace('_', '-');
        return IStufe.isValid(candidate) ? IStufe.valueOf(candidate) : null;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof ConnectionImpl && Objects.equals(mSessionData, ((ConnectionImpl) pObj).mSessionData);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mSessionData);
    }

    @Override
    public String toString() {
        return "Connection[" + mSessionData + "]";
    }
}
