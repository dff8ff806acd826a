/*
 * Serves a vehicle description of two ECUs, given as JSON text, through VehicleStandIn, and points
 * the MCD system at it with system properties. It then reads ECU data through OdxDataAccess for a
 * target selector. The comParams of the ECUs decide the answers: HTTP_ENABLED selects the ECUs for
 * the HTTP protocol, both ECUs are listed for UDS, and IS_CERT_ENABLED ends up in an ECU's status
 * info.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.OdxDataAccess;
import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The programming protocols and properties of ECUs, read from the vehicle description of a target selector. */
class OdxDataAccessBFTest {

    /**
     * The gateway at 0x10 has HTTP_ENABLED 1 and IS_CERT_ENABLED 1, and the engine at 0x12 has
     * HTTP_ENABLED 0.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"comParams\": { \"HTTP_ENABLED\": 1, \"IS_CERT_ENABLED\": 1 } },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"comParams\": { \"HTTP_ENABLED\": 0 } } ] }";

    @TempDir
    Path root;

    /**
     * Gives an ECU only a diagnostic address and a base variant, the two fields that tie it to an
     * entry of the vehicle description.
     */
    private static ECU ecu(int pAddress, String pBaseVariant) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(pAddress));
        ecu.setBaseVariant(pBaseVariant);
        return ecu;
    }

    @Test
    void picksTheEcusOfAProtocolAndFillsAnEcu() throws Exception {
        // The vehicle is closed by try-with-resources after the checks, and its port comes from
        // getPort.
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            // System properties are JVM-wide, so the MCD class and vehicle port stay set for later
            // tests in the same JVM.
            System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            Registry.getInstance().get(Configuration.class).setRootDirectory(root.toFile());
            TargetSelector target = new TargetSelector("F020_20_03_540", "F020");
            SVT svt = new SVT(new ECU[] { ecu(0x10, "GATEWAY_01"), ecu(0x12, "ENGINE_01") });
            OdxDataAccess odx = Registry.getInstance().get(OdxDataAccess.class);

            // Only the gateway has HTTP_ENABLED 1, so it alone is listed for HTTP. UDS lists both
            // ECUs in SVT order.
            assertEquals(List.of(new DiagAddress(0x10)), odx.getDiagAddressesForProgrammingProtocol(ProgrammingProtocol.HTTP, target, svt));
            assertEquals(List.of(new DiagAddress(0x10), new DiagAddress(0x12)),
                    odx.getDiagAddressesForProgrammingProtocol(ProgrammingProtocol.UDS, target, svt));
            // A fresh ECU with only address and base variant is filled, and its certificate flag
            // then reads true, as IS_CERT_ENABLED is 1 for the gateway.
            ECU gateway = ecu(0x10, "GATEWAY_01");
            odx.fillEcu(target, gateway);
            assertTrue(gateway.getStatusInfo().isCertEnabled());
        }
    }
}
