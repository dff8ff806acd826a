/*
 * Builds the SFA expert screen: an ECU/feature tree loaded from an SVT file, a status panel, and
 * four tabs (ECU mode, SFA, token management, LCS), each run by its own child controller. After
 * each open or close, the SVT file handler calls execute here. On an open file, execute enables
 * the buttons of every tab and fires the post-execute extensions with the selected tab's name, so
 * each tab controller can refresh itself. Tree selections are turned into lists of
 * EcuIdentifierSfa for the tabs to act on. Read operations write their results into those objects
 * and then reload the tree. Child controllers call back into this class through the parent
 * reference set in the constructor.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.LcsLogic;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertModuleController;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.tree.SfaTreeController;
import com.torvatec.esys.gui.sfa.model.SfaModel;
import com.torvatec.esys.gui.sfa.view.CommonSfaModuleView;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreeSelectionModel;

/**
 * Acts as module controller, connection listener and extension command for the SVT file handler,
 * and is also an extension host for its four tab controllers.
 */
public class SfaExpertModuleController extends AbstractControllerTA implements IModuleController, IConnectionController,
        IExtensionCommand {

    /**
     * These names are passed to each tab controller, which can set one as the name of its tab
     * component. A tab change passes the selected component's name to the extensions, where
     * isTabSelected compares it with one of these constants.
     */
    protected static final String TAB_ECU_MODE = "TabEcuMode";
    protected static final String TAB_SFA = "TabSfa";
    protected static final String TAB_TOKEN_MANAGEMENT = "TabTokenManagement";
    protected static final String TAB_LCS = "TabLcs";

    private final CommonSfaModuleView sfaExpertModuleView;
    private final StatusPanel statusPanel;
    private final DefaultFileHandlingController svtFileHandlingController;
    private final SfaTreeController sfaTreeController;
    private final SfaTreeView sfaTreeView;
    private final SfaExpertEcuModeController ecuModeController;
    private final SfaExpertSfaController sfaController;
    private final SfaExpertTokenManagementController tokenManagementController;
    private final SfaExpertLcsController lcsController;
    private final SfaLogic sfaLogic;
    private final EcuModeLogic ecuModeLogic;
    /**
     * Created on the first call to handleProxy and reused after that.
     */
    private ProxyHandlerGui proxyHandler;

    /**
     * The order of the steps matters: the tab controllers must exist before createTabbedPane adds
     * their views, and the module view must exist before getSvtFileHandlingPanel, because that
     * method passes getView() to the file handling support and the panel.
     */
    public SfaExpertModuleController(final Frame frame) {
        sfaTreeController = new SfaTreeController(frame);
        svtFileHandlingController = sfaTreeController.getSvtFileHandlingController();
        // Lets execute below receive post-execute events from the SVT file handler, which switch
        // the tab buttons on or off.
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // create status panel
        statusPanel = new StatusPanel(frame);
        sfaLogic = new SfaLogic(statusPanel);

        // create tree view
        sfaTreeView = (SfaTreeView) sfaTreeController.getView();
        sfaTreeView.setEditingSupport(null);
        // Discontiguous selection lets several ECUs, or features from different ECUs, be selected
        // at once. getSelectedItemsAsSfaEcuList and configureSelectionListener handle these mixed
        // selections.
        sfaTreeView.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        sfaTreeView.addSelectionListener(this::configureSelectionListener);
        // create the tabs
        ecuModeLogic = new EcuModeLogic(statusPanel);
        ecuModeController = new SfaExpertEcuModeController(frame, ecuModeLogic, TAB_ECU_MODE);
        ecuModeController.setParentController(this);
        sfaController = new SfaExpertSfaController(frame, sfaLogic, TAB_SFA);
        sfaController.setParentController(this);
        tokenManagementController = new SfaExpertTokenManagementController(frame, sfaLogic, TAB_TOKEN_MANAGEMENT);
        tokenManagementController.setParentController(this);

        final LcsLogic lcsLogic = new LcsLogic(statusPanel);
        lcsController = new SfaExpertLcsController(frame, lcsLogic, TAB_LCS);
        lcsController.setParentController(this);

        // create panel
        sfaExpertModuleView = new CommonSfaModuleView(frame);
        sfaExpertModuleView.setController(this);

        // SVT file handling
        final ReadFileNamePanel svtFileHandlingPanel = getSvtFileHandlingPanel(frame);
        sfaExpertModuleView.setSvtFileHandlingPanel(svtFileHandlingPanel);
        sfaTreeView.setFileNamePanel(svtFileHandlingController.getFileHandlingSupport().getFileNamePanel());

        sfaExpertModuleView.setSvtView(sfaTreeView);
        sfaExpertModuleView.setStatusPanel(statusPanel);
        sfaExpertModuleView.init();

        // The four tab controllers run whenever executeExtension fires. Each one gets the selected
        // tab's name as its parameter and decides for itself whether the event concerns it.
        registerExtension(ExtensionPoint.EP_POST_EXECUTE, ecuModeController);
        registerExtension(ExtensionPoint.EP_POST_EXECUTE, sfaController);
        registerExtension(ExtensionPoint.EP_POST_EXECUTE, tokenManagementController);
        registerExtension(ExtensionPoint.EP_POST_EXECUTE, lcsController);

        createTabbedPane();

        // Register each component of the view with its role. This role is used for the automation GUI.
        final Map<IViewKey, Object> usedView = Map.of(
            NameMngrSfaExpertModuleController.View.SFA_VIEW, sfaExpertModuleView,
            NameMngrSfaExpertModuleController.View.SVT_FILE_HANDLING, svtFileHandlingPanel,
            NameMngrSfaExpertModuleController.View.SVT_TREE_VIEW, sfaTreeView,
            NameMngrSfaExpertModuleController.View.STATUS_PANEL, statusPanel);
        setGuiNames(usedView, this);
    }

    private void createTabbedPane() {
        final JTabbedPane tabbedPane = sfaExpertModuleView.getTabbedPane();
        addTabsToTabbedPane(tabbedPane);
        addChangeListenerToTabbedPane(tabbedPane);
    }

    private void addTabsToTabbedPane(final JTabbedPane tabbedPane) {
        tabbedPane.addTab(Messages.getString("SFA.Expert.EcuMode.tab"), ecuModeController.getView());
        tabbedPane.addTab(Messages.getString("SFA.Expert.Sfa.tab"), sfaController.getView());
        tabbedPane.addTab(Messages.getString("SFA.Expert.TokenManager.tab"), tokenManagementController.getView());
        tabbedPane.addTab(Messages.getString("SFA.Expert.Lcs.tab"), lcsController.getView());
    }

    private void addChangeListenerToTabbedPane(final JTabbedPane tabbedPane) {
        // Every tab switch invokes all four registered tab controllers with the newly selected tab
        // component's name. For the SFA tab that name is TAB_SFA, which SfaExpertSfaController
        // sets on its tab component.
        final ChangeListener changeListener = changeEvent -> executeExtension(getNameFromSelectedTabbedPane());
        tabbedPane.addChangeListener(changeListener);
    }

    private String getNameFromSelectedTabbedPane() {
        final JTabbedPane pane = sfaExpertModuleView.getTabbedPane();
        final int index = pane.getSelectedIndex();
        // Returns the name set on the tab component with setName, not the localized tab title
        // added in addTabsToTabbedPane.
        return pane.getComponentAt(index).getName();
    }

    private void executeExtension(final String name) {
        try {
            executeExtensions(ExtensionPoint.EP_POST_EXECUTE, name);
        } catch (CommandExecutionException ex) {
            // Command failures go to the error handler instead of propagating, because this runs
            // from a Swing change listener and from execute.
            EsysFactory.createErrorHandler().handle(ex);
        }
    }

    /**
     * Links the file handling support, the SVT file controller and the file name panel to each
     * other. The support and the controller hold references to each other, and the panel is
     * registered back on the support before it is returned.
     */
    private ReadFileNamePanel getSvtFileHandlingPanel(final Frame frame) {
        final FileHandlingSupport svtFileHandlingSupport = new FileHandlingSupport(
            (AbstractView) getView(),
            ModuleId.SVTEDITORVIEW.getKey(),
            Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()),
            "xml");
        svtFileHandlingSupport.setControllerFileHandling(svtFileHandlingController);
        svtFileHandlingController.setSupport(svtFileHandlingSupport);
        final ReadFileNamePanel svtFileHandlingPanel = new ReadFileNamePanel((AbstractView) getView(), "SVT:",
                svtFileHandlingSupport, Messages.getString("TalExecutionFilesView.SVTRead.name"),
                Messages.getString("TalExecutionFilesView.SVTRead.description"), true);
        svtFileHandlingPanel.setController(new EcuSvtActualReadWriteController(svtFileHandlingController, frame));
        svtFileHandlingSupport.setFileNamePanel(svtFileHandlingPanel);
        return svtFileHandlingPanel;
    }

    /**
     * Writes a status line for the new tree selection, judged by the first selected node. A root
     * or model node reports that all ECUs are selected. An ECU node lists the ECU identifiers and
     * skips other nodes. Anything else is treated as feature nodes, each followed by its parent
     * ECU, e.g. "F1 (A), F2 (B)". A null or empty selection prints nothing.
     */
    private void configureSelectionListener(final DefaultValidatingTreeNode[] selectedNodes) {
        if (selectedNodes != null && selectedNodes.length != 0) {
            if (selectedNodes[0].isRoot() || selectedNodes[0].getUserObject() instanceof SfaModel) {
                printStatus(Messages.getString("log.SFA.allSfaEcusSelectedForProcessing"));
            } else {
                if (selectedNodes[0].getUserObject() instanceof EcuIdentifierSfa) {
                    final StringBuilder sb = new StringBuilder();
                    for (DefaultValidatingTreeNode node : selectedNodes) {
                        if (!(node.getUserObject() instanceof EcuIdentifierSfa)) {
                            continue;
                        }
                        if (sb.length() != 0) {
                            sb.append(", ");
                        }
                        sb.append(((EcuIdentifierSfa) node.getUserObject()).getEcuIdentifier());
                    }
                    printStatus(Messages.getString("log.followingECUSelected", new Object[] {sb.toString() }));
                } else {
                    final StringBuilder sb = new StringBuilder();
                    for (DefaultValidatingTreeNode node : selectedNodes) {
                        if (sb.length() != 0) {
                            sb.append(", ");
                        }
                        sb.append(node.getUserObject());
                        final DefaultValidatingTreeNode parent = (DefaultValidatingTreeNode) node.getParent();
                        sb.append(" (");
                        // This relies on each feature node's parent holding an EcuIdentifierSfa.
                        sb.append(((EcuIdentifierSfa) parent.getUserObject()).getEcuIdentifier());
                        sb.append(")");
                    }
                    printStatus(Messages.getString("log.followingEcuFeaturesSelected", new Object[] {sb.toString() }));
                }
            }
        }
    }

    @Override
    public Component getView() {
        return sfaExpertModuleView;
    }

    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // Only post-execute events from a file handling controller whose logic is an SvtLogic are
        // handled. Events from other sources are ignored.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
                && source instanceof DefaultFileHandlingController) {
            final DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
            if (fh.getLogic() instanceof SvtLogic) {
                if (fh.isFileOpen()) {
                    ecuModeController.setButtonsEnabled(true);
                    sfaController.setButtonsEnabled(true);
                    tokenManagementController.setButtonsEnabled(true);
                    lcsController.setButtonsEnabled(true);
                    // Fires the extensions again for the current tab so that the visible tab
                    // refreshes once an SVT file is open.
                    executeExtension(getNameFromSelectedTabbedPane());
                    // The "modelChanged" parameter also reloads ECU UIDs and ECU modes into the
                    // model through updateTreeModel.
                    if ("modelChanged".equals(param)) {
                        updateTreeModel();
                    }

                } else {
                    ecuModeController.setButtonsEnabled(false);
                    sfaController.setButtonsEnabled(false);
                    tokenManagementController.setButtonsEnabled(false);
                    lcsController.setButtonsEnabled(false);
                }
            }
        }
    }

    @Override
    public Action[] extendToolbar() {
        // Returns null while the file handling support is not yet set. Otherwise it returns the
        // open and close actions for the toolbar.
        if (svtFileHandlingController == null || svtFileHandlingController.getFileHandlingSupport() == null) {
            return null;
        }
        final FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
        return new Action[] {support.getActionOpen(), support.getActionClose() };
    }

    @Override
    public Action[][] extendMenu() {
        if (svtFileHandlingController == null || svtFileHandlingController.getFileHandlingSupport() == null) {
            return null;
        }
        final FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
        // Returns the same open and close actions as a single menu group.
        return new Action[][] {{support.getActionOpen(), support.getActionClose() } };
    }

    // prepare svt file handling
    @Override
    public void prepareModule(final Map<?, ?> params) throws EsysException {
        // Lets the SVT file handler refresh its state when the module is shown.
        svtFileHandlingController.checkRefresh();
    }

    @Override
    public void closeModule() throws EsysException {
        // nothing to do
    }

    @Override
    public void closeConnection() throws EsysException {
        // nothing to do
    }

    @Override
    public void openConnection(final ConnectionProperties cp) {
        try {
            // The tree is refreshed only when an SVT file is loaded. Failures are shown in the
            // view, because this method cannot throw.
            if (svtFileHandlingController.getFile() != null) {
                updateTreeModel();
            }
        } catch (EsysException e) {
            sfaExpertModuleView.showError(e);
        }
    }

    @Override
    public void connectionClosed() {
        // nothing to do
    }

    /**
     * Tab controllers use this to filter tab-change events. Example: with source this module
     * controller, param "TabSfa" and name TAB_SFA, it returns true. A source other than this
     * controller, or a non-String param, gives false.
     */
    protected boolean isTabSelected(final Object source, final Object param, final String name) {
        return source instanceof SfaExpertModuleController && param instanceof String
                && ((String) param).equals(name);
    }

    private SfaModel getSfaModel() {
        return sfaTreeController.getSfaModel();
    }

    public SVT getSvt() {
        return getSfaModel().getSvtActual();
    }

    /**
     * Turns the tree selection into the ECUs to process. No selection, or a single root or model
     * node, gives the model's full ECU list. If the first node is an ECU, only the ECU nodes are
     * kept. If the first node is a feature, each selected node is treated as a feature and grouped
     * under a new EcuIdentifierSfa built from its parent. Example: F1 and F2 under A and F3 under
     * B give [A{F1,F2}, B{F3}]. Any other first node gives the full list.
     */
    protected List<EcuIdentifierSfa> getSelectedItemsAsSfaEcuList() {
        final DefaultValidatingTreeNode[] selectedItems = sfaTreeController.getSelectedNodes();
        if (selectedItems == null || selectedItems.length == 0) {
            return this.getSfaModel().getEcuList();
        }
        if (selectedItems.length == 1
                && (selectedItems[0].isRoot() || selectedItems[0].getUserObject() instanceof SfaModel)) {
            return this.getSfaModel().getEcuList();
        }
        if (selectedItems[0].getUserObject() instanceof EcuIdentifierSfa) {
            final List<EcuIdentifierSfa> listToReturn = new ArrayList<>();
            for (DefaultValidatingTreeNode item : selectedItems) {
                if (item.getUserObject() instanceof EcuIdentifierSfa) {
                    listToReturn.add((EcuIdentifierSfa) item.getUserObject());
                }
            }
            return listToReturn;
        }
        if (selectedItems[0].getUserObject() instanceof FeatureId) {
            // nodes from two different ECUs can be selected: we search for the appropriate ECUs
            // via the parent node !
            final List<EcuIdentifierSfa> listToReturn = new ArrayList<>();
            for (DefaultValidatingTreeNode item : selectedItems) {
                EcuIdentifierSfa ecuSfa = (EcuIdentifierSfa) ((DefaultValidatingTreeNode) item.getParent())
                        .getUserObject();
                FeatureId feature = (FeatureId) item.getUserObject();
                // check if this ECU is already in the list...
                int indexOf = listToReturn.indexOf(ecuSfa);
                if (indexOf == -1) {
                    // ECU does not exist in list yet => create a copy with only this FEATURE_ID
                    EcuIdentifierSfa ecu = new EcuIdentifierSfa(ecuSfa);
                    ecu.getFeatureIDList().clear();
                    ecu.addToFeatureIDList(feature);
                    listToReturn.add(ecu);
                } else {
                    // ECU exists in the list => we only add the FEATURE_ID to the ECU
                    listToReturn.get(indexOf).addToFeatureIDList(feature);
                }
            }
            return listToReturn;
        }
        return this.getSfaModel().getEcuList();
    }

    /**
     * Reads the status of the selected ECUs with the detail flag set to true. The returned feature
     * statuses are added to the same EcuIdentifierSfa objects, and the tree is then reloaded to
     * show them.
     */
    protected void readSfaStatusDetailed() throws EsysException {
        final List<EcuIdentifierSfa> selectedEcuList = getSelectedItemsAsSfaEcuList();
        final Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcuList);
        final ReadStatusResultCto readSfaStatus = sfaLogic.readSfaStatus(getSvt(), ecuSetCto, true);
        EcuIdentifierSfaUtil.addFeatureIDsToModel(readSfaStatus.getFeatureStatusSet(), selectedEcuList);
        reloadTree();
    }

    protected void readSfaStatus() throws EsysException {
        final List<EcuIdentifierSfa> selectedEcuList = getSelectedItemsAsSfaEcuList();
        // The branch depends only on the node returned by getSelectedNode. If it is a feature, a
        // short status read runs on the narrowed ECU entries, and updateEcuList passes those
        // entries to the model. Otherwise the full status is read, as in readSfaStatusDetailed.
        if (sfaTreeController.getSelectedNode() != null
                && sfaTreeController.getSelectedNode().getUserObject() instanceof FeatureId) {
            // user has selected one or multiple features:
            sfaLogic.readShortStatus(selectedEcuList);
            // update ECU model from FeatureIDs:
            getSfaModel().updateEcuList(selectedEcuList);
        } else {
            // otherwise read the full status of the selected ECUs:
            final Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcuList);
            final ReadStatusResultCto readSfaStatus = sfaLogic.readSfaStatus(getSvt(), ecuSetCto, true);
            EcuIdentifierSfaUtil.addFeatureIDsToModel(readSfaStatus.getFeatureStatusSet(), selectedEcuList);
        }
        reloadTree();
    }

    protected void readEcuMode() throws EsysException {
        printStatus(Messages.getString("log.SFA.readEcuModesStart"));
        final List<EcuIdentifierSfa> selectedEcuList = getSelectedItemsAsSfaEcuList();
        // Logs the selected ECU list through the message L003 from the commons message bundle.
        printStatus(com.torvatec.esys.commons.Messages.getString("L003", new Object[] {selectedEcuList }, com.torvatec.esys.commons.Messages.GUI_MSG_SHORT));
        readEcuMode(getSvt(), selectedEcuList);
        reloadTree();
        printStatus(Messages.getString("log.SFA.readEcuModesEnd"));
    }

    protected String getVinFromTextField() throws EsysException {
        return sfaExpertModuleView.getVinFromTextField();
    }

    /**
     * Reads the secure ECU modes for the given ECUs and stores them in those same EcuIdentifierSfa
     * objects. The caller must reload the tree for the change to show.
     */
    public void readEcuMode(final SVT svt, final List<EcuIdentifierSfa> ecuList) throws EsysException {
        final Set<ECUIdentifierCto> ecuSet = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecuList);
        final ReadSecureEcuModeResultCto ecuModes = ecuModeLogic.doReadSecureEcuMode(svt, ecuSet);
        EcuIdentifierSfaUtil.addSecureEcuMode(ecuModes.getSecureEcuModes(), ecuList);
    }

    public void readVinFromVCM() throws EsysException {
        sfaExpertModuleView.setVin(VCMUtils.readVinFromVCM());
    }

    public void reloadTree() {
        sfaTreeController.reloadTree();
    }

    /**
     * Shows the deletion warning only when deleteToken is true. If the user cancels, the
     * UserCanceledException propagates and stops the caller's write.
     */
    public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
        if (deleteToken) {
            sfaExpertModuleView.warnAboutTokenDeletion();
        }
    }

    /**
     * Each message starts a new task on the status panel.
     */
    public void printStatus(final String string) {
        statusPanel.beginTask(string);
    }

    /**
     * Marks the ECUs at the given diagnostic addresses with the status labels, then reloads the
     * tree so the marks appear.
     */
    protected void markEcusInSvtTree(final List<DiagAddress> list, final HtmlUtils.ColoredLabel... status) {
        sfaTreeController.getEcuList().markEcusAsUsed(list, status);
        reloadTree();
    }

    protected void resetAllEcusInSvtTree() {
        sfaTreeController.getEcuList().resetStatus();
        reloadTree();
    }

    /**
     * Does nothing unless an SVT is loaded and the PSdZ connection is up. It then adds ECU UIDs
     * and reads ECU modes for the model's whole ECU list, not just the selection.
     */
    protected void updateTreeModel() throws EsysException {
        final SVT svt = getSvt();
        if (svt != null && PsdzConnection.isConnected()) {
            EcuIdentifierSfaUtil.addEcuUidToModel(getSvt(), getSfaModel().getEcuList(), statusPanel);
            readEcuMode(getSvt(), getSfaModel().getEcuList());
            reloadTree();
        }
    }

    /**
     * Creates the proxy handler on the first call and reuses it afterwards for PSdZ proxy
     * handling.
     */
    public void handleProxy() throws EsysException {
        if (Objects.isNull(proxyHandler)) {
            proxyHandler = new ProxyHandlerGui();
        }
        proxyHandler.handleProxyForPsdz(statusPanel);
    }

    public SfaTreeController getSfaTreeController() {
        return sfaTreeController;
    }
}
