/*
 * Starts the application through EsysFrame.main and checks the main window as a user would. The
 * frame must show and write its properties file, and the outlook navigator must have a button for
 * every module. Enabling and opening modules through EsysController must work, and the options
 * dialog must open on a chosen tab. All steps share the one frame and run in order, each using
 * buttons collected earlier.
 */
package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;
import com.torvatec.esys.gui.control.options.DialogSettingOptions;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start: main window, navigator, opening a module, options dialog. */
class EsysFrameTest {

    @TempDir
    static Path dir;

    /**
     * Depth-first search that appends every match at any depth to found, in visiting order, and
     * returns that list.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    @Test
    void startShowsNavigatorOpensModuleAndOptionsDialog() throws Exception {
        // The config folder is not created here; the later isFile check shows that start-up made
        // it and wrote Esys.properties.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.resolve("config").toString());
        System.setProperty("user.home", dir.toString());
        // a fresh start: no module open before, the recent files kept in this configuration
        PropertyManager.removeProperty(EsysController.PROPERTY_CURRENT_VIEW);
        EsysFrame.main(new String[0]);
        // An empty invokeAndWait returns after the events queued by main, so the frame exists
        // before it is looked up.
        SwingUtilities.invokeAndWait(() -> { });
        EsysFrame frame = (EsysFrame) Arrays.stream(Frame.getFrames()).filter(EsysFrame.class::isInstance).findFirst().get();
        assertTrue(frame.isVisible());
        assertTrue(dir.resolve("config/Esys.properties").toFile().isFile());

        List<String> names = new ArrayList<>();
        List<JButton> buttons = new ArrayList<>();
        // Four outlook bars, each opened by a button named outlookbar.*. The bar buttons are
        // searched again after each click, and the buttons showing after each click are added.
        // Repeats do no harm, since names is only searched with contains.
        for (int bar = 0; bar < 4; bar++) {
            JButton barButton = find(frame.getOutlookView(), JButton.class, new ArrayList<>()).stream()
                    .filter(b -> b.getName() != null && b.getName().startsWith("outlookbar.")).toList().get(bar);
            SwingUtilities.invokeAndWait(barButton::doClick);
            buttons.addAll(find(frame.getOutlookView(), JButton.class, new ArrayList<>()));
        }
        buttons.forEach(b -> names.add(b.getName()));
        for (ModuleDescription module : EsysModule.MODULES) {
            assertTrue(names.contains(module.getId()), module.getId());
        }

        String sweseq = ModuleId.SWESEQEDITORVIEW.getKey();
        JButton button = buttons.stream().filter(b -> sweseq.equals(b.getName())).findFirst().get();
        JButton expert = buttons.stream().filter(b -> ModuleId.TALCALCVIEW.getKey().equals(b.getName())).findFirst().get();
        // e.g. after all imported data was deleted: only the data modules stay usable
        EsysController.setAllModulesEnabled(false);
        EsysController.setDataModulesEnabled(true);
        assertFalse(expert.isEnabled());
        assertTrue(button.isEnabled());
        EsysController.setAllModulesEnabled(true);
        assertTrue(expert.isEnabled());
        SwingUtilities.invokeAndWait(button::doClick);
        assertEquals(sweseq, EsysController.getCurrentModuleId());
        assertEquals(sweseq, PropertyManager.getProperty(EsysController.PROPERTY_CURRENT_VIEW));
        assertTrue(frame.getTitle().contains(" - "));
        assertThrows(EsysException.class, () -> EsysController.openModule("noSuchModule", null, null));

        // invokeLater leaves the test thread free to poll, up to 100 times at 100 ms, for a
        // visible DialogSettingOptions.
        SwingUtilities.invokeLater(() -> frame.showOptionsDialogTab(DialogSettingOptions.TAB_ODX));
        DialogSettingOptions options = null;
        for (int i = 0; i < 100 && options == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogSettingOptions && w.isVisible()) options = (DialogSettingOptions) w;
            }
        }
        DialogSettingOptions shown = options;
        JTabbedPane tabs = find(shown.getContentPane(), JTabbedPane.class, new ArrayList<>()).get(0);
        // TAB_ODX serves as a tab index: the dialog has 6 tabs and must open with that one
        // selected.
        assertEquals(6, tabs.getTabCount());
        assertEquals(DialogSettingOptions.TAB_ODX, tabs.getSelectedIndex());
        SwingUtilities.invokeAndWait(() -> shown.setVisible(false));
    }
}
