package com.torvatec.esys.gui.pdx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.pdx.controllers.PDXDeleteDialogController;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.TalCalculationController;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ODX charger: load, save and load a PDX container; import it and generate an SVT and a TAL; delete an imported container. */
class ODXControllerTest {

    @TempDir
    Path dir;

    /**
     * Writes index.xml first, as UTF-8, then an empty entry for each further name; opening the
     * next entry closes the one before, so nothing more is written.
     */
    private static File container(File pdx, String index, String... files) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pdx))) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write(index.getBytes(StandardCharsets.UTF_8));
            for (String file : files) zip.putNextEntry(new ZipEntry(file));
        }
        return pdx;
    }

    /** Presses Finish. */
    private static void finish(Container c) {
        // Clicks every button in the tree whose text is the localized Finish, not only the first.
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && ((AbstractButton) child).getText().equals(Messages.getString("gui.FINISH"))) {
                ((AbstractButton) child).doClick();
            }
            if (child instanceof Container) finish((Container) child);
        }
    }

    /**
     * Any exception other than an EsysAppException fails the test, and so does an EsysAppException
     * with a message other than G189.
     */
    private static void load(ODXController controller, File pdx) throws Exception {
        try {
            controller.loadPDXContainer(pdx, new NullProgressMonitor());
        } catch (EsysAppException warning) {
            // a container without a blumap is loaded with this warning
            assertEquals("G189", warning.getMessage());
        }
    }

    @Test
    void loadsSavesAndLoadsAContainer() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty("Path.Home", dir.toString());
        File pdx = dir.resolve("CONTAINER_01.pdx").toFile();
        // One ECU variant DME_01 of base variant DME with one SWE, plus an empty CAF entry.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pdx))) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write(("<index version=\"1\"><ecuVariant name=\"DME_01\" baseVariant=\"DME\" baureihe=\"F020\">"
                    + "<swe>swfl_00001a2b.bin.002_003_004</swe></ecuVariant></index>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("caf/a.caf"));
        }
        // A charger built directly on a frame, without opening the module, is enough for load and
        // save.
        ODXController controller = new ODXController(new JFrame());
        load(controller, pdx);
        assertEquals(pdx, controller.getTitleInfo());
        assertEquals("DME_01", PDXLogic.getActualPdxContainer().getEcuvariants().get(0).getName());

        File copy = dir.resolve("CONTAINER_02.pdx").toFile();
        // Saved under a second name and closed; loading the copy must give back the same variant
        // and base variant.
        controller.saveAs(copy, controller.getContainerSaveAsType());
        assertTrue(copy.isFile());
        controller.close();
        load(controller, copy);
        assertEquals(copy, controller.getTitleInfo());
        assertEquals("DME_01", PDXLogic.getActualPdxContainer().getEcuvariants().get(0).getName());
        assertEquals("DME", PDXLogic.getActualPdxContainer().getEcuvariants().get(0).getBaseVariant().getName());

        // the SWE of a variant without ODX file (listed in the index only), or with the ODX that Change base variant writes without
        // flash data, leaves the tree and the saved index
        controller.changeBasisVariant(controller.setTestSelection("/6/2")[0], "DME2");
        SwingUtilities.invokeAndWait(() -> { });
        ODXChargerTreeNode swe = controller.setTestSelection("/6/3/1")[0];
        // deleteSWE takes the parent node and the paths of the SWEs to drop.
        controller.deleteSWE((DefaultMutableTreeNode) swe.getParent(), new TreePath[] { new TreePath(swe.getPath()) });
        assertEquals(0, controller.setTestSelection("/6/3")[0].getChildCount());
        controller.saveAs(copy, controller.getContainerSaveAsType());
        try (ZipFile zip = new ZipFile(copy)) {
            // The saved index must no longer name the SWE.
            assertFalse(new String(zip.getInputStream(zip.getEntry("index.xml")).readAllBytes(), StandardCharsets.UTF_8).contains("swfl_00001a2b"));
        }
        // a file node and the ECU variant are deleted from the tree
        controller.deleteSimpleODXNode(new TreePath[] { new TreePath(controller.setTestSelection("/2/1")[0].getPath()) });
        controller.deleteEcuVariant(controller.setTestSelection("/6")[0]);
        assertEquals(0, controller.setTestSelection("/2")[0].getChildCount());
        // After the variant at /6 is gone, the root keeps 5 children.
        assertEquals(5, controller.setTestSelection("/")[0].getChildCount());
    }

    @Test
    void importsAContainerAndGeneratesAnSvtAndATalFromIt() throws Exception {
        // Config, home and PSDZ home all point into the temp dir; psdz gets its psdzdata tree from
        // the import below.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        PropertyManager.setProperty("Path.Home", dir.toString());
        Path psdz = Files.createDirectories(dir.resolve("psdz"));
        PropertyManager.setProperty("Path.PsdzHome", psdz.toString());
        // the plainest container: an index naming one ECU variant (base variant, address) with one SWE, and the SWE file
        File pdx = container(dir.resolve("CONTAINER_03.pdx").toFile(),
                "<index><ablock category=\"swe\" file=\"swe/swfl_00001a2b.bin.002_003_004\"/>"
                        + "<ecuVariant name=\"DME_01\" baseVariant=\"DME\" diagAddress=\"0x12\"><swe>swfl_00001a2b</swe></ecuVariant></index>",
                "swe/swfl_00001a2b.bin.002_003_004");
        SwingUtilities.invokeAndWait(() -> {
            try {
                new EsysFrame();
                EsysController.openModule(ModuleId.ODXCHARGERVIEW.getKey(), null, null);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        // The module opened above is the controller the rest of the test uses.
        ODXController controller = (ODXController) EsysController.getCurrentModule();
        load(controller, pdx);
        // Imports into the project returned by getImportProject.
        controller.importPDX(controller.getImportProject(), new NullProgressMonitor());
        // the SWE goes to the data's swe folder, the rest to the project's target selector
        Path swe = psdz.resolve("psdzdata/swe/swfl/swfl_00001a2b.bin.002_003_004");
        assertTrue(Files.isRegularFile(swe));
        // The index lands in a target-selector folder named after the container, under
        // mainseries/CONTAINER.
        assertTrue(Files.isRegularFile(psdz.resolve("psdzdata/mainseries/CONTAINER/CONTAINER_03/index.xml")));
        // A copy of the container is kept under temp/importedContainers, the folder the delete
        // dialog works from at the end.
        assertTrue(Files.isRegularFile(psdz.resolve("psdzdata/temp/importedContainers/CONTAINER_03.pdx")));
        assertTrue(Files.readString(psdz.resolve("psdzdata/temp/psdzdata_index.xml")).contains("CONTAINER_03"));

        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        // Gateway at 0x10 and a DME at 0x12 that already carries SWFL_00001A2B, the SWE of the
        // container.
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse("{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
                + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001000_001_000_000\"] },"
                + " { \"address\": \"0x12\", \"baseVariant\": \"DME\", \"sgbmids\": [\"HWEL_00002000_001_000_000\", \"SWFL_00001A2B_001_000_000\"] } ] }"), 0)) {
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
            ODXChargerTreeNode root = controller.setTestSelection("/")[0];
            // The wizard's answer is given directly: false, and the string that must show up in
            // the SVT.
            Map<?, ?> svt = controller.generateSvt(root, new GenerateSvtWizardResult(false, "F020-24-03-500"));
            String xml = Files.readString(((File) svt.get("file")).toPath());
            // physicalOffset 18 is the diagnostic address 0x12 in decimal.
            assertTrue(xml.contains("DME") && xml.contains("physicalOffset=\"18\"") && xml.contains("00001A2B") && xml.contains("F020-24-03-500"), xml);
            // as the charger's Generate SVT does: TAL calculation opens the handed SVT as its target
            EsysController.openModule(ModuleId.TALCALCVIEW.getKey(), null, svt);
            // Reads the private svtCompare field by reflection to reach the SVT the TAL module
            // took as its target.
            Field compare = TalCalculationController.class.getDeclaredField("svtCompare");
            compare.setAccessible(true);
            assertEquals(svt.get("file"), ((SvtCompareController) compare.get(EsysController.getCurrentModule())).getControllerTargetSvt().getFile());

            // back in the charger, an added SWE is dropped when the charger is left answering No to saving
            EsysController.openModule(ModuleId.ODXCHARGERVIEW.getKey(), null, null);
            // Adds an empty SWE file to node /6/3, which the save prompt then asks about when the
            // charger is left.
            controller.addSWEsToEcu(controller.setTestSelection("/6/3")[0], new File[] { Files.writeString(dir.resolve("swfl_0000abcd.bin.001_002_003"), "").toFile() });
            // Opening another module runs on a pool thread, so the test thread can answer the save
            // prompt that leaving the charger shows.
            CompletableFuture<Void> left = CompletableFuture.runAsync(() -> {
                try {
                    EsysController.openModule(ModuleId.TALEDITORVIEW.getKey(), null, null);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            JOptionPane prompt = null;
            for (int i = 0; i < 100 && prompt == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    // Takes the first component of the visible dialog's content pane as the
                    // prompt's JOptionPane.
                    if (w instanceof JDialog && w.isVisible()) prompt = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            // answered on the event thread once shown: showing the dialog resets its value
            Thread.sleep(200);
            JOptionPane answered = prompt;
            // NO drops the unsaved SWE; left.get then waits until the TAL editor has opened.
            SwingUtilities.invokeAndWait(() -> answered.setValue(JOptionPane.NO_OPTION));
            left.get();
            EsysController.openModule(ModuleId.ODXCHARGERVIEW.getKey(), null, null);
            // Back in the charger, node /6/3 holds only its one SWE again and nothing is left
            // unsaved.
            assertEquals(1, controller.setTestSelection("/6/3")[0].getChildCount());
            assertFalse(controller.isDirty());
            // Save as then writes the open container's files under the new name
            File saved = dir.resolve("CONTAINER_04.pdx").toFile();
            controller.saveAs(saved, controller.getContainerSaveAsType());
            try (ZipFile zip = new ZipFile(saved)) {
                // The SWE of the loaded container is written into the new file.
                assertTrue(zip.getEntry("swe/swfl_00001a2b.bin.002_003_004") != null);
            }
            // the TAL from the actual SVT read from the vehicle (the wizard's default) goes to the TAL editor
            CompletableFuture<Object> tal = new CompletableFuture<>();
            // generateTal shows a wizard and waits on it, so it runs on the event thread via
            // invokeLater and reports through the future.
            SwingUtilities.invokeLater(() -> {
                try {
                    tal.complete(controller.generateTal(controller.setTestSelection("/")[0]));
                } catch (Exception ex) {
                    tal.completeExceptionally(ex);
                }
            });
            Wizard wizard = null;
            // Up to 100 rounds of 100 ms for the wizard to show.
            for (int i = 0; i < 100 && wizard == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof Wizard && w.isVisible()) wizard = (Wizard) w;
                }
            }
            Wizard shown = wizard;
            // Finish is pressed on the event thread, taking the wizard's defaults.
            SwingUtilities.invokeAndWait(() -> finish(shown));
            tal.get();
            // With Path.Home set to the temp dir, the TAL file lands in its TAL folder.
            xml = Files.readString(dir.resolve("TAL/generatedTal.xml"));
            // The vehicle's SWE is deployed and nothing is deleted; the id is compared in lower
            // case.
            assertTrue(xml.contains("swDeployTA") && !xml.contains("swDeleteTA") && xml.toLowerCase().contains("00001a2b"), xml);
            assertEquals(ModuleId.TALEDITORVIEW.getKey(), EsysController.getCurrentModuleId());
        } finally {
            // Closed in finally so a failed assertion leaves no connection open.
            PsdzConnection.close();
        }
        // the imported container is deleted again, with its target selector and its SWE
        new PDXDeleteDialogController(new JFrame(), new PsdzDataIndexFileManager()).handleDelete(List.of("CONTAINER_03"));
        assertFalse(Files.exists(psdz.resolve("psdzdata/mainseries/CONTAINER/CONTAINER_03")));
        assertFalse(Files.exists(swe));
    }

    @Test
    void deletesAnImportedContainerWithoutAVehicle() throws Exception {
        // Here the PSDZ home is the temp dir itself, with psdzdata directly below it.
        PropertyManager.setProperty("Path.PsdzHome", dir.toString());
        PsdzDataIndexFileManager manager = new PsdzDataIndexFileManager();
        // Called before any container is entered into the index.
        manager.updateIndexFile();
        // C1 brings an SWE of its own and one that C2 brings too (an FA2FP file is no SWE to index)
        Path cafd = Files.createDirectories(dir.resolve("psdzdata/swe/cafd"));
        Path own = Files.writeString(cafd.resolve("cafd_0000beef.caf.002_000_001"), "b");
        Path shared = Files.writeString(cafd.resolve("cafd_0000abcd.caf.001_002_003"), "a");
        // Each container is entered with its project and one list of files.
        manager.prepareForUpdatingIndexFile("C1", "PROJ_A", new List<?>[] { List.of(own.toString(), shared.toString(), "x/swe/fafp/fa.xml") });
        manager.prepareForUpdatingIndexFile("C2", "PROJ_B", new List<?>[] { List.of(shared.toString()) });
        // an import leaves its project's data and a copy of each container
        Files.createDirectories(dir.resolve("psdzdata/mainseries/F001/PROJ_A"));
        Path projectB = Files.createDirectories(dir.resolve("psdzdata/mainseries/F001/PROJ_B"));
        Path imported = Files.createDirectories(dir.resolve("psdzdata/temp/importedContainers"));
        // The set check below expects both copies in the dialog's list.
        Files.createFile(imported.resolve("C1.pdx"));
        Files.createFile(imported.resolve("C2.pdx"));
        PDXDeleteDialogController delete = new PDXDeleteDialogController(new JFrame(), manager);
        // Compared as sets, since the list order is not checked.
        assertEquals(Set.of("C1", "C2"), Set.copyOf(Collections.list(delete.getImportedContainerListModel().elements())));

        // Deleting C1 removes its copy, its project folder PROJ_A and the SWE that only it brings.
        delete.handleDelete(List.of("C1"));
        assertEquals(List.of("C2"), Collections.list(delete.getImportedContainerListModel().elements()));
        assertFalse(Files.exists(imported.resolve("C1.pdx")));
        assertFalse(Files.exists(dir.resolve("psdzdata/mainseries/F001/PROJ_A")));
        assertFalse(Files.exists(own));
        // what C2 still holds stays
        assertTrue(Files.exists(shared) && Files.exists(projectB));
    }

    @Test
    void keepsAProjectThatAnotherContainerStillHolds() throws Exception {
        PropertyManager.setProperty("Path.PsdzHome", dir.toString());
        PsdzDataIndexFileManager manager = new PsdzDataIndexFileManager();
        manager.updateIndexFile();
        // Empty file lists: only the projects matter here, and PROJ_A is held by both containers.
        manager.prepareForUpdatingIndexFile("C1", "PROJ_A", new List<?>[] { List.of() });
        manager.prepareForUpdatingIndexFile("C2", "PROJ_A", new List<?>[] { List.of() });
        manager.prepareForUpdatingIndexFile("C2", "PROJ_B", new List<?>[] { List.of() });
        Path projectA = Files.createDirectories(dir.resolve("psdzdata/mainseries/F001/PROJ_A"));
        Path imported = Files.createDirectories(dir.resolve("psdzdata/temp/importedContainers"));
        Files.createFile(imported.resolve("C1.pdx"));
        Files.createFile(imported.resolve("C2.pdx"));
        // C2 still holds PROJ_A, so deleting C1 leaves the folder in place.
        new PDXDeleteDialogController(new JFrame(), manager).handleDelete(List.of("C1"));
        assertTrue(Files.exists(projectA));
    }
}
