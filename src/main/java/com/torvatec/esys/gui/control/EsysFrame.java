/*
 * Runs the program's main window. `main` puts the default settings in place, creates the data
 * directories, then builds the frame on the Swing event thread and reopens the module that was
 * open last. `showModule` swaps the centre view for the module controller's view and calls
 * `rebuildBars`. `rebuildBars` empties every menu and the toolbar, then refills them from the
 * current controller's `extendMenu` and `extendToolbar`, followed by the frame's own actions. The
 * connect action opens or closes the `PsdzConnection` and tells each `IConnectionController`
 * module. `exit` stops the modules, disconnects and saves the properties before the process ends.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;
import com.torvatec.esys.gui.control.options.DialogSettingOptions;
import com.torvatec.esys.gui.fa.DialogConvertFAToOrderXML;
import com.torvatec.esys.gui.fa.DialogConvertOrderXML;
import com.torvatec.esys.gui.outlookbar.OutlookView;
import com.torvatec.psdz.api.data.TargetSelector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * The main window: the navigator on the left, the open module's view in the centre, the menus
 * and the toolbar extended by the open module, and a status bar with the vehicle and SWL-Sec
 * connection.
 */
public class EsysFrame extends JFrame {

    private static final long serialVersionUID = -1590425553263036364L;

    /**
     * Base of the window title; `updateTitle` appends the module name and the module's file to it.
     */
    private static final String TITLE = "Security";

    /**
     * Classpath resource that `installDefaultSettings` copies into the configuration directory
     * when no settings file exists there yet.
     */
    private static final String DEFAULT_SETTINGS = "/com/torvatec/esys/gui/files/Esys.properties";

    /**
     * Set by the constructor so the static `reloadMenu` can reach the frame; each new frame
     * replaces the previous one.
     */
    private static EsysFrame instance;

    /**
     * View bound to this frame that shows errors and serves as the enclosing instance for the
     * inner actions, whose constructors call `host.super()`; it must therefore be created before
     * them.
     */
    private final AbstractView host;
    private final OutlookView outlookView;
    private final JPanel centerPanel = new JPanel(new BorderLayout());
    /**
     * Five menus built from `menuKeys`; group i of a controller's `extendMenu` goes into
     * `menus[i]`, and the frame's own items are placed by the
     * `IModuleController.ACTIONARRAY_MENU_*` indexes.
     */
    private final JMenu[] menus = new JMenu[5];
    private final JToolBar toolBar = new JToolBar();
    private final JLabel connectionStatus = new JLabel();
    private final JLabel swlSecStatus = new JLabel();
    /**
     * Kept as `ConnectAction` so `exit` can call `actionPerformedWithinAction` on it; its name is
     * switched by `updateConnectionStatus`.
     */
    private final ConnectAction actionConnect;
    private final Action actionOptions;
    private final Action actionExit;
    private final Action actionFaToOrderXml;
    private final Action actionOrderXmlToFa;
    private ModuleDescription currentModule;
    private IModuleController currentController;
    /**
     * Created on the first `showOptionsDialogTab` call and reused afterwards.
     */
    private DialogSettingOptions optionsDialog;
    /**
     * Controllers whose title extension is already registered, so showing a module again does not
     * register a second listener.
     */
    private final Set<IModuleController> titleListened = new HashSet<>();

    public EsysFrame() {
        super(TITLE);
        instance = this;
        EsysController.setFrame(this);
        host = new AbstractView(this) {
            private static final long serialVersionUID = 1L;
        };
        // The actions must exist before `rebuildBars` and `updateConnectionStatus` run at the end
        // of the constructor, because both use them.
        actionConnect = new ConnectAction();
        actionOptions = new OptionsAction();
        actionExit = new ExitAction();
        actionFaToOrderXml = new FaToOrderXmlAction();
        actionOrderXmlToFa = new OrderXmlToFaAction();
        outlookView = new OutlookView(this);

        // The close button does not dispose the window itself; `exit` decides, and it keeps the
        // window open when shutting the modules down fails.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        // The key order gives `menus` the indexes 0 to 4; `menuKeys` needs at least as many
        // entries as `menus.length`.
        String[] menuKeys = { "EsysFrame.menu.file", "EsysFrame.menu.edit", "EsysFrame.menu.extras",
            "EsysFrame.menu.options", "EsysFrame.menu.help" };
        JMenuBar menuBar = new JMenuBar();
        for (int i = 0; i < menus.length; i++) {
            menus[i] = new JMenu(Messages.getString(menuKeys[i]));
            menuBar.add(menus[i]);
        }
        setJMenuBar(menuBar);
        toolBar.setFloatable(false);

        // Placeholder text that stays in the centre until `showModule` replaces it.
        JLabel hint = new JLabel(Messages.getString("EsysFrame.chooseModule"), SwingConstants.CENTER);
        centerPanel.add(hint, BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, outlookView, centerPanel);
        split.setOneTouchExpandable(true);
        split.setDividerLocation(180);

        JPanel status = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 2));
        status.setBorder(BorderFactory.createEtchedBorder());
        status.add(connectionStatus);
        status.add(swlSecStatus);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        setSize(new Dimension(1200, 850));
        setLocationRelativeTo(null);

        // No controller is set yet, so this fills the bars with the frame's own actions only.
        rebuildBars();
        updateConnectionStatus();
        updateSwlSecConnectionStatus();
    }

    /**
     * Starts the program: shows the main window and opens the module that was open last.
     */
    public static void main(String[] args) {
        // log4j gets a basic console setup only when the root logger has no appender, so an
        // existing configuration is left as it is.
        if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
            BasicConfigurator.configure();
        }
        // The recent files and the settings are kept in the configuration directory, the
        // documents in the data directory.
        installDefaultSettings();
        // The data directories are created only when the home path property holds something
        // besides blanks, and from the trimmed value.
        String home = PropertyManager.getProperty(PropertyConstants.PROPERTY_HOME_PATH);
        if (home != null && !home.trim().isEmpty()) {
            EsysConstants.createEsysDataDirs(home.trim());
        }
        // The frame is built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            EsysFrame frame = new EsysFrame();
            frame.setVisible(true);
            String last = PropertyManager.getProperty(EsysController.PROPERTY_CURRENT_VIEW);
            // The saved view id is reopened only if it still names a module of `EsysModule`; an
            // unknown id is ignored.
            if (last != null && EsysModule.find(last) != null) {
                frame.openModule(last);
            }
        });
    }

    /**
     * Creates the configuration directory and, at the first start, puts the installation's
     * default settings there.
     */
    private static void installDefaultSettings() {
        File dir = PropertyManager.getEsysConfigDirApp();
        dir.mkdirs();
        File settings = new File(dir, EsysConstants.ESYS_PROPERTIES_FILENAME);
        // An existing settings file is never overwritten, so the user's settings survive later
        // starts.
        if (settings.exists()) {
            return;
        }
        try (InputStream in = EsysFrame.class.getResourceAsStream(DEFAULT_SETTINGS)) {
            // If the resource is missing, nothing is copied and no settings file is created.
            if (in != null) {
                Files.copy(in, settings.toPath());
            }
        } catch (IOException ex) {
            // A failed copy is only logged; startup continues without the default settings.
            Logger.getLogger(EsysFrame.class).warn("The default settings cannot be written to " + settings, ex);
        }
    }

    private void openModule(String moduleId) {
        try {
            EsysController.openModule(moduleId, null, null);
        } catch (EsysException | RuntimeException ex) {
            host.showError(ex);
        }
    }

    /**
     * Rebuilds the menus, e.g. after the list of recent files changed.
     */
    public static void reloadMenu() {
        // Does nothing while no frame has been built.
        if (instance != null) {
            instance.rebuildBars();
        }
    }

    public OutlookView getOutlookView() {
        return outlookView;
    }

    /**
     * @return the action that connects the vehicle, or disconnects it when connected
     */
    public AbstractView.AbstractGuiAction getActionConnect() {
        return actionConnect;
    }

    /**
     * Shows the state of the SWL-Sec login in the status bar.
     */
    public void updateSwlSecConnectionStatus() {
        boolean loggedIn = SWLDeveloperLicence.getInstance().isLoggedIn();
        swlSecStatus.setText(Messages.getString(loggedIn ? "EsysFrame.swlsec.connected" : "EsysFrame.swlsec.disconnected"));
    }

    private void updateConnectionStatus() {
        boolean connected = PsdzConnection.isConnected();
        connectionStatus.setText(Messages.getString(connected ? "EsysFrame.connected" : "EsysFrame.disconnected"));
        // The same menu item and toolbar button read Connect or Disconnect, matching what the
        // action will do next.
        actionConnect.putValue(Action.NAME, Messages.getString(connected ? "EsysFrame.Disconnect" : "EsysFrame.Connect"));
    }

    /**
     * Opens the options dialog with the given tab.
     */
    public void showOptionsDialogTab(int tab) {
        // Reusing one dialog means it is built once and each later call only switches the tab.
        if (optionsDialog == null) {
            optionsDialog = new DialogSettingOptions(this);
        }
        optionsDialog.showTab(tab);
    }

    /**
     * Puts the module's view into the centre and its actions into the bars.
     */
    void showModule(ModuleDescription module, IModuleController controller) {
        // `add` returns false for a controller seen before, so each `IController` registers the
        // title extension once. The listener queues `updateTitle` on the event thread instead of
        // calling it directly.
        if (titleListened.add(controller) && controller instanceof IController) {
            ((IController) controller).registerExtension(ExtensionPoint.EP_CHANGE_TITLE, (source, point, param) -> SwingUtilities.invokeLater(this::updateTitle));
        }
        currentModule = module;
        currentController = controller;
        // Drops the placeholder or the previous module's view; a controller without a view leaves
        // the centre empty.
        centerPanel.removeAll();
        Component view = controller.getView();
        if (view != null) {
            centerPanel.add(view, BorderLayout.CENTER);
        }
        // The container's children changed after it was shown, so it is laid out and painted
        // again.
        centerPanel.revalidate();
        centerPanel.repaint();
        // The bars are rebuilt for the new controller before the title reads it.
        rebuildBars();
        updateTitle();
    }

    private void updateTitle() {
        // Example: with a module whose name label is "Coding" and a title file /data/a.xml, the
        // title becomes "Security - Coding - /data/a.xml".
        StringBuilder title = new StringBuilder(TITLE);
        if (currentModule != null) {
            title.append(" - ").append(Messages.getLabel(currentModule.getNameKey()));
        }
        // A file path is added only for controllers implementing `IFrameExtension` that return a
        // non-null file.
        if (currentController instanceof IFrameExtension) {
            File file = ((IFrameExtension) currentController).getTitleInfo();
            if (file != null) {
                title.append(" - ").append(file.getAbsolutePath());
            }
        }
        setTitle(title.toString());
    }

    private void rebuildBars() {
        // Everything is removed and re-added on each call, so repeated rebuilds never duplicate
        // items.
        for (JMenu menu : menus) {
            menu.removeAll();
        }
        toolBar.removeAll();
        // With no controller, or one returning null, the menus get only the frame's own items.
        Action[][] moduleMenus = currentController == null ? null : currentController.extendMenu();
        if (moduleMenus != null) {
            // Groups beyond the fifth are ignored; for example, seven groups fill `menus[0]` to
            // `menus[4]`, and the last two are dropped.
            for (int i = 0; i < moduleMenus.length && i < menus.length; i++) {
                addMenuGroup(i, moduleMenus[i]);
            }
        }
        // A separator goes in only when the module already put items into that menu, so a menu
        // never starts with a separator.
        addSeparatorIfNeeded(menus[IModuleController.ACTIONARRAY_MENU_FILE]);
        menus[IModuleController.ACTIONARRAY_MENU_FILE].add(actionExit);
        addSeparatorIfNeeded(menus[IModuleController.ACTIONARRAY_MENU_EXTRAS]);
        menus[IModuleController.ACTIONARRAY_MENU_EXTRAS].add(actionConnect);
        menus[IModuleController.ACTIONARRAY_MENU_EXTRAS].addSeparator();
        menus[IModuleController.ACTIONARRAY_MENU_EXTRAS].add(actionFaToOrderXml);
        menus[IModuleController.ACTIONARRAY_MENU_EXTRAS].add(actionOrderXmlToFa);
        addSeparatorIfNeeded(menus[IModuleController.ACTIONARRAY_MENU_OPTIONS]);
        menus[IModuleController.ACTIONARRAY_MENU_OPTIONS].add(actionOptions);

        // The connect button always comes first; module buttons follow after a separator.
        toolBar.add(createToolbarButton(actionConnect));
        Action[] moduleTools = currentController == null ? null : currentController.extendToolbar();
        if (moduleTools != null && moduleTools.length > 0) {
            toolBar.addSeparator();
            for (Action action : moduleTools) {
                // A null entry in the module's toolbar array becomes a separator.
                if (action == null) {
                    toolBar.addSeparator();
                } else {
                    toolBar.add(createToolbarButton(action));
                }
            }
        }
        toolBar.revalidate();
        toolBar.repaint();
        // The menus changed, so the menu bar is laid out again.
        if (getJMenuBar() != null) {
            getJMenuBar().revalidate();
        }
    }

    private static void addSeparatorIfNeeded(JMenu menu) {
        if (menu.getMenuComponentCount() > 0) {
            menu.addSeparator();
        }
    }

    private void addMenuGroup(int index, Action[] actions) {
        // A null group leaves that menu without module items.
        if (actions == null) {
            return;
        }
        JMenu menu = menus[index];
        for (Action action : actions) {
            // A null action stands for a separator, skipped when it would be the first entry of
            // the menu.
            if (action == null) {
                if (menu.getMenuComponentCount() > 0) {
                    menu.addSeparator();
                }
                continue;
            }
            JMenuItem item;
            // An action whose name equals the localized "gui.RECENT" text becomes a submenu of
            // recent files instead of a plain item; the match is by display text.
            if (Messages.getString("gui.RECENT").equals(action.getValue(Action.NAME))) {
                item = createRecentMenu(action);
            } else {
                item = new JMenuItem(action);
            }
            // The item's component name comes from the registration service, keyed by menu index
            // and action.
            item.setName(ProgramFrameNameRegistrationService.getSingleton().getMenubarName(index, action));
            menu.add(item);
        }
    }

    /**
     * The recent files of the open module; choosing one runs the module's "open recent" action
     * with the file's path as command.
     */
    private JMenu createRecentMenu(Action openRecent) {
        JMenu recent = new JMenu((String) openRecent.getValue(Action.NAME));
        // The files are looked up under the id saved as the current view, not taken from the
        // controller; without that property the list is empty.
        String module = PropertyManager.getProperty(EsysController.PROPERTY_CURRENT_VIEW);
        List<String> files = module == null ? List.of() : RecentFilesPropertyManager.getFileList(module);
        for (String path : files) {
            JMenuItem item = new JMenuItem(path);
            // The path travels as the event's action command, with the menu item as its source.
            item.addActionListener(e -> openRecent.actionPerformed(
                    new ActionEvent(item, ActionEvent.ACTION_PERFORMED, path)));
            recent.add(item);
        }
        // An empty list leaves the submenu disabled, so it cannot be opened.
        recent.setEnabled(!files.isEmpty());
        return recent;
    }

    private JButton createToolbarButton(Action action) {
        JButton button = new JButton(action);
        // An `Icon` stored under the custom key "LargeIcon" replaces whatever icon the button took
        // from the action.
        Object large = action.getValue("LargeIcon");
        if (large instanceof Icon) {
            button.setIcon((Icon) large);
        }
        Object tip = action.getValue(Action.SHORT_DESCRIPTION);
        // Without a short description the tooltip falls back to the action's name.
        button.setToolTipText(tip != null ? tip.toString() : (String) action.getValue(Action.NAME));
        button.setName(ProgramFrameNameRegistrationService.getSingleton().getToolbarName(action));
        // Clicking the button does not take the keyboard focus away from the module view.
        button.setFocusable(false);
        return button;
    }

    private void exit() {
        try {
            // Modules are stopped first, then an open connection is closed, then the properties
            // are saved. An `EsysException` at any step shows an error and returns, and the
            // program keeps running.
            EsysController.exitModules();
            if (PsdzConnection.isConnected()) {
                // Closing through the connect action lets the connection-handling modules be told
                // and the status be updated, the same as a user disconnect.
                actionConnect.actionPerformedWithinAction(null, new NullProgressMonitor(), false);
            }
            PropertyManager.saveProperties();
        } catch (EsysException ex) {
            host.showError(ex);
            return;
        }
        // Reached only when all shutdown steps succeeded.
        dispose();
        System.exit(0);
    }

    /**
     * Connects the vehicle at the URL the user enters, or disconnects it. The module controllers
     * that handle connections are told before the connection closes and after it opened.
     */
    private class ConnectAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ConnectAction() {
            // `AbstractGuiAction` is an inner class of `AbstractView`, so it needs an enclosing
            // instance, which `host` supplies.
            host.super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("EsysFrame.Connect.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            try {
                // Which branch runs depends on the connection state at the moment of the click.
                if (PsdzConnection.isConnected()) {
                    disconnect();
                } else {
                    connect();
                }
            } finally {
                // In `finally`, so the status and the action name are refreshed even when
                // connecting or disconnecting throws.
                updateConnectionStatus();
            }
        }

        /**
         * Asks for the vehicle's URL (the last one used is offered), opens it with the gateway
         * address and target of the settings and keeps the URL for the next time.
         */
        private void connect() throws EsysException {
            String url = JOptionPane.showInputDialog(EsysFrame.this, Messages.getString("EsysFrame.Connect.description"),
                    PropertyManager.getProperty(PropertyConstants.PROPERTY_CONNECTION, "tcp://127.0.0.1:6801"));
            // Cancelling the dialog (null) or entering only blanks does nothing.
            if (url == null || url.trim().isEmpty()) {
                return;
            }
            PsdzConfiguration.getInstance().setPsdzRoot();
            // The I-step defaults to the series. For example, with neither property set, the
            // target is `TargetSelector("F020", "F020")` and the vehicle id is "DIAGADR16".
            String series = PropertyManager.getProperty(PropertyConstants.PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_SERIES, "F020");
            PsdzConnection.open(url.trim(), PropertyManager.getProperty(PropertyConstants.PROPERTY_CONNECTION_VEHICLE_ID, "DIAGADR16"),
                    new TargetSelector(
                            PropertyManager.getProperty(PropertyConstants.PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_ISTEP, series), series));
            // The URL is stored only after `open` returned without an exception, so a failing URL
            // is not offered next time.
            PropertyManager.setProperty(PropertyConstants.PROPERTY_CONNECTION, url.trim());
            connectionOpened(new ConnectionProperties(url.trim()));
        }

        /**
         * Tells the connection handling modules that the connection opened.
         */
        void connectionOpened(ConnectionProperties properties) {
            // Every module controller implementing `IConnectionController` is told, in the order
            // `getModuleControllers` returns them.
            for (IModuleController controller : EsysController.getModuleControllers()) {
                if (controller instanceof IConnectionController) {
                    ((IConnectionController) controller).openConnection(properties);
                }
            }
            updateConnectionStatus();
        }

        private void disconnect() throws EsysException {
            // The list is fetched once and used for both passes. Modules hear `closeConnection`
            // before the connection closes and `connectionClosed` after it; if `close` throws, the
            // second pass does not run.
            List<IModuleController> controllers = EsysController.getModuleControllers();
            for (IModuleController controller : controllers) {
                if (controller instanceof IConnectionController) {
                    ((IConnectionController) controller).closeConnection();
                }
            }
            PsdzConnection.close();
            for (IModuleController controller : controllers) {
                if (controller instanceof IConnectionController) {
                    ((IConnectionController) controller).connectionClosed();
                }
            }
        }
    }

    private class OptionsAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        OptionsAction() {
            host.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.options"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            // The options menu item always opens the dialog on the system data tab.
            showOptionsDialogTab(DialogSettingOptions.TAB_SYSTEM_DATA);
        }
    }

    /**
     * Converts an FA file into an order XML file.
     */
    private class FaToOrderXmlAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        FaToOrderXmlAction() {
            host.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.faToOrderXml"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            new DialogConvertFAToOrderXML(EsysFrame.this).setVisible(true);
        }
    }

    /**
     * Converts an order XML file into an FA file.
     */
    private class OrderXmlToFaAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        OrderXmlToFaAction() {
            host.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.orderXmlToFa"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            new DialogConvertOrderXML(EsysFrame.this).setVisible(true);
        }
    }

    private class ExitAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ExitAction() {
            host.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.exit"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            // Runs the same shutdown as closing the window.
            exit();
        }
    }
}
