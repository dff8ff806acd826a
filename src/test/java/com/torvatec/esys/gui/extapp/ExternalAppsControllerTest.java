/*
 * Drives the external-applications module through its real dialogs and checks what it stores in
 * externalApp.xml under the temp config directory. The helper answer runs an add or modify call on
 * the event thread and waits for the dialog to show. It then fills the dialog's three text fields,
 * clicks its second button and passes on any failure of the call. Between steps the test reads the
 * XML directly, starts a shell script to prove the parameter is handed over, and reloads the file
 * in a second controller.
 */
package com.torvatec.esys.gui.extapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** External applications: add, modify, start and remove, kept in externalApp.xml. */
class ExternalAppsControllerTest {

    @TempDir
    Path dir;

    /**
     * Lets controller methods that throw checked exceptions be passed as method references, which
     * Runnable would not allow.
     */
    interface Step { void run() throws Exception; }

    /** Runs the step on the event thread and answers its dialog with the given fields and OK; gives the dialog's title. */
    private static String answer(Step step, String name, String path, String parameter) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Queued with invokeLater, not invokeAndWait, so the test thread stays free to find and
        // answer the dialog while the step is still inside it.
        SwingUtilities.invokeLater(() -> {
            try {
                step.run();
                done.complete(null);
            } catch (Exception ex) {
                // A refused input ends here and reaches the caller of answer as an
                // ExecutionException from done.get.
                done.completeExceptionally(ex);
            }
        });
        DialogChooseExternalApps dialog = null;
        // Polls for up to 100 rounds of 100 ms; if no dialog shows, dialog stays null and
        // getContentPane below throws.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogChooseExternalApps && w.isVisible()) dialog = (DialogChooseExternalApps) w;
            }
        }
        Container pane = dialog.getContentPane();
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = new ArrayList<>();
            List<JButton> buttons = new ArrayList<>();
            // Only direct children of the content pane are scanned, so field indices 0, 1 and 2
            // follow their order there: name, path, parameter.
            for (Component c : pane.getComponents()) {
                if (c instanceof JTextField) fields.add((JTextField) c);
                if (c instanceof JButton) buttons.add((JButton) c);
            }
            fields.get(0).setText(name);
            fields.get(1).setText(path);
            fields.get(2).setText(parameter);
            buttons.get(1).doClick();
        });
        done.get();
        return dialog.getTitle();
    }

    @Test
    void addModifyStartAndRemoveAreKeptInExternalAppXml() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        // The script writes "started" into the file named by its first argument, so the parameter
        // set later doubles as the proof path.
        Path tool = Files.writeString(dir.resolve("tool.sh"), "#!/bin/sh\necho started > \"$1\"\n");
        // setExecutable reports false when the permission could not be set, which fails the test
        // here.
        assertTrue(tool.toFile().setExecutable(true));
        Path out = dir.resolve("started.txt");
        Path xml = dir.resolve("externalApp.xml");
        ExternalAppsController controller = new ExternalAppsController(new JFrame());
        ExternalAppView view = (ExternalAppView) controller.getView();
        controller.prepareModule(null);

        assertEquals("Add application", answer(controller::addApplication, "Tool", tool.toString(), "-a 1"));
        assertEquals("Parameter", view.getDefaultTableModelExternalApps().getColumnName(1));
        assertTrue(Files.readString(xml).contains(tool.toString()));
        assertTrue(Files.readString(xml).contains("-a 1"));

        // a program that does not exist is refused and nothing is stored
        assertThrows(ExecutionException.class, () -> answer(controller::addApplication, "None", dir.resolve("none").toString(), ""));
        assertFalse(Files.readString(xml).contains("none"));

        // Row 0 stays selected for the modify, start and remove calls below.
        view.getListSelectionModel().setSelectionInterval(0, 0);
        assertEquals("Change application", answer(controller::modifyApplication, "Tool", tool.toString(), out.toString()));
        assertTrue(Files.readString(xml).contains(out.toString()));
        assertFalse(Files.readString(xml).contains("-a 1"));

        // the selected program is started with its parameter
        controller.startApplication();
        // The program runs apart from the test, so its output file is polled for up to 50 rounds
        // of 100 ms.
        for (int i = 0; i < 50 && !Files.exists(out); i++) Thread.sleep(100);
        assertEquals("started", Files.readString(out).trim());

        // a second module instance reads the stored entry back
        ExternalAppsController again = new ExternalAppsController(new JFrame());
        again.prepareModule(null);
        // One row shows that the refused entry was never stored and that the modify replaced an
        // entry rather than adding one.
        assertEquals(1, ((ExternalAppView) again.getView()).getDefaultTableModelExternalApps().getRowCount());

        controller.removeExternalApplication();
        assertFalse(Files.readString(xml).contains(tool.toString()));
    }
}
