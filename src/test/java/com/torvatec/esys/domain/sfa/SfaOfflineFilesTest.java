/*
 * Writes the offline request files for an ECU mode token and for a package order, then reads a
 * token response file, saves it again with saveResponseFile and reads the saved file back. The
 * configuration and home directory point at a temp directory, so the request files are written
 * there. The SVT holds two ECUs, but only the engine has a UID, so the mode request lists only
 * diag address 0x12. Reading the saved answer must give a result equal to the first one, so saving
 * and offline reading keep every field that equals compares.
 */
package com.torvatec.esys.domain.sfa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SFA offline: the ECU mode token request file for an ECU list, and a token response file read back and saved again as the program saves an answer. */
class SfaOfflineFilesTest {

    private static final String VIN = "WBA12345670000002";

    /**
     * An ECU with only one diag address and a base variant set.
     */
    private static ECU ecu(int address, String variant) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(address));
        ecu.setBaseVariant(variant);
        return ecu;
    }

    @Test
    void writesTheModeRequestForTheEcusWithUidAndReadsAndSavesTheTokenResponse(@TempDir Path dir) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        // The same SVT is passed to the request writer and to both offline reads of token answers.
        SVT svt = new SVT(new ECU[] { ecu(0x12, "ENGINE_01"), ecu(0x40, "BODY_01") });
        EcuIdentifierSfa engine = new EcuIdentifierSfa(new EcuIdentifier(0x12, "ENGINE_01"));
        engine.setEcuUid(new EcuUidCto("0011AABB"));
        // the UID of this ECU could not be read: it is left out of the request
        EcuIdentifierSfa body = new EcuIdentifierSfa(new EcuIdentifier(0x40, "BODY_01"));

        SfaLogic sfaLogic = new SfaLogic(new NullProgressMonitor());
        // The request file name is derived from the VIN and the mode, and the request is written
        // to that file.
        File request = SfaFileNameUtils.getJsonDirectRequestOfflineFilename(VIN, EcuMode.PLANT);
        sfaLogic.createRequestFileDirectSecureTokenOffline(svt,
                EcuIdentifierSfaUtil.getECUIdentifierEcuUidMap(List.of(engine, body)), EcuMode.PLANT, VIN, request);

        // Only the ECU with a UID, 0x12, appears in the written request.
        assertEquals(List.of(new DiagAddress(0x12)), SfaJsonUtils.getDiagAddressesFromJson(JsonUtils.readJsonFile(request.getAbsolutePath())));

        sfaLogic.createRequestFilePackageForOrderOffline(VIN, true);
        // The package order file gets a generated name in the default request folder, so it is
        // found by its VIN prefix; order[0] is the only such file written in this test.
        File[] order = SfaFileNameUtils.getRequestDefaultFilePath().listFiles((d, n) -> n.startsWith(VIN + "_PackageForOrder_SecureTokenRequest_"));
        JsonObject orderJson = JsonUtils.readJsonFile(order[0].getAbsolutePath());
        assertEquals(VIN, orderJson.get("VIN17").getAsString());
        assertEquals(true, orderJson.get("RebuildToken").getAsBoolean());

        // FeatureId 0x0000A2 is the one EcuMode.fromFeatureId maps to PLANT, as checked below, and
        // DiagnosisAddress 0x12 is matched to the engine ECU.
        Path response = Files.writeString(dir.resolve("response.txt"), "{ \"VIN17\": \"" + VIN + "\", \"TokenOverallStatus\": \"OK\","
                + " \"TokenPackageReference\": \"P1\", \"SecureTokens\": [ { \"DiagnosisAddress\": \"0x12\", \"FeatureId\": \"0x0000A2\","
                + " \"DetailedStatus\": \"OK\", \"TokenId\": \"T1\", \"SerializedSecureToken\": \"AABBCC\" } ] }");
        FetchCalculationSecureTokensResultCto result = new FetchCalculationSecureTokensLogic(new NullProgressMonitor())
                .getFetchCalculationSecureTokensResultOffline(svt, response.toFile());

        assertEquals("P1", result.getTokenPackageReference());
        SecureTokenEto token = result.getSecureTokens().iterator().next();
        assertEquals(1, result.getSecureTokens().size());
        // The token's diag address comes from DiagnosisAddress 0x12 in the file.
        assertEquals(0x12, token.getEcuIdentifier().getDiagAddress().getOffsetAsInt());
        assertEquals(EcuMode.PLANT, EcuMode.fromFeatureId(token.getFeatureId().getValue()));
        assertEquals("AABBCC", token.getSerializedSecureToken());

        // an answer saved by the program reads back through the token file handler's reads and the offline fetch
        File saved = dir.resolve("saved.json").toFile();
        sfaLogic.saveResponseFile(saved.getPath(), result);
        JsonObject savedJson = JsonUtils.readJsonFile(saved.getAbsolutePath());
        assertEquals(List.of(new DiagAddress(0x12)), SfaJsonUtils.getDiagAddressesFromJson(savedJson));
        // The saved file names the target mode as Plant.
        assertEquals("Plant", SfaJsonUtils.getTargetEcuModeFromJson(savedJson));
        // Equality of the whole result object shows the save and re-read round trip is complete.
        assertEquals(result, new FetchCalculationSecureTokensLogic(new NullProgressMonitor()).getFetchCalculationSecureTokensResultOffline(svt, saved));
    }
}
