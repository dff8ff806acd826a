package com.torvatec.esys.gui.ncd.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.cert.SecurityModuleSupport;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.ncd.model.BtldId;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;
import com.torvatec.standin.backend.BackendStandIns;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** NCD preparation: chosen CAF files are bound to the bootloaders that the blmap maps to their base variant; VIN list; SWL-Sec login. */
class NcdPreparationControllerTest {

    @TempDir
    Path dir;

    /**
     * Collects JTables depth first but does not look inside a JTable; component order makes index
     * 0 the available table and index 1 the used one.
     */
    private static List<JTable> tables(Container c, List<JTable> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable) {
                found.add((JTable) child);
            } else if (child instanceof Container) {
                tables((Container) child, found);
            }
        }
        return found;
    }

    @Test
    void chosenCafsGetTheBootloadersOfTheirBaseVariantFromTheBlmap() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        // the library home without a psdzdata folder is itself the library's data root
        Path cafd = Files.createDirectories(dir.resolve("psdz/swe/cafd/sub"));
        // CAF files sit at two depths and in both letter cases, and a non-CAF file lies beside
        // them; only the two CAFs are listed.
        File cafB = Files.writeString(cafd.resolve("cafd_0000BBBB_001_000_000.caf"), "b").toFile();
        File cafA = Files.writeString(cafd.getParent().resolve("CAFD_0000AAAA_001_000_000.caf"), "a").toFile();
        Files.writeString(cafd.resolve("readme.txt"), "not a CAF");
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.resolve("psdz").toString());
        // Three BTLD entries map to two base variants; the key "broken" has no BTLD prefix, and
        // the long key yields only the id 00001A2C, as getBtldChoices shows.
        File blmap = Files.writeString(dir.resolve("blmap.xml"), "<properties version=\"1\">"
                + "<entry key=\"BTLD_00001A2B\">DME_X</entry><entry key=\"BTLD_00003333\">FEM</entry>"
                + "<entry key=\"BTLD_00001A2C_001_002_003\">DME_X</entry><entry key=\"broken\">FEM</entry></properties>").toFile();

        // Frame and module are built on the event thread, with the module's checked exceptions
        // wrapped for the Runnable.
        SwingUtilities.invokeAndWait(() -> {
            try {
                new EsysFrame();
                EsysController.openModule(ModuleId.NCDPREPARATIONEXPERTVIEW.getKey(), null, null);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        NcdPreparationController controller = (NcdPreparationController) EsysController.getCurrentModule();
        List<JTable> tables = tables((Container) controller.getView(), new ArrayList<>());
        JTable available = tables.get(0);
        JTable used = tables.get(1);
        UsedItemsTableModel usedModel = (UsedItemsTableModel) used.getModel();
        assertEquals(2, available.getRowCount());
        assertEquals(cafA, available.getValueAt(0, 0));

        // Indices refer to rows of the available table; both rows move whatever their order, and
        // the used table then lists cafA before cafB.
        controller.addCafs(new int[] { 1, 0 });
        controller.loadBlmap(blmap);
        assertEquals(0, available.getRowCount());
        assertEquals(List.of(cafA, cafB), List.of(usedModel.getValueAt(0, 0), usedModel.getValueAt(1, 0)));
        // <ALL> comes first, then each base variant of the blmap once, though DME_X is named
        // twice.
        assertEquals(List.of("<ALL>", "DME_X", "FEM"), controller.getBaseVariantChoices().stream().map(BaseVariant::getName).toList());

        // a new base variant clears the BTLD; the BTLD editor then offers only FEM's bootloader
        usedModel.setValueAt(new BaseVariant("DME_X", ""), 0, 1);
        usedModel.setValueAt(BtldId.valueOf("00001A2C"), 0, 2);
        usedModel.setValueAt(new BaseVariant("FEM", ""), 0, 1);
        assertEquals(null, usedModel.getValueAt(0, 2));
        List<Object> offered = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // Editing runs on the event thread; the cell editor is a combo box whose items are the
            // BTLDs offered for row 0's base variant.
            used.editCellAt(0, 2);
            JComboBox<?> box = (JComboBox<?>) used.getEditorComponent();
            for (int i = 0; i < box.getItemCount(); i++) {
                offered.add(box.getItemAt(i));
            }
            // Choosing an item writes it straight into the model, as the next assertion checks.
            box.setSelectedIndex(0);
        });
        assertEquals(List.of(BtldId.valueOf("00003333")), offered);
        assertEquals(BtldId.valueOf("00003333"), usedModel.getValueAt(0, 2));
        // row 1 keeps the empty base variant: every bootloader of the blmap is offered
        assertEquals(List.of(BtldId.valueOf("00001A2B"), BtldId.valueOf("00001A2C"), BtldId.valueOf("00003333")),
                controller.getBtldChoices(1));
        // Row 1 still has no BTLD, so the selection as a whole is not valid yet.
        assertTrue(!usedModel.getTableData().isSelectionValid());

        // Index 1 of the three choices listed above is 00001A2C.
        usedModel.setValueAt(controller.getBtldChoices(1).get(1), 1, 2);
        // The selection maps each CAF file to its BTLD as a plain string.
        assertEquals(Map.of(cafA, "00003333", cafB, "00001A2C"), usedModel.getTableData().getSelection());

        // Row 0 (cafA) goes back to the available table and cafB moves up to row 0.
        controller.removeCafs(new int[] { 0 });
        assertEquals(List.of(cafA), List.of(available.getValueAt(0, 0)));
        assertEquals(cafB, usedModel.getValueAt(0, 0));

        // the FA list gives the VINs; the SWL security backend accepts the login, and logging out resets it
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
        BackendStandIns backends = BackendStandIns.start(settings);
        try {
            backends.getProgramSettings().forEach(PropertyManager::setProperty);
            PropertyManager.setProperty("swl.sec.auth.type", "basic");
            File faList = Files.writeString(dir.resolve("fa.xml"), "<faList noActivated=\"1\"><id no=\"1\" name=\"fa1\"><comment>c</comment>"
                    + "<f:fa xmlns:f=\"http://torvatec.com/2005/psdz.data.fa\"><f:header vinLong=\"WBA12345670000002\"/>"
                    + "<f:standardFA series=\"F020\" typeKey=\"1A11\" timeCriteria=\"0313\" colourCode=\"0A96\" fabricCode=\"LCSW\" faVersion=\"3\">"
                    + "<f:eCodes/><f:saCodes/><f:hoCodes/></f:standardFA></f:fa></id></faList>").toFile();
            // The list has one entry, so one VIN is expected; the first JList in the view shows
            // it.
            controller.openFaList(faList);
            JList<?> vins = find((Container) controller.getView(), JList.class);
            assertEquals(1, vins.getModel().getSize());
            assertEquals("WBA12345670000002", vins.getModel().getElementAt(0));

            SwlSecCredentialsDialogController swlSec = new SwlSecCredentialsDialogController(null);
            swlSec.doAuth(new UsernamePasswordCredentials("tester", "secret"), new NullProgressMonitor());
            assertTrue(SWLDeveloperLicence.getInstance().isLoggedIn());
            // Resetting is static and logs out the licence instance that getInstance returns.
            SwlSecCredentialsDialogController.resetSwlSecCredentials();
            assertTrue(!SWLDeveloperLicence.getInstance().isLoggedIn());

            // with the client certificate the dialog hands in no credentials: the login succeeds and the status bar shows it
            backends.getJvmOptions().forEach(System::setProperty);
            PropertyManager.setProperty("swl.sec.auth.type", "cert");
            swlSec.doAuth(new UsernamePasswordCredentials("", ""), new NullProgressMonitor());
            // An empty invokeAndWait lets the status-bar update queued on the event thread run
            // before the label is read.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("SWL-SEC: logged in", ((JLabel) SecurityModuleSupport.field(
                    Frame.getFrames()[0], "swlSecStatus")).getText());
            SwlSecCredentialsDialogController.resetSwlSecCredentials();
        } finally {
            backends.stop();
        }
    }

    /**
     * Returns the first component of the type, depth first and searching inside containers, or
     * null when none matches.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) return found;
        }
        return null;
    }
}
