/*
 * Module controller for the comfort certificate job. It builds the certificate tree, a status
 * panel and one CertLogic that reports to that panel, then creates the online and offline tab
 * controllers on the same CertLogic, each pointing back here as its parent. The SVT file handler
 * taken from the tree controller notifies this controller and both tabs after it executes. When
 * the model changes while PSDZ is connected, ECU UIDs and the VIN are refreshed, and the actual
 * SVT is always handed to CertLogic. The tabs call back here for the VIN, the certificate model,
 * certificate checking, writing bindings, proxy handling and closing JSON files.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.cert.CertJsonUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCertUtil;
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
import com.torvatec.esys.gui.automation.cert.comfort.NameMngrCertComfortController;
import com.torvatec.esys.gui.cert.controller.tree.CertTreeController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.CertComfortModuleView;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonObject;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.tree.TreePath;

/**
 * Comfort Certificate Job
 *
 */
public class CertComfortController extends AbstractControllerTA implements IModuleController, IConnectionController,
        IExtensionCommand {

    private final CertComfortModuleView certComfortModuleView;
    private final DefaultFileHandlingController svtFileHandlingController;
    private final StatusPanel statusPanel;
    private final CertTreeController certTreeController;
    private final CertTreeView certTreeView;
    private final CertComfortOnlineController onlineComfortController;
    private final CertComfortOfflineController offlineComfortController;
    /**
     * Created lazily by handleProxy and reused after that.
     */
    private ProxyHandlerGui proxyHandler;
    /**
     * The only CertLogic instance, shared with both tab controllers so status output and the SVT
     * model are common to all three.
     */
    private final CertLogic certLogic;

    /**
     * Constructor for a new CertComfortController.
     *
     * @param frame parent frame
     * @throws EsysException
     */
    public CertComfortController(Frame frame) throws EsysException {
        // create the CertTreeController
        this.certTreeController = new CertTreeController(frame);
        // Created before CertLogic because the logic prints its status messages into this panel.
        this.statusPanel = new StatusPanel(frame);
        this.certTreeView = (CertTreeView) certTreeController.getView();
        certTreeView.setEditingSupport(null);
        // Runs on every tree selection event; see configureSelectionListener.
        certTreeView.addSelectionListener(this::configureSelectionListener);
        this.certLogic = new CertLogic(statusPanel);
        this.onlineComfortController = new CertComfortOnlineController(frame, certLogic);
        this.onlineComfortController.setParentController(this);
        this.offlineComfortController = new CertComfortOfflineController(frame, certLogic);
        this.offlineComfortController.setParentController(this);

        // create SVT file handling controller
        svtFileHandlingController = certTreeController.getSvtFileHandlingController();
        // All three controllers are registered, so one post-execute event reaches each of them:
        // this one refreshes the model, and the offline tab enables or disables its buttons.
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, onlineComfortController);
        svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, offlineComfortController);

        // create panel with controls for SVT file selection / actual read, the tree
        certComfortModuleView = new CertComfortModuleView(frame);
        certComfortModuleView.setCertTreeView((CertTreeView) certTreeController.getView());
        // getSvtFileHandlingPanel casts getView(), which returns certComfortModuleView, so the
        // view must already be assigned above this call.
        certComfortModuleView.setSvtFileHandlingPanel(getSvtFileHandlingPanel(frame));
        certComfortModuleView.setStatusPanel(statusPanel);
        certTreeView.setFileNamePanel(svtFileHandlingController.getFileHandlingSupport().getFileNamePanel());
        // Called only after the tree, SVT panel and status panel have been set on the view.
        certComfortModuleView.init();

        // Needs the tabbed pane of the initialised module view, which is why it comes after init.
        addTabsToTabbedPane();

        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCertComfortController.Views.STATUS_PANEL, statusPanel);
        usedViews.put(NameMngrCertComfortController.Views.CERT_COMFORT_MODULE_VIEW, certComfortModuleView);
        setGuiNames(usedViews, this);
    }

    /**
     * Builds the support for SVT files with the xml extension and links it to the SVT handler in
     * both directions. It then wraps both in a file-name panel whose read action performs the
     * actual SVT read through EcuSvtActualReadWriteController.
     */
    private ReadFileNamePanel getSvtFileHandlingPanel(Frame frame) {
        // Init file handling and put in into the panel.
        FileHandlingSupport svtFileHandlingSupport = new FileHandlingSupport((AbstractView) getView(),
                ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATECOMFORTVIEW.getKey()), "xml");
        svtFileHandlingSupport.setControllerFileHandling(svtFileHandlingController);
        svtFileHandlingController.setSupport(svtFileHandlingSupport);

        ReadFileNamePanel svtFileHandlingPanel = new ReadFileNamePanel((AbstractView) getView(), "SVT:",
                svtFileHandlingSupport, Messages.getString("TalExecutionFilesView.SVTRead.name"),
                Messages.getString("TalExecutionFilesView.SVTRead.description"), true);
        // Init SVT reading.
        svtFileHandlingPanel.setController(new EcuSvtActualReadWriteController(svtFileHandlingController, frame));
        // Wire up file handling components.
        svtFileHandlingSupport.setFileNamePanel(svtFileHandlingPanel);

        return svtFileHandlingPanel;
    }

    private void addTabsToTabbedPane() {
        JTabbedPane tabbedPane = this.certComfortModuleView.getJTabbedPane();
        // Tabs are appended in this order, online first and offline second.
        tabbedPane.addTab(Messages.getString("OnlineTab"), onlineComfortController.getView());
        tabbedPane.addTab(Messages.getString("OfflineTab"), offlineComfortController.getView());
    }

    /**
     * Ignores events that carry no nodes. Otherwise it selects tree row 0, the root, whatever the
     * user picked.
     */
    private void configureSelectionListener(DefaultValidatingTreeNode[] nodes) {
        // Set root node as the selected node on default.
        if (nodes != null && nodes.length != 0) {
            TreePath path = certTreeView.getTree().getPathForRow(0);
            // A tree with no visible rows returns a null path, so no selection is made.
            if (path != null) {
                certTreeView.getTree().getSelectionModel().setSelectionPath(path);
            }
        }
    }

    @Override
    public Component getView() {
        return certComfortModuleView;
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // Only model-changed notifications coming from a file handling controller are handled;
        // every other event is ignored.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
                && "modelChanged".equals(param)
                && source instanceof DefaultFileHandlingController) {

            DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
            if (fh.getLogic() instanceof SvtLogic) {
                // Without a PSDZ connection the ECU UIDs and VIN are not refreshed, but the SVT
                // model is still passed to CertLogic below.
                if (PsdzConnection.isConnected()) {
                    updateTreeModel();
                    readVinFromVCM();
                }

                certLogic.setSvtModel(certTreeController.getCertModel().getSvtActual());
            }
        }

    }

    @Override
    public Action[] extendToolbar() {
        // Returns null while the SVT handler or its support is missing; otherwise it returns that
        // support's open and close actions.
        if (svtFileHandlingController != null && svtFileHandlingController.getFileHandlingSupport() != null) {
            FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
            return new Action[]{support.getActionOpen(), support.getActionClose()};
        }
        return null;
    }

    @Override
    public Action[][] extendMenu() {
        if (svtFileHandlingController != null && svtFileHandlingController.getFileHandlingSupport() != null) {
            FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
            // The same two actions as the toolbar, grouped as a single menu section.
            return new Action[][]{{support.getActionOpen(), support.getActionClose()}};
        }
        return null;
    }

    @Override
    public void prepareModule(Map<?, ?> modulesParams) throws EsysException {
        // The module parameters are not used; only the SVT handler is asked to check for a
        // refresh.
        this.svtFileHandlingController.checkRefresh();
    }

    @Override
    public void closeModule() throws EsysException {
        // not supported
    }

    @Override
    public void closeConnection() throws EsysException {
        // not supported
    }

    @Override
    public void openConnection(ConnectionProperties connection) {
        try {
            // Refreshes only when an SVT file is loaded. This method cannot throw EsysException,
            // so errors are shown in a dialog instead.
            if (this.svtFileHandlingController.getFile() != null) {
                updateTreeModel();
            }
        } catch (EsysException e) {
            certComfortModuleView.showError(e);
        }
    }

    @Override
    public void connectionClosed() {
        // not supported
    }

    public CertModel getCertModel() {
        return certTreeController.getCertModel();
    }

    public List<EcuIdentifierCert> getCertEcuList() {
        return getCertModel().getEcuList();
    }

    private void readVinFromVCM() throws EsysException {
        certComfortModuleView.getVinTextField().setText(VCMUtils.readVinFromVCM());
    }

    public String getVin() throws EsysAppException {
        // Throws G068 when the field is flagged invalid or empty, so callers such as request
        // generation stop before reaching CertLogic.
        if (certComfortModuleView.getVinTextField().isInvalid() || certComfortModuleView.getVinTextField().getText().isEmpty()) {
            throw new EsysAppException(Messages.getString("G068"));
        }

        return certComfortModuleView.getVinTextField().getText().trim();
    }

    /**
     * Steps run in order: status message, check, completion message, then a tree reload so the new
     * ECU details appear.
     */
    public void checkCert() throws EsysException {
        certLogic.printStatus(Messages.getString("Status.print.cert.CheckcertMemObj"));

        doCheckCert();

        certLogic.printStatus(Messages.getString("Status.print.cert.CheckcertMemObjFinish"));
        doReloadTreeModel();
    }

    private void doCheckCert() throws EsysException {
        CertModel certModel = certTreeController.getCertModel();
        if (certModel != null) {
            Set<ECUIdentifierCto> pECUs = certLogic.generateEcuCtoSet(null, null);
            // The same single retry count is used for both requesting and fetching the checking
            // result.
            int retries = 1;
            certLogic.requestCheckingResult(pECUs, retries);
            FetchEcuSecCheckingResultCto fetchResult = certLogic.fetchCheckingResult(pECUs, retries);

            // A null fetch result leaves the ECU list unchanged.
            if (fetchResult != null) {
                EcuIdentifierCertUtil.addEcuDetailInfoToModel(fetchResult.getResults(), certModel.getEcuList());
            }
        }
    }

    public void writeOtherBindings(JsonObject jsonResponseObj) throws EsysException {
        certLogic.printStatus(Messages.getString("Status.print.cert.calcotherbintovehicle"));
        Set<SecurityMemoryObjectEto> pBindingsFromCbb = CertJsonUtils.getBindingContainersFromJson(jsonResponseObj);
        // The vehicle set is left empty, so the distribution is calculated only from the binding
        // containers in the CBB response.
        Set<SecurityMemoryObjectEto> pBindingsFromVehicle = new HashSet<>();
        Set<SecurityMemoryObjectEto> bindingDistPsdZSet =
                PsdzSecurityManagement.getInstance().calculateBindingDistribution(pBindingsFromCbb,
                        pBindingsFromVehicle);

        certLogic.printStatus(Messages.getString("Status.print.cert.writeotherbintovehicle"));
        certLogic.startWriteCertMemoryObjects(bindingDistPsdZSet);
    }

    public void doReloadTreeModel() {
        CertModel model = certTreeController.getCertModel();
        // With a null old value, PropertyChangeSupport always fires the event, even when the model
        // object itself is unchanged.
        certTreeController.getChangeSupport().firePropertyChange("modelChanged", null, model);
        // The cast assumes the tree controller's SVT handler is its MySvtFileHandlingController
        // subclass.
        CertTreeController.MySvtFileHandlingController svtFhc = (CertTreeController.MySvtFileHandlingController) this.certTreeController.getSvtFileHandlingController();
        svtFhc.showInView();
    }

    public void updateTreeModel() throws EsysException {
        CertModel model = certTreeController.getCertModel();
        SVT svt = model.getSvtActual();
        // Does nothing when no actual SVT is loaded or PSDZ is not connected.
        if (svt != null) {
            if (PsdzConnection.isConnected()) {
                // set ecu.uid from SVT_Actual file
                EcuIdentifierCertUtil.addEcuUidToModel(model.getEcuList(), svt, statusPanel);
                // The VIN read from the VCM replaces whatever VIN the model held before.
                model.setVin(VCMUtils.readVinFromVCM());
            }
        }
    }

    public void handleProxy() throws EsysException {
        if (Objects.isNull(this.proxyHandler)) {
            this.proxyHandler = new ProxyHandlerGui();
        }
        this.proxyHandler.handleProxyForPsdz(statusPanel);
    }

    /**
     * A handler that is already closed is left as it is, so calling this repeatedly is harmless.
     */
    public void resetJsonFile(JsonFileHandlingController jsonFileHandlingSupport) throws EsysException {
        if (jsonFileHandlingSupport.isFileOpen()) {
            jsonFileHandlingSupport.close();
        }
    }
}
