/*
 * Connects a view's new, open, open-recent, save, save-as, close, refresh and edit-with-module
 * actions to an IFileHandlingController, which does the actual file work. The constructor builds
 * two file choosers and every action object, registers the action classes with the frame name
 * registration service, and gives the open action to a default file name panel. Each action runs
 * inside the view through AbstractGuiAction and calls the shared private helpers, which ask the
 * user through dialogs before handing off to the controller. The controller must be set with
 * setControllerFileHandling before any file operation runs, because they all call through it.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Map;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Manages the common handling of a loaded file of some kind. Handles open,
 * save, saveas and the like.
 */
public class FileHandlingSupport {

    /**
     * The supported view gives the parent frame for every dialog and is the enclosing instance
     * that each action is bound to through view.super().
     */
    private final AbstractView view;
    /**
     * Opening and saving use separate choosers, so each keeps its own title and current directory;
     * addFileNameExtensionFilter sets the same filter on both.
     */
    private final JFileChooser fcOpen;
    private final JFileChooser fcSave;
    /**
     * Stays null until setControllerFileHandling is called; every file operation and action body
     * calls through it.
     */
    private IFileHandlingController controller;

    /**
     * Passed to EsysUtil.showSaveDialog; it is null when the three-argument constructor is used.
     */
    private String fileExtension = null;
    private Action actionOpen;
    private Action actionNewSave;
    private Action actionNew;
    private Action actionSave;
    private Action actionSaveAs;
    private Action actionClose;
    private Action actionOpenRecent;
    private Action actionOpenWithModule;
    private Action actionRefresh;

    private AbstractFileNamePanel fileNamePanel;

    /**
     * Used as the title of each confirmation dialog and as the parameter of message G080.
     */
    private String moduleName;

    public FileHandlingSupport(AbstractView toBeSupported, String moduleToOpen,
            String name) {
        // Passes null as the accepted extension.
        this(toBeSupported, moduleToOpen, name, null);
    }

    public FileHandlingSupport(AbstractView toBeSupported, String moduleToOpen,
            String name, String accept) {
        setFileExtension(accept);
        view = toBeSupported;
        moduleName = name;
        fcOpen = new JFileChooser();
        fcOpen.setDialogTitle(Messages.getString("FileHandlingSupport.openfile"));
        fcSave = new JFileChooser();
        fcSave.setDialogTitle(Messages.getString("FileHandlingSupport.savefile"));
        // The actions must exist before the panel is built, because the panel gets actionOpen
        // right after this; doing these steps in the other order would hand it null.
        initActions(moduleToOpen);
        
        fileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_BUTTON);
        fileNamePanel.setActionOpen(actionOpen);
    }

    /**
     * Makes the given filter the current filter of both choosers. A null filter throws
     * NullPointerException before either chooser changes.
     */
    public void addFileNameExtensionFilter(FileNameExtensionFilter fileFilter) {
        Objects.requireNonNull(fileFilter);
        fcOpen.setFileFilter(fileFilter);
        fcSave.setFileFilter(fileFilter);
    }

    /**
     * Create the action objects and register them for the toolbar and menu bar.
     */
    private void initActions(String moduleId) {
        // Each action is an inner instance of this support object, so all of them share one
        // controller, one pair of choosers and one view.
        actionOpen = new OpenAction();
        actionNewSave = new NewSaveAction();
        actionNew = new NewAction();
        actionSave = new SaveAction();
        actionSaveAs = new SaveAsAction();
        actionClose = new CloseAction();
        actionOpenRecent = new OpenRecentAction();
        actionOpenWithModule = new OpenWithModuleAction(moduleId);
        actionRefresh = new RefreshAction();

        // Registers the action classes, not the instances, under fixed keys with the singleton
        // registration service: once for the toolbar and once for menu index 0. Map.of rejects
        // duplicate keys, so each class can appear only once in each call.
        ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(Map.of(
                NewAction.class, "B5",
                OpenAction.class, "B6",
                SaveAction.class, "B9",
                CloseAction.class, "B10"));
        ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, Map.of(
                NewAction.class, "M1",
                OpenAction.class, "M2",
                OpenRecentAction.class, "M3",
                CloseAction.class, "M6",
                SaveAction.class, "M7",
                SaveAsAction.class, "M8"));
    }

    /**
     * Turns the three-way answer into a boolean. Yes returns true and no returns false. Cancel, or
     * closing the dialog, throws UserCanceledException so that the calling action stops.
     */
    private boolean askRefreshReally() throws EsysAppException {
        int result =
                JOptionPane.showConfirmDialog(view.getFrame(),
                        Messages.getString("G076"), moduleName,
                        JOptionPane.YES_NO_CANCEL_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            return true;
        } else if (result == JOptionPane.NO_OPTION) {
            return false;
        }
        throw new UserCanceledException();
    }

    /**
     * Hands off to DialogUtil with message G080 filled in with the module name. specificKey is
     * passed through unchanged and is null when it comes from preCloseFile().
     */
    private boolean askForSave(String specificKey)
            throws EsysAppException {
        return DialogUtil.askForConfirmation("G080", new Object[] { moduleName },
                moduleName, view.getFrame(), specificKey);
    }

    /**
     * Handles the answer the same way as askRefreshReally, but shows text supplied by the caller.
     * A null message goes to EsysPreconditions.nonNull, and an empty one throws
     * IllegalArgumentException before any dialog is shown.
     */
    public boolean askRefresh(String message) throws EsysAppException {
        EsysPreconditions.nonNull(message);
        if (message.isEmpty()) {
            throw new IllegalArgumentException("Message parameter must not be empty!");
        }
        int result =
                JOptionPane.showConfirmDialog(view.getFrame(), message, moduleName,
                        JOptionPane.YES_NO_CANCEL_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            return true;
        } else if (result == JOptionPane.NO_OPTION) {
            return false;
        }
        throw new UserCanceledException();
    }

    public AbstractView getView() {
        return view;
    }

    /**
     * Perform the tasks that need to be done before the old file can be closed.
     *
     * @throws EsysException
     *
     */
    void preCloseFile(String specificKey) throws EsysException {
        // The user is asked only when the controller is dirty. If they agree, save() may fall
        // through to saveAs(). A canceled save dialog then throws UserCanceledException out of
        // this method, so the caller never closes or replaces the file.
        if (controller.isDirty()) {
            if (askForSave(specificKey)) {
                save();
            }
        }
    }

    /**
     * Overload used by openFile and by the open, open-recent, new and close actions; it passes a
     * null key on to askForSave.
     */
    private void preCloseFile() throws EsysException {
        this.preCloseFile(null);
    }

    /**
     * Public entry point for opening a given file. Unsaved changes are handled first, then the
     * current file is closed and the new one is opened. Unlike the open actions, it does not check
     * that the file exists and does not update the recent-file list.
     */
    public void openFile(File file)
            throws EsysException {
        preCloseFile();
        doOpenFile(file);
    }

    private void doOpenFile(File file)
            throws EsysException {
        // Closes an already open file first. doOpenFile never asks about unsaved changes itself,
        // so callers run preCloseFile before it.
        if (controller.isFileOpen()) {
            controller.close();
        }
        controller.open(file);
    }

    private void save()
            throws EsysException {
        // if not Saved yet we need to call SaveAs!!
        if (controller.isFileExisting()) {
            controller.save();
        } else {
            saveAs();
        }
    }

    public void saveAs()
            throws EsysException {
        // Validation comes first, so invalid content throws InvalidContentException before any
        // dialog appears.
        controller.checkValidity();
        // On every call, the save dialog starts in the controller's current directory.
        fcSave.setCurrentDirectory(controller.getCurrentDirectory());
        File file = null;
        // Repeats until a chosen name passes checkFileName or the user accepts it anyway. Each
        // failed check is shown through the error handler before the user decides. A dismissed
        // dialog returns null and ends the call with UserCanceledException.
        while (true) {
            file = EsysUtil.showSaveDialog(view.getFrame(), fcSave,
                getFileExtension());
            if (file == null) {
                throw new UserCanceledException();
            }
            try {
                controller.checkFileName(file);
            } catch (final EsysException ex) {
                final int answer =
                        DialogUtil.showMsgDialog(view.getFrame(),
                                EsysFactory.createErrorHandler().handle(ex));
                // RESULT_ABORT aborts, 0 saves anyway, anything else asks for a new name
                if (answer == DialogUtil.RESULT_ABORT) {
                    // Aborts without saving, like a dismissed dialog, so callers stop.
                    throw new UserCanceledException();
                }
                if (answer != 0) {
                    continue;
                }
            }

            break;
        }
        // Reached only with a non-null file that either passed the check or was accepted by the
        // user.
        controller.saveAs(file);
    }

    public void newSave()
            throws EsysException {
        // Only a DefaultFileHandlingController gets a fresh file before the save-as dialog; other
        // controllers go straight to saveAs with whatever they currently hold.
        if (controller instanceof DefaultFileHandlingController) {
            ((DefaultFileHandlingController) controller).newFile();
        }
        saveAs();
    }

    public final Action getActionOpen() {
        return actionOpen;
    }

    public final Action getActionNewSave() {
        return actionNewSave;
    }

    public final Action getActionOpenRecent() {
        return actionOpenRecent;
    }

    public final Action getActionNew() {
        return actionNew;
    }

    public final String getFileExtension() {
        return fileExtension;
    }

    public final void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public final Action getActionClose() {
        return actionClose;
    }

    public final Action getActionSave() {
        return actionSave;
    }

    public final Action getActionSaveAs() {
        return actionSaveAs;
    }

    /**
     * Gives access to the save chooser itself, so callers can change the filters used by later
     * saveAs calls; saveAs resets the directory each time.
     */
    public final JFileChooser getFileChooserSave() {
        return fcSave;
    }

    public final Action getActionOpenWithModule() {
        return actionOpenWithModule;
    }

    public final AbstractFileNamePanel getFileNamePanel() {
        return fileNamePanel;
    }

    /**
     * Sets the panel as given; the open action is attached only to the panel built in the
     * constructor.
     */
    public final void setFileNamePanel(AbstractFileNamePanel fileNamePanel) {
        this.fileNamePanel = fileNamePanel;
    }

    /**
     * Writes to whichever panel is current, including one set through setFileNamePanel.
     */
    public final void setFilenameLabel(String label) {
        fileNamePanel.setFileNameLabel(label);
    }

    public final Action getActionRefresh() {
        return actionRefresh;
    }

    public final String getModuleName() {
        return moduleName;
    }

    public final void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public final JFileChooser getFileChooserOpen() {
        return fcOpen;
    }

    public final IFileHandlingController getControllerFileHandling() {
        return controller;
    }

    public void setControllerFileHandling(IFileHandlingController controller) {
        this.controller = controller;
    }

    private class RefreshAction extends AbstractView.AbstractGuiAction {

        public RefreshAction() {
            // Qualified superclass constructor call: AbstractGuiAction is an inner class of
            // AbstractView, so every action needs an enclosing view instance, here the supported
            // view.
            view.super();
            putValue(Action.SMALL_ICON,
                GuiUtils.createIcon("/com/esg/icons/refresh16.gif"));
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/refresh.gif"));
            putValue(Action.SHORT_DESCRIPTION,
                Messages.getString("FileHandlingSupport.refresh.description"));
            putValue(Action.NAME, Messages.getString("FileHandlingSupport.refresh.name"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ev, IProgressMonitor monitor) throws EsysException {
            // A clean controller refreshes at once. A dirty one asks first through
            // askRefreshReally: no skips the refresh, and cancel throws UserCanceledException.
            if (!controller.isDirty() || askRefreshReally()) {
                controller.refreshFile();
            }
        }
    }

    private class SaveAsAction extends AbstractView.AbstractGuiAction {

        protected SaveAsAction() {
            view.super();
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/save.gif"));
            putValue(Action.SMALL_ICON,
                GuiUtils.createIcon("/com/esg/icons/save16.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("SVTView.menuItemSaveAs"));
            putValue(Action.NAME, Messages.getString("SVTView.menuItemSaveAs"));
            // Starts disabled, and this class never enables it, so its enabled state has to be
            // switched from outside this class.
            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            saveAs();
        }
    }

    private class SaveAction extends AbstractView.AbstractGuiAction {

        protected SaveAction() {
            view.super();
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/save.gif"));
            putValue(Action.SMALL_ICON,
                GuiUtils.createIcon("/com/esg/icons/save16.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("FileHandlingSupport.save.description"));
            putValue(Action.NAME, Messages.getString("FileHandlingSupport.save.name"));
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_S);
            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Runs save(), which opens the save-as dialog when the file has no name yet.
            save();
        }
    }

    private class OpenAction extends AbstractView.AbstractGuiAction {

        public OpenAction() {
            view.super();
            putValue(Action.SMALL_ICON,
                GuiUtils.createIcon("/com/esg/icons/open16.gif"));
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/open.gif"));
            putValue(Action.NAME, Messages.getString("gui.OPEN"));
            putValue(Action.SHORT_DESCRIPTION,
                Messages.getString("gui.OPEN.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ev, IProgressMonitor monitor) throws EsysException {
            // Unsaved changes are dealt with before the chooser appears. If the user cancels the
            // chooser afterwards, the old file stays open, and it may already have been saved.
            preCloseFile();
            fcOpen.setCurrentDirectory(controller.getCurrentDirectory());
            int returnVal = fcOpen.showOpenDialog(view.getFrame());
            // Any other result, such as cancel or an error, does nothing.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fcOpen.getSelectedFile();
                // A missing file is not opened: it is reported with its absolute path and removed
                // from the recent list.
                if (file.exists()) {
                    doOpenFile(file);
                    // The frame's menu is reloaded only when the recent list reports that it
                    // changed.
                    if (RecentFilesPropertyManager.addToFileList(file)) {
                        EsysFrame.reloadMenu();
                    }
                } else {
                    JOptionPane.showMessageDialog(
                        view.getFrame(),
                        Messages.getString(
                            "G280",
                            new Object[] { file.getAbsolutePath() },
                            com.torvatec.esys.commons.Messages.GUI_MSG),
                        Messages.getString("file.open.error.title"),
                        JOptionPane.ERROR_MESSAGE);
                    RecentFilesPropertyManager.removeFromFileList(file);
                }
            }
        }
    }

    private class OpenRecentAction extends AbstractView.AbstractGuiAction {

        /**
         * Constructor.
         */
        protected OpenRecentAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("gui.RECENT"));
        }

        @Override
        protected void doActionPerformed(ActionEvent evt, IProgressMonitor monitor) throws EsysException {
            preCloseFile();

            // The path comes from the event's action command, so a single action instance can
            // serve any recent entry.
            File file = new File(evt.getActionCommand());

            if (file.exists()) {
                doOpenFile(file);
                if (RecentFilesPropertyManager.addToFileList(file)) {
                    EsysFrame.reloadMenu();
                }
            } else {
                JOptionPane.showMessageDialog(
                    view.getFrame(),
                    Messages.getString(
                        "G280",
                        new Object[] { file.getAbsolutePath() },
                        com.torvatec.esys.commons.Messages.GUI_MSG),
                    Messages.getString("file.open.error.title"),
                    JOptionPane.ERROR_MESSAGE);
                RecentFilesPropertyManager.removeFromFileList(file);
            }
        }
    }

    /**
     * New File action.
     */
    private class NewAction extends AbstractView.AbstractGuiAction {

        /**
         * Constructor.
         */
        protected NewAction() {
            view.super();
            putValue(Action.SMALL_ICON,
                GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/new.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.NEW"));
            putValue(Action.NAME, Messages.getString("gui.NEW"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ev,IProgressMonitor monitor) throws EsysException {
            // Unsaved changes are offered for saving only when a file is open, and then that file
            // is closed.
            if (controller.isFileOpen()) {
                preCloseFile();
                controller.close();
            }
            // Only a DefaultFileHandlingController creates a new file here; for any other
            // controller this action only closes the current file.
            if (controller instanceof DefaultFileHandlingController) {
                ((DefaultFileHandlingController) controller).newFile();
            }

        }
    }

    private class NewSaveAction extends AbstractView.AbstractGuiAction {

        /**
         * Constructor.
         */
        protected NewSaveAction() {
            view.super();

            putValue(Action.SMALL_ICON,
                GuiUtils.createIcon("/com/esg/icons/new16.gif"));
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/new.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.NEW"));
            putValue(Action.NAME, Messages.getString("gui.NEW"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ev , IProgressMonitor monitor) throws EsysException {
            if (controller.isFileOpen()) {
                preCloseFile();
                controller.close();
            }
            // newSave ends in the save-as dialog. Canceling that dialog throws
            // UserCanceledException after the previous file has already been closed.
            newSave();
        }
    }

    private class CloseAction extends AbstractView.AbstractGuiAction {

        protected CloseAction() {
            view.super();
            putValue("LargeIcon",
                GuiUtils.createIcon("/com/esg/icons/close.gif"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CLOSE"));
            putValue(Action.NAME, Messages.getString("gui.CLOSE"));
            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(ActionEvent ev, IProgressMonitor monitor) throws EsysException {
            // A canceled save inside preCloseFile throws before close, so the file stays open.
            preCloseFile();
            controller.close();
        }
    }

    private class OpenWithModuleAction extends AbstractView.AbstractGuiAction {

        /**
         * Module identifier given to the outer constructor as moduleToOpen, passed unchanged to
         * controller.openWithModule.
         */
        private final String moduleId;

        protected OpenWithModuleAction(String moduleIdentifier) {
            view.super();

            moduleId = moduleIdentifier;
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.EDITAM"));
            putValue(Action.NAME, Messages.getString("gui.EDIT"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ev, IProgressMonitor monitor) throws EsysException {
            controller.openWithModule(moduleId);
        }
    }

}
