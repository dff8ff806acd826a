package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.comfort.NameMngrCertComfortOnlineController;
import com.torvatec.esys.gui.cert.view.CertComfortOnlineView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.google.gson.JsonObject;

import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller-Class for the CertComfortOnlineView.
 * 
 * @see CertComfortController
 */
public class CertComfortOnlineController extends AbstractControllerTA implements IExtensionCommand {

    /** The view for this Controller */
    private final CertComfortOnlineView onlineComfortView;
    private final JsonFileHandlingController jsonResponseFileHandlingController;
    private final JsonObject jsonResponseObj = new JsonObject();
    private CertComfortController parentController;
    private final JsonFileHandlingController jsonCbbRequestFileHandlingController;
    private final JsonObject jsonCbbRequestObj;
    private final CertLogic certLogic;

    /**
     * Creates a new instance of this controller with the given <code>certLogic</code>.
     * 
     * @param frame the associated frame of this view
     * 
     * @param certLogic the certLogic which is used for communicating to the vehicle or CBB
     * 
     * @throws EsysException may be thrown
     * 
     */
    public CertComfortOnlineController(Frame frame, CertLogic certLogic) throws EsysException {

        // The response object is handed to its file-handling controller before this controller
        // registers for that controller's post-execute events. The same controller also receives
        // events from the CBB-request controller below, but execute reacts only when the source's
        // logic is an SvtLogic.
        jsonResponseFileHandlingController = new JsonFileHandlingController(jsonResponseObj, "CERT");
        jsonResponseFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        jsonCbbRequestObj = new JsonObject();
        jsonCbbRequestFileHandlingController = new JsonFileHandlingController(jsonCbbRequestObj, "CERT");
        jsonCbbRequestFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // The view receives both JSON file-handling controllers, so those controllers must be
        // built before this point.
        onlineComfortView = new CertComfortOnlineView(frame);
        onlineComfortView.setController(this);
        onlineComfortView.setControllerJsonResponseFileHandling(jsonResponseFileHandlingController);
        onlineComfortView.setControllerJsonCbbRequestFileHandling(jsonCbbRequestFileHandlingController);
        this.certLogic = certLogic;

        final Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCertComfortOnlineController.Views.CERT_COMFORT_ONLINE_MODULE_VIEW, onlineComfortView);
        super.setGuiNames(usedViews, this);

    }

    /**
     * @return the view of this controller
     */
    public CertComfortOnlineView getView() {
        return onlineComfortView;
    }

    /**
     * Checks if connected to vehicle and throws exception if not connected.
     * 
     * @throws EsysException may be thrown
     * 
     */
    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    /**
     * Checks if online-request can be sent via CBB.
     * 
     * @throws EsysException may be thrown
     * 
     */
    public void checkSendRequestOnlinePreconditions() throws EsysException {
        CertUtils.checkSendRequestOnlinePreconditions();
    }

    /**
     * Calls {@link CertLogic#startWriteMemoryObjectsAllAtOnce} for the result of
     * {@link #sendBindingsRequestOnline()}.
     * 
     * @throws EsysException may be thrown
     * 
     */
    public void sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne() throws EsysException {

        // The result file is used twice, in order: its memory objects are written first, then the
        // file is read again as JSON so the parent can write the other bindings. The certificates
        // are checked last.
        final String resultFilepath = sendBindingsRequestOnline();
        if (resultFilepath != null) {
            certLogic.startWriteMemoryObjectsAllAtOnce(new File(resultFilepath), null, null, false);

            final JsonObject jsonObject = JsonUtils.readJsonFile(resultFilepath);
            parentController.writeOtherBindings(jsonObject);
            checkCert();
        }
        else {
            certLogic.printStatus(
                    "*** There is no CBB-Response-File to process, e.g. because the CBB response didn't contain any valid container. Please check the log for further details. ***");
        }
    }

    /**
     * Sets the parent controller.
     * 
     * @param certManagementComfortController the comfort controller this controller belongs to
     */
    public void setParentController(CertComfortController certManagementComfortController) {
        // This must be called before any method that delegates to the parent (getVin, checkCert,
        // handleProxy, the send/write path). Until then parentController is null.
        this.parentController = certManagementComfortController;
    }

    private String getVin() throws EsysAppException {
        return parentController.getVin();
    }

    /**
     * Sends the online bindings request for all ECUs of the cert model.<br>
     * See {@link #sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne()} for details.
     * 
     * @return the path to the result file, or null if there is none
     * 
     * @throws EsysException may be thrown
     * 
     */
    private String sendBindingsRequestOnline() throws EsysException {

        // The VIN and the ECU list both come from the parent. A missing or invalid VIN throws
        // before any request is sent.
        return certLogic.sendBindingsRequestOnline(getVin(), parentController.getCertModel().getEcuList(), null, null,
                false);
    }

    /**
     * calls {@link CertComfortController#checkCert()}
     * 
     * @throws EsysException may be thrown
     * 
     */
    public void checkCert() throws EsysException {
        parentController.checkCert();
    }

    /**
     * Enables buttons, if svt-file got opened and disables these, if the file got closed again.
     * 
     * @param source the FileHandlingController whose file got opened or closed
     * @param extensionPoint the extensionPoint which was changed
     * @param param the parameter of the extension point (not used)
     * @throws EsysException may be thrown
     */
    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {

        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source instanceof DefaultFileHandlingController) {
            final DefaultFileHandlingController fh = (DefaultFileHandlingController) source;

            // Only SVT file events toggle the buttons. Both buttons always mirror isFileOpen, so
            // closing the SVT disables them again.
            if (fh.getLogic() instanceof SvtLogic) {
                if (fh.isFileOpen()) {
                    onlineComfortView.getWriteAllAtOneOnlineButton().setEnabled(true);
                    onlineComfortView.getCheckDataButton().setEnabled(true);
                }
                else {
                    onlineComfortView.getWriteAllAtOneOnlineButton().setEnabled(false);
                    onlineComfortView.getCheckDataButton().setEnabled(false);
                }
            }
        }
    }

    /**
     * Calls {@link CertComfortController#handleProxy()} in order to update proxy config,
     * if necessary set up proxy parameters
     * 
     * @throws EsysException may be thrown
     */
    public void handleProxy() throws EsysException {
        this.parentController.handleProxy();
    }
}
