/*
 * Runs the SFA expert module against a VehicleStandIn vehicle across its tabs. LCS 2 of the engine
 * is written and read back. The SFA status is read into the model, and an engineering-mode token
 * request is sent. The returned mode token and a second set of feature tokens are written, and
 * tokens are then verified, deleted and cleared. Each step is checked both in the vehicle's own
 * state and in the module's status text. The backends are started only for the middle part that
 * needs the token service and are stopped in finally.
 */
package com.torvatec.esys.gui.sfa.controller;

import static com.torvatec.esys.gui.cert.SecurityModuleSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.cert.SecurityModuleSupport;
import com.torvatec.esys.gui.sfa.view.SfaExpertLcsView;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SFA expert: an LCS written and read through the LCS tab; token status and an online token request through the token management tab; its mode token written from the saved answer; verify, delete and clear. */
class SfaExpertModuleControllerTest {

    /**
     * The engine at 0x12 starts with LCS 2 set to 1 and feature 0x1A2B enabled, and the assertions
     * on getFeatures later see that feature as "1A2B" with value "1".
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"],"
            + "   \"comParams\": { \"SFA_ENABLED\": 0 } },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
            + "   \"serial\": \"0A0B0C0D\", \"lcs\": { \"2\": 1 }, \"features\": { \"0x1A2B\": 1 } } ] }";

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    @Test
    void writesAndReadsAnLcsAndGetsTokensOnline() throws Exception {
        // The vehicle is closed by try-with-resources after the backends have already been stopped
        // in the inner finally.
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            SfaExpertModuleController controller = (SfaExpertModuleController) SecurityModuleSupport.openAndReadSvt(dir, vehicle,
                    ModuleId.SFAEXPERTVIEW);
            SfaExpertLcsController lcs = (SfaExpertLcsController) field(controller, "lcsController");
            SfaExpertLcsView view = (SfaExpertLcsView) field(lcs, "lcsView");
            // The text fields are filled on the event dispatch thread. invokeAndWait returns only
            // once they are set, so writeLcs and readLcs see the values.
            SwingUtilities.invokeAndWait(() -> {
                view.getTextFieldWriteLcsNumber().setText("02");
                view.getTextFieldWriteLcsValue().setText("07");
                view.getTextFieldLcsRead().setText("02");
            });
            lcs.writeLcs();
            // The text "07" written to LCS "02" arrives on the vehicle as value 7 at LCS 2,
            // replacing the initial 1.
            assertEquals(7, vehicle.getVehicle().getLcs(0x12, 2));
            lcs.readLcs();
            String status = SecurityModuleSupport.status((Container) controller.getView());
            assertTrue(status.contains("ENGINE_01_0x12 LCS-Name: 02 LCS-Value: 07"), status);

            // token status: the feature the ECU holds is read into the model
            SfaExpertTokenManagementController tokens = (SfaExpertTokenManagementController) field(controller, "tokenManagementController");
            // This status read happens before any tokens exist, so only the vehicle's own feature
            // 0x1A2B is in the model.
            tokens.readSfaStatus();
            assertEquals(1, controller.getSelectedItemsAsSfaEcuList().get(0).getFeatureIDList().size());
            status = SecurityModuleSupport.status((Container) controller.getView());
            // 6699 is 0x1A2B in decimal (1·4096 + 10·256 + 2·16 + 11), shown as the feature value
            // with status ENABLED.
            assertTrue(status.contains("mValue=6699], mFeatureStatus=ENABLED"), status);

            // token management: an engineering mode request for the read ECUs, sent to the token backend, which answers with their tokens
            Properties settings = new Properties();
            // Token requests and responses need the backend, so it is started only here, after the
            // LCS and status steps have already run without it.
            settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
            BackendStandIns backends = BackendStandIns.start(settings);
            try {
                backends.getJvmOptions().forEach(System::setProperty);
                backends.getProgramSettings().forEach(PropertyManager::setProperty);
                controller.readVinFromVCM();
                // The engineering-mode request is written to dir/SFA/SecureTokenRequests. It is
                // then opened in the response file handler, which supplies the file that
                // sendRequestToBackend sends.
                tokens.createRequestFileEngineeringMode();
                ((JsonFileHandlingController) field(tokens, "jsonResponseFileHandlingController"))
                        .open(dir.resolve("SFA/SecureTokenRequests").toFile().listFiles()[0]);
                tokens.sendRequestToBackend();
                // At this point the first answer is the only response file, so index 0 is that
                // answer.
                File saved = dir.resolve("SFA/SecureTokenResponses").toFile().listFiles()[0];
                String response = Files.readString(saved.toPath());
                assertTrue(response.contains("\"SecureTokens\"") && response.contains("0A0B0C0D"), response);

                // ECU mode tab: the saved answer's mode token is written and switches the ECU to engineering mode
                SfaExpertEcuModeController ecuMode = (SfaExpertEcuModeController) field(controller, "ecuModeController");
                ((JsonFileHandlingController) field(ecuMode, "fileHandlingController")).open(saved);
                // Writing the saved answer's mode token switches 0x12 to ENGINEERING and adds
                // feature A1 with value "1+token" next to the original 1A2B.
                ecuMode.writeEcuModeTokenSet();
                assertEquals("ENGINEERING", vehicle.getVehicle().getSecureEcuMode(0x12));
                assertEquals(Map.of("1A2B", "1", "A1", "1+token"), vehicle.getVehicle().getFeatures(0x12));

                // SFA tab: a token set from the backend with two feature tokens (and the mode token) is written; the features are then enabled
                File request = dir.resolve("features.json").toFile();
                // A hand-written request for three features, A1, B1 and B2, for the same ECU and
                // VIN. It becomes the file sent to the backend next.
                Files.writeString(request.toPath(), "{\"VIN17\": \"ZZZ0STAND00000001\", \"SecureTokenRequests\": ["
                        + "{\"DiagnosisAddress\": \"0x12\", \"FeatureId\": \"0x0000A1\", \"EcuUid\": \"0A0B0C0D\"},"
                        + "{\"DiagnosisAddress\": \"0x12\", \"FeatureId\": \"0x0000B1\", \"EcuUid\": \"0A0B0C0D\"},"
                        + "{\"DiagnosisAddress\": \"0x12\", \"FeatureId\": \"0x0000B2\", \"EcuUid\": \"0A0B0C0D\"}]}");
                ((JsonFileHandlingController) field(tokens, "jsonResponseFileHandlingController")).open(request);
                tokens.sendRequestToBackend();
                SfaExpertSfaController sfa = (SfaExpertSfaController) field(controller, "sfaController");
                File[] responses = dir.resolve("SFA/SecureTokenResponses").toFile().listFiles();
                // Arrays.sort orders the response files by path name. The last one is opened as
                // the answer to this second request, which relies on the backend's file names
                // sorting in creation order.
                Arrays.sort(responses);
                ((JsonFileHandlingController) field(sfa, "fileHandlingController")).open(responses[responses.length - 1]);
                // After writing, B1 and B2 join A1 with "1+token", and 1A2B keeps its plain value
                // "1".
                sfa.writeTokenSet(false);
                assertEquals(Map.of("1A2B", "1", "A1", "1+token", "B1", "1+token", "B2", "1+token"), vehicle.getVehicle().getFeatures(0x12));
            } finally {
                backends.stop();
            }

            // token tab: verify, then delete (the feature without a token is refused) and clear the features read
            tokens.readSfaStatus();
            assertEquals(4, controller.getSelectedItemsAsSfaEcuList().get(0).getFeatureIDList().size());
            tokens.verifyTokensAndVin();
            // The trailing newline makes the match require FINISHED as the end of the verify
            // status line.
            assertTrue(SecurityModuleSupport.status((Container) controller.getView()).contains("Status verifySecureTokens: FINISHED\n"));
            tokens.deleteToken();
            // Delete turns every token-backed feature to "2". 1A2B, which has no token, stays "1".
            assertEquals(Map.of("1A2B", "1", "A1", "2", "B1", "2", "B2", "2"), vehicle.getVehicle().getFeatures(0x12));
            tokens.clearToken();
            // Clear removes every feature from the ECU, including 1A2B.
            assertEquals(Map.of(), vehicle.getVehicle().getFeatures(0x12));
            // the cleared features leave the tree
            tokens.readSfaStatus();
            // Only a fresh readSfaStatus shows the cleared state, leaving the first selected ECU
            // with an empty feature list.
            assertEquals(List.of(), controller.getSelectedItemsAsSfaEcuList().get(0).getFeatureIDList());
        }
    }
}
