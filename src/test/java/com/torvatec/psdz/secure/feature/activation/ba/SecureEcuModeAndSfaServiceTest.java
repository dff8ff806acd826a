package com.torvatec.psdz.secure.feature.activation.ba;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.ConfigurationBF;
import com.torvatec.psdz.facade.ECUBF;
import com.torvatec.psdz.facade.LogBF;
import com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF;
import com.torvatec.psdz.facade.mapper.DiagAdressMapperImpl;
import com.torvatec.psdz.facade.mapper.DiscoverFeatureStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureIdMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureLongStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureShortStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadLongStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadShortStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureEcuModeMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureTokenMapperImpl;
import com.torvatec.psdz.facade.mapper.StatusRequestFeatureTypeMapperImpl;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Map;
import java.util.HexFormat;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Secure ECU mode, feature status and ECU reset through SecureEcuModesAndFeatureActivation as the registry joins it. */
public class SecureEcuModeAndSfaServiceTest {

    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
            + "   \"secureEcuMode\": \"ENGINEERING\", \"features\": { \"0x1A2B\": 1, \"0x00FF0001\": 3 } },"
            + " { \"address\": \"0x40\", \"baseVariant\": \"SILENT_01\", \"answers\": false } ] }";

    /** The registry creates the API services by class name; naming them here has them compiled with the test. */
    static final Class<?>[] SERVICES = { ECUBF.class, ConfigurationBF.class,
            LogBF.class, SecureEcuModesAndFeatureActivationBF.class,
            SecureEcuModeAndSfaServiceBA.class, EcuFailureResponseMapperImpl.class,
            EcuIdentifierMapperImpl.class, DiagAdressMapperImpl.class,
            SecureEcuModeMapperImpl.class, FeatureIdMapperImpl.class,
            DiscoverFeatureStatusResultMapperImpl.class, SecureTokenMapperImpl.class,
            ReadShortStatusResultMapperImpl.class, FeatureShortStatusMapperImpl.class,
            ReadLongStatusResultMapperImpl.class, FeatureLongStatusMapperImpl.class,
            ReadStatusResultMapperImpl.class, StatusRequestFeatureTypeMapperImpl.class };

    private static final ECUIdentifierCto GATEWAY = new ECUIdentifierCto(new DiagAddressCto(0x10), "GATEWAY_01");
    private static final ECUIdentifierCto ENGINE = new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01");
    private static final ECUIdentifierCto SILENT = new ECUIdentifierCto(new DiagAddressCto(0x40), "SILENT_01");

    @TempDir
    static Path dir;

    private VehicleStandIn mVehicle;
    private Connection mConnection;
    private SVT mSvt;
    private final SecureEcuModesAndFeatureActivation mService = Registry.getInstance().get(SecureEcuModesAndFeatureActivation.class);

    /** Connects to the stand-in and reads its SVT; the silent ECU is added as an SVT read while it still answered would hold it. */
    @BeforeEach
    void connect() throws Exception {
        mVehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0);
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(mVehicle.getPort()));
        mConnection = PsdzConnection.open("tcp://127.0.0.1:" + mVehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
        mSvt = new SVT(Registry.getInstance().get(ECU.class).requestSVT(mConnection));
        com.torvatec.psdz.api.data.ecu.ECU silent = new com.torvatec.psdz.api.data.ecu.ECU();
        silent.addDiagAddress(new DiagAddress(0x40));
        silent.setBaseVariant("SILENT_01");
        mSvt.getECUs().add(silent);
    }

    @AfterEach
    void close() throws Exception {
        PsdzConnection.close();
        mVehicle.close();
    }

    private Map<String, String> modes(Set<ECUIdentifierCto> pEcus) {
        return new TreeMap<>(mService.readSecureEcuMode(mConnection, pEcus, mSvt).getResultObject().getSecureEcuModes().entrySet()
                .stream().collect(Collectors.toMap(e -> e.getKey().getBaseVariant(), e -> e.getValue().name())));
    }

    @Test
    void readsTheSecureEcuModeThatASwitchChanges() {
        assertEquals(Map.of("ENGINE_01", "ENGINEERING", "GATEWAY_01", "PLANT"), modes(Set.of(GATEWAY, ENGINE)));
        assertEquals(PsdzResultStatusEto.FINISHED, mService.switchToSecureEcuModeField(mConnection, Set.of(GATEWAY), mSvt).getStatus());
        assertEquals(Map.of("ENGINE_01", "ENGINEERING", "GATEWAY_01", "FIELD"), modes(Set.of(GATEWAY, ENGINE)));

        // an ECU that does not answer is a failure of its own; the others are read
        var withSilent = mService.readSecureEcuMode(mConnection, Set.of(ENGINE, SILENT), mSvt);
        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, withSilent.getStatus());
        assertEquals(Set.of("ENGINE_01"), withSilent.getResultObject().getSecureEcuModes().keySet().stream()
                .map(ECUIdentifierCto::getBaseVariant).collect(Collectors.toSet()));
        assertEquals(Set.of(SILENT), withSilent.getResultObject().getFailureResponse().stream().map(f -> f.getEcu()).collect(Collectors.toSet()));
    }

    @Test
    void discoversTheFeatureStatusOfTheVehicle() {
        var result = mService.discoverAllFeatureStatus(mConnection, mSvt);

        assertEquals(PsdzResultStatusEto.FINISHED, result.getStatus());
        assertEquals(Set.of("18:1A2B:ENABLED:E_OK", "18:FF0001:EXPIRED:E_OK"), result.getResultObject().getFeatureStatusSet().stream()
                .map(f -> f.getDiagAddress().getOffsetAsInt() + ":" + f.getFeatureId().getAsHexString() + ":" + f.getFeatureStatus() + ":"
                        + f.getValidationStatus()).collect(Collectors.toSet()));
    }

    @Test
    void resetsTheEcusThatAnswer() {
        var result = mService.resetEcus(mConnection, mSvt, Set.of(ENGINE, SILENT));

        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, result.getStatus());
        assertEquals(Set.of(SILENT), result.getResultObject().stream().map(f -> f.getEcu()).collect(Collectors.toSet()));
        assertEquals(1, mVehicle.getVehicle().getResets(0x12));
        assertEquals(0, mVehicle.getVehicle().getResets(0x10));
    }

    /** A token as the token backend makes it ("SFAT" layout), valid from a minute ago for a day. */
    public static String token(String pVin, int pAddress, long pFeature) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        long now = System.currentTimeMillis() / 1000;
        out.write("SFAT".getBytes(StandardCharsets.US_ASCII));
        out.writeByte(1);
        out.write(pVin.getBytes(StandardCharsets.US_ASCII));
        out.writeByte(pAddress);
        out.writeInt((int) pFeature);
        out.write(new byte[] { 1, 0 });
        out.writeLong(now - 60);
        out.writeLong(now + 86400);
        out.write(new byte[] { 0, 0, 2, 0x30, 0x00 });
        return HexFormat.of().withUpperCase().formatHex(bytes.toByteArray());
    }

    private String shortStatus(long pFeature) {
        var result = mService.readShortStatus(mConnection, ENGINE, new FeatureIdCto(pFeature));
        return result.getStatus() == PsdzResultStatusEto.FINISHED ? result.getResultObject().getFeatureStatus().getFeatureStatusEto().name()
                : result.getStatus().name();
    }

    @Test
    void writesAStoredTokenThatStatusVerifyDeleteAndClearSee() throws Exception {
        String good = token("ZZZ0STAND00000001", 0x12, 0xA1B2);
        var written = mService.writeSecureToken(mConnection, Set.of(new SecureTokenEto(ENGINE, new FeatureIdCto(0xA1B2), "T1", good),
                new SecureTokenEto(ENGINE, new FeatureIdCto(0xA1B3), "T2", token("ZZZ0OTHER00000002", 0x12, 0xA1B3))), mSvt);
        // the token for another vehicle is refused; the other is stored
        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, written.getStatus());
        assertEquals(Set.of(ENGINE), written.getResultObject().stream().map(f -> f.getEcu()).collect(Collectors.toSet()));
        assertEquals("ENABLED", shortStatus(0xA1B2));
        assertEquals("FINISHED_WITH_ERROR", shortStatus(0xA1B3));
        var status = mService.readLongStatus(mConnection, ENGINE, new FeatureIdCto(0xA1B2)).getResultObject().getFeatureStatus();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(HexFormat.of().parseHex(good));
        assertEquals("0x" + HexFormat.of().withUpperCase().formatHex(digest, 0, 8) + " E_OK EXPIRATION_DATE", status.getTokenId() + " "
                + status.getValidationStatus() + " " + status.getFeatureConditions().get(0).getConditionType());
        assertEquals(PsdzResultStatusEto.FINISHED, mService.verifySecureTokens(mConnection, Set.of(ENGINE), mSvt).getStatus());
        var features = mService.readStatus(StatusRequestFeatureTypeEto.APPLICATION_FEATURES, mConnection, mSvt, Set.of(ENGINE), true, 0, 0);
        assertEquals(Set.of("1A2B:ENABLED:false", "FF0001:EXPIRED:false", "A1B2:ENABLED:true"), features.getResultObject().getFeatureStatusSet()
                .stream().map(f -> f.getFeatureId().getAsHexString() + ":" + f.getFeatureStatus() + ":" + !f.getFeatureConditions().isEmpty())
                .collect(Collectors.toSet()));

        // delete disables the feature and can be done once; clear removes the feature
        assertEquals(PsdzResultStatusEto.FINISHED, mService.deleteSecureToken(mConnection, ENGINE, new FeatureIdCto(0xA1B2)).getStatus());
        assertEquals("DISABLED", shortStatus(0xA1B2));
        assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, mService.deleteSecureToken(mConnection, ENGINE, new FeatureIdCto(0xA1B2))
                .getStatus());
        assertEquals(PsdzResultStatusEto.FINISHED, mService.clearFeature(mConnection, ENGINE, new FeatureIdCto(0xA1B2)).getStatus());
        assertEquals("FINISHED_WITH_ERROR", shortStatus(0xA1B2));
    }
}
