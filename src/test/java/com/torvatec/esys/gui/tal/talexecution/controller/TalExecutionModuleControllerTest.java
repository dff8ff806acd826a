/*
 * Runs the TAL processing module against a VehicleStandIn reached over TCP. Each test writes a TAL
 * file for the two ECUs in VEHICLE, opens the module on it inside a new EsysFrame and connects to
 * the vehicle. It then drives the module's start/stop controller, answering the dialogs from the
 * test thread, and checks the vehicle's state, the result flag and the files left behind. The open
 * helper stores the configuration and home paths and the VCM and MSM options before the frame
 * exists, and the connection it opens is closed after each test. Private members of the module are
 * reached by reflection, and components are found by walking the Swing hierarchy of the showing
 * windows.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.gui.AbstractView.AbstractGuiAction;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.TestFa;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TAL processing: a TAL file with an SW deploy and coding lines opened in the module, started with the FA and the VIN read from the vehicle, and run to its end on the stand-in vehicle. */
class TalExecutionModuleControllerTest {

    /**
     * The vehicle has a gateway at 0x10 and an engine ECU at 0x12 carrying the software ids that
     * the TAL lines act on. The first test splices an "fa" entry in front of the "gateway" key by
     * plain string replacement, so that key must stay in this text.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"odometer\": 12345, \"gateway\": \"0x10\","
            + " \"iSteps\": [\"F020-17-07-500\", \"F020-17-07-500\", \"F020-20-03-540\"], \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"],"
            + " \"individualData\": { \"1\": \"A1B2\" } },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + " \"BTLD_00002003_001_000_000\", \"SWFL_00002001_004_001_000\", \"SWFL_00002005_001_000_000\"], \"individualData\": { \"-1\": \"C3D4\" } } ] }";

    /**
     * These two entries fill both installed-ECU lists of every TAL. The addresses are decimal
     * here: 16 and 18 are 0x10 and 0x12.
     */
    private static final String ECUS = "<ecuID baseVariantName=\"GATEWAY_01\" diagnosticAddress=\"16\"/>"
            + "<ecuID baseVariantName=\"ENGINE_01\" diagnosticAddress=\"18\"/>";

    /**
     * The directory is static because the static open helper writes into it, and JUnit shares a
     * static TempDir across the class. Both tests therefore use the same tal.xml, config and
     * ExecutedTAL locations.
     */
    @TempDir
    static Path dir;

    /**
     * The connection is closed after every test, including a failing one, so the next open starts
     * without a connection.
     */
    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    /**
     * Sub and patch versions are fixed at 000. For example, ("sgbmid", "SWFL", "00002001", "005")
     * yields
     * <sgbmid><processClass>SWFL</processClass><id>00002001</id><mainVersion>005</mainVersion>
     * followed by both 000 versions.
     */
    private static String sgbmid(String element, String pc, String id, String main) {
        return "<" + element + "><processClass>" + pc + "</processClass><id>" + id + "</id><mainVersion>" + main
                + "</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion></" + element + ">";
    }

    /** The parts of the module that its buttons and fields reach. */
    private static Object field(TalExecutionModuleController module, String name) throws Exception {
        // Only fields declared by TalExecutionModuleController itself are found, not inherited
        // ones, and a renamed field fails here with NoSuchFieldException.
        Field field = TalExecutionModuleController.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(module);
    }

    /** Opens the TAL of the given lines in the module, connected to the vehicle; with or without the VCM update after the run. */
    private static TalExecutionModuleController open(VehicleStandIn vehicle, String talLines, boolean updateVcm) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        // The stored option is the negation: updateVcm true stores "false" for the not-update
        // option.
        PropertyManager.setProperty(PropertyConstants.PROPERTY_OPTION_NOT_UPDATE_VCM, String.valueOf(!updateVcm));
        PropertyManager.setProperty(PropertyConstants.PROPERTY_OPTION_NOT_UPDATE_MSM, "true");
        PropertyManager.setProperty("message.hide.G200", "true");
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        // The TAL file holds talLines first, then both installed-ECU lists built from ECUS.
        Path talFile = Files.writeString(dir.resolve("tal.xml"), "<tal xmlns=\"http://torvatec.com/2005/psdz.data.tal\" status=\"Executable\""
                + " schemaVersion=\"3.0\">" + talLines + "<installedECUList_Ist>" + ECUS + "</installedECUList_Ist><installedECUList_Soll>" + ECUS
                + "</installedECUList_Soll></tal>");
        System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
        // Creating the frame and opening the module run on the event thread, and the test waits
        // for them. Checked exceptions are rethrown unchecked because the lambda cannot throw
        // them.
        SwingUtilities.invokeAndWait(() -> {
            try {
                new EsysFrame();
                EsysController.openModule(ModuleId.TALPROCESSINGVIEW.getKey(), null, Map.of("file", talFile.toFile()));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        // The connection opens after the module exists. The selector names match the vehicle's
        // last I-step, F020-20-03-540.
        PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
        return (TalExecutionModuleController) EsysController.getCurrentModule();
    }

    @Test
    void runsATalWithASwDeployAndCodingLinesToItsEnd() throws Exception {
        // the secure coding backend calculates the NCD of a coding line whose CAF is not here, from the FA and the line's bootloader
        Properties backendSettings = new Properties();
        // The backend services get their own directory under the shared temporary directory.
        backendSettings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
        // The backends are started outside the try, so the finally block stops them whatever fails
        // inside it.
        BackendStandIns backends = BackendStandIns.start(backendSettings);
        StandardFA fa = TestFa.f020();
        // The FA's bytes, hex-encoded, become the vehicle's "fa" entry, which the FA read further
        // down picks up.
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE.replace("\"gateway\"",
                "\"fa\": \"" + HexFormat.of().formatHex(fa.getAsStream()) + "\", \"gateway\"")), 0)) {
            // The TAL lines with ids 2 and 3 share this cdDeploy opening. Each line closes the
            // element itself, and id 2 first adds an expectedSGBMIDs bootloader.
            String coding = "<cdDeploy status=\"Executable\"><cdDeployTA status=\"Executable\">" + sgbmid("sgbmid", "CAFD", "00002002", "002")
                    + "</cdDeployTA>";
            // the gateway's coding line names no bootloader, and no task carries out a bootloader flash: both are left unexecuted
            TalExecutionModuleController module = open(vehicle, "<talLine id=\"1\" status=\"Executable\" baseVariant=\"ENGINE_01\""
                    + " diagAddress=\"12\"><swDeploy status=\"Executable\"><swDeleteTA status=\"Executable\">"
                    + sgbmid("sgbmid", "SWFL", "00002005", "001") + "</swDeleteTA><swDeployTA status=\"Executable\">"
                    + sgbmid("sgbmid", "SWFL", "00002001", "005") + "</swDeployTA></swDeploy></talLine>"
                    + "<talLine id=\"2\" status=\"Executable\" baseVariant=\"ENGINE_01\" diagAddress=\"12\">" + coding
                    + sgbmid("expectedSGBMIDs", "BTLD", "00002003", "001") + "</cdDeploy></talLine>"
                    + "<talLine id=\"3\" status=\"Executable\" baseVariant=\"GATEWAY_01\" diagAddress=\"10\">" + coding + "</cdDeploy></talLine>"
                    + "<talLine id=\"4\" status=\"Executable\" baseVariant=\"ENGINE_01\" diagAddress=\"12\"><blFlash status=\"Executable\">"
                    + "<blFlashTA status=\"Executable\">" + sgbmid("sgbmid", "BTLD", "00002003", "002") + "</blFlashTA></blFlash></talLine>", false);
            // The backends' settings go in both as system properties and as PropertyManager
            // settings.
            backends.getJvmOptions().forEach(System::setProperty);
            backends.getProgramSettings().forEach(PropertyManager::setProperty);
            // the settings' mileage (GWSZ) read from the vehicle goes into the execution settings
            TalExecutionSettingsController settings = (TalExecutionSettingsController) field(module, "settings");
            // readGWSZ fills the view and readSettingsFromView reads it back, so the checked value
            // is the one the run will use; 12345 is the odometer in VEHICLE.
            settings.readGWSZ();
            assertEquals("12345", settings.readSettingsFromView().getGWSZ());
            StartStopViewController startStop = (StartStopViewController) field(module, "startStop");
            // Read VIN shows the vehicle's VIN (its message closed here) in the field
            FaVinView faVin = (FaVinView) field(module, "faVinView");
            // Component 3 of the FA/VIN view is clicked as the Read VIN button, on the event
            // thread, where it shows the message that the loop below disposes.
            SwingUtilities.invokeLater(((JButton) faVin.getComponent(3))::doClick);
            // The loop polls for up to ten seconds until the VIN field fills, and each round
            // disposes every visible dialog, whichever it is.
            for (int i = 0; i < 100 && faVin.getVINTextField().getText().isEmpty(); i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isVisible()) SwingUtilities.invokeLater(w::dispose);
            }
            assertEquals("ZZZ0STAND00000001", faVin.getVINTextField().getText());
            faVin.getFaRadioButton().doClick(); // the run takes the vehicle's VIN with the FA
            all((Container) module.getView(), ReadFileNamePanel.class).get(0).getReadWriteSupport().getController().read(); // the FA read from the vehicle
            // prepareStart runs before start, as it does in the second test.
            startStop.prepareStart();
            startStop.start(new NullProgressMonitor());
            // The test waits up to 15 seconds for the execution to stop, and the assertion after
            // it fails if the run is still going.
            for (int i = 0; i < 150 && startStop.isTalExecutionNotStopped(); i++) {
                Thread.sleep(100);
            }
            assertFalse(startStop.isTalExecutionNotStopped());
            // The overall result is Error even though the engine's delete, flash and coding went
            // through.
            assertEquals(TalExecutionStatus.Error, startStop.programmingControl.getResultFlag());
            // The list is the engine's software after the run. SWFL_00002005 is gone,
            // SWFL_00002001 went from 004_001_000 to 005_000_000, and the bootloader stays at 001.
            assertEquals(List.of("HWEL_00002000_001_000_000", "BTLD_00002003_001_000_000", "SWFL_00002001_005_000_000"),
                    vehicle.getVehicle().getSgbmids(0x12)); // the SWE deleted, the SWE flashed, the bootloader left
            // coded with the backend's NCD, whose header names the CAF
            assertTrue(new String(vehicle.getVehicle().getCoding(0x12, "NCD")).startsWith("S01A0000" + HexFormat.of().withUpperCase()
                    .formatHex("CAFD_00002002.caf.2_0_0".getBytes())));
            ((AbstractGuiAction) ((JButton) startStop.getView().getComponent(3)).getAction()).actionPerformedWithinAction(null, null, false);
            assertEquals(2, ((JTabbedPane) field(module, "tabs")).getSelectedIndex()); // Details shows the events tab
            // the executed TAL is kept under the TAL file's name, its line with the id of the file
            try (Stream<Path> executed = Files.list(dir.resolve("ExecutedTAL"))) {
                List<String> xmls = new ArrayList<>();
                // The stream's iterator is cast to Iterable so that a for loop can run inside the
                // try-with-resources that closes the listing.
                for (Path file : (Iterable<Path>) executed.filter(f -> f.getFileName().toString().matches("tal_\\d{8}_\\d{6}\\.xml"))::iterator) {
                    xmls.add(Files.readString(file));
                }
                // Only the executed TAL with a blFlash element is taken, because the shared
                // directory may also hold the other test's executed TAL; get() throws
                // NoSuchElementException if none has one.
                String xml = xmls.stream().filter(x -> x.contains("<blFlash")).findFirst().get();
                assertTrue(xml.contains("status=\"Finished\"") && xml.contains("id=\"1\"") && xml.contains("ecuID"), xml);
                // (?s) lets .* span line breaks, so the flash line's NotExecutable status is found
                // anywhere in the document.
                assertTrue(xml.matches("(?s).*<blFlash status=\"NotExecutable\">.*"), xml);
            }
        } finally {
            backends.stop();
        }
    }

    /**
     * The search is depth first: the component itself comes first, then each child's matches in
     * child order. A non-container contributes only itself.
     */
    private static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>(type.isInstance(c) ? List.of(type.cast(c)) : List.of());
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            found.addAll(all(child, type));
        }
        return found;
    }

    /** The first component of the type in a window on the screen, once one shows. */
    private static <T> T shown(Class<T> type) throws Exception {
        // The search runs for at most 150 rounds of 100 ms, about 15 seconds. It looks only at
        // windows that are showing and then fails with an AssertionError naming the type.
        for (int i = 0; i < 150; i++) {
            for (Window window : Window.getWindows()) {
                List<T> found = window.isShowing() ? all(window, type) : List.of();
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    void backsUpTheLightAndFullLinesThenReportsTheRefusedVcmWrite() throws Exception {
        // A file is put in the backup directory so that it is not empty, which makes the run ask
        // for confirmation before writing there.
        Path backup = Files.createDirectories(dir.resolve("backup"));
        Files.writeString(backup.resolve("old.txt"), "");
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            TalExecutionModuleController module = open(vehicle, "<talLine id=\"1\" status=\"Executable\" baseVariant=\"GATEWAY_01\""
                    + " diagAddress=\"0x10\"><idBackup status=\"Executable\"><idBackupLightTA status=\"Executable\"/></idBackup></talLine>"
                    + "<talLine id=\"2\" status=\"Executable\" baseVariant=\"ENGINE_01\" diagAddress=\"0x12\"><idBackup status=\"Executable\">"
                    + "<idBackupTA status=\"Executable\"/></idBackup></talLine>", true);
            StartStopViewController startStop = (StartStopViewController) field(module, "startStop");
            // with the VCM update the FA is used, and the start asks for the I-levels to write after the run
            ((FaVinView) field(module, "faVinView")).getFaRadioButton().setSelected(true);
            // prepareStart runs on its own thread because it shows a wizard, which the test thread
            // then finds so it can click Finish.
            Thread prepare = new Thread(() -> assertDoesNotThrow(startStop::prepareStart));
            prepare.start();
            // Each button whose text is the localized Finish label is clicked on the event thread,
            // and the test waits for every click.
            for (JButton button : all(shown(Wizard.class), JButton.class)) {
                if (button.getText().equals(Messages.getString("gui.FINISH"))) {
                    SwingUtilities.invokeAndWait(button::doClick);
                }
            }
            // join waits for prepareStart to return before start is called.
            prepare.join();
            startStop.start(new NullProgressMonitor());
            // at the end the backup goes into the directory chosen; a non-empty one is confirmed first
            JFileChooser chooser = shown(JFileChooser.class);
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(backup.toFile());
                chooser.approveSelection();
            });
            JOptionPane prompt = shown(JOptionPane.class);
            // The check depends on the message ending with the directory name backup in quotes,
            // followed by the question.
            assertTrue(String.valueOf(prompt.getMessage()).endsWith("backup\" is not empty. Continue?"), String.valueOf(prompt.getMessage()));
            // Setting the option pane's value to OK answers its dialog from code.
            SwingUtilities.invokeAndWait(() -> prompt.setValue(JOptionPane.OK_OPTION));
            // without a tester licence the VCM refuses the I-level write, and the user is told so
            JOptionPane refusal = shown(JOptionPane.class);
            assertTrue(String.valueOf(refusal.getMessage()).contains("No valid tester license file given."), String.valueOf(refusal.getMessage()));
            SwingUtilities.invokeAndWait(() -> refusal.setValue(JOptionPane.OK_OPTION));
            // The test waits up to 15 seconds for the run to stop.
            for (int i = 0; i < 150 && startStop.isTalExecutionNotStopped(); i++) {
                Thread.sleep(100);
            }
            // The result is Finished even though the VCM refused the write.
            assertEquals(TalExecutionStatus.Finished, startStop.programmingControl.getResultFlag());
            // both lines, the gateway's light backup and the engine's full one, are in the backup file
            List<ApplicationData> saved = ApplicationBackupData.readAppBackup(backup.resolve("IDBackup.bak").toFile(), true).getApplicationDataList();
            // The base variants are sorted in reverse, so the check ignores their order in the
            // file: GATEWAY_01 sorts after ENGINE_01 and therefore comes first.
            assertEquals(List.of("GATEWAY_01", "ENGINE_01"), saved.stream().map(d -> d.getECUIdentifier().getBaseVariant()).sorted(Comparator.reverseOrder()).toList());
        }
    }
}
