package com.torvatec.esys.gui.fsc;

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
import com.torvatec.esys.gui.TestFa;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FSC comfort: FA and VIN read from the stand-in vehicle right after connecting, the check digit of the VIN, the SWT actions. */
class FSCComfortControllerTest {

    private static final String VIN = "WBA3A5C53CF256985";

    /**
     * %s takes the FA hex from fa(); only the ECU at 0x12 has an SWT comParam, which the status
     * check below relies on.
     */
    private static final String VEHICLE = "{ \"vin\": \"" + VIN + "\", \"gateway\": \"0x10\", \"fa\": \"%s\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"comParams\": { \"SWT\": 1 } } ] }";

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // Runs after each test, so a failed assertion still leaves no open connection behind.
        PsdzConnection.close();
    }

    /**
     * Adds every descendant of the given type, searching inside matches too, and returns the same
     * list it was handed.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    /** Clicks the button in the event thread and answers the message dialog it shows; returns the message. */
    private static String clickAndAnswer(JButton button, int answer) throws Exception {
        // Queued, because the click does not return until its message dialog is answered.
        SwingUtilities.invokeLater(button::doClick);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                List<JOptionPane> panes = w instanceof JDialog && w.isVisible() ? find((JDialog) w, JOptionPane.class, new ArrayList<>()) : List.of();
                if (!panes.isEmpty()) {
                    String message = String.valueOf(panes.get(0).getMessage());
                    // Setting the value closes the option pane's dialog as a user's click would;
                    // the empty invokeAndWait after it lets the events this queues run before the
                    // caller looks at the fields.
                    SwingUtilities.invokeAndWait(() -> panes.get(0).setValue(answer));
                    SwingUtilities.invokeAndWait(() -> { });
                    return message;
                }
            }
        }
        throw new AssertionError("no dialog");
    }

    /** The vehicle's FA as the VCM holds it. */
    private static String fa() {
        StandardFA fa = TestFa.f020();
        fa.setVIN(VIN);
        fa.setSALAPAs(List.of("6AC"));
        return HexFormat.of().formatHex(fa.getAsStream());
    }

    @Test
    void readsFaAndVinAndRunsTheSwtActions() throws Exception {
        // Config directory and user.home inside the temp dir keep the run off any real settings.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(String.format(VEHICLE, fa())), 0)) {
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            // The frame and the module are built on the event thread; a checked exception is
            // wrapped because the Runnable cannot throw it.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new EsysFrame();
                    EsysController.openModule(ModuleId.FSCCOMFORTVIEW.getKey(), null, null);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            FSCComfortController controller = (FSCComfortController) EsysController.getCurrentModule();
            PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
            FSCComfortViewer view = find((Container) controller.getView(), FSCComfortViewer.class, new ArrayList<>()).get(0);
            FaVinView faVin = view.getFaVinView();
            List<JButton> buttons = find(faVin, JButton.class, new ArrayList<>()); // read VIN, check VIN

            // the FA read from the vehicle becomes the FA the SWT actions use
            view.getFaReadFileNamePanel().getReadWriteSupport().getController().read();
            // Reading opens the FA in the controller's file handling and switches the FA/VIN
            // choice to FA.
            assertTrue(controller.getFileHandlingFA().isFileOpen());
            assertTrue(faVin.getFaRadioButton().isSelected());

            assertTrue(clickAndAnswer(buttons.get(0), JOptionPane.OK_OPTION).contains(VIN));
            assertEquals(VIN, faVin.getVINTextField().getText());
            assertTrue(faVin.getVINRadioButton().isSelected());

            // a wrong check digit (position 9) is offered corrected; a right one is confirmed
            faVin.getVINTextField().setText(VIN.substring(0, 8) + "0" + VIN.substring(9));
            // YES accepts the corrected VIN the dialog offers.
            clickAndAnswer(buttons.get(1), JOptionPane.YES_OPTION);
            assertEquals(VIN, faVin.getVINTextField().getText());
            // The text of the confirmation becomes the assertion's message if the VIN changed.
            String right = clickAndAnswer(buttons.get(1), JOptionPane.OK_OPTION);
            assertEquals(VIN, faVin.getVINTextField().getText(), right);

            // the SWT parameters are checked before anything is sent: hex, diagnostic address up to FF
            InputPanel input = controller.getInputPanel();
            // "100" read as hex is 0x100 = 256, above FF, so it is refused like the empty address
            // below.
            input.getJTextFieldDiag().setText("100");
            input.getJTextFieldBasis().setText("ENGINE_01");
            input.getJTextFieldSoftID().setText("0001");
            input.getJTextFieldUpgradeIdx().setText("01");
            assertEquals("G022", assertThrows(EsysAppException.class, () -> controller.swtDeactivate(new NullProgressMonitor())).getMessage());
            input.getJTextFieldDiag().setText("");
            assertEquals("G022", assertThrows(EsysAppException.class, () -> controller.swtDeactivate(new NullProgressMonitor())).getMessage());

            // store: the FSC certificate and the FSC of application A1/00 into the SWT ECU, checked there; the status shows it
            input.getJTextFieldDiag().setText("12");
            input.getJTextFieldSoftID().setText("00A1");
            input.getJTextFieldUpgradeIdx().setText("00");
            // No FSC file is open yet, so storing fails with G009; the next two lines supply the
            // FSC file and the certificate path.
            assertEquals("G009", assertThrows(EsysAppException.class, () -> controller.swtActivateStore(new NullProgressMonitor())).getMessage());
            controller.getFileHandling().open(Files.write(dir.resolve("a1.fsc"), new byte[] { 1, 2, 3 }).toFile());
            PropertyManager.setProperty(PropertyConstants.PROPERTY_FSC_CERT_PATH, Files.write(dir.resolve("fsc.cer"), new byte[] { 4 }).toString());
            assertTrue(controller.swtActivateStore(new NullProgressMonitor()));
            SWTAction status = controller.requestSWTStatus(); // only the ECU whose properties enable SWT
            assertEquals(List.of(new ECUIdentifier(new DiagAddress(0x12), "ENGINE_01")), status.getSWTECUs().stream().map(SWTECU::getECUIdentifier).toList());
            SWTApplication app = status.getSWTECUs().get(0).getSWTApplications().get(0);
            assertEquals(List.of(new SWTApplicationID(0xA1, 0), 2, 1), List.of(app.getSWTApplicationID(), app.getFSCSStatus().getStatus(), app.getFSCSCertStatus().getStatus()));

            // deactivate marks it; the update (periodical check) of a deactivated FSC then fails; the gateway has no SWT
            assertTrue(controller.swtDeactivate(new NullProgressMonitor()));
            assertEquals(3, controller.requestSWTStatus().getSWTECUs().get(0).getSWTApplications().get(0).getFSCSStatus().getStatus());
            // A failed update is reported by a false result, not by an exception.
            assertFalse(controller.swtActivateUpdate(new NullProgressMonitor()));
            input.getJTextFieldDiag().setText("10");
            input.getJTextFieldBasis().setText("GATEWAY_01");
            assertFalse(controller.swtActivateUpdate(new NullProgressMonitor()));
        }
    }
}
