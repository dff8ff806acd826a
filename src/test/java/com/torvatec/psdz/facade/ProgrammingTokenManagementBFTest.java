/*
 * Runs the offline programming token flow against a vehicle served by VehicleStandIn and backends
 * started by BackendStandIns. A token requested for an ECU is also written as a request file,
 * which is posted to the backend's signing endpoint. The response file is then read back into
 * signed tokens. The signed bytes are the unsigned token followed by an ECDSA signature over it,
 * checked with the backend's signing certificate. Further checks cover an ECU that gives no unique
 * id and tokens built from a TAL and the SVT read from the vehicle.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ProgrammingTokenManagement;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Signature;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An offline programming token: requested from the ECU's unique id, signed by the token backend stand-in, fetched back signed. */
class ProgrammingTokenManagementBFTest {

    /**
     * There are three ECUs: a gateway, an engine whose serial 0A0B0C0D becomes its unique id, and
     * a brake without a serial, which is the refused case. Each lists the SGBMIDs it reports.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"serial\": \"0A0B0C0D\","
            + "   \"sgbmids\": [\"HWEL_00002000_001_000_000\", \"BTLD_00002003_001_000_000\", \"SWFL_00002001_004_001_000\"] },"
            + " { \"address\": \"0x13\", \"baseVariant\": \"BRAKE_01\", \"sgbmids\": [\"BTLD_00003003_001_000_000\"] } ] }";

    /**
     * The directory is static because the static helpers use it, and JUnit fills a static TempDir
     * once for the whole class.
     */
    @TempDir
    static Path dir;

    /**
     * PsdzConnection opens and closes through static calls, so the connection is closed after each
     * test, even one that fails.
     */
    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    @Test
    void requestsATokenTheBackendSignsAndFetchesItSigned() throws Exception {
        // The backends start before the vehicle. They are stopped in the finally block, which runs
        // after try-with-resources has closed the vehicle.
        BackendStandIns backends = startBackends();
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            Connection connection = connect(vehicle);
            ProgrammingTokenManagement tokens = Registry.getInstance().get(ProgrammingTokenManagement.class);
            // active lists two of the SGBMIDs the engine reports, and next holds the same SWFL id
            // at version 5.0.0.
            List<SGBMID> active = List.of(SGBMID.valueOf("BTLD_00002003_001_000_000"), SGBMID.valueOf("SWFL_00002001_004_001_000"));
            List<SGBMID> next = List.of(SGBMID.valueOf("SWFL_00002001_005_000_000"));
            Path request = dir.resolve("request.xml");

            // The request for the engine at 0x12 is written to request.xml, whose bytes are posted
            // to the backend below.
            ProgrammingTokenCto token = tokens.requestProgrammingTokenOffline(connection, new VIN("ZZZ0STAND00000001"),
                    new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01"), active, next, request.toFile());

            assertEquals("0A0B0C0D", token.getEcuUidCto().getEcuUid());
            // The returned token is unsigned, and only the backend's answer adds a signature.
            assertFalse(token.isIsSigned());
            // The backend URL comes from its settings under SFA_SERVER_URL_LIST with
            // /signProgrammingTokens appended. The answer is kept as the response file.
            Path response = Files.write(dir.resolve("response.xml"),
                    post(backends.getProgramSettings().get("SFA_SERVER_URL_LIST") + "/signProgrammingTokens", Files.readAllBytes(request)));

            // One unsigned token goes in, so get(0) is its signed form.
            ProgrammingTokenCto signed = tokens.fetchSignedProgrammingTokensOffline(List.of(token), response.toFile()).get(0);

            assertTrue(signed.isIsSigned());
            byte[] bytes = signed.getProgrammingTokenAsBytes();
            // length is the size of the unsigned token, and the signature follows it. For example,
            // a 100-byte token with a 72-byte signature gives 172 bytes, with the signature at
            // indexes 100 to 171.
            int length = token.getProgrammingTokenAsBytes().length;
            // The signed form starts with exactly the unsigned token bytes.
            assertArrayEquals(token.getProgrammingTokenAsBytes(), Arrays.copyOf(bytes, length));
            // The signature is checked over the first length bytes against the public key in the
            // backend's signing certificate.
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(backends.getTokenSigningCertificate());
            verifier.update(bytes, 0, length);
            assertTrue(verifier.verify(Arrays.copyOfRange(bytes, length, bytes.length)));

            // an ECU that cannot tell its unique id gets no token
            PSdZRuntimeException refused = assertThrows(PSdZRuntimeException.class, () -> tokens.requestProgrammingTokenOffline(connection, new VIN("ZZZ0STAND00000001"),
                    new ECUIdentifierCto(new DiagAddressCto(0x13), "BRAKE_01"), List.of(SGBMID.valueOf("BTLD_00003003_001_000_000")), next,
                    dir.resolve("refused.xml").toFile()));
            // The message names READ_ECU_UID, the step that fails for the brake ECU, which has no
            // serial.
            assertTrue(refused.getMessage().contains("READ_ECU_UID"), refused.getMessage());

            // from a TAL and the SVT read from the vehicle: a token for each ECU the TAL flashes, with the vehicle's VIN and the target software
            TAL tal = new TAL();
            // The TAL holds a BLDeploy action for the engine and an IDBackup action for the
            // gateway, and only the engine gets a token.
            tal.createBLDeployTA(new ECUIdentifier(new DiagAddress(0x12), "ENGINE_01"), SGBMID.valueOf("BTLD_00002003_002_000_000"), true);
            tal.createIDBackupTA(new ECUIdentifier(new DiagAddress(0x10), "GATEWAY_01"), null);
            List<SGBMID> target = List.of(SGBMID.valueOf("BTLD_00002003_002_000_000"), SGBMID.valueOf("SWFL_00002001_005_000_000"));
            // The current SVT is read from the vehicle over the open connection, and the target
            // SVT comes from svt(target).
            SVT ist = new SVT(Registry.getInstance().get(com.torvatec.psdz.api.ECU.class).requestSVT(connection));
            List<ProgrammingTokenCto> fromTal = tokens.requestProgrammingTokensOffline(connection, tal, ist, svt(target),
                    dir.resolve("tal.xml").toFile());
            assertEquals(1, fromTal.size());
            // The token carries the VIN of the vehicle and the engine's SGBMIDs from the target
            // SVT, in the same order.
            assertEquals(List.of(new VIN("ZZZ0STAND00000001"), target), List.of(fromTal.get(0).getVin(), fromTal.get(0).getNewSGBMIDs()));
        } finally {
            backends.stop();
        }
    }

    /**
     * Builds a target SVT with only the engine at 0x12, whose SVK lists the given SGBMIDs in their
     * order.
     */
    private static SVT svt(List<SGBMID> pEngineSoftware) {
        ECU engine = new ECU();
        engine.addDiagAddress(new DiagAddress(0x12));
        engine.setBaseVariant("ENGINE_01");
        engine.setSVK(new StandardSVK(pEngineSoftware.toArray(new SGBMID[0])));
        return new SVT(new ECU[] { engine });
    }

    /**
     * Starts the backends with their data under the temporary directory and copies their JVM
     * options into system properties, so later code in this JVM can reach them.
     */
    private static BackendStandIns startBackends() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", dir.resolve("backends").toString());
        BackendStandIns backends = BackendStandIns.start(settings);
        for (Map.Entry<String, String> option : backends.getJvmOptions().entrySet()) {
            System.setProperty(option.getKey(), option.getValue());
        }
        return backends;
    }

    /**
     * Points the configuration directory and the PSdZ home at the temporary directory and sets the
     * MCD class and vehicle port. It then opens a TCP connection to the vehicle port for the given
     * target selector.
     */
    private static Connection connect(VehicleStandIn pVehicle) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(pVehicle.getPort()));
        return PsdzConnection.open("tcp://127.0.0.1:" + pVehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
    }

    /**
     * Posts the body as XML and returns the response body. Any status other than 200 fails the
     * test before the body is read.
     */
    private static byte[] post(String pUrl, byte[] pBody) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(pUrl).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/xml");
        try (OutputStream out = http.getOutputStream()) {
            out.write(pBody);
        }
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
