/*
 * Drives the TAL editor controller through one test. It creates a new TAL, makes two SwDeploy TAs
 * from software files picked in the chooser the view opens, and saves the TAL. It then filters the
 * tree down to one TA category, reopens and resaves the TAL unchanged, opens and validates a TAL
 * built with the library's TAL class, and checks that an unknown property name is refused. The
 * actions that show the chooser and the filter dialog are queued on the Swing event thread with
 * invokeLater. The test thread polls the open windows to find those windows and answers them
 * through invokeAndWait.
 */
package com.torvatec.esys.gui.tal.taleditor.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.gui.AbstractView.AbstractGuiAction;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.commons.esysguiconstants.TalFilterID;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorFilterDialog;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorView;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TAL editor: new TAL, a SwDeploy TA created from a SWE file, the TA filter, save and open again. */
class TalEditorControllerTest {

    @TempDir
    Path dir;

    private static DefaultValidatingTreeNode root(TalEditorController controller) {
        return (DefaultValidatingTreeNode) controller.getTree().getModel().getRoot();
    }

    /** Sets every check box of the dialog to whether its name is shown, then presses the named button. */
    private static void press(Container c, String shown, String button) {
        // The walk recurses through nested containers. Each check box ends up selected only if its
        // text equals shown, so every other category is cleared, and the button is matched by its
        // component name, not its label.
        for (Component child : c.getComponents()) {
            if (child instanceof JCheckBox) ((JCheckBox) child).setSelected(((JCheckBox) child).getText().equals(shown));
            if (child instanceof AbstractButton && button.equals(child.getName())) ((AbstractButton) child).doClick();
            if (child instanceof Container) press((Container) child, shown, button);
        }
    }

    /** Runs the view's "create SwDeploy from file" on the selected node and picks the file in its chooser. */
    private static void createSwDeployFromFile(TalEditorView view, File swe) throws Exception {
        // The future completes when the action returns or carries its exception, so done.get() at
        // the end rethrows a failure of the action, wrapped in an ExecutionException, on the test
        // thread.
        CompletableFuture<Void> done = new CompletableFuture<>();
        // The action runs on the event thread so that this thread stays free to find and answer
        // the chooser it shows.
        SwingUtilities.invokeLater(() -> {
            try {
                ((AbstractGuiAction) view.getActionCreateSWDeployFromFile()).actionPerformedWithinAction(null, new NullProgressMonitor(), false);
                done.complete(null);
            } catch (EsysException | RuntimeException ex) {
                done.completeExceptionally(ex);
            }
        });
        JFileChooser chooser = null;
        // The loop polls every 100 ms for at most 100 rounds, about ten seconds, and takes as the
        // chooser the first component of a visible dialog's content pane. If no chooser shows,
        // answer stays null and the invokeAndWait call fails with the resulting exception.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                    chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        // The value is copied to an effectively final local so that the lambda can capture it.
        JFileChooser answer = chooser;
        // approveSelection ends the chooser's dialog, after which the queued action can complete
        // and release done.
        SwingUtilities.invokeAndWait(() -> {
            answer.setSelectedFiles(new File[] { swe });
            answer.approveSelection();
        });
        done.get();
    }

    /**
     * A child is matched by the property name of its user object, and null is returned when none
     * matches; assertNull below relies on that null.
     */
    private static DefaultValidatingTreeNode child(DefaultValidatingTreeNode node, String name) {
        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) node.getChildAt(i);
            if (name.equals(child.getUserObjectPropertyName())) return child;
        }
        return null;
    }

    @Test
    void createsATaFromAFileAndSavesAndOpensTheTal() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.removeProperty("currentView"); // no recent-files list to keep
        TalEditorController controller = new TalEditorController(new JFrame());
        TalEditorView view = (TalEditorView) controller.getView();
        DefaultFileHandlingController files = controller.getControllerFileHandling();
        ((AbstractGuiAction) files.getFileHandlingSupport().getActionNew()).actionPerformedWithinAction(null, new NullProgressMonitor(), false);
        // The root's first child is the new TAL's line, and selecting it decides where the created
        // TA goes.
        DefaultValidatingTreeNode line = (DefaultValidatingTreeNode) root(controller).getChildAt(0);
        view.setSelection(line); // as a click on the TAL line does

        // The file is created empty, so the TA is built from its name alone: swfl_, an id, .bin.
        // and three version numbers.
        createSwDeployFromFile(view, Files.createFile(dir.resolve("swfl_00001a2b.bin.002_003_004")).toFile());
        // with the group's ExpectedSGBMIDs node selected the new TA goes to the group as well
        DefaultValidatingTreeNode group = child(line, "SwDeploy");
        DefaultValidatingTreeNode expected = child(group, "ExpectedSGBMIDs");
        view.setSelection(expected);
        createSwDeployFromFile(view, Files.createFile(dir.resolve("swfl_00001a2c.bin.001_000_000")).toFile());
        // No SwDeployTA[] node appears under ExpectedSGBMIDs. The TA is appended as the group's
        // last child, and its text shows the id in upper case although the file name has it in
        // lower case.
        assertNull(child(expected, "SwDeployTA[]"));
        assertTrue(group.getChildAt(group.getChildCount() - 1).toString().contains("00001A2C"));

        File tal = dir.resolve("tal.xml").toFile();
        files.saveAs(tal);
        String xml = Files.readString(tal.toPath());
        assertTrue(xml.contains("swDeploy"), xml);
        assertTrue(xml.toLowerCase().contains("00001a2b"), xml);

        // the filter dialog shows only the chosen TA category, also in a TAL opened later; saving keeps the hidden TAs
        Action filter = controller.extendMenu()[2][10];
        // The action is queued so that the test thread can find the dialog and press its OK
        // button.
        SwingUtilities.invokeLater(() -> filter.actionPerformed(null));
        TalEditorFilterDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof TalEditorFilterDialog && w.isVisible()) dialog = (TalEditorFilterDialog) w;
            }
        }
        TalEditorFilterDialog shown = dialog;
        // Only the BlFlash box is left checked, and then the button whose component name is the OK
        // filter id is clicked.
        SwingUtilities.invokeAndWait(() -> press(shown, "BlFlash", TalFilterID.TALFILTER_OK.getId()));
        DefaultValidatingTreeNode line0 = (DefaultValidatingTreeNode) root(controller).getChildAt(0);
        // getChildCountAll counts all children and getChildCount only the ones the filter lets
        // through, so the difference is the number hidden.
        assertEquals(2, line0.getChildCountAll() - line0.getChildCount()); // Prerequisite and SwDeploy
        // The filter still applies to the reopened TAL, so the same two children are hidden there.
        files.getFileHandlingSupport().openFile(tal);
        DefaultValidatingTreeNode opened = (DefaultValidatingTreeNode) root(controller).getChildAt(0);
        assertEquals(2, opened.getChildCountAll() - opened.getChildCount());
        assertEquals(tal, files.getFile());
        // Opening leaves the file untouched, and saving it again yields identical XML, so the
        // hidden TAs are still written.
        assertEquals(xml, Files.readString(tal.toPath()));
        files.saveAs(tal);
        assertEquals(xml, Files.readString(tal.toPath()));

        // a TAL that the library calculated opens without errors, so it can be saved
        TAL calculated = new TAL();
        // A TAL is built with the library's own TAL class: one BL deploy TA for ENGINE_01 at
        // diagnostic address 0x12. Its XML is written to a file and opened like any other.
        calculated.createBLDeployTA(new ECUIdentifier(new DiagAddress(0x12), "ENGINE_01"), SGBMID.valueOf("BTLD_00002003_002_000_000"), true);
        calculated.getTALLines().get(0).setIDReference("1"); // as the generator numbers its lines
        File generated = Files.writeString(dir.resolve("generated.xml"), calculated.getAsXML()).toFile();
        files.getFileHandlingSupport().openFile(generated);
        // checkValidity throws on invalid content, so returning normally is the check.
        files.checkValidity(); // as File > Save as does first

        // a property no node of the TAL holds is refused
        assertThrows(EsysException.class, () -> controller.createSgbmidFromFile(root(controller), "NoSuchTA", true, dir.toFile()));
    }
}
