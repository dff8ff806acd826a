/*
 * Builds the modal options dialog with one tab per settings controller and wires OK and Cancel.
 * The tab controllers are kept in a list in the same order as the tabs, so a list index is also a
 * tab index. showTab reloads every controller from the properties before the dialog appears, which
 * throws away edits from an earlier opening. OK checks every tab, lets each controller write its
 * values, then saves the properties once. Cancel and closing the window both reset the input and
 * re-enable every tab and the OK button. While one tab holds invalid input, its controller locks
 * the other tabs and OK through setOtherTabsAndOkEnabled.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
 * The options dialog: one tab per group of settings. OK writes every tab into the properties and
 * saves them; Cancel drops the input.
 */
public class DialogSettingOptions extends JDialog {

    private static final long serialVersionUID = -7606193014302493186L;

    /**
     * These indices follow the order of the addTab calls in the constructor, so reordering those
     * calls changes what each constant selects.
     */
    public static final int TAB_SYSTEM_DATA = 0;
    public static final int TAB_EXTERNAL_APPS = 1;
    public static final int TAB_FSC = 2;
    public static final int TAB_ODX = 3;
    public static final int TAB_PROXY = 4;
    public static final int TAB_SECURITY_SERVER = 5;

    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final JButton okButton = new JButton(Messages.getString("gui.OK"));
    private final JButton cancelButton = new JButton(Messages.getString("gui.CANCEL"));
    /**
     * Filled by addTab in tab order; ok() selects tabbedPane index i for controllers.get(i), so
     * the two must stay aligned.
     */
    private final List<AbstractPropertiesTabViewController> controllers = new ArrayList<>();

    public DialogSettingOptions(Frame owner) {
        super(owner, Messages.getString("DialogOptions.title"), true);
        // The close button is routed to cancel() rather than hiding the window, so closing also
        // resets the input and unlocks the tabs.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        addTab(Messages.getString("DialogOptions.tab.system"), new SystemDataTabViewController(owner, this));
        addTab(Messages.getString("DialogOptions.tab.extapplications"), new ExternalAppTabViewController(owner, this));
        addTab(Messages.getString("DialogOptions.tab.fsc"), new FSCTabViewController(owner, this));
        addTab(Messages.getString("DialogOptions.tab.odx"), new ODXTabViewController(owner, this));
        addTab(Messages.getString("DialogOptions.tab.proxy"), new ProxyTabViewController(owner, this));
        addTab(Messages.getString("DialogOptions.tab.securityServer"), new SecurityServerTabViewController(owner, this));

        okButton.addActionListener(e -> ok());
        cancelButton.addActionListener(e -> cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(720, 560);
        setLocationRelativeTo(owner);
    }

    private void addTab(String title, AbstractPropertiesTabViewController controller) {
        controllers.add(controller);
        tabbedPane.addTab(title, controller.getTabContent());
    }

    /**
     * Loads the properties into all tabs and shows the dialog with the given tab.
     */
    public void showTab(int index) {
        for (AbstractPropertiesTabViewController controller : controllers) {
            controller.resetUserInput();
        }
        // An index outside 0..tab count - 1 is ignored and leaves the tab that was selected
        // before.
        if (index >= 0 && index < tabbedPane.getTabCount()) {
            tabbedPane.setSelectedIndex(index);
        }
        setVisible(true);
    }

    /**
     * While a tab's input is invalid, only that tab can be used and OK is disabled.
     */
    void setOtherTabsAndOkEnabled(AbstractPropertiesTabViewController source, boolean enabled) {
        // indexOf gives -1 for null or an unknown source, so every tab is toggled; cancel() uses
        // this with null to unlock all tabs.
        int sourceIndex = controllers.indexOf(source);
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            if (i != sourceIndex) {
                tabbedPane.setEnabledAt(i, enabled);
            }
        }
        okButton.setEnabled(enabled);
    }

    private void ok() {
        // Stops at the first invalid tab and shows it; nothing is written or saved in that case.
        for (int i = 0; i < controllers.size(); i++) {
            if (!controllers.get(i).isUserInputValid()) {
                tabbedPane.setSelectedIndex(i);
                return;
            }
        }
        boolean restart = false;
        try {
            for (AbstractPropertiesTabViewController controller : controllers) {
                // The non-short-circuit |= runs every controller even after one has asked for a
                // restart; for example, false, true, false gives true with all three applied.
                restart |= controller.applyChangesToProperties();
            }
            PropertyManager.saveProperties();
        } catch (EsysException | RuntimeException ex) {
            DialogUtil.showMsgDialog((Frame) getOwner(), EsysFactory.createErrorHandler().handle(ex));
            return;
        }
        if (restart) {
            JOptionPane.showMessageDialog(this, Messages.getString("DialogOptions.restart"),
                    Messages.getString("gui.INFO"), JOptionPane.INFORMATION_MESSAGE);
        }
        setVisible(false);
    }

    private void cancel() {
        for (AbstractPropertiesTabViewController controller : controllers) {
            controller.resetUserInput();
        }
        // A null source re-enables every tab and OK, so the next opening does not start locked.
        setOtherTabsAndOkEnabled(null, true);
        setVisible(false);
    }
}
