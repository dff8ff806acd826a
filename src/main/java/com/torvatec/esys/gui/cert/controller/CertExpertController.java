/*
 * Builds the expert certificate screen from a cert tree, one status panel and seven tab
 * controllers, five of which share a single CertLogic. Each tab controller is a child of this one,
 * and most are wired to the tree's SVT file-handling controller. When an SVT file is opened,
 * closed or its model changes, execute refreshes the tab tables and turns tab buttons on or off.
 * The tree selection drives status messages and getSelectedItemsAsCertEcuList, which maps the
 * selection to ECUs. With a vehicle connection, updateTreeModel adds ECU UIDs, secure modes and
 * the VIN to the model, then fires a model change so the tree redraws.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.cert.IpSecLogic;
import com.torvatec.esys.domain.cert.SecOcLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCertUtil;
import com.torvatec.esys.domain.svt.cert.GenericCertMOID;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrCertExpertController;
import com.torvatec.esys.gui.cert.controller.tree.CertTreeController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.CertExpertModuleView;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.tree.TreeSelectionModel;

public class CertExpertController extends AbstractControllerTA implements IModuleController, IConnectionController, IExtensionCommand {

    /** The view for this controller */
    private final CertExpertModuleView certExpertModuleView;

    /**
     * One panel is passed to every logic object, to the UID lookup in updateTreeModel and to the
     * proxy handler, so all of their status output lands in the same place.
     */
    private final StatusPanel statusPanel;

    /** The commonly used FileHandlingController which provides the (Open-)Svt-File-Chooser and the close-Button */
    private final DefaultFileHandlingController svtFileHandlingController;

    /**
     * The treeController which provides the treeControl and the treeControlPopUpMenu
     */
    private final CertTreeController certTreeController;
    /**
     * Kept as a field so that clearTreeSelection and the selection setup can reach the tree
     * without casting again.
     */
    private final CertTreeView certTreeView;

    private final ReadWriteCheckMOsController readWriteCheckMOsController;
    private final EditCbbDataController editCbbDataController;

    private final WriteSingleMOController writeSingleMOController;
    private final ReadSingleMOController readSingleMOController;

    private final BindingsController bindingDistributionController;
    private final CertExpertSecOcController secOcController;
    private final CertExpertIPsecController ipSecController;

    /**
     * Shared by the five tab controllers that are built with it. svtPropertyModelChanged gives it
     * the actual SVT of each newly loaded model.
     */
    private final CertLogic certLogic;
    private final EcuModeLogic ecuModeLogic;

    /**
     * Created on the first handleProxy call and reused after that.
     */
    private ProxyHandlerGui proxyHandler;

    /**
     * Creates a new instance of this Controller.
     *
     * @throws EsysException may be thrown
     */
    public CertExpertController(Frame frame) throws EsysException {

        certTreeController = new CertTreeController(frame);
        statusPanel = new StatusPanel(frame);
        // The status panel must already exist here, because both logic objects write their status
        // into it.
        certLogic = new CertLogic(statusPanel);
        ecuModeLogic = new EcuModeLogic(statusPanel);

        certTreeView = (CertTreeView) certTreeController.getView();
        certTreeView.setEditingSupport(null);
        // Discontiguous selection lets the user pick several separate ECU or memory-object nodes.
        // Both configureSelectionListener and getSelectedItemsAsCertEcuList therefore work on an
        // array of nodes.
        certTreeView.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        certTreeView.addSelectionListener(this::configureSelectionListener);

        readWriteCheckMOsController = new ReadWriteCheckMOsController(frame, certLogic);
        // Four tab controllers get a back-reference to this controller. The single read and write
        // controllers are built without one.
        readWriteCheckMOsController.setParentController(this);
        writeSingleMOController = new WriteSingleMOController(frame, certLogic);
        readSingleMOController = new ReadSingleMOController(frame, certLogic);
        bindingDistributionController = new BindingsController(frame, certLogic);
        bindingDistributionController.setParentController(this);
        editCbbDataController = new EditCbbDataController(frame, certLogic);
        editCbbDataController.setParentController(this);
        secOcController = new CertExpertSecOcController(frame, new SecOcLogic(statusPanel));
        secOcController.setParentController(this);
        ipSecController = new CertExpertIPsecController(frame, new IpSecLogic(statusPanel));
        ipSecController.setParentController(this);

        svtFileHandlingController = certTreeController.getSvtFileHandlingController();
        // Six listeners are registered on the SVT file controller. The SecOC and IPsec controllers
        // are not among them, so their buttons are switched only by this class's execute.
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, readWriteCheckMOsController);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, writeSingleMOController);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, readSingleMOController);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, bindingDistributionController);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, editCbbDataController);

        ///////// setup the GUI

        certExpertModuleView = new CertExpertModuleView(frame);
        certExpertModuleView.setController(this);

        certExpertModuleView.setCommonCertTreeView((CertTreeView) certTreeController.getView());

        // getSvtFileHandlingPanel casts getView(), which returns certExpertModuleView. That view
        // must therefore be assigned before this call.
        certExpertModuleView.setSvtFileHandlingPanel(getSvtFileHandlingPanel(frame));

        certExpertModuleView.setStatusPanel(statusPanel);

        // Reads back the file-name panel that getSvtFileHandlingPanel stored on the support. This
        // line only works after that call has run.
        certTreeView.setFileNamePanel(svtFileHandlingController.getFileHandlingSupport().getFileNamePanel());

        certExpertModuleView.init();

        addTabsToTabbedPane();

        // Maps each automation view key to its component and registers them through setGuiNames.
        final Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCertExpertController.Views.STATUS_PANEL, statusPanel);
        usedViews.put(NameMngrCertExpertController.Views.CERT_EXPERT_MODULE_VIEW, certExpertModuleView);
        super.setGuiNames(usedViews, this);
    }

    /**
     * An empty selection re-enables the black/white filter panel, and any selection disables it.
     * If the first node is the root or the model, an all-ECUs message is printed. Otherwise the
     * message depends on the active tab.
     */
    private void configureSelectionListener(DefaultValidatingTreeNode[] selectedNodes) {
        if ((selectedNodes == null) || (selectedNodes.length == 0)) {
            readWriteCheckMOsController.setBlackWhiteFilterPanelEnabled(true);
            return;
        }
        final Component selectedComponent = certExpertModuleView.getJTabbedPane().getSelectedComponent();
        readWriteCheckMOsController.setBlackWhiteFilterPanelEnabled(false);
        // Only the first node decides this branch. A selection that starts with the root prints
        // the all-ECUs message even if other nodes are selected too.
        if (selectedNodes[0].isRoot() || (selectedNodes[0].getUserObject() instanceof CertModel)) {
            certLogic.printStatus(Messages.getString("Status.print.cert.allcertECUselect"));
        }
        else {
            // The active tab is matched by comparing the component itself with the IPsec view, not
            // by its tab index.
            if ((selectedComponent != null) && ((selectedComponent == ipSecController.getView()))) {
                certLogic.printStatus(Messages.getString("CertManagement.IPsec.lock.allcertECUselect"));
            }
            else {

                // Holds ECU identifier strings in first-seen order. The contains check drops
                // repeats, so selecting ECU A, two of A's memory objects and one of B's prints [A,
                // B].
                final List<String> sb = new ArrayList<>();
                for (final DefaultValidatingTreeNode node : selectedNodes) {
                    if (node.isRoot() || (node.getUserObject() instanceof CertModel)) {
                        continue;
                    }
                    String newEcu = "";
                    // Any node that is neither the root, the model nor an ECU is treated as a
                    // memory object. Its ECU is taken from its parent node.
                    final boolean isMemoryObjectNode = !(node.getUserObject() instanceof EcuIdentifierCert);
                    if (isMemoryObjectNode) {
                        final DefaultValidatingTreeNode defaultValidatingTreeNode = (DefaultValidatingTreeNode) node.getParent();
                        final EcuIdentifierCert userObject = (EcuIdentifierCert) defaultValidatingTreeNode.getUserObject();
                        newEcu = userObject.getEcuIdentifier().toString();
                    }
                    else {
                        final EcuIdentifierCert userObject = (EcuIdentifierCert) node.getUserObject();
                        newEcu = userObject.getEcuIdentifier().toString();
                    }
                    if (!sb.contains(newEcu)) {
                        sb.add(newEcu);
                    }
                }
                certLogic.printStatus(Messages.getString("log.followingECUSelected", new Object[] { sb.toString() }));
            }
        }
    }

    /**
     * The tabs are added in a fixed order, and that order is how they appear in the pane.
     */
    private void addTabsToTabbedPane() {
        final JTabbedPane tabbedPane = certExpertModuleView.getJTabbedPane();
        tabbedPane.addTab(Messages.getString("CertManagement.CheckWriteGenerateData.tab"), readWriteCheckMOsController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.WriteSingleData.tab"), writeSingleMOController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.ReadSingleData.tab"), readSingleMOController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.CalcOtherBindSP2018.tab"), bindingDistributionController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.CbbTransferdata.tab"), editCbbDataController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.SecOC.tab"), secOcController.getView());
        tabbedPane.addTab(Messages.getString("CertManagement.IPsec.tab"), ipSecController.getView());

    }

    /**
     * @return the vin from the {@link CertExpertModuleView#getVinTextField()}
     * @throws EsysAppException thrown when no vin found
     */
    public String getVin() throws EsysAppException {
        // A field marked invalid or an empty one raises G068. Otherwise the text is returned with
        // surrounding whitespace trimmed.
        final boolean isVinInvalid = certExpertModuleView.getVinTextField().isInvalid();
        if (isVinInvalid || certExpertModuleView.getVinTextField().getText().isEmpty()) {
            throw new EsysAppException(Messages.getString("G068"));
        }
        return certExpertModuleView.getVinTextField().getText().trim();
    }

    private ReadFileNamePanel getSvtFileHandlingPanel(Frame frame) {
        // The support opens "xml" files under the SVT editor module key, with the cert expert
        // view's label. The support and the file controller are then linked to each other.
        final FileHandlingSupport svtFileHandlingSupport = new FileHandlingSupport((AbstractView) getView(), ModuleId.SVTEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "xml");
        svtFileHandlingSupport.setControllerFileHandling(svtFileHandlingController);
        svtFileHandlingController.setSupport(svtFileHandlingSupport);

        final ReadFileNamePanel svtFileHandlingPanel = new ReadFileNamePanel((AbstractView) getView(), "SVT:", svtFileHandlingSupport,
                Messages.getString("TalExecutionFilesView.SVTRead.name"), Messages.getString("TalExecutionFilesView.SVTRead.description"), true);
        // The panel's read action is handled by an EcuSvtActualReadWriteController bound to the
        // same SVT file controller.
        svtFileHandlingPanel.setController(new EcuSvtActualReadWriteController(svtFileHandlingController, frame));

        svtFileHandlingSupport.setFileNamePanel(svtFileHandlingPanel);

        return svtFileHandlingPanel;
    }

    @Override
    public Component getView() {
        return certExpertModuleView;
    }

    /**
     * Listen for SVT-file handling and update section buttons
     *
     * @throws EsysException may be thrown
     */
    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // Only post-execute events from a DefaultFileHandlingController are handled. Every other
        // event is ignored.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source instanceof DefaultFileHandlingController) {
            final DefaultFileHandlingController fh = (DefaultFileHandlingController) source;

            // A "modelChanged" event refills the tables, but only when the file controller works
            // on SVT logic. A close event instead empties the three tables.
            if ("modelChanged".equals(param)) {
                if (fh.getLogic() instanceof SvtLogic) {
                    svtPropertyModelChanged();
                }
            }
            else {
                if (ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
                    writeSingleMOController.setTableDataSource(null);
                    readSingleMOController.setTableDataSource(null);
                    editCbbDataController.setTableDataSource(null);
                }
            }

            // This runs for every handled event, model changes included, so the five tab button
            // sets always match whether a file is open.
            readWriteCheckMOsController.setButtonsEnabled(fh.isFileOpen());
            editCbbDataController.setButtonsEnabled(fh.isFileOpen());

            bindingDistributionController.setButtonsEnabled(fh.isFileOpen());
            secOcController.setButtonsEnabled(fh.isFileOpen());
            ipSecController.setButtonsEnabled(fh.isFileOpen());
        }
    }

    /**
     * Updates the model data of the sections after the SVT model changed.
     *
     * @throws EsysException may be thrown
     */
    private void svtPropertyModelChanged() throws EsysException {
        // The three tables share the same ECU list object from the model. CertLogic receives the
        // actual SVT before the tree is refreshed.
        final CertModel certModel = certTreeController.getCertModel();
        writeSingleMOController.setTableDataSource(certModel.getEcuList());
        readSingleMOController.setTableDataSource(certModel.getEcuList());
        editCbbDataController.setTableDataSource(certModel.getEcuList());
        certLogic.setSvtModel(certModel.getSvtActual());
        updateTreeModel();
        // updateTreeModel stores the VIN only in the model. This call also puts it into the VIN
        // text field, and it runs only with a connection.
        if (PsdzConnection.isConnected()) {
            readVinFromVCM();
        }
    }

    /** {@inheritDoc} */
    @Override
    public Action[] extendToolbar() {
        // Returns null while no file-handling support is set. Once it is set, the open and close
        // actions are offered.
        if ((svtFileHandlingController != null) && (svtFileHandlingController.getFileHandlingSupport() != null)) {

            final FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();

            return new Action[] { support.getActionOpen(), support.getActionClose() };
        }

        return null;
    }

    /** {@inheritDoc} */
    @Override
    public Action[][] extendMenu() {
        if ((svtFileHandlingController != null) && (svtFileHandlingController.getFileHandlingSupport() != null)) {

            final FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();

            // Both actions go into a single menu group.
            return new Action[][] { new Action[] { support.getActionOpen(), support.getActionClose() } };
        }

        return null;
    }

    @Override
    public void prepareModule(Map<?, ?> params) throws EsysException {
        // The params are ignored. Only the SVT file controller's refresh check runs.
        svtFileHandlingController.checkRefresh();
    }

    @Override
    public void closeModule() throws EsysException {
        // nothing to do here
    }

    @Override
    public void closeConnection() throws EsysException {
        // nothing to do here
    }

    @Override
    public void openConnection(ConnectionProperties cp) {
        // This method cannot throw checked exceptions, so a failure while refreshing the tree is
        // shown in a dialog.
        try {
            // Refreshing without an open SVT file is skipped. updateTreeModel also does nothing
            // without a connection.
            if (svtFileHandlingController.isFileOpen()) {
                updateTreeModel();
            }
        }
        catch (final EsysException e) {
            certExpertModuleView.showError(e);
        }
    }

    @Override
    public void connectionClosed() {
        // nothing to do here
    }

    public CertModel getCertModel() {
        return certTreeController.getCertModel();
    }

    /**
     * @return List of selected items as EcuCertList or all items as ecuCertList
     */
    public List<EcuIdentifierCert> getSelectedItemsAsCertEcuList() {
        // With no selection, or with only the root or model selected, the method returns the whole
        // ECU list. Otherwise the type of the first node's user object picks the branch, and any
        // other type also falls back to the whole list.
        final DefaultValidatingTreeNode[] selectedItems = certTreeController.getSelectedNodes();
        if ((selectedItems == null) || (selectedItems.length == 0)) {
            return getCertModel().getEcuList();
        }
        else if ((selectedItems.length == 1) && (selectedItems[0].isRoot() || (selectedItems[0].getUserObject() instanceof CertModel))) {
            return getCertModel().getEcuList();
        }
        else if (selectedItems[0].getUserObject() instanceof EcuIdentifierCert) {
            final List<EcuIdentifierCert> listToReturn = new ArrayList<>();
            // ECU nodes are returned as they are, and memory object nodes by their parent ECU,
            // without duplicates.
            for (final DefaultValidatingTreeNode item : selectedItems) {
                final Object userObject = (item.getUserObject() instanceof GenericCertMOID) ? ((DefaultValidatingTreeNode) item.getParent()).getUserObject() : item.getUserObject();
                // contains uses equals, so each ECU is added once. An object that is not an ECU is
                // skipped.
                if ((userObject instanceof EcuIdentifierCert) && !listToReturn.contains(userObject)) {
                    listToReturn.add((EcuIdentifierCert) userObject);
                }
            }
            return listToReturn;
        }
        else if (selectedItems[0].getUserObject() instanceof GenericCertMOID) {
            DefaultValidatingTreeNode item = null;
            EcuIdentifierCert ecuCert = null;
            final List<EcuIdentifierCert> listToReturn = new ArrayList<>();
            // In this branch every selected node is assumed to be a memory object. Each one is
            // resolved to its parent ECU, so picking two objects of ECU X and one of Y gives [X,
            // Y].
            for (final DefaultValidatingTreeNode selectedItem : selectedItems) {
                item = (DefaultValidatingTreeNode) selectedItem.getParent();
                ecuCert = (EcuIdentifierCert) item.getUserObject();
                if (!listToReturn.contains(ecuCert)) {
                    listToReturn.add((EcuIdentifierCert) item.getUserObject());
                }
            }
            return listToReturn;
        }
        else {
            return getCertModel().getEcuList();
        }
    }

    /**
     * Set Secure Mode Information for each ECU
     *
     * @param svt the SVT the ECUs belong to
     * @param ecuList the ECUs whose secure mode is read
     * @throws EsysException may be thrown
     */
    public void readEcuMode(SVT svt, List<EcuIdentifierCert> ecuList) throws EsysException {
        // The ECUs are converted to identifier CTOs and their secure modes are read through
        // ecuModeLogic. The results are then written back into the same EcuIdentifierCert objects
        // in ecuList.
        final Set<ECUIdentifierCto> ecuSet = EcuIdentifierCertUtil.getECUIdentifierCtoSet(ecuList);
        final ReadSecureEcuModeResultCto ecuModes = ecuModeLogic.doReadSecureEcuMode(svt, ecuSet);
        EcuIdentifierCertUtil.addSecureEcuMode(ecuModes.getSecureEcuModes(), ecuList);
    }

    public void readVinFromVCM() throws EsysException {
        // Whatever the user typed in the VIN field is overwritten, so the next getVin returns the
        // value read from the VCM.
        certExpertModuleView.getVinTextField().setText(VCMUtils.readVinFromVCM());
    }

    /**
     * Reloads the tree model and shows it in the view.
     */
    public void doReloadTreeModel() {
        final CertModel model = certTreeController.getCertModel();
        // The tree is notified with "modelChanged", null as the old value and the current model as
        // the new one.
        certTreeController.getChangeSupport().firePropertyChange("modelChanged", null, model);
        // This cast depends on the tree controller's SVT file controller being its
        // MySvtFileHandlingController. showInView then displays the reloaded model.
        final CertTreeController.MySvtFileHandlingController svtFhc = (CertTreeController.MySvtFileHandlingController) certTreeController.getSvtFileHandlingController();
        svtFhc.showInView();
    }

    /**
     * Clears the selection of the cert tree.
     */
    public void clearTreeSelection() {
        // Removes every selected path from the tree's selection model.
        certTreeView.getTree().getSelectionModel().clearSelection();
    }

    public void updateTreeModel() throws EsysException {
        final CertModel model = certTreeController.getCertModel();
        final SVT svt = model.getSvtActual();

        // Runs only when an actual SVT exists and a connection is open. In that case it adds UIDs,
        // then secure modes, then the VIN, and finally reloads the tree. Otherwise it does
        // nothing.
        if (!(svt == null || !PsdzConnection.isConnected())) {
            EcuIdentifierCertUtil.addEcuUidToModel(model.getEcuList(), svt, statusPanel);
            // Read the secure mode of each ECU
            readEcuMode(svt, getCertModel().getEcuList());
            model.setVin(VCMUtils.readVinFromVCM());
            doReloadTreeModel();
        }
    }

    /**
     * The first call creates the handler and later calls reuse it. Proxy status messages are
     * written to the shared status panel.
     */
    public void handleProxy() throws EsysException {
        if (Objects.isNull(proxyHandler)) {
            proxyHandler = new ProxyHandlerGui();
        }
        proxyHandler.handleProxyForPsdz(statusPanel);
    }

    public void resetJsonFile(final JsonFileHandlingController json) throws EsysException {
        // Closes the given JSON file only when one is open, so calling this with no open file does
        // nothing.
        if (json.isFileOpen()) {
            json.close();
        }
    }

}
