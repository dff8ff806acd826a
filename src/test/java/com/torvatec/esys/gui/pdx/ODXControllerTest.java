package com.torvatec.esys.gui.pdx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;
import com.torvatec.esys.gui.pdx.controllers.PDXDeleteDialogController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ODX charger: load, save and load a PDX container; delete an imported container. */
class ODXControllerTest {

    @TempDir
    Path dir;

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
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pdx))) {
            zip.putNextEntry(new ZipEntry("index.xml"));
            zip.write(("<index version=\"1\"><ecuVariant name=\"DME_01\" baseVariant=\"DME\" baureihe=\"F020\">"
                    + "<swe>swfl_00001a2b.bin.002_003_004</swe></ecuVariant></index>").getBytes(StandardCharsets.UTF_8));
        }
        ODXController controller = new ODXController(new JFrame());
        load(controller, pdx);
        assertEquals(pdx, controller.getTitleInfo());
        assertEquals("DME_01", PDXLogic.getActualPdxContainer().getEcuvariants().get(0).getName());

        File copy = dir.resolve("CONTAINER_02.pdx").toFile();
        controller.saveAs(copy, controller.getContainerSaveAsType());
        assertTrue(copy.isFile());
        controller.close();
        load(controller, copy);
        assertEquals(copy, controller.getTitleInfo());
        assertEquals("DME_01", PDXLogic.getActualPdxContainer().getEcuvariants().get(0).getName());
        assertEquals("DME", PDXLogic.getActualPdxContainer().getEcuvariants().get(0).getBaseVariant().getName());
    }

    @Test
    void deletesAnImportedContainerWithoutAVehicle() throws Exception {
        PropertyManager.setProperty("Path.PsdzHome", dir.toString());
        PsdzDataIndexFileManager manager = new PsdzDataIndexFileManager();
        manager.updateIndexFile();
        manager.prepareForUpdatingIndexFile("C1", "PROJ_A", new List<?>[] { List.of() });
        manager.prepareForUpdatingIndexFile("C2", "PROJ_B", new List<?>[] { List.of() });
        // an import leaves its project's data and a copy of each container
        Files.createDirectories(dir.resolve("psdzdata/mainseries/F001/PROJ_A"));
        Path imported = Files.createDirectories(dir.resolve("psdzdata/temp/importedContainers"));
        Files.createFile(imported.resolve("C1.pdx"));
        Files.createFile(imported.resolve("C2.pdx"));
        PDXDeleteDialogController delete = new PDXDeleteDialogController(new JFrame(), manager);
        assertEquals(Set.of("C1", "C2"), Set.copyOf(Collections.list(delete.getImportedContainerListModel().elements())));

        delete.handleDelete(List.of("C1"));
        assertEquals(List.of("C2"), Collections.list(delete.getImportedContainerListModel().elements()));
        assertFalse(Files.exists(imported.resolve("C1.pdx")));
        assertFalse(Files.exists(dir.resolve("psdzdata/mainseries/F001/PROJ_A")));
    }
}
