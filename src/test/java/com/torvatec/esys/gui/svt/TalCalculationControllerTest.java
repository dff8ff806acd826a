/*
 * Drives the TAL calculation module inside a full EsysFrame. It is pointed at a VehicleStandIn
 * vehicle and at the KIS and SWL cockpit services started by BackendStandIns. After the actual SVT
 * is read, several target SVTs are used in turn: hand-written XML files, one computed from KIS
 * data and one built from the cockpit's SVK preview. A TAL is calculated from each and read back
 * from dir/TAL. The panels and cockpit inputs are found by walking the Swing tree, so their index
 * order matters. Private controllers are reached through reflection.
 */
package com.torvatec.esys.gui.svt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.TestFa;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitController;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.http.auth.UsernamePasswordCredentials;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TAL calculation: the actual SVT read from the stand-in vehicle, a target SVT file, the TAL calculated and saved; target SVTs from KIS and the SWL cockpit. */
class TalCalculationControllerTest {

    /**
     * The engine holds four parts, among them SWFL_00002001_004_001_000. The target files below
     * raise that version or keep it.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + " \"BTLD_00002003_001_000_000\", \"SWFL_00002001_004_001_000\", \"CAFD_00002002_001_000_000\"] } ] }";

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    /**
     * Depth-first walk over the component tree. Matches are appended in child order, and every
     * Container child is descended into, including one that matched itself. The list passed in is
     * returned, so the get(n) indexes below depend on this order.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass is not
     * found and NoSuchFieldException propagates.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Collects the SWFL ids of every ECU in the current target SVT as a comma-joined string, or an
     * empty string when there is none.
     */
    private static String targetSwfl(SvtCompareController svtCompare) throws Exception {
        return ((SvtLogic) svtCompare.getControllerTargetSvt().getLogic()).getModelAsPsdz().getECUs().stream()
                .flatMap(e -> e.getSVK().getSGBMIDs().stream()).map(String::valueOf).filter(id -> id.startsWith("SWFL"))
                .collect(Collectors.joining(","));
    }

    @Test
    void calculatesAndSavesTheTalFromTheReadActualSvtToATargetFile() throws Exception {
        // Config directory, user.home and both PSDZ home paths point into the shared temporary
        // directory before setPsdzRoot runs, so it reads these values.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        // the KIS evaluation stand-in reads its data from the library's root directory
        Files.writeString(dir.resolve("kis-data.txt"), "F020-20-03-540;0x12;SWFL;00002001;5.0.0\n");
        StandardFA fa = TestFa.f020();
        // The hex-encoded FA is inserted as an "fa" key ahead of "gateway", and the result is
        // saved as vehicle.json, which is used by both the vehicle and the cockpit.
        Path description = Files.writeString(dir.resolve("vehicle.json"), VEHICLE.replace("\"gateway\"",
                "\"fa\": \"" + HexFormat.of().formatHex(fa.getAsStream()) + "\", \"gateway\""));
        Properties backendSettings = new Properties();
        backendSettings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
        // the cockpit names the ECUs of its target as the vehicle has them
        backendSettings.setProperty("standin.swlcockpit.vehicle", description.toString());
        BackendStandIns backends = BackendStandIns.start(backendSettings);
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.load(description), 0)) {
            backends.getProgramSettings().forEach(PropertyManager::setProperty);
            // The vehicle's port is published as a system property before the module is opened.
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            // Frame and module are created on the event dispatch thread. A Runnable cannot throw
            // checked exceptions, so they are rethrown as IllegalStateException.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new EsysFrame();
                    EsysController.openModule(ModuleId.TALCALCVIEW.getKey(), null, null);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            TalCalculationController controller = (TalCalculationController) EsysController.getCurrentModule();
            // Connects to the vehicle's port with a target selector for F020_20_03_540, so the
            // actual SVT can be read.
            PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
            // the panels of FA, actual SVT and target SVT; the actual SVT is read from the vehicle
            List<ReadFileNamePanel> panels = find((Container) controller.getView(), ReadFileNamePanel.class, new ArrayList<>());
            // Index 1 is the actual-SVT panel, and its read fills the actual SVT from the vehicle.
            panels.get(1).getReadWriteSupport().getController().read();
            // no TAL without a target SVT
            assertEquals("D028", assertThrows(EsysAppException.class, () -> controller.calculateTal(new NullProgressMonitor())).getMessage());
            // Target SVT with the same hardware as the vehicle but the engine's SWFL raised from
            // 4.1.0 to 5.0.0. The addresses 16 and 18 are 0x10 and 0x12.
            Path target = Files.writeString(dir.resolve("soll.xml"), "<s:svt xmlns:s=\"http://torvatec.com/2005/psdz.data.svt\" version=\"1\">"
                    + "<standardSVT svtVersion=\"5\">" + ecu("GATEWAY_01", 16, part("HWEL", "00001A2B", 1, 0, 0))
                    + ecu("ENGINE_01", 18, part("HWEL", "00002000", 1, 0, 0) + part("BTLD", "00002003", 1, 0, 0)
                    + part("SWFL", "00002001", 5, 0, 0) + part("CAFD", "00002002", 1, 0, 0)) + "</standardSVT></s:svt>");
            ((DefaultReadWriteController) panels.get(2).getReadWriteSupport().getController()).getFileHandlingController().open(target.toFile());
            controller.calculateTal(new NullProgressMonitor());
            // Each successful calculation overwrites the same GENERATED_TAL file, so the file is
            // read right after each one.
            String tal = Files.readString(dir.resolve("TAL/" + TalCalculationController.GENERATED_TAL));
            assertTrue(tal.contains("swDeploy") && tal.toLowerCase().contains("00002001"), tal); // SWFL 004_001_000 -> 005_000_000
            assertFalse(tal.contains("hwInstall") || tal.contains("hwDeinstall"), tal); // the same hardware on both sides
            // A successful calculation also leaves the TAL editor as the current module.
            assertEquals(ModuleId.TALEDITORVIEW.getKey(), EsysController.getCurrentModuleId());
            // a target that leaves the engine as it is gives the same TAL alone and after a bootloader update of the engine
            Path gatewayOnly = Files.writeString(dir.resolve("soll-gateway.xml"), Files.readString(target).replace(part("HWEL", "00001A2B", 1, 0, 0),
                    part("HWEL", "00001A2B", 1, 0, 0) + part("SWFL", "00001A2C", 1, 0, 0)).replace(part("SWFL", "00002001", 5, 0, 0), part("SWFL", "00002001", 4, 1, 0)));
            // Same as the first target but with the engine bootloader raised to 2.0.0.
            Path btld = Files.writeString(dir.resolve("soll-btld.xml"), Files.readString(target).replace(part("BTLD", "00002003", 1, 0, 0), part("BTLD", "00002003", 2, 0, 0)));
            List<String> tals = new ArrayList<>();
            // Order gatewayOnly, btld, gatewayOnly: the first and third TAL must match, so the
            // bootloader calculation in between leaves no trace in the next result.
            for (Path next : List.of(gatewayOnly, btld, gatewayOnly)) {
                ((DefaultReadWriteController) panels.get(2).getReadWriteSupport().getController()).getFileHandlingController().open(next.toFile());
                controller.calculateTal(new NullProgressMonitor());
                tals.add(Files.readString(dir.resolve("TAL/" + TalCalculationController.GENERATED_TAL)));
            }
            assertEquals(tals.get(0), tals.get(2));

            // the target SVT computed by KIS from the FA and the actual SVT read from the vehicle
            panels.get(0).getReadWriteSupport().getController().read();
            SvtCompareController svtCompare = (SvtCompareController) field(controller, "svtCompare");
            // The two I-levels and CompleteFlash go to the KIS service, which answers from
            // kis-data.txt.
            svtCompare.generateSvtFromKis(new NullProgressMonitor(), "F020-20-03-540", "F020-17-07-500", SvtCalculationStrategy.CompleteFlash);
            assertEquals("SWFL_00002001_005_000_000", targetSwfl(svtCompare));
            // the KIS target lacks the engine's bootloader: the TAL with this generation warning opens in the TAL editor
            PropertyManager.setProperty("message.hide.D012", "true");
            controller.calculateTal(new NullProgressMonitor());
            assertTrue(Files.readString(dir.resolve("TAL/" + TalCalculationController.GENERATED_TAL)).contains("<Throwable"));

            // the SVK preview of the cockpit for the addresses 0x10 and 0x12 at an I-level becomes the target SVT
            SwlCockpitController cockpit = (SwlCockpitController) field(controller, "swlCockpit");
            // Text field 0 takes the I-level and field 3 the addresses "10 12". Radio button 3 is
            // selected next, so all three depend on find's component order in the cockpit view.
            List<JTextField> fields = find((Container) cockpit.getView(), JTextField.class, new ArrayList<>());
            fields.get(0).setText("F020-21-07-550");
            fields.get(3).setText("10 12");
            find((Container) cockpit.getView(), JRadioButton.class, new ArrayList<>()).get(3).setSelected(true);
            CredentialsManager.setSwlCockpitCredentials(new UsernamePasswordCredentials("tester", "secret"));
            // prepareSvkPreview is called before generateSvkPreview, and the generated preview
            // replaces the target SVT in svtCompare.
            cockpit.prepareSvkPreview();
            cockpit.generateSvkPreview(new NullProgressMonitor());
            // The preview covers both requested addresses, giving two ECUs.
            assertEquals(2, ((SvtLogic) svtCompare.getControllerTargetSvt().getLogic()).getModelAsPsdz().getECUs().size());
            // The cockpit target must not carry the KIS version 5.0.0 of the engine's SWFL, so the
            // target was really replaced.
            assertFalse(targetSwfl(svtCompare).contains("SWFL_00002001_005_000_000"), targetSwfl(svtCompare));
            // and a TAL is calculated from it against the vehicle
            controller.calculateTal(new NullProgressMonitor());
            // The TAL from the cockpit target names the engine by its base variant.
            assertTrue(Files.readString(dir.resolve("TAL/" + TalCalculationController.GENERATED_TAL)).contains("baseVariant=\"ENGINE_01\""));
        } finally {
            // The backends are stopped in finally, after the vehicle's try-with-resources has
            // closed it.
            backends.stop();
        }
    }

    /**
     * Builds one ecu element. The address is written in decimal as physicalOffset, for example 18
     * for 0x12.
     */
    private static String ecu(String variant, int address, String parts) {
        return "<ecu baseVariant=\"" + variant + "\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"" + address
                + "\"/></diagnosticAddresses><standardSVK>" + parts + "</standardSVK></ecu>";
    }

    /**
     * Builds one partIdentification. For example, part("SWFL", "00002001", 5, 0, 0) gives process
     * class SWFL, id 00002001 and versions 5, 0, 0. The text replacements above rely on this exact
     * output.
     */
    private static String part(String pc, String id, int main, int sub, int patch) {
        return "<partIdentification><processClass>" + pc + "</processClass><id>" + id + "</id><mainVersion>" + main
                + "</mainVersion><subVersion>" + sub + "</subVersion><patchVersion>" + patch + "</patchVersion></partIdentification>";
    }
}
