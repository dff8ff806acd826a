/*
 * Builds and drives the token-management tab of the SFA expert view. The constructor creates the
 * view and a JSON file-handling controller, registers this class for that controller's
 * post-execute hook, and names both view components for automation lookup. Request methods read
 * the VIN and the selected ECUs from the parent module controller and pass them to SfaLogic;
 * sending to the backend uses whatever JSON object the file-handling controller currently holds.
 * The delete and clear actions re-read ECU mode and SFA status and reload the tree afterwards; the
 * other context actions delegate to the parent.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.SfaFileNameUtils;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertTokenManagementController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaExpertTokenManagementView;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonObject;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SFA Expert tab token management controller.
 */
public class SfaExpertTokenManagementController extends AbstractControllerTA implements IExtensionCommand {

  private final SfaExpertTokenManagementView tokenMngView;
  private final Component tabView;

  /**
   * Assigned only through setParentController, so it is null until that call; execute and every
   * request and context-menu method dereference it.
   */
  private SfaExpertModuleController parentController;

  private final SfaLogic sfaLogic;
  private final JsonFileHandlingController jsonResponseFileHandlingController;

  public SfaExpertTokenManagementController(Frame frame, SfaLogic sfaLogic, String name) {
    this.sfaLogic = sfaLogic;
    // Starts from an empty JsonObject; registering for EP_POST_EXECUTE makes the file-handling
    // controller call execute after each of its actions.
    jsonResponseFileHandlingController =
        new JsonFileHandlingController(new JsonObject(), "SFA");
    jsonResponseFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    tokenMngView = new SfaExpertTokenManagementView(frame);
    tokenMngView.setController(this);
    tokenMngView.setControllerJsonFileHandling(jsonResponseFileHandlingController);
    // addBottom returns the component that forms the tab; this component, not tokenMngView, is
    // what getView returns and what gets the given name.
    tabView = tokenMngView.addBottom(tokenMngView, 0d, true);
    tabView.setName(name);
    Map<IViewKey, Object> usedViews;
    // Maps the automation view keys to the concrete components so setGuiNames can name each one.
    usedViews = Map.of(NameMngrSfaExpertTokenManagementController.View.TOKEN_VIEW, tokenMngView,
        NameMngrSfaExpertTokenManagementController.View.TAB, tabView);
    setGuiNames(usedViews, this);
  }

  @Override
  public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
    // Only the post-execute hook is handled; any other extension point is ignored.
    if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
      // The SVT tree is reset only when the event belongs to the token management tab, as decided
      // by the parent for the "TabTokenManagement" key.
      if (parentController.isTabSelected(source, param, "TabTokenManagement")) {
        parentController.resetAllEcusInSvtTree();
      }
    }
  }

  public void setParentController(SfaExpertModuleController sfaExpertController) {
    this.parentController = sfaExpertController;
  }

  public Component getView() {
    return tabView;
  }

  public void setButtonsEnabled(boolean enabled) {
    tokenMngView.setButtonsEnabled(enabled);
  }

  // ===================
  // Request token files
  // ===================

  public void createRequestFilePackageForOrder(boolean rebuild) throws EsysException {
    // The VIN is read from the parent's text field at call time; rebuild is passed through
    // unchanged.
    sfaLogic.createRequestFilePackageForOrderOffline(parentController.getVinFromTextField(), rebuild);
  }

  public void createRequestFileEngineeringMode() throws EsysException {
    createRequestFileEcuMode(EcuMode.ENGINEERING);
  }

  public void createRequestFilePlantMode() throws EsysException {
    createRequestFileEcuMode(EcuMode.PLANT);
  }

  private void createRequestFileEcuMode(EcuMode ecuMode) throws EsysException {
    String vin = parentController.getVinFromTextField();
    List<EcuIdentifierSfa> ecuList = parentController.getSelectedItemsAsSfaEcuList();
    // The direct secure-token request needs each selected ECU's identifier paired with its UID, so
    // the selection is turned into that map.
    Map<ECUIdentifierCto, EcuUidCto> ecuMap = EcuIdentifierSfaUtil.getECUIdentifierEcuUidMap(ecuList);
    // The request file location is derived from the VIN and the requested mode.
    File jsonFilePath = SfaFileNameUtils.getJsonDirectRequestOfflineFilename(vin, ecuMode);
    sfaLogic.createRequestFileDirectSecureTokenOffline(parentController.getSvt(), ecuMap, ecuMode, vin, jsonFilePath);
  }

  // ======================
  // Send token files to BS
  // ======================

  /**
   * @Invariant Filename shall represent object
   */
  public void sendRequestToBackend() throws EsysException {
    JsonObject objectJson = jsonResponseFileHandlingController.getObjectJson();
    // With no JSON object loaded nothing is sent and error code G209 is raised instead.
    if (objectJson == null) {
      throw new EsysException("G209");
    }
    String requestFilename = jsonResponseFileHandlingController.getFileName();
    List<ECUIdentifier> ecuList = EcuIdentifierSfaUtil.getECUIdentifierList(parentController.getSelectedItemsAsSfaEcuList());
    // Sends the loaded JSON with its file name and the currently selected ECUs; the last argument
    // is passed as null.
    sfaLogic.getResponseFromRequest(parentController.getSvt(), ecuList, objectJson, requestFilename, null);
  }

  /**
   * Reset / closes the json-response-file.
   * 
   * @throws EsysException on error
   */
  public void resetJsonResponseFile() throws EsysException {
    // Closing only when a file is open makes this a no-op when nothing is loaded.
    if (jsonResponseFileHandlingController.isFileOpen()) {
      jsonResponseFileHandlingController.close();
    }
  }

  // ===================
  // Context Menu Entries
  // ===================

  public void readSfaStatus() throws EsysException {
    parentController.readSfaStatus();
  }

  public void readEcuMode() throws EsysException {
    parentController.readEcuMode();
  }

  public void readSecureTokenDetails() throws EsysException {
    parentController.readSfaStatusDetailed();
  }

  public void deleteToken() throws EsysException {
    List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
    try {
      sfaLogic.deleteTokens(selectedEcus);
    }
    finally {
      parentController.readEcuMode(parentController.getSvt(), selectedEcus);

      Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus);
      this.sfaLogic.readSfaStatus(parentController.getSvt(), ecuSetCto, false);

      parentController.reloadTree();
    }
  }

  public void clearToken() throws EsysException {
    List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
    try {
      sfaLogic.clearFeatures(selectedEcus);
    }
    finally {
      parentController.readEcuMode(parentController.getSvt(), selectedEcus);

      Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus);
      this.sfaLogic.readSfaStatus(parentController.getSvt(), ecuSetCto, false);

      parentController.reloadTree();
    }
  }

  public void verifyTokensAndVin() throws EsysException {
    List<EcuIdentifierSfa> ecuList = parentController.getSelectedItemsAsSfaEcuList();
    Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecuList);
    // Verification works on the set of identifiers of the currently selected ECUs.
    sfaLogic.verifySecureTokens(parentController.getSvt(), ecuSetCto);
  }

  public void handleProxy() throws EsysException {
    parentController.handleProxy();
  }
}
