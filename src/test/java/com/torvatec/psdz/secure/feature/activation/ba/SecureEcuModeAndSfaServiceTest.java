/*
 * Drives SecureEcuModesAndFeatureActivation over a PsdzConnection to a VehicleStandIn built from
 * VEHICLE. That vehicle has a gateway, an engine ECU with a secure ECU mode and two features, and
 * an ECU that does not answer. Before each test, connect starts the vehicle, points the
 * configuration and the MCD system at it, opens the connection and reads the SVT; after each test,
 * close ends both. The tests read and switch secure ECU modes, discover feature status, reset ECUs
 * and write secure tokens, each expecting the silent or refused ECU to be reported as a failure
 * while the others succeed. The tokens helper obtains those tokens from BackendStandIns through
 * the program's SFA request and fetch logic.
 */
package com.torvatec.psdz.secure.feature.activation.ba;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.FetchCalculationSecureTokensLogic;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Secure ECU mode, feature status and ECU reset through SecureEcuModesAndFeatureActivation as the registry joins it. */
public class SecureEcuModeAndSfaServiceTest {

    /**
     * Only the engine sets secureEcuMode and features. The gateway sets neither, and the tests
     * expect its mode to read PLANT. SILENT_01 sets answers to false.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
            + "   \"secureEcuMode\": \"ENGINEERING\", \"features\": { \"0x1A2B\": 1, \"0x00FF0001\": 3 } },"
            + " { \"address\": \"0x40\", \"baseVariant\": \"SILENT_01\", \"answers\": false } ] }";

    /**
     * These identifiers match the VEHICLE entries by address and base variant, in the form the
     * service calls take.
     */
    private static final ECUIdentifierCto GATEWAY = new ECUIdentifierCto(new DiagAddressCto(0x10), "GATEWAY_01");
    private static final ECUIdentifierCto ENGINE = new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01");
    private static final ECUIdentifierCto SILENT = new ECUIdentifierCto(new DiagAddressCto(0x40), "SILENT_01");

    /**
     * Static, so JUnit makes one directory for the whole class. Every test shares it as
     * configuration directory and PSDZ home, and it is passed to tokens for the backend.
     */
    @TempDir
    static Path dir;

    /**
     * Set anew by connect before each test and closed by close after it.
     */
    private VehicleStandIn mVehicle;
    private Connection mConnection;
    private SVT mSvt;
    /**
     * Looked up when JUnit creates the test instance, which by default happens once per test
     * method.
     */
    private final SecureEcuModesAndFeatureActivation mService = Registry.getInstance().get(SecureEcuModesAndFeatureActivation.class);

    /** Connects to the stand-in and reads its SVT; the silent ECU is added as an SVT read while it still answered would hold it. */
    @BeforeEach
    void connect() throws Exception {
        // Port 0 is passed here. Every later use reads the actual port back with getPort.
        mVehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0);
        // The configuration directory and the PSDZ home both point at the temporary directory
        // before setPsdzRoot is called.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        // These system properties name the MCD system class and the port of this test's vehicle.
        // They are set before the connection is opened.
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(mVehicle.getPort()));
        // Opens the connection on the loopback address, using the port just read back.
        mConnection = PsdzConnection.open("tcp://127.0.0.1:" + mVehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
        // The SVT comes from the vehicle itself, so it holds only what the vehicle reported.
        mSvt = new SVT(Registry.getInstance().get(ECU.class).requestSVT(mConnection));
        // The class name is written out in full because the simple name ECU already refers to the
        // imported service interface com.torvatec.psdz.api.ECU.
        com.torvatec.psdz.api.data.ecu.ECU silent = new com.torvatec.psdz.api.data.ecu.ECU();
        silent.addDiagAddress(new DiagAddress(0x40));
        silent.setBaseVariant("SILENT_01");
        mSvt.getECUs().add(silent);
    }

    @AfterEach
    void close() throws Exception {
        // The static PsdzConnection.close runs before the vehicle is closed, the reverse of the
        // order in which they were opened.
        PsdzConnection.close();
        mVehicle.close();
    }

    /**
     * Reads the modes of the given ECUs and keys them by base variant, with the mode's enum name
     * as value. Collectors.toMap throws IllegalStateException if two ECUs share a base variant.
     * The TreeMap only sorts, since Map equality compares entries alone.
     */
    private Map<String, String> modes(Set<ECUIdentifierCto> pEcus) {
        return new TreeMap<>(mService.readSecureEcuMode(mConnection, pEcus, mSvt).getResultObject().getSecureEcuModes().entrySet()
                .stream().collect(Collectors.toMap(e -> e.getKey().getBaseVariant(), e -> e.getValue().name())));
    }

    @Test
    void readsTheSecureEcuModeThatASwitchChanges() {
        // The gateway starts in PLANT and the engine in ENGINEERING.
        assertEquals(Map.of("ENGINE_01", "ENGINEERING", "GATEWAY_01", "PLANT"), modes(Set.of(GATEWAY, ENGINE)));
        // Only the gateway is switched. The next read shows it in FIELD and the engine unchanged.
        assertEquals(PsdzResultStatusEto.FINISHED, mService.switchToSecureEcuModeField(mConnection, Set.of(GATEWAY), mSvt).getStatus());
        assertEquals(Map.of("ENGINE_01", "ENGINEERING", "GATEWAY_01", "FIELD"), modes(Set.of(GATEWAY, ENGINE)));

        // an ECU that does not answer is a failure of its own; the others are read
        var withSilent = mService.readSecureEcuMode(mConnection, Set.of(ENGINE, SILENT), mSvt);
        // One failing ECU makes the whole result FINISHED_WITH_ERROR, even though ENGINE_01 was
        // read.
        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, withSilent.getStatus());
        assertEquals(Set.of("ENGINE_01"), withSilent.getResultObject().getSecureEcuModes().keySet().stream()
                .map(ECUIdentifierCto::getBaseVariant).collect(Collectors.toSet()));
        // The failure response names the silent ECU by the same identifier that was passed in.
        assertEquals(Set.of(SILENT), withSilent.getResultObject().getFailureResponse().stream().map(f -> f.getEcu()).collect(Collectors.toSet()));
    }

    @Test
    void discoversTheFeatureStatusOfTheVehicle() {
        // No ECU set is passed, only the SVT, which also lists the gateway and the silent ECU. The
        // result is expected to hold just the engine's two features.
        var result = mService.discoverAllFeatureStatus(mConnection, mSvt);

        assertEquals(PsdzResultStatusEto.FINISHED, result.getStatus());
        // Each entry reads address offset, feature id, status and validation status. The offset of
        // 0x12 prints as 18, and 0x00FF0001 prints as FF0001 without its leading zeros.
        assertEquals(Set.of("18:1A2B:ENABLED:E_OK", "18:FF0001:EXPIRED:E_OK"), result.getResultObject().getFeatureStatusSet().stream()
                .map(f -> f.getDiagAddress().getOffsetAsInt() + ":" + f.getFeatureId().getAsHexString() + ":" + f.getFeatureStatus() + ":"
                        + f.getValidationStatus()).collect(Collectors.toSet()));
    }

    @Test
    void resetsTheEcusThatAnswer() {
        // ENGINE answers and SILENT does not. The result object holds only the failures.
        var result = mService.resetEcus(mConnection, mSvt, Set.of(ENGINE, SILENT));

        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, result.getStatus());
        assertEquals(Set.of(SILENT), result.getResultObject().stream().map(f -> f.getEcu()).collect(Collectors.toSet()));
        // The vehicle counts resets per address: one for the engine, and none for the gateway,
        // which was not in the set.
        assertEquals(1, mVehicle.getVehicle().getResets(0x12));
        assertEquals(0, mVehicle.getVehicle().getResets(0x10));
    }

    /**
     * The tokens that the token backend stand-in makes for the feature of the ECU, one for each VIN, requested and fetched as
     * the program's SFA logic does.
     */
    public static List<SecureTokenEto> tokens(Path pDir, SVT pSvt, ECUIdentifierCto pEcu, long pFeature, String... pVins) throws Exception {
        // standin.backend.dir is set to a backend directory below pDir, created if absent, before
        // BackendStandIns starts.
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", Files.createDirectories(pDir.resolve("backend")).toString());
        BackendStandIns backends = BackendStandIns.start(settings);
        try {
            // Copies the backends' JVM options into system properties and their program settings
            // into PropertyManager before any request is made. Both stay set after the backends
            // stop.
            backends.getJvmOptions().forEach(System::setProperty);
            backends.getProgramSettings().forEach(PropertyManager::setProperty);
            NullProgressMonitor monitor = new NullProgressMonitor();
            List<SecureTokenEto> tokens = new ArrayList<>();
            // Makes one request and one fetch per VIN, each for the single feature pFeature of
            // pEcu, linked to that VIN. Tokens are added in VIN order, and with no VINs the list
            // comes back empty.
            for (String vin : pVins) {
                SecureTokenRequestCto request = new SecureTokenRequestCto(new VIN(vin),
                        Map.of(pEcu, Set.of(FeatureRequestCto.getFeatureRequestBuilder(new FeatureIdCto(pFeature), SfaLinkTypeEto.VIN).build())));
                // requestDirectSecureTokensPackage builds a package from the SVT and the request.
                // The fetch logic then turns that package into tokens online.
                tokens.addAll(new FetchCalculationSecureTokensLogic(monitor).getFetchCalculationSecureTokensResultOnline(
                        new RequestSecureTokensLogic(monitor).requestDirectSecureTokensPackage(pSvt, request, new VIN(vin))).getSecureTokens());
            }
            return tokens;
        } finally {
            // Runs even when a request throws, so the backends are stopped on every path out of
            // the method.
            backends.stop();
        }
    }

    /**
     * Returns the feature status name when the read finishes, and otherwise the result status
     * name. The test expects FINISHED_WITH_ERROR for a feature that was never written.
     */
    private String shortStatus(long pFeature) {
        var result = mService.readShortStatus(mConnection, ENGINE, new FeatureIdCto(pFeature));
        return result.getStatus() == PsdzResultStatusEto.FINISHED ? result.getResultObject().getFeatureStatus().getFeatureStatusEto().name()
                : result.getStatus().name();
    }

    @Test
    void writesATokenOfTheBackendThatTheStatusReadsSee() throws Exception {
        // Two tokens for feature 0xA1B2 of the engine. The first is for this vehicle's VIN and the
        // second for another VIN.
        List<SecureTokenEto> tokens = tokens(dir, mSvt, ENGINE, 0xA1B2, "ZZZ0STAND00000001", "ZZZ0STAND00000002");
        var written = mService.writeSecureToken(mConnection, Set.copyOf(tokens), mSvt);
        // the token for another vehicle is refused; the other is stored
        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, written.getStatus());
        // The refused token is reported as a failure of ENGINE, the ECU it was meant for.
        assertEquals(Set.of(ENGINE), written.getResultObject().stream().map(f -> f.getEcu()).collect(Collectors.toSet()));
        assertEquals("ENABLED", shortStatus(0xA1B2));
        // 0xA1B3 is a neighbouring feature id that no token covers.
        assertEquals("FINISHED_WITH_ERROR", shortStatus(0xA1B3));
        var status = mService.readLongStatus(mConnection, ENGINE, new FeatureIdCto(0xA1B2)).getResultObject().getFeatureStatus();
        // The expected token id is the first 8 bytes of the SHA-256 of the first token's
        // hex-decoded bytes, written as 0x followed by 16 upper-case hex digits. tokens.get(0) is
        // the first token added, from the request for this vehicle's VIN.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(HexFormat.of().parseHex(tokens.get(0).getSerializedSecureToken()));
        assertEquals("0x" + HexFormat.of().withUpperCase().formatHex(digest, 0, 8) + " E_OK EXPIRATION_DATE", status.getTokenId() + " "
                + status.getValidationStatus() + " " + status.getFeatureConditions().get(0).getConditionType());
        // Only the written feature is expected to carry feature conditions. The two features set
        // up in VEHICLE have none.
        var features = mService.readStatus(StatusRequestFeatureTypeEto.APPLICATION_FEATURES, mConnection, mSvt, Set.of(ENGINE), true, 0, 0);
        assertEquals(Set.of("1A2B:ENABLED:false", "FF0001:EXPIRED:false", "A1B2:ENABLED:true"), features.getResultObject().getFeatureStatusSet()
                .stream().map(f -> f.getFeatureId().getAsHexString() + ":" + f.getFeatureStatus() + ":" + !f.getFeatureConditions().isEmpty())
                .collect(Collectors.toSet()));
    }
}
