/*
 * Runs the SFA comfort module end to end against a VehicleStandIn vehicle and the services started
 * by BackendStandIns. The SVT is read and only the engine ECU reaches the ECU list. An offline
 * plant-mode token request is written for it. The online order action is refused, yet its answer
 * is still saved. Finally the ECU is switched to field mode. Requests and responses land under
 * dir/SFA, and the PSDZ connection is closed after each test.
 */
package com.torvatec.esys.gui.sfa.controller;

import static com.torvatec.esys.gui.cert.SecurityModuleSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.cert.SecurityModuleSupport;
import com.torvatec.esys.gui.sfa.view.SfaComfortOnlineView;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import javax.swing.Action;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SFA comfort: the SFA ECUs of the SVT read from the vehicle, an offline token request for them, the online order package. */
class SfaComfortModuleControllerTest {

    /**
     * The gateway at 0x10 has no serial and SFA_ENABLED 0. The engine at 0x12 has serial 0A0B0C0D
     * and starts in ENGINEERING mode, and the ECU-list assertion below expects only the engine.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"],"
            + "   \"comParams\": { \"SFA_ENABLED\": 0 } },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
            + "   \"serial\": \"0A0B0C0D\", \"secureEcuMode\": \"ENGINEERING\" } ] }";

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // PsdzConnection is closed through a static call, so closing it here keeps one test's
        // connection out of the next test in the same JVM.
        PsdzConnection.close();
    }

    /**
     * Reads the one file under dir/SFA/<folder>, and the assertion fails if there are zero or
     * several. If the folder does not exist, listFiles returns null and files.length throws a
     * NullPointerException.
     */
    private static String onlyFile(String folder) throws Exception {
        File[] files = dir.resolve("SFA").resolve(folder).toFile().listFiles();
        assertEquals(1, files.length);
        return Files.readString(files[0].toPath());
    }

    @Test
    void requestsTokensForTheSfaEcusOfTheReadVehicle() throws Exception {
        Properties settings = new Properties();
        // The backend directory is created first and its path handed to BackendStandIns.start
        // through the settings.
        settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
        BackendStandIns backends = BackendStandIns.start(settings);
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            // Backend JVM options become system properties before the module is opened, while the
            // program settings go to PropertyManager only after openAndReadSvt.
            backends.getJvmOptions().forEach(System::setProperty);
            SfaComfortModuleController controller = (SfaComfortModuleController) SecurityModuleSupport.openAndReadSvt(dir, vehicle,
                    ModuleId.SFACOMFORTVIEW);
            backends.getProgramSettings().forEach(PropertyManager::setProperty);
            controller.readVinFromVCM();
            // The expected text combines base variant, address, secure ECU mode and UID of the
            // single listed ECU.
            assertEquals("[ENGINE_01 [0x12] - ENGINEERING - UID 0A0B0C0D]", controller.getEcuList().toString());

            ((SfaComfortOfflineController) field(controller, "offlineController")).createRequestFilePlantMode();
            // The request must name the vehicle's VIN and the engine's diagnosis address and UID.
            String request = onlyFile("SecureTokenRequests");
            assertTrue(request.contains("\"VIN17\": \"ZZZ0STAND00000001\"") && request.contains("\"DiagnosisAddress\": \"0x12\"")
                    && request.contains("\"EcuUid\": \"0A0B0C0D\""), request);

            // the stand-in backend has no order data: its answer holds no token, which is refused after it was saved
            Action writeOrder = ((SfaComfortOnlineView) ((SfaComfortOnlineController) field(
                    controller, "onlineController")).getView()).getWritePackageForOrderButton().getAction();
            // SecurityModuleSupport.run executes the order action and must throw an EsysException
            // whose message is C710. The response file is checked after that.
            EsysException refused = assertThrows(EsysException.class, () -> SecurityModuleSupport.run(writeOrder));
            assertEquals("C710", refused.getMessage());
            String response = onlyFile("SecureTokenResponses");
            assertTrue(response.contains("EMPTY"), response);

            // the ECU in engineering mode is switched to field mode, and that is reported after the switch
            controller.switchToFieldMode();
            // The switch is confirmed on the vehicle itself: address 0x12 now reports FIELD.
            assertEquals("FIELD", vehicle.getVehicle().getSecureEcuMode(0x12));
            String status = SecurityModuleSupport.status((Container) controller.getView());
            // Comparing the positions of the two lines requires the switch status line to come
            // before the summary line.
            assertTrue(status.indexOf("Status switchToSecureEcuModeField") < status.indexOf("All selected ECUs are in mode \"Field Mode\"."), status);
        } finally {
            // Stopping in finally shuts the backends down even when an assertion above fails.
            backends.stop();
        }
    }
}
