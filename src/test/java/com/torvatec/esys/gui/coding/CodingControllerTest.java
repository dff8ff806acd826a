/*
 * Runs the coding module against a VehicleStandIn whose ECU 0x12 holds one CAFD with coding data
 * A1B2C3 and a CPS. The open helper points the home and configuration paths at a shared temporary
 * directory and selects the StandInMcdSystem. It then builds the main frame, opens the coding
 * module, connects PsdzConnection, and reads the FA and the actual SVT before any test codes. The
 * tests code from a saved signed NCD, code from a CAF by FA and by delivery state with a signing
 * backend, and run a row's read CPS and read coding data actions through report.
 */
package com.torvatec.esys.gui.coding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.gui.TestFa;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Coding: the CPS and the coding data of the ECUs of the actual SVT read from the stand-in vehicle. */
class CodingControllerTest {

    /**
     * A format template whose %s takes the hex of the serialized FA; ECU 0x12 lists HWEL, BTLD and
     * CAFD SGBMIDs, its coding data keyed by the CAFD, and its CPS.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"fa\": \"%s\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + " \"BTLD_00002003_001_000_000\", \"CAFD_00002002_001_002_003\"], \"coding\": { \"CAFD_00002002_001_002_003\": \"A1B2C3\" },"
            + " \"cps\": \"00112233\" } ] }";

    /**
     * Static, so all tests of the class share it; tests that add a CAF to it delete that file in
     * their finally block.
     */
    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // The connection opened in open is held through static PsdzConnection calls, so it is
        // closed after each test.
        PsdzConnection.close();
    }

    /**
     * Depth-first search that appends every match at any depth to found, in visiting order, and
     * returns that list; matches are searched further too, since a match can itself hold
     * components.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    /** Opens the coding module connected to the stand-in vehicle; reads FA and actual SVT from the vehicle. */
    private static CodingController open(VehicleStandIn vehicle) throws Exception {
        // Configuration dir, user.home and both home paths all point into the temporary directory,
        // and setPsdzRoot is called only after they are set.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        // The MCD system class and the vehicle's port are passed as system properties before the
        // module opens and before the connection is made.
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
        // Frame and module are built on the event thread; the lambda cannot throw checked
        // exceptions, so they are wrapped, and invokeAndWait rethrows them as an
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                new EsysFrame();
                EsysController.openModule(ModuleId.CODINGVIEW.getKey(), null, null);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        CodingController controller = (CodingController) EsysController.getCurrentModule();
        PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
        // the panels of FA and actual SVT, both read from the vehicle
        List<ReadFileNamePanel> panels = find((Container) controller.getView(), ReadFileNamePanel.class, new ArrayList<>());
        // Index 0 is the FA panel and index 1 the actual SVT panel, in the order find visits them;
        // each is read through its panel's own read controller.
        panels.get(0).getReadWriteSupport().getController().read();
        panels.get(1).getReadWriteSupport().getController().read();
        return controller;
    }

    private static VehicleStandIn vehicle() throws Exception {
        StandardFA fa = TestFa.f020();
        fa.setVIN("ZZZ0STAND00000001");
        fa.setSALAPAs(List.of("6AC"));
        // The FA, with its VIN and SALAPA 6AC set, is serialized by getAsStream and put into the
        // template as hex; 6AC is the option the CAF conditions test for.
        return new VehicleStandIn(StandInVehicle.parse(String.format(VEHICLE, HexFormat.of().formatHex(fa.getAsStream()))), 0);
    }

    @Test
    void codesTheNcdOfTheSignedNcdDirectory() throws Exception {
        try (VehicleStandIn vehicle = vehicle()) {
            CodingController controller = open(vehicle);
            // a signed coding 2 NCD for the CAFD of the ECU, stored where NCD coding looks for it
            NCD ncd = new NCD("2", new byte[] { 5, 0, 0, 0x20, 0x02, 1, 2, 3 }, new byte[] { 0x0A, 0x0B }, null, 0, null, 0, 0, true, true);
            Registry.getInstance().get(SecureCoding.class).saveNcdToFile(ncd, SGBMID.valueOf("BTLD_00002003_001_000_000"),
                    SecureCodingUtils.getSignedNCDPath(), new VIN("ZZZ0STAND00000001"));
            NullProgressMonitor monitor = new NullProgressMonitor();
            // NCD_PROVIDED codes from the NCD saved above; the monitor's report serves as the
            // assertion message, and on success the NCD's 0A 0B replaces A1B2C3 as the ECU's
            // coding data.
            TAL tal = controller.code(CodingType.NCD_PROVIDED, monitor, false);
            assertEquals(TALExecutionStatus.FINISHED, tal.getExecutionStatus(), String.valueOf(monitor.getReport()));
            assertArrayEquals(new byte[] { 0x0A, 0x0B }, vehicle.getVehicle().getCoding(0x12, "CAFD_00002002_001_002_003"));
        }
    }

    /** An unencrypted CAF: LIGHT in the low, MODE in the high bits of byte 0, TIME in bytes 1-2. */
    private static Path caf() throws Exception {
        // LIGHT has mask 0F and MODE has mask F0, so both share byte 0: aktiv 03 with sport 4F
        // gives 03 | (4F & F0) = 0x43, while aus 00 with eco 80 gives 0x80.
        String light = value("aktiv", "$6AC", "03") + value("aus", null, "00");
        String mode = value("sport", "F020 &amp; !$2TB", "4F") + value("eco", null, "80");
        return Files.writeString(Files.createDirectories(dir.resolve("psdzdata/swe/cafd"))
                .resolve(SGBMID.valueOf("CAFD_00002002_001_002_003").toFileName("caf")),
                "<c:caf xmlns:c=\"http://torvatec.com/2005/psdz.data.caf\"><sweHeader><cafIdent processClass=\"CAFD\" id=\"00002002\""
                        + " mainVersion=\"1\" subVersion=\"2\" patchVersion=\"3\"/></sweHeader><data>"
                        + "<function name=\"LIGHT\" mask=\"0F\">" + light + "</function><function name=\"MODE\" mask=\"F0\">" + mode
                        + "</function><function name=\"TIME\" bytePosition=\"1\">" + value("t1", null, "0001") + "</function></data></c:caf>");
    }

    /**
     * Builds one interpretation element; with a null condition the attribute is left out, which
     * makes the value one of the unconditional ones the delivery state uses.
     */
    private static String value(String param, String condition, String hex) {
        return "<interpretation paramName=\"" + param + "\"" + (condition == null ? "" : " condition=\"" + condition + "\"")
                + "><value>" + hex + "</value></interpretation>";
    }

    @Test
    void codesTheValuesTheFaSelectsOrTheDeliveryState() throws Exception {
        Path caf = caf();
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
        // The backends are started before the vehicle, but their JVM options and program settings
        // are applied only after the first coding run, so that first run has no signing backend.
        BackendStandIns backends = BackendStandIns.start(settings);
        try (VehicleStandIn vehicle = vehicle()) {
            CodingController controller = open(vehicle);
            NullProgressMonitor monitor = new NullProgressMonitor();
            // without a backend to sign it the NCD is refused: the ECU keeps its coding data
            assertEquals(TALExecutionStatus.FINISHED_WITH_ERROR, controller.code(CodingType.FA, monitor, false).getExecutionStatus());
            assertTrue(String.valueOf(monitor.getReport()).contains("ENGINE_01_0x12 CAFD_00002002_001_002_003: "), String.valueOf(monitor.getReport()));
            assertArrayEquals(new byte[] { (byte) 0xA1, (byte) 0xB2, (byte) 0xC3 }, vehicle.getVehicle().getCoding(0x12, "CAFD_00002002_001_002_003"));
            // the NCDs made from the CAF are signed by the SWL security backend (client certificate) and kept in the signed NCD
            // directory, with no further setting
            backends.getJvmOptions().forEach(System::setProperty);
            backends.getProgramSettings().forEach(PropertyManager::setProperty);
            PropertyManager.setProperty(PropertyConstants.PROPERTY_SWL_SEC_AUTHENTICATION_TYPE, "cert");
            // by FA: LIGHT aktiv ($6AC ordered), MODE sport (F020 without 2TB), TIME t1
            assertEquals(TALExecutionStatus.FINISHED, controller.code(CodingType.FA, monitor, false).getExecutionStatus(),
                    String.valueOf(monitor.getReport()));
            // By FA: byte 0 = 0x43 from LIGHT aktiv and MODE sport, and bytes 1-2 = 00 01 from t1.
            assertArrayEquals(new byte[] { 0x43, 0, 1 }, vehicle.getVehicle().getCoding(0x12, "CAFD_00002002_001_002_003"));
            // delivery state: the values without a condition the vehicle must meet
            assertEquals(TALExecutionStatus.FINISHED, controller.code(CodingType.SHIPMENT, monitor, false).getExecutionStatus(),
                    String.valueOf(monitor.getReport()));
            // Delivery state: aus 00, eco 80 and t1 give 80 00 01, and the conditional aktiv and
            // sport are not used.
            assertArrayEquals(new byte[] { (byte) 0x80, 0, 1 }, vehicle.getVehicle().getCoding(0x12, "CAFD_00002002_001_002_003"));
        } finally {
            // Done in finally, so neither the running backends nor the CAF outlast a failing
            // assertion.
            backends.stop();
            Files.delete(caf);
        }
    }

    /** Runs an action of the coding row as its button does and returns the report it shows at its end. */
    private static String report(Action action) throws Exception {
        // invokeLater keeps this thread free to poll for the window the action opens, while the
        // action itself runs on the event thread.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        // Up to 150 rounds of 100 ms, about 15 seconds. The first showing window that holds a
        // JTextArea is closed on the event thread and its first area's text is returned. A timeout
        // returns an empty string, which then fails the caller's contains check.
        for (int i = 0; i < 150; i++) {
            for (Window window : Window.getWindows()) {
                List<JTextArea> shown = window.isShowing() ? find(window, JTextArea.class, new ArrayList<>()) : List.of();
                if (!shown.isEmpty()) {
                    SwingUtilities.invokeAndWait(window::dispose);
                    return shown.get(0).getText();
                }
            }
            Thread.sleep(100);
        }
        return "";
    }

    @Test
    void readsTheCodingDataAndCpsOfTheEcus() throws Exception {
        Path caf = caf();
        try (VehicleStandIn vehicle = vehicle()) {
            CodingView.CodingPanel row = find((Container) open(vehicle).getView(), CodingView.CodingPanel.class, new ArrayList<>()).get(0);
            String cps = report(row.getActionReadCps());
            assertTrue(cps.contains("ENGINE_01_0x12: CPS 00112233"), cps);
            // the coding data of each CAF is written as S-record text into the NCD folder, which is made when missing
            String read = report(row.getActionReadCodingdata());
            assertTrue(read.contains("ENGINE_01_0x12: " + dir.resolve("NCD")), read);
            try (Stream<Path> files = Files.list(dir.resolve("NCD"))) {
                // The S3 record has the 4 address bytes 00000000 and the data A1B2C3. Its count 08
                // covers address, data and checksum, and the checksum E1 is the complement of the
                // low byte of 08+A1+B2+C3 = 0x21E. The S7 record ends the file with checksum FA,
                // the complement of 05.
                assertEquals("S30800000000A1B2C3E1\nS70500000000FA\n", Files.readString(files.findFirst().get()));
            }
        } finally {
            Files.delete(caf);
        }
    }
}
