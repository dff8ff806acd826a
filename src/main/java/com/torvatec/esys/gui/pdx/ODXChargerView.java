/*
 * The ODX charger panel: a header with the container path, template and BRV labels and the main
 * buttons, above the container tree. Each user operation is an inner action class that gathers
 * input on the view side through file choosers and dialogs, then hands the work to ODXController,
 * which owns the container and the tree content. Tree selection changes are forwarded to the
 * controller. Right clicks build a popup menu whose entries depend on the clicked node's type.
 * createPopup stores the clicked node in popupNode before building the entries, because each
 * NodeAction copies that field when it is constructed.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * View of the ODX charger: the tree of the loaded PDX container with the actions on the
 * container and, in the popup menu, on the selected nodes.
 */
public class ODXChargerView extends AbstractView {

    private static final long serialVersionUID = 3308640117658914770L;

    /**
     * Receives every container operation; the view itself holds only widgets, actions and
     * popupNode.
     */
    private final ODXController controller;
    private final ValidatingTree tree = new ValidatingTree();
    /**
     * Shows the loaded container's absolute path; it is read-only and set through
     * setFileTextField.
     */
    private final JTextField fileTextField = new JTextField();
    private final JLabel templateLabel = new JLabel();
    private final JLabel brvLabel = new JLabel();

    private final Action actionLoadPDXContainer = new LoadAction();
    private final Action actionLoadRecentPDXContainer = new LoadRecentAction();
    private final Action actionSave = new SaveAction();
    private final Action actionSaveAs = new SaveAsAction();
    private final Action actionClose = new CloseAction();
    private final Action actionImport = new ImportAction();
    private final Action actionUpdate = new UpdateAction();
    private final Action actionCheck = new CheckAction();
    private final Action actionSelectBRV = new SelectBrvAction();
    private final Action actionDeletePdx = new DeletePdxAction();
    /**
     * Starts node editing through the controller; it is the edit entry in the popup for ECU
     * variant and base variant nodes.
     */
    private final Action actionDummy = new EditAction();
    /**
     * Node the latest popup was built for. Each NodeAction reads it once at construction, so it
     * must be set before the menu's actions are created.
     */
    private DefaultMutableTreeNode popupNode;

    public ODXChargerView(Frame frame, ODXController controller) {
        super(frame);
        this.controller = controller;
        setLayout(new BorderLayout());
        fileTextField.setEditable(false);

        // One-column grid stacking the file row, the template label and the BRV label.
        JPanel info = new JPanel(new GridLayout(0, 1));
        JPanel filePanel = new JPanel(new BorderLayout(5, 0));
        filePanel.add(new JLabel("PDX:"), BorderLayout.WEST);
        filePanel.add(fileTextField, BorderLayout.CENTER);
        filePanel.add(new JButton(actionLoadPDXContainer), BorderLayout.EAST);
        info.add(filePanel);
        info.add(templateLabel);
        info.add(brvLabel);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // These actions get buttons under the header; the load button sits in the file row
        // instead.
        for (Action action : new Action[] { actionImport, actionUpdate, actionCheck, actionSelectBRV, actionDeletePdx }) {
            buttons.add(new JButton(action));
        }
        JPanel north = new JPanel(new BorderLayout());
        north.add(info, BorderLayout.CENTER);
        north.add(buttons, BorderLayout.SOUTH);

        // The tree starts without a model and shows nothing until a model is set on it through
        // getTree.
        tree.setModel(null);
        tree.setEditable(true);
        tree.setCellRenderer(new ValidatingTreeCellRenderer());
        // Several separate nodes can be selected, and the SWE and file delete actions act on all
        // selected paths.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.addTreeSelectionListener(e -> {
            // getSelectionPath returns only the first selected path, so with several nodes
            // selected the controller hears about that one alone. A cleared selection (null path)
            // is not forwarded.
            TreePath path = tree.getSelectionPath();
            if (path != null) {
                controller.selectionChanged((DefaultMutableTreeNode) path.getLastPathComponent());
            }
        });
        tree.addMouseListener(new PopupTrigger());

        add(north, BorderLayout.NORTH);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        // These seven start disabled; load, recent, delete-PDX and edit stay enabled. This class
        // never re-enables them, and the getters below expose them for that.
        for (Action action : new Action[] { actionSave, actionSaveAs, actionClose, actionImport, actionUpdate, actionCheck,
            actionSelectBRV }) {
            action.setEnabled(false);
        }
    }

    public ValidatingTree getTree() {
        return tree;
    }

    public void setTemplateName(String name) {
        // A null name leaves the label ending in ": " with nothing after it.
        templateLabel.setText(Messages.getString("ODXChargerView.template") + ": " + (name == null ? "" : name));
    }

    /**
     * Shows the BRVs the container covers (a collection or an array of them; null for none).
     */
    public void setBrv(Object brvs) {
        StringBuilder text = new StringBuilder();
        // Example: a list or array of "A" and "B" gives "BRV: A, B", any other object its
        // toString, and null just "BRV: ".
        if (brvs instanceof Collection) {
            for (Object brv : (Collection<?>) brvs) {
                text.append(text.length() > 0 ? ", " : "").append(brv);
            }
        } else if (brvs != null && brvs.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(brvs); i++) {
                text.append(i > 0 ? ", " : "").append(Array.get(brvs, i));
            }
        } else if (brvs != null) {
            text.append(brvs);
        }
        brvLabel.setText("BRV: " + text);
    }

    public void setFileTextField(File file) {
        // Null clears the field instead of failing on getAbsolutePath.
        fileTextField.setText(file == null ? "" : file.getAbsolutePath());
    }

    public Action getActionLoadPDXContainer() {
        return actionLoadPDXContainer;
    }

    public Action getActionLoadRecentPDXContainer() {
        return actionLoadRecentPDXContainer;
    }

    public Action getActionSave() {
        return actionSave;
    }

    public Action getActionSaveAs() {
        return actionSaveAs;
    }

    public Action getActionClose() {
        return actionClose;
    }

    public Action getActionImport() {
        return actionImport;
    }

    public Action getActionUpdate() {
        return actionUpdate;
    }

    public Action getActionCheck() {
        return actionCheck;
    }

    public Action getActionSelectBRV() {
        return actionSelectBRV;
    }

    /**
     * @return the action that starts editing the selected node (F2)
     */
    public Action getActionDummy() {
        return actionDummy;
    }

    /**
     * Opens a chooser at the Path.Home property and returns the picked files, never null or empty
     * when it returns normally.
     */
    private File[] chooseFiles(String title, String extension, boolean multi) throws UserCanceledException {
        JFileChooser chooser = new JFileChooser(PropertyManager.getProperty("Path.Home"));
        chooser.setDialogTitle(title);
        chooser.setMultiSelectionEnabled(multi);
        if (extension != null) {
            // The extension is the filter's match and, in upper case, its label: "pdx" lists .pdx
            // files under "PDX". A null extension adds no filter.
            chooser.setFileFilter(new FileNameExtensionFilter(extension.toUpperCase(), extension));
        }
        // Any outcome but approve, such as cancel or close, becomes UserCanceledException, so
        // callers need no null check.
        if (chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            throw new UserCanceledException();
        }
        // Single mode wraps the one file in an array, so callers use index 0 in both modes.
        return multi ? chooser.getSelectedFiles() : new File[] { chooser.getSelectedFile() };
    }

    /**
     * Shared by LoadAction and LoadRecentAction: offers saving the current container, loads the
     * new one, then records it among the recent files.
     */
    private void load(File file, IProgressMonitor monitor) throws EsysException {
        controller.checkForSavePdxContainer();
        controller.loadPDXContainer(file, monitor);
        // The menu is rebuilt only when addToFileList reports that it changed the list.
        if (RecentFilesPropertyManager.addToFileList(file)) {
            EsysFrame.reloadMenu();
        }
    }

    /**
     * Throws G293 when nothing is selected; with several selected it returns the first path's
     * node.
     */
    private DefaultMutableTreeNode selectedNode() throws EsysAppException {
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            throw new EsysAppException("G293");
        }
        return (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    private class LoadAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;
        /**
         * Chosen in beforeDoActionPerformed and read by doActionPerformed.
         */
        private File file;

        LoadAction() {
            super();
            putValue(Action.NAME, Messages.getString("gui.OPEN"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPEN.description"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/open16.gif"));
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/open.gif"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            controller.checkForSavePdxContainer();
            // Single mode returns a one-element array, so index 0 is the chosen file.
            file = chooseFiles(Messages.getString("gui.OPEN"), "pdx", false)[0];
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // load calls checkForSavePdxContainer once more before loading.
            load(file, monitor);
        }
    }

    /**
     * Opens the container whose path is the action command (the recent files menu).
     */
    private class LoadRecentAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        LoadRecentAction() {
            super();
            putValue(Action.NAME, Messages.getString("gui.RECENT"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            File file = new File(e.getActionCommand());
            // A path that no longer exists is dropped from the recent list before G280 is raised
            // with that path.
            if (!file.exists()) {
                RecentFilesPropertyManager.removeFromFileList(file);
                throw new EsysAppException("G280", new Object[] { file.getAbsolutePath() });
            }
            load(file, monitor);
        }
    }

    private class SaveAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        SaveAction() {
            super();
            putValue(Action.NAME, Messages.getString("FileHandlingSupport.save.name"));
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/save16.gif"));
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/save.gif"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.save();
        }
    }

    private class SaveAsAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;
        private File file;
        private PDXContainerType type;

        SaveAsAction() {
            super();
            putValue(Action.NAME, Messages.getString("SVTView.menuItemSaveAs"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The type is fetched before the dialog because checkPdxName validates each proposed
            // name against it.
            type = controller.getContainerSaveAsType();
            JFileChooser chooser = new JFileChooser(PropertyManager.getProperty("Path.Home"));
            chooser.setFileFilter(new FileNameExtensionFilter("PDX", "pdx"));
            // The loop re-asks for a file until the name passes checkPdxName or the user cancels,
            // aborts or confirms a question.
            while (true) {
                file = EsysUtil.showSaveDialog(getFrame(), chooser, "pdx");
                if (file == null) {
                    throw new UserCanceledException();
                }
                try {
                    controller.checkPdxName(file.getName(), type);
                    return;
                } catch (EsysAppException ex) {
                    // The error handler turns the exception into a message, and the dialog returns
                    // the user's choice.
                    int answer = DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(ex));
                    if (answer == DialogUtil.RESULT_ABORT) {
                        throw new UserCanceledException();
                    }
                    // Answer 0 on a question-type message accepts the name despite the check; any
                    // other answer that is not abort reopens the save dialog.
                    if (answer == 0 && ex.isMessageTypeQuestion()) {
                        return;
                    }
                }
            }
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Uses the file and type settled by beforeDoActionPerformed.
            controller.saveAs(file, type);
        }
    }

    private class CloseAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        CloseAction() {
            super();
            putValue(Action.NAME, Messages.getString("gui.CLOSE"));
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/close.gif"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // checkForSavePdxContainer runs first, so any exception it throws stops the close.
            controller.checkForSavePdxContainer();
            controller.close();
        }
    }

    private class ImportAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;
        private String project;

        ImportAction() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.import"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // Import is prepared before the project is asked for, and the project is kept for
            // doActionPerformed.
            controller.preparePdxImport();
            project = controller.getImportProject();
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.importPDX(project, monitor);
        }
    }

    private class UpdateAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;
        private File template;

        UpdateAction() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.update"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The template is chosen and checked first, so a failing checkUpdate stops before
            // update runs.
            template = chooseFiles(Messages.getString("ODXChargerView.update"), "pdx", false)[0];
            controller.checkUpdate(template);
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // The warnings returned by update go into the monitor's report instead of ending the
            // action.
            for (String warning : controller.update(template, monitor)) {
                monitor.addReport(warning);
            }
        }
    }

    private class CheckAction extends AbstractGuiProgressAction {
        private static final long serialVersionUID = 1L;

        CheckAction() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.check"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.checkPdx();
        }
    }

    private class SelectBrvAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        SelectBrvAction() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.selectBrv.title"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.selectBrv();
        }
    }

    private class DeletePdxAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        DeletePdxAction() {
            super();
            putValue(Action.NAME, Messages.getString("ODXChargerView.DeletePDX.dialog.title"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Passes the event and monitor on; the controller runs the whole delete dialog.
            controller.openDeletePdxDialog(e, monitor);
        }
    }

    private class EditAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        EditAction() {
            super();
            putValue(Action.NAME, Messages.getString("gui.EDIT"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            controller.startEditing();
        }
    }

    /**
     * An action of the popup menu; runs on the node the menu was opened on.
     */
    private abstract class NodeAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;
        /**
         * Copied from popupNode when the action is built. Example: a right click on an SWE folder
         * sets popupNode to it, and every action created in that createPopup call keeps that node
         * even if popupNode changes later.
         */
        private final DefaultMutableTreeNode target = popupNode;

        NodeAction(String nameKey) {
            super();
            putValue(Action.NAME, Messages.getString(nameKey));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Runs on the captured node, not on the current selection.
            run(target);
        }

        protected abstract void run(DefaultMutableTreeNode node) throws EsysException;
    }

    /**
     * Builds the popup menu for the node type of the clicked node.
     */
    private JPopupMenu createPopup(final ODXChargerTreeNode node) {
        // Must come before the NodeAction constructions below, which read popupNode.
        popupNode = node;
        JPopupMenu popup = new JPopupMenu();
        // The case numbers are the ODXChargerTreeNode type codes.
        switch (node.getType()) {
            // Container root: add an ECU variant, plus the SVT and TAL generation entries.
            case 0:
                popup.add(new NodeAction("ODXChargerView.addEcuVariant") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        String name = JOptionPane.showInputDialog(getFrame(), Messages.getString("ODXChargerView.addEcuVariant"));
                        // A cancelled (null) or blank input does nothing; the name is passed
                        // trimmed.
                        if (name != null && !name.trim().isEmpty()) {
                            controller.addNewECUVariant(n, name.trim());
                        }
                    }
                });
                addGenerateActions(popup);
                break;
            // ECU variant: edit, delete, plus the generation entries.
            case 1:
                popup.add(actionDummy);
                popup.add(new NodeAction("ODXChargerView.deleteEcuVariant") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.deleteEcuVariant(n);
                    }
                });
                addGenerateActions(popup);
                break;
            // Base variant: edit, or replace it by a name the user enters.
            case 2:
                popup.add(actionDummy);
                popup.add(new NodeAction("ODXChargerView.changeBaseVariant") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        String name = JOptionPane.showInputDialog(getFrame(), Messages.getString("ODXChargerView.changeBaseVariant"));
                        if (name != null && !name.trim().isEmpty()) {
                            controller.changeBasisVariant(n, name.trim());
                        }
                    }
                });
                break;
            // SWE folder: adds several files of any extension.
            case 3:
                popup.add(new NodeAction("ODXChargerView.addSwe") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.addSWEsToEcu(n, chooseFiles(Messages.getString("ODXChargerView.addSwe"), null, true));
                    }
                });
                break;
            // SWE: it hands the SWE's parent folder and every selected path, so several SWEs can
            // be deleted in one step.
            case 4:
                popup.add(new NodeAction("ODXChargerView.deleteSwe") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.deleteSWE((DefaultMutableTreeNode) n.getParent(), tree.getSelectionPaths());
                    }
                });
                break;
            case 5:
            case 26:
                // Child type of the files added: CAF folder 5 gives CAF nodes of type 6, GWTB
                // folder 26 gives type 27.
                final int childType = node.getType() == 5 ? 6 : 27;
                popup.add(new NodeAction("ODXChargerView.addFiles") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.addCafOrGwtb(n, chooseFiles(Messages.getString("ODXChargerView.addFiles"), null, true), childType);
                    }
                });
                break;
            // SVT folder: adds one or more XML files.
            case 7:
                popup.add(new NodeAction("ODXChargerView.addFiles") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.addSVT(n, chooseFiles(Messages.getString("ODXChargerView.addFiles"), "xml", true));
                    }
                });
                break;
            // Config folder: adds XML files and also offers adding a blumap.
            case 15:
                popup.add(new NodeAction("ODXChargerView.addFiles") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.addXMLs(n, chooseFiles(Messages.getString("ODXChargerView.addFiles"), "xml", true));
                    }
                });
                addBlumapAction(popup);
                break;
            case 24:
                addBlumapAction(popup);
                break;
            // DOC folder: adds documents of any extension.
            case 22:
                popup.add(new NodeAction("ODXChargerView.addFiles") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        controller.addDoc(n, chooseFiles(Messages.getString("ODXChargerView.addFiles"), null, true));
                    }
                });
                break;
            // Document: saves a copy to disk, or deletes it.
            case 23:
                popup.add(new NodeAction("ODXChargerView.saveDoc") {
                    private static final long serialVersionUID = 1L;

                    @Override
                    protected void run(DefaultMutableTreeNode n) throws EsysException {
                        JFileChooser chooser = new JFileChooser(PropertyManager.getProperty("Path.Home"));
                        // Proposes the node's user object as the file name; a null user object
                        // gives the name "null".
                        chooser.setSelectedFile(new File(String.valueOf(n.getUserObject())));
                        File file = EsysUtil.showSaveDialog(getFrame(), chooser, null);
                        // A null result from the save dialog means the user cancelled, so nothing
                        // is written.
                        if (file != null) {
                            controller.saveAsDoc(n, file);
                        }
                    }
                });
                addDeleteAction(popup);
                break;
            // Leaf file nodes (CAF, SVT, config, blumap, gateway table) offer only delete.
            case 6:
            case 8:
            case 16:
            case 25:
            case 27:
                addDeleteAction(popup);
                break;
            // Any other type, such as 21 (blumap state), gets an empty menu, which PopupTrigger
            // does not show.
            default:
                break;
        }
        return popup;
    }

    private void addGenerateActions(JPopupMenu popup) {
        // Separates the generation entries from the node's own actions.
        popup.addSeparator();
        popup.add(new NodeAction("ODXController.svt.wizard.title") {
            private static final long serialVersionUID = 1L;

            @Override
            protected void run(DefaultMutableTreeNode n) throws EsysException {
                // The returned map becomes the parameters of the TAL calculation module opened
                // next.
                Map params = controller.generateSvt(n, null);
                EsysController.openModule(ModuleId.TALCALCVIEW.getKey(), null, params);
            }
        });
        popup.add(new NodeAction("ODXController.tal.wizard.title") {
            private static final long serialVersionUID = 1L;

            @Override
            protected void run(DefaultMutableTreeNode n) throws EsysException {
                // Warnings come back as a value, not thrown, so they are shown and the action
                // still ends normally.
                EsysException warnings = controller.generateTal(n);
                if (warnings != null) {
                    DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(warnings));
                }
            }
        });
    }

    private void addBlumapAction(JPopupMenu popup) {
        popup.add(new NodeAction("ODXChargerView.addBlumap") {
            private static final long serialVersionUID = 1L;

            @Override
            protected void run(DefaultMutableTreeNode n) throws EsysException {
                // Takes a single XML file and passes its name along as the blumap name.
                File file = chooseFiles(Messages.getString("ODXChargerView.addBlumap"), "xml", false)[0];
                controller.addBluMap(n, file, file.getName());
            }
        });
    }

    private void addDeleteAction(JPopupMenu popup) {
        popup.add(new NodeAction("gui.DELETE") {
            private static final long serialVersionUID = 1L;

            @Override
            protected void run(DefaultMutableTreeNode n) throws EsysException {
                // Every selected path is deleted, not only the node the menu was opened on.
                TreePath[] paths = tree.getSelectionPaths();
                try {
                    controller.checkTemplateFiles(paths);
                } catch (EsysAppException question) {
                    // checkTemplateFiles signals a question by throwing. Answer 0 goes on to
                    // delete, and any other answer leaves everything as it is.
                    if (DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(question)) != 0) {
                        return;
                    }
                }
                controller.deleteSimpleODXNode(paths);
            }
        });
    }

    /**
     * Shows the popup menu of the node under the mouse; a click on an unselected node selects it.
     */
    private class PopupTrigger extends MouseAdapter {
        /**
         * Both press and release are checked because platforms differ on which of the two Swing
         * marks as the popup trigger.
         */
        @Override
        public void mousePressed(MouseEvent e) {
            show(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            show(e);
        }

        private void show(MouseEvent e) {
            if (!e.isPopupTrigger()) {
                return;
            }
            TreePath path = tree.getPathForLocation(e.getX(), e.getY());
            // A click on empty space, with no node under it, shows no menu.
            if (path == null) {
                return;
            }
            // A click inside an existing multi-selection keeps it, so delete entries still act on
            // all selected nodes.
            if (!tree.isPathSelected(path)) {
                tree.setSelectionPath(path);
            }
            JPopupMenu popup = createPopup((ODXChargerTreeNode) path.getLastPathComponent());
            // Types with no entries produce an empty menu, which is not shown.
            if (popup.getComponentCount() > 0) {
                popup.show(tree, e.getX(), e.getY());
            }
        }
    }
}
