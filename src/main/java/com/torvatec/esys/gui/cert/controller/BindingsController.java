/*
 * Controller for the bindings tab. It builds the BindingsView, gives it three separate JSON file
 * handlers and registers the views under automation keys. It then serves the view's buttons by
 * checking which inputs are open and ticked before handing calculation, generation and writing to
 * the shared CertLogic. The VIN and ECU list come from the parent CertExpertController.
 * parentController stays null until setParentController is called, so that call must come before
 * any of the methods that read it.
 */
package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.cert.CertJsonUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrBindingsController;
import com.torvatec.esys.gui.cert.view.BindingsView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * binding distribution view in esys
 */
public class BindingsController extends AbstractControllerTA implements IExtensionCommand {
    private final Component tabView;
    private final BindingsView bindDistview;
    /**
     * Each handler tracks the open state and parsed JSON of its own file: this one the CBB
     * response, the next the vehicle data, the last the file written back as other bindings.
     */
    private final JsonFileHandlingController jsonCBBFileHandlingSupport = new JsonFileHandlingController("CERT");
    private final JsonFileHandlingController jsonVehicleFileHandlingSupport = new JsonFileHandlingController("CERT");
    private final JsonFileHandlingController jsonWriteBindingsFileHandlingSupport = new JsonFileHandlingController("CERT");

    private final CertLogic certLogic;
    /**
     * Set after construction by the expert controller, and needed by startCalcBindDist, the reset
     * methods and generateJSONOtherBindingFile.
     */
    private CertExpertController parentController;

    public BindingsController(Frame frame, CertLogic logic) throws EsysException {
        bindDistview = new BindingsView(frame);
        bindDistview.setController(this);
        bindDistview.setControllerJsonFileHandling(jsonCBBFileHandlingSupport, jsonVehicleFileHandlingSupport, jsonWriteBindingsFileHandlingSupport);

        certLogic = logic;
        // The component returned by addBottom wraps the bindings view, and getView hands out this
        // wrapper rather than bindDistview itself.
        tabView = bindDistview.addBottom(bindDistview, 0.0, true);

        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrBindingsController.Views.TAB_VIEW, tabView);
        usedViews.put(NameMngrBindingsController.Views.BINDINGS_VIEW, bindDistview);
        setGuiNames(usedViews, this);
    }

    public Component getView() {
        return tabView;
    }

    public void setParentController(CertExpertController certManagementExpertController) {
        this.parentController = certManagementExpertController;
    }

    /**
     * Extension callbacks are accepted but ignored by this controller.
     */
    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {

    }

    /**
     * Switches the calculate, read and write-other-bindings buttons together so they cannot get
     * out of step.
     */
    protected void setButtonsEnabled(boolean enabled) {
        this.bindDistview.getCalcBindingsButton().setEnabled(enabled);
        this.bindDistview.getReadBindingsButton().setEnabled(enabled);
        this.bindDistview.getWriteOtherBindingsButton().setEnabled(enabled);
    }

    /**
     * Start calculation binding distribution from JSON files
     *
     * @throws EsysException
     */
    public void startCalcBindDist() throws EsysException {
        // If both parameters are provided:
        if ((jsonCBBFileHandlingSupport.isFileOpen()
                && bindDistview.getCbbFromResponseFileCheckbox().isSelected()
                && jsonVehicleFileHandlingSupport.isFileOpen()
                && bindDistview.getCbFromVehicleCheckBox().isSelected())
                // If only file and ticked checkbox are provided:
                || (jsonCBBFileHandlingSupport.isFileOpen()
                && bindDistview.getCbbFromResponseFileCheckbox().isSelected()
                && !jsonVehicleFileHandlingSupport.isFileOpen()
                && !bindDistview.getCbFromVehicleCheckBox().isSelected())
                // If only vehicle info and ticked checkbox are provided:
                || (!jsonCBBFileHandlingSupport.isFileOpen()
                && !bindDistview.getCbbFromResponseFileCheckbox().isSelected()
                && jsonVehicleFileHandlingSupport.isFileOpen()
                && bindDistview.getCbFromVehicleCheckBox().isSelected())
                // If both files are open but only the file checkbox is ticked:
                || (jsonCBBFileHandlingSupport.isFileOpen()
                && bindDistview.getCbbFromResponseFileCheckbox().isSelected()
                && jsonVehicleFileHandlingSupport.isFileOpen()
                && !bindDistview.getCbFromVehicleCheckBox().isSelected())
                // If both files are open but only the vehicle checkbox is ticked:
                || (jsonCBBFileHandlingSupport.isFileOpen()
                && !bindDistview.getCbbFromResponseFileCheckbox().isSelected()
                && jsonVehicleFileHandlingSupport.isFileOpen()
                && bindDistview.getCbFromVehicleCheckBox().isSelected())
        ) {
            // Taken together, the five branches accept exactly the states where at least one
            // checkbox is ticked and every ticked checkbox has its file open. For example, CBB
            // ticked and open with vehicle ticked but not open falls through to the exception,
            // while CBB ticked and open with the vehicle file open but unticked is accepted.
            certLogic.startCalcBindDist(parentController.getVin(),
                    bindDistview.isCbbFromFileCheckBoxSelected(),
                    bindDistview.isCbFromVehicleCheckBoxSelected(),
                    jsonCBBFileHandlingSupport.getObjectJson(),
                    jsonVehicleFileHandlingSupport.getObjectJson());
        } else {
            // Reached when nothing is ticked or a ticked source has no open file.
            throw new EsysAppException(Messages.getString("G213"));
        }

    }

    /**
     * Check connection via PSDZ and throw exception if not connected
     *
     * @throws EsysAppException
     */
    public void checkConnection() throws EsysAppException {
        PsdzConnection.checkConnection();
    }

    /**
     * Each reset hands its own handler to the parent, which decides how to clear it.
     */
    public void resetJsonCbbResponseFile() throws EsysException {
        parentController.resetJsonFile(jsonCBBFileHandlingSupport);
    }

    public void resetJsonVehicle() throws EsysException {
        parentController.resetJsonFile(jsonVehicleFileHandlingSupport);
    }

    public void resetJsonWriteBindingsFile() throws EsysException {
        parentController.resetJsonFile(jsonWriteBindingsFileHandlingSupport);
    }

    /**
     * Uses the parent's VIN and the ECU list of its certificate model, so both must be available
     * when this runs.
     */
    public void generateJSONOtherBindingFile() throws EsysAppException, EsysException {
        certLogic.startGenerateJSONOtherBindingsFile(parentController.getVin(), parentController.getCertModel().getEcuList());
    }

    public void writeOtherBindingsToVehicle() throws EsysException {
        // When no write-bindings file has been chosen, the method returns without doing anything
        // or reporting anything.
        File bindDistFile = bindDistview.getJsonWriteBindingsFileHandlingSupportFile();
        if (bindDistFile != null) {
            // The file is read from its absolute path and parsed into memory-object ETOs, and the
            // whole set is passed to CertLogic in a single write call.
            Set<SecurityMemoryObjectEto> bindDistObjSet = CertJsonUtils.getOtherBindingsFromJson(
                    JsonUtils.readJsonFile(bindDistFile.getAbsolutePath()));
            certLogic.startWriteCertMemoryObjects(bindDistObjSet);
        }
    }
}
