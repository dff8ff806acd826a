/*
 * Builds an FA in memory, turns it into the program's FA list, saves it, and sends the saved file
 * through FA-ISTAP.xsl and back through FA-PSdZ.xsl; the activated FA of the result must match the
 * original. The same importer must then refuse the saved FA list itself with C087. The second half
 * drives the FA/FP file handling through its Swing actions. The import action runs on the event
 * thread, and the test approves the ISTAP file in its file chooser and waits until the controller
 * is dirty. It then runs the export action on this thread, whose EsysException carries the written
 * file as its first message parameter.
 */
package com.torvatec.esys.domain.fa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.psdz.api.data.FA;

/** An FA is exported to the ISTAP form and imported again, as the FA/FP editor's export and import actions do; the actions themselves. */
class FaIstapTest {

    @Test
    void exportThenImportGivesBackTheSameFa(@TempDir Path dir) throws Exception {
        FA fa = new FA();
        fa.setVersion(3);
        fa.setVIN("WBA12345670000002");
        fa.setEntwicklungsbaureihe("F020");
        fa.setType("1A11");
        fa.setZeitkriterium("0313");
        fa.setLackcode("A96A");
        fa.setPolstercode("LCSW");
        fa.setEWords(List.of("E1AB", "E2CD"));
        fa.setHOWords(List.of("H1XY"));
        fa.setSALAPAs(List.of("205", "6AC"));
        FalLogic logic = new FalLogic();
        // getModelFromPsdz converts the FA into the program's model, and createFaList wraps it
        // into a list with the argument "fa"; the list is set as the logic's model before save
        // writes it.
        logic.setModel(FalLogic.createFaList(FalLogic.getModelFromPsdz(fa), "fa"));
        File faFile = dir.resolve("fa.xml").toFile();
        logic.save(faFile);

        // The transform reads faFile and writes istap.xml, and the file it returns is the input of
        // the import below.
        File istap = logic.XSLTransform(faFile, dir.resolve("istap.xml").toFile(), "FA-ISTAP.xsl");
        FalLogic importer = new FalLogic();
        // validate throws an EsysException for a file that is not an ISTAP FA, as the check
        // further down shows, so passing here proves the export produced ISTAP form.
        importer.validate(istap);
        importer.open(importer.XSLTransform(istap, dir.resolve("psdz.xml").toFile(), "FA-PSdZ.xsl"));
        TFaList list = importer.setFalist();

        // The FA compared is the one at the list's getNoActivated index.
        FA back = FalLogic.getModelAsPsdz(FalLogic.getFa(list, list.getNoActivated()));
        // getAsString covers every field set above in one comparison; VIN and version are also
        // checked on their own.
        assertEquals(fa.getAsString(), back.getAsString());
        assertEquals("WBA12345670000002", back.getVIN());
        assertEquals(3, back.getVersion());
        // a file that is not an ISTAP FA (here the program's own FA list) is refused on import
        assertEquals("C087", assertThrows(EsysException.class, () -> importer.validate(faFile)).getMessage());

        // the editor's Import FA (ISTAP) and then Export FA (ISTAP)
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        // createDirectories makes dir/FA and returns it, so its parent, the temp directory itself,
        // becomes Path.Home.
        PropertyManager.setProperty("Path.Home", Files.createDirectories(dir.resolve("FA")).getParent().toString());
        DefaultFileHandlingController files = new DefaultFileHandlingController(new FalLogic(), TFaList.class, "FA");
        FaFpFileHandlingSupport support = new FaFpFileHandlingSupport(new AbstractView(null), ModuleId.FAFPEDITORVIEW.getKey(), "FA", "xml");
        // Support and controller reference each other, and both links are set before any action
        // runs.
        support.setControllerFileHandling(files);
        files.setSupport(support);
        // The import action is queued on the event dispatch thread, which leaves the test thread
        // free to drive the chooser it shows.
        SwingUtilities.invokeLater(() -> support.getActionImportFaISTAP().actionPerformed(null));
        JFileChooser chooser = support.getFileChooserOpen();
        // Polls up to 100 times at 50 ms, about five seconds, until the chooser is visible; the
        // loop itself does not fail on timeout, but the steps after it would.
        for (int i = 0; i < 100 && !chooser.isShowing(); i++) Thread.sleep(50);
        // Selecting and approving on the event thread closes the chooser as if the ISTAP file had
        // been picked by hand.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(istap);
            chooser.approveSelection();
        });
        // The import finishes on another thread, and the controller turning dirty is the sign that
        // it loaded the FA; the same five-second limit applies.
        for (int i = 0; i < 100 && !files.isDirty(); i++) Thread.sleep(50);
        // actionPerformedWithinAction runs the export on this thread; here it ends with
        // EsysException G195, whose first parameter is the written file, which must hold the
        // imported VIN.
        EsysException exported = assertThrows(EsysException.class, () -> ((AbstractView.AbstractGuiAction) support.getActionExportFaISTAP())
                .actionPerformedWithinAction(null, new NullProgressMonitor(), false));
        assertEquals("G195", exported.getMessage());
        assertTrue(Files.readString(((File) exported.getMsgParams()[0]).toPath()).contains("WBA12345670000002"));
    }
}
