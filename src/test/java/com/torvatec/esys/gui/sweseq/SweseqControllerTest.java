/*
 * Drives the SWESEQ editor controller through one session in a single test: it creates a new
 * document, adds a dependency under the tree's second root child, fills in the values that
 * validation needs, saves under a name that passes the file-name check, and reopens the file. It
 * then runs cut, copy, paste and delete from the edit menu and checks the order and content of the
 * saved XML after each change. Both helpers work on the controller's tree: one fetches the
 * dependency list node, and the other selects a node and runs an action on that selection.
 */
package com.torvatec.esys.gui.sweseq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;
import com.torvatec.esys.domain.jaxb.sweseq.TDependency;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.InvalidContentException;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTree;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.Action;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SWESEQ editor: new, edit, save, open, cut/copy/paste/delete, and the file-name rule. */
class SweseqControllerTest {

    /**
     * JUnit gives each test its own new directory, which serves both as the configuration
     * directory and as the place for the saved file.
     */
    @TempDir
    Path dir;

    /**
     * The dependency list is the root's child at index 1. The test fetches it again after
     * reopening and after edits instead of reusing the node it held before.
     */
    private static DefaultValidatingTreeNode dependencies(SweseqController controller) {
        return (DefaultValidatingTreeNode) ((DefaultValidatingTreeNode) controller.getTree().getModel().getRoot()).getChildAt(1);
    }

    /** Selects the node as a click does and runs the edit action on it. */
    private static void run(SweseqController controller, Action action, Object node) throws Exception {
        // The action is given no node, only a null event and a NullProgressMonitor, so it acts on
        // whatever the tree has selected; the selection must therefore be set first.
        controller.getTree().setSelectionPath(ValidatingTree.createPath((DefaultValidatingTreeNode) node));
        ((AbstractView.AbstractGuiAction) action).actionPerformedWithinAction(null, new NullProgressMonitor(), false);
    }

    @Test
    void newEditSaveAndOpenASweseqFile() throws Exception {
        // The settings go to the temporary folder instead of the user's own configuration
        // directory.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.removeProperty("currentView"); // no recent-files list to keep
        SweseqController controller = new SweseqController(new JFrame());
        DefaultFileHandlingController files = controller.getControllerFileHandling();
        FileHandlingSupport support = files.getFileHandlingSupport();
        ((AbstractView.AbstractGuiAction) support.getActionNew()).actionPerformedWithinAction(null, new NullProgressMonitor(), false);
        assertTrue(files.isFileOpen());

        DefaultValidatingTreeNode dependencies = dependencies(controller);
        // Exactly one kind of child is offered for a dependency list, and that single item is what
        // insertNew adds.
        String[] items = controller.getPossibleNewItems(dependencies);
        assertEquals(1, items.length);
        controller.insertNew(dependencies, items[0]);
        assertEquals(1, dependencies.getChildCount());
        // Inserting marks the document dirty, and the later saveAs must clear that flag again.
        assertTrue(files.isDirty());

        // the required values are still empty: saving is refused until the user fills them in
        assertThrows(InvalidContentException.class, files::checkValidity);
        // The values are set on the model object directly rather than through the tree, yet the
        // saved file shows them.
        SWERBD model = (SWERBD) controller.getLogic().getModel();
        model.setVersion("1");
        TDependency dependency = model.getEcuDependencies().get(0);
        dependency.setBootloaderId("0A1b2C3d");
        dependency.getPreconditions().getId().add("00001111");
        dependency.getDependors().getId().add("00002222");

        // The accepted name holds the dependency's bootloader id followed by a version suffix of
        // three underscore-separated numbers.
        File good = dir.resolve("sweseq_0A1b2C3d.xml.1_22_333").toFile();
        files.checkFileName(good);
        files.saveAs(good);
        assertFalse(files.isDirty());
        assertTrue(Files.readString(good.toPath()).contains("SWERBD"));

        // Reopening the saved file restores the single dependency and makes this file the current
        // one.
        support.openFile(good);
        assertEquals(1, dependencies(controller).getChildCount());
        assertEquals(good, files.getFile());

        // copy and paste a dependency, cut the first and paste it behind the copy, then delete the copy
        Action[] edit = controller.extendMenu()[1]; // cut, copy, paste, -, delete
        // Copy the original, then paste with the list node selected, which appends the copy as
        // entry 1. The copy's bootloader id is then changed so the two can be told apart in the
        // XML.
        run(controller, edit[1], dependencies(controller).getChildAt(0));
        run(controller, edit[2], dependencies(controller));
        ((SWERBD) controller.getLogic().getModel()).getEcuDependencies().get(1).setBootloaderId("11112222");
        // Cutting the original leaves the copy first, and pasting on the list puts the original
        // back behind it.
        run(controller, edit[0], dependencies(controller).getChildAt(0));
        run(controller, edit[2], dependencies(controller));
        files.saveAs(good);
        String xml = Files.readString(good.toPath());
        int copy = xml.indexOf("11112222");
        // indexOf returns -1 when the text is absent, so copy > 0 also proves the copy was saved
        // at all.
        assertTrue(copy > 0 && copy < xml.indexOf("0A1b2C3d"), xml);
        // Child 0 is now the copy, so deleting it leaves only the original.
        run(controller, edit[4], dependencies(controller).getChildAt(0));
        files.saveAs(good);
        xml = Files.readString(good.toPath());
        assertFalse(xml.contains("11112222"), xml);
        assertTrue(xml.contains("0A1b2C3d"), xml);

        // Both names are refused: the first has a seven-character id instead of eight, and the
        // second lacks the version suffix.
        assertThrows(InvalidFileNameException.class, () -> files.checkFileName(new File(dir.toFile(), "sweseq_0A1b2C3.xml.1_22_333")));
        assertThrows(InvalidFileNameException.class, () -> files.checkFileName(new File(dir.toFile(), "sweseq_0A1b2C3d.xml")));
    }
}
