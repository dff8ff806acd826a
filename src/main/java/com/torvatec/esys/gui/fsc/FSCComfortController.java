/*
 * Builds the FSC comfort module and runs SWT actions against the vehicle connection. The
 * constructor creates two file handlers, one for an FSC file and one for an FA list backed by
 * logicFa, plus the input panel, a log view and the viewer, then wires them together. The viewer's
 * buttons call the swt* methods, which check the connection and the input fields, load ECU id,
 * application id, VIN, FA and optional FSC bytes into the inherited SWT object, run the action and
 * copy its log into the log view. Because this controller is registered as a post-execute
 * extension on both file handlers, opening an FA file copies its VIN into the viewer.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.fsc.comfort.NameMngrFSCComfortController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.swt.fstool.core.Fsc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * Controller for managing FSC.
 *
 */
public class FSCComfortController extends FSCCommonController implements IModuleController, IExtensionCommand {

  /**
   * The viewer with the log view attached at its bottom; getView returns this, not view itself.
   */
  private final Component moduleView;

  private final FSCComfortViewer view;

  /**
   * Handler for the FSC file; swtActivateUpgrade and swtActivateStore cast its logic's model to
   * Fsc and send the encoded bytes.
   */
  private final DefaultFileHandlingController fileHandling;

  private final DefaultFileHandlingController fileHandlingFA;

  private final TextView logView;

  /**
   * Shared FA state: the FA handler is built on it, initFaOpen reads the activated entry from it
   * and callSWTAction passes it to the SWT object via setFa.
   */
  private final FalLogic logicFa = new FalLogic();

  /**
   * Constructor.
   * @param frame parent frame
   * @throws EsysException EsysException
   */
  public FSCComfortController(final Frame frame) throws EsysException {
    super();
    // Field initializers run right after super(), so logicFa already exists when the FA handler is
    // built around it.
    fileHandlingFA = createFileHandlingControllerFA();
    fileHandling = createFileHandlingController();
    // The input panel must be set before view.initialize, which adds controller.getInputPanel() to
    // its layout.
    setInputPanel(new InputPanel(frame, "Parameter", this));
    logView = new TextView(frame, "Log");
    logView.setMinimumSize(new Dimension(690, 50));
    logView.setPreferredSize(new Dimension(690, 50));
    view = new FSCComfortViewer(frame);
    // setController has to come before initialize, because initialize reads the input panel
    // through the controller.
    view.setController(this);
    view.initialize();
    view.setMinimumSize(new Dimension(690, 240));
    view.setPreferredSize(new Dimension(690, 240));
    // Both handlers are attached after initialize, since the viewer's file handling supports are
    // only created there.
    view.setControllerFileHandling(fileHandling);
    view.setControllerFileHandlingFA(fileHandlingFA);
    // The FA name panel reads and writes FA data through this wrapper around the FA handler.
    IReadWriteController rwFaController = new VcmFaReadWriteController(fileHandlingFA, view.getFaVinView().getFrame());
    view.setReadWriteController(rwFaController);
    fileHandlingFA.getFileHandlingSupport().getActionOpen().setEnabled(true);
    // With this registration, execute is called after file operations on either handler and tells
    // them apart by their logic type.
    fileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    fileHandlingFA.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    moduleView = view.addBottom(logView, 0.0, true);
    // Maps each automation view key to its component; the map goes to setGuiNames together with
    // this controller.
    Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
    usedViews.put(NameMngrFSCComfortController.Views.FSC_COMFORT_VIEWER, view);
    usedViews.put(NameMngrFSCComfortController.Views.FSC_VIEW, view.getFscFileNamePanel());
    usedViews.put(NameMngrFSCComfortController.Views.FA_VIEW, view.getFaReadFileNamePanel());
    usedViews.put(NameMngrFSCComfortController.Views.INPUT_VIEW, getInputPanel());
    usedViews.put(NameMngrFSCComfortController.Views.FA_VIN_VIEW, view.getFaVinView());
    usedViews.put(NameMngrFSCComfortController.Views.LOG_VIEW, logView);
    setGuiNames(usedViews, this);
  }

  /** {@inheritDoc} */
  public final Action[] extendToolbar() {
    // Contributes no toolbar actions and returns null rather than an empty array.
    return null;
  }

  /** {@inheritDoc} */
  public final Action[][] extendMenu() {
    return null;
  }

  /** {@inheritDoc} */
  public final void prepareModule(final Map params) throws EsysException {
    // params is ignored; only both file handlers are refreshed.
    fileHandling.checkRefresh();
    fileHandlingFA.checkRefresh();
  }

  /** {@inheritDoc} */
  public final Component getView() {
    return moduleView;
  }

  /** {@inheritDoc} */
  public void closeModule() throws EsysException {
    // nothing to do
  }

  /**
  *
  * @return the DefaultFileHandlingController for FA.
  */
  protected final DefaultFileHandlingController createFileHandlingControllerFA() {
    return new DefaultFileHandlingController(logicFa, TFaList.class, "FA");
  }

  /** {@inheritDoc} */
  @Override
  public final SWTAction requestSWTStatus() throws EsysException {
    // Unlike the other SWT actions, status skips checkParameters here; the SWT log is shown only
    // if the superclass call returns without throwing.
    SWTAction sa = super.requestSWTStatus();
    logAll();
    return sa;
  }

  /**
   * Call SWT Action
   *
   * @param monitor progress monitor
   * @param type SWT action type
   * @param fsc FSC
   * @param fscCert FSC Cert
   * @return true, if action was executed, false otherwise.
   * @throws EsysException EsysException
   */
  private boolean callSWTAction(final IProgressMonitor monitor, final SWTActionType type, final byte[] fsc,
      final byte[] fscCert) throws EsysException {
    // Validation runs first, so missing or bad input fails with an exception before the SWT object
    // is reset or touched.
    checkParameters();
    getSwt().reset();
    // The check* methods return the validated values, which are what the SWT object receives.
    getSwt().setEcuId(checkDiagAddress(getInputPanel().getDiagAdress()), getInputPanel().getBasisVariant());
    getSwt().setAppId(checkAppicationNo(getInputPanel().getApplicationId()),
        checkUpgradeIndex(getInputPanel().getUpgradeIndex()));
    // The VIN comes from the FA/VIN view in whichever mode it is set, either from an opened FA or
    // typed in.
    FaVinView.FaVin faVin = view.getFaVinView().getValueFaVin();
    getSwt().setVin(faVin.getVin());
    getSwt().setFa(logicFa);
    getSwt().setFsc(fsc);
    getSwt().setFscCert(fscCert);
    // If the action throws, logAll is skipped and the log view keeps its previous text.
    boolean result = getSwt().callSWTAction(type, monitor);
    logAll();
    return result;
  }

  /**
   * SWT Action deactivate
   *
   * @param monitor progress monitor
   * @return response
   * @throws EsysException EsysException
   */
  public final boolean swtDeactivate(final IProgressMonitor monitor) throws EsysException {
    // Deactivate and update need no FSC, so both byte arrays are null.
    return callSWTAction(monitor, SWTActionType.TYPE_DEACTIVATE, null, null);
  }

  /**
   * SWT Action activate update
   *
   * @param monitor progress monitor
   * @return response
   * @throws EsysException EsysException
   */
  public final boolean swtActivateUpdate(final IProgressMonitor monitor) throws EsysException {
    return callSWTAction(monitor, SWTActionType.TYPE_ACTIVATE_UPDATE, null, null);
  }

  /**
   * SWT Action activate upgrade
   *
   * @param monitor progress monitor
   * @return response
   * @throws EsysException EsysException
   */
  public final boolean swtActivateUpgrade(final IProgressMonitor monitor) throws EsysException {
    // Fails with G009 when no FSC file is open, before the model cast below could run on nothing.
    checkFSC();
    Fsc fsc = (Fsc) fileHandling.getLogic().getModel();
    byte[] fscCert = FSCLogic.readFscCert();
    return callSWTAction(monitor, SWTActionType.TYPE_ACTIVATE_UPGRADE, fsc.getEncoded(), fscCert);
  }

  /**
   * SWT Action activate store.
   *
   * @param monitor progress monitor
   * @return response
   * @throws EsysException EsysException
   */
  public final boolean swtActivateStore(final IProgressMonitor monitor) throws EsysException {
    checkFSC();
    Fsc fsc = (Fsc) fileHandling.getLogic().getModel();
    byte[] fscCert = FSCLogic.readFscCert();
    return callSWTAction(monitor, SWTActionType.TYPE_ACTIVATE_STORE, fsc.getEncoded(), fscCert);
  }

  /** {@inheritDoc} */
  public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
      throws EsysException {
    // Reacts only to a post-execute open event from a DefaultFileHandlingController; any other
    // extension point, parameter or source is ignored.
    if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
        && source instanceof DefaultFileHandlingController) {
      DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
      if (fh.getLogic() instanceof FalLogic) {
        initFaOpen(fh);
      }
      else if (fh.getLogic() instanceof FSCLogic) {
        initFscOpen();
      }
    }
  }

  /**
   * Takes the VIN from the opened FA; closes the file on error.
   *
   * @param fh file handling controller of the FA
   * @throws EsysException EsysException
   */
  private void initFaOpen(final DefaultFileHandlingController fh) throws EsysException {
    // Switches the FA/VIN view to FA mode; the VIN is only copied if the FA button is still
    // selected afterwards.
    view.getFaVinView().getFaRadioButton().doClick();
    try {
      TFaList.Id id = logicFa.getActivated();
      if (view.getFaVinView().getFaRadioButton().isSelected()) {
        THeader header = id.getFa().getHeader();
        // A missing long VIN leaves the text field as it was.
        if (header.getVinLong() != null) {
          view.getFaVinView().getVINTextField().setText(header.getVinLong());
        }
      }
    }
    catch (EsysException e) {
      // An FA whose activated entry cannot be read is closed again before the exception is passed
      // on.
      fh.close();
      throw e;
    }
  }

  /**
   *
   * @param vin to set
   */
  public void setVin(final String vin) {
    // setSelected, unlike doClick in initFaOpen, changes the selection without firing the button's
    // action listeners.
    view.getFaVinView().getVINRadioButton().setSelected(true);
    view.getFaVinView().getVINTextField().setText(vin);
  }

  /**
   * Checks that an FSC file is open.
   *
   * @throws EsysException EsysException
   */
  private void checkFSC() throws EsysException {
    boolean open = fileHandling.isFileOpen();
    if (!open) {
      throw new EsysAppException("G009");
    }
  }

  /**
   * checks connection null etc.
   *
   * @throws EsysException e
   */
  private void checkParameters() throws EsysException {
    checkConnection();
    // All four fields must be non-empty, otherwise G022 is raised before any value is parsed.
    if (getInputPanel().getJTextFieldDiag().isTextNull() || getInputPanel().getJTextFieldBasis().isTextNull()
        || getInputPanel().getJTextFieldSoftID().isTextNull() || getInputPanel().getJTextFieldUpgradeIdx().isTextNull()) {
      throw new EsysAppException("G022", (Object[]) null);
    }
    // Return values are discarded; these calls only make bad values throw before the SWT call.
    checkDiagAddress(getInputPanel().getDiagAdress());
    checkAppicationNo(getInputPanel().getApplicationId());
    checkUpgradeIndex(getInputPanel().getUpgradeIndex());
  }

  /**
   * checks connection e.g. !=null, activated
   *
   * @return true if the connection is available
   * @throws EsysException e
   */
  public final boolean checkConnection() throws EsysException {
    // Failure surfaces as an exception from PsdzConnection; whenever it returns, this method
    // returns true.
    PsdzConnection.checkConnection();
    return true;
  }

  /**
   * Shows all infos in detailed log field
   *
   */
  private void logAll() {
    // Cleared first, so the view shows only the log of the latest SWT call.
    logView.setText("");
    logView.append(getSwt().getLog());
  }

  /**
   * @return the fileHandling
   */
  final DefaultFileHandlingController getFileHandling() {
    return fileHandling;
  }

  /**
   * @return the fileHandlingFA
   */
  final DefaultFileHandlingController getFileHandlingFA() {
    return fileHandlingFA;
  }

}
