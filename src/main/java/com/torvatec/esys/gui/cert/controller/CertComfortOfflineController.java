/*
 * Controller for the offline comfort tab. It owns two JSON handlers, one for the CBB response and
 * one for the CBB request, registers itself for their post-execute events and gives both to its
 * view. The view's buttons call methods that hand work to the shared CertLogic, while the VIN,
 * certificate model, certificate checking, proxy handling and file closing come from the parent
 * CertComfortController. That parent must be set before any of these methods run. The parent's SVT
 * handler also calls execute, and whether an SVT file is open decides whether the four action
 * buttons are enabled.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.comfort.NameMngrCertComfortOfflineController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.CertComfortOfflineView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.google.gson.JsonObject;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

public class CertComfortOfflineController extends AbstractControllerTA implements IExtensionCommand {

    /**
     * Null until setParentController is called; getCertModel and most actions dereference it.
     */
    private CertComfortController parentController;
    private final JsonFileHandlingController jsonResponseFileHandlingController = new JsonFileHandlingController("CERT");
    private final JsonFileHandlingController jsonCbbRequestFileHandlingController;
    private final CertLogic certLogic;
    private final CertComfortOfflineView offlineComfortView;

    public CertComfortOfflineController(Frame frame, CertLogic certLogic) throws EsysException {
        jsonResponseFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        jsonCbbRequestFileHandlingController = new JsonFileHandlingController("CERT");
        jsonCbbRequestFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        this.offlineComfortView = new CertComfortOfflineView(frame);
        this.offlineComfortView.setController(this);
        this.offlineComfortView.setControllerJsonResponseFileHandling(jsonResponseFileHandlingController);
        this.offlineComfortView.setControllerJsonCbbRequestFileHandling(jsonCbbRequestFileHandlingController);
        this.certLogic = certLogic;

        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCertComfortOfflineController.Views.CERT_COMFORT_OFFLINE_MODULE_VIEW, offlineComfortView);
        setGuiNames(usedViews, this);
    }

    public CertComfortOfflineView getView() {
        return this.offlineComfortView;
    }

    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    public void checkSendRequestOnlinePreconditions() throws EsysException {
        CertUtils.checkSendRequestOnlinePreconditions();
    }

    public CertModel getCertModel() {
        return parentController.getCertModel();
    }

    public void setParentController(CertComfortController certManagementComfortController) {
        this.parentController = certManagementComfortController;
    }

    public void startGenerateJSONRequestFile() throws EsysException {
        // The VIN is taken through the parent, which throws G068 for an invalid or empty VIN
        // before any request is generated.
        certLogic.startGenerateJSONRequestFile(parentController.getVin(), getCertModel().getEcuList(), null, null, null, false);
    }

    public void startWriteMemoryObjectsAllAtOnce() throws EsysException {
        // Memory objects from the response file are written first. The same response JSON is then
        // given to the parent, which calculates other bindings from its CBB containers and writes
        // them in a second step.
        certLogic.startWriteMemoryObjectsAllAtOnce(jsonResponseFileHandlingController.getFile(), null, null, false);

        JsonObject objectJson = jsonResponseFileHandlingController.getObjectJson();
        parentController.writeOtherBindings(objectJson);
    }

    public void checkCert() throws EsysException {
        parentController.checkCert();
    }

    public void sendBindingsRequestOnline() throws EsysException {
        // Fails with G209 before CertLogic is called when no CBB request file is open.
        if (!jsonCbbRequestFileHandlingController.isFileOpen()) {
            throw new EsysException("G209");
        }
        certLogic.sendBindingsRequestOnlineWithFile(jsonCbbRequestFileHandlingController.getFile(), false, null);
    }

    public void resetJsonResponseFile() throws EsysException {
        parentController.resetJsonFile(jsonResponseFileHandlingController);
    }

    public void resetJsonCbbRequestFile() throws EsysException {
        parentController.resetJsonFile(jsonCbbRequestFileHandlingController);
    }

    public void handleProxy() throws EsysException {
        parentController.handleProxy();
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
                && source instanceof DefaultFileHandlingController) {
            DefaultFileHandlingController fh = (DefaultFileHandlingController) source;

            // Only events whose logic is SvtLogic change the buttons, and all four are switched
            // together based on whether that SVT file is open.
            if (fh.getLogic() instanceof SvtLogic) {
                if (fh.isFileOpen()) {
                    offlineComfortView.getCheckDataButton().setEnabled(true);
                    offlineComfortView.getGenerateLocalCbbRequestFileButton().setEnabled(true);
                    offlineComfortView.getSendCbbRequestButton().setEnabled(true);
                    offlineComfortView.getWriteCbbResponseButton().setEnabled(true);
                } else {
                    offlineComfortView.getCheckDataButton().setEnabled(false);
                    offlineComfortView.getGenerateLocalCbbRequestFileButton().setEnabled(false);
                    offlineComfortView.getSendCbbRequestButton().setEnabled(false);
                    offlineComfortView.getWriteCbbResponseButton().setEnabled(false);
                }
            }
        }
    }
}
