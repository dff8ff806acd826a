/*
 * Swing panel for the FSC comfort module, stacking from top to bottom the FSC file panel, the FA
 * file panel, the FA/VIN view, the controller's input panel and a row of five action buttons. Each
 * button is bound to an inner progress action that checks the connection and then calls the
 * matching SWT method on the controller with a progress monitor. The controller must be set before
 * initialize, and the file handling and read/write setters, the getters for the panels and the
 * button renaming methods all need initialize to have run first, because that is where the
 * supports, panels and buttons are created. ReadVinController reads the VIN from the vehicle into
 * the VIN field and switches the view to VIN mode.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.FSCId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.CheckVinChecksumController;
import com.torvatec.esys.gui.component.CustomLineBorder;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * View for FSC write.
 *
 */
public class FSCComfortViewer extends AbstractView {

  private static final long serialVersionUID = 1L;

  /**
   * Set by the controller through setController; the actions and initialize call back into it.
   */
  private transient FSCComfortController controller;

  /**
   * Created in initialize; setFileHandlingSupport can replace it, and setControllerFileHandling
   * only links a handler when it is non-null.
   */
  private transient FileHandlingSupport fscFileHandlingSupport;

  private transient FileHandlingSupport faFileHandlingSupport;

  /**
   * The actions are created with the viewer and shared by the buttons and the public getters, so
   * enabling or disabling an action through a getter also changes its button.
   */
  private final ActionRequestDeactivate ard = new ActionRequestDeactivate();

  private final ActionRequestStatus ars = new ActionRequestStatus();

  private final ActionRequestUpdate aru = new ActionRequestUpdate();

  private final ActionRequestUpgrade arup = new ActionRequestUpgrade();

  private final ActionWriteFSC awf = new ActionWriteFSC();

  /**
   * Null until initialize creates it; the controller reads the VIN and the radio buttons through
   * it.
   */
  private FaVinView faVinView;

  private ReadFileNamePanel faReadFileNamePanel;

  private AbstractFileNamePanel fscFileNamePanel;

  /**
   * The buttons are built lazily by their getters, which getActionPanel calls once during
   * initialize.
   */
  private JButton jButtonFSCWrite;

  private JButton jButtonFSCStatus;

  private JButton jButtonFSCUpdate;

  private JButton jButtonFSCUpgrade;

  private JButton jButtonFSCDeactivate;

  /**
   * Constructor.
   *
   * @param pframe parent
   */
  public FSCComfortViewer(final Frame pframe) {
    super(pframe);
  }

  /**
   * Initializes the view
   */
  public final void initialize() {
    fscFileHandlingSupport =
        new FileHandlingSupport(this, ModuleId.FSCVIEW.getKey(), Messages.getLabel(ModuleId.FSCCOMFORTVIEW.getKey()), "fsc");
    fscFileNamePanel = new DefaultFileNamePanel();
    fscFileNamePanel.setActionOpen(fscFileHandlingSupport.getActionOpen());
    fscFileHandlingSupport.setFileNamePanel(fscFileNamePanel);
    fscFileHandlingSupport.setFilenameLabel("FSC:");
    // Gives the panel a fixed component name from FSCId so it can be found by that name.
    fscFileHandlingSupport.getFileNamePanel().setName(FSCId.FSC_NAME_FIELD.getId());
    faFileHandlingSupport =
        new FileHandlingSupport(this, ModuleId.FAFPEDITORVIEW.getKey(), Messages.getLabel(ModuleId.FSCCOMFORTVIEW.getKey()), "xml");
    // The FA panel shares faFileHandlingSupport, so its open action and file name display go
    // through that support.
    faReadFileNamePanel = new ReadFileNamePanel(this, "FA:", faFileHandlingSupport);
    faFileHandlingSupport.setFileNamePanel(faReadFileNamePanel);
    faVinView = new FaVinView(getFrame());
    faVinView.setVinController(new ReadVinController(faVinView.getFrame()));
    faVinView.setVinController(new CheckVinChecksumController(faVinView));
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(new CustomLineBorder());
    add(fscFileHandlingSupport.getFileNamePanel());
    add(faFileHandlingSupport.getFileNamePanel());
    add(faVinView);
    // Fails unless setController ran earlier; the input panel belongs to the controller.
    add(controller.getInputPanel());
    add(getActionPanel());
  }

  /**
   * Setter
   *
   * @param rwFaController parameter
   */
  public void setReadWriteController(final IReadWriteController rwFaController) {
    // Needs initialize to have run, since the FA panel is created there.
    faReadFileNamePanel.setController(rwFaController);
  }

  /**
   * Action panel.
   *
   * @return JPanel
   */
  private JPanel getActionPanel() {
    // An anonymous AbstractView subclass gives the button row its own titled panel.
    JPanel jPanel4 = new AbstractView(getFrame(), Messages.getString("FSCComfortViewer.act")) { //$NON-NLS-1$
    };
    // With no layout manager, each button is positioned by the absolute bounds set in its getter.
    jPanel4.setLayout(null);
    // The fixed height of 50 fits buttons 21 pixels high placed at y = 20.
    jPanel4.setMinimumSize(new Dimension(10, 50));
    jPanel4.setPreferredSize(new Dimension(10, 50));
    jPanel4.add(getJButtonFSCWrite(), null);
    jPanel4.add(getJButtonFSCUpdate(), null);
    jPanel4.add(getJButtonFSCUpgrade(), null);
    jPanel4.add(getJButtonFSCDeactivate(), null);
    jPanel4.add(getJButtonFSCStatus(), null);
    return jPanel4;
  }

  /**
   * @return the jButtonFSCDeactivate
   */
  private JButton getJButtonFSCDeactivate() {
    if (jButtonFSCDeactivate == null) {
      jButtonFSCDeactivate = new JButton(ard);
      // The row runs left to right with 4-pixel gaps: status 10 to 161, write 165 to 291, update
      // 295 to 411, upgrade 415 to 531, deactivate 535 to 666.
      jButtonFSCDeactivate.setBounds(new Rectangle(535, 20, 131, 21));
      // Text set here replaces the NAME the button took from its action.
      jButtonFSCDeactivate.setText(Messages.getString("FSCComfortViewer.deakt1.name")); //$NON-NLS-1$
      jButtonFSCDeactivate.setToolTipText(Messages.getString("FSCComfortViewer.deakt1.description")); //$NON-NLS-1$
      jButtonFSCDeactivate.setName(FSCId.FSC_DEACTIVATE.getId());
    }
    return jButtonFSCDeactivate;
  }

  /**
   * @return the jButtonFSCUpgrade
   */
  private JButton getJButtonFSCUpgrade() {
    if (jButtonFSCUpgrade == null) {
      jButtonFSCUpgrade = new JButton(arup);
      jButtonFSCUpgrade.setBounds(new Rectangle(415, 20, 116, 21));
      jButtonFSCUpgrade.setText(Messages.getString("FSCComfortViewer.upgra.name")); //$NON-NLS-1$
      jButtonFSCUpgrade.setToolTipText(Messages.getString("FSCComfortViewer.upgra.description")); //$NON-NLS-1$
      jButtonFSCUpgrade.setName(FSCId.FSC_UPGRADE.getId());
    }
    return jButtonFSCUpgrade;
  }

  /**
   * @return the jButtonFSCUpdate
   */
  private JButton getJButtonFSCUpdate() {
    if (jButtonFSCUpdate == null) {
      jButtonFSCUpdate = new JButton(aru);
      jButtonFSCUpdate.setBounds(new Rectangle(295, 20, 116, 21));
      jButtonFSCUpdate.setText(Messages.getString("FSCComfortViewer.fscup.name")); //$NON-NLS-1$
      // No tooltip is set here, so the button keeps the action's SHORT_DESCRIPTION as its tooltip,
      // as Swing does for action-bound buttons.
      jButtonFSCUpdate.setName(FSCId.FSC_UPDATE.getId());
    }
    return jButtonFSCUpdate;
  }

  /**
   * @return the jButtonFSCStatus
   */
  private JButton getJButtonFSCStatus() {
    if (jButtonFSCStatus == null) {
      jButtonFSCStatus = new JButton(ars);
      jButtonFSCStatus.setText(Messages.getString("FSCComfortViewer.askstate.name")); //$NON-NLS-1$
      jButtonFSCStatus.setToolTipText(Messages.getString("FSCComfortViewer.askstate.description")); //$NON-NLS-1$
      jButtonFSCStatus.setBounds(new Rectangle(10, 20, 151, 21));
      jButtonFSCStatus.setName(FSCId.FSC_STATUS.getId());
    }
    return jButtonFSCStatus;
  }

  /**
   * @return the jButtonFSCWrite
   */
  private JButton getJButtonFSCWrite() {
    if (jButtonFSCWrite == null) {
      jButtonFSCWrite = new JButton(awf);
      // Under the null layout only this size and the location below count; the preferred size has
      // no effect on placement.
      jButtonFSCWrite.setSize(new Dimension(126, 21));
      jButtonFSCWrite.setPreferredSize(new Dimension(34, 22));
      jButtonFSCWrite.setText(Messages.getString("FSCComfortViewer.wri.name")); //$NON-NLS-1$
      jButtonFSCWrite.setLocation(new Point(165, 20));
      jButtonFSCWrite.setName(FSCId.FSC_WRITE.getId());
    }
    return jButtonFSCWrite;
  }

  /**
   * Sets the controller, to be called by the controller.
   *
   * @param fcontroller FSCComfortController
   */
  public final void setController(final FSCComfortController fcontroller) {
    controller = fcontroller;
  }

  /**
   * Sets the file handling support.
   *
   * @param support file handling support
   */
  public final void setFileHandlingSupport(final FileHandlingSupport support) {
    fscFileHandlingSupport = support;
  }

  /**
   * Sets the file handling controller and its support mechanism.
   *
   * @param fcontroller file handling controller
   */
  public final void setControllerFileHandling(final IFileHandlingController fcontroller) {
    // Before initialize the support is null and the call does nothing, leaving the handler
    // unlinked.
    if (fscFileHandlingSupport != null) {
      fscFileHandlingSupport.setControllerFileHandling(fcontroller);
      fcontroller.setSupport(fscFileHandlingSupport);
    }
  }

  /**
   * @param fcontroller parameter
   */
  public final void setControllerFileHandlingFA(final IFileHandlingController fcontroller) {
    faFileHandlingSupport.setControllerFileHandling(fcontroller);
    fcontroller.setSupport(faFileHandlingSupport);
    // The handler must be a DefaultFileHandlingController, or this cast throws a
    // ClassCastException.
    faVinView.setControllerFileHandlingFa((DefaultFileHandlingController) fcontroller);
  }

  /**
   * @return the ard
   */
  public final ActionRequestDeactivate getArd() {
    return ard;
  }

  /**
   * @return the ars
   */
  public final ActionRequestStatus getArs() {
    return ars;
  }

  /**
   * @return the aru
   */
  public final ActionRequestUpdate getAru() {
    return aru;
  }

  /**
   * @return the arup
   */
  public final ActionRequestUpgrade getArup() {
    return arup;
  }

  /**
   * @return the awf
   */
  public final ActionWriteFSC getAwf() {
    return awf;
  }

  /**
   * @return the faVinView
   */
  final FaVinView getFaVinView() {
    return faVinView;
  }

  /**
   * @return the faReadFileNamePanel
   */
  public ReadFileNamePanel getFaReadFileNamePanel() {
    return faReadFileNamePanel;
  }

  /**
   * @return the fscFileNamePanel
   */
  public AbstractFileNamePanel getFscFileNamePanel() {
    return fscFileNamePanel;
  }

  /**
   * Behavior of the action to upgrade the FSC
   *
   */
  public class ActionRequestUpgrade extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 1L;

    public ActionRequestUpgrade() {
      super();
      putValue(AbstractAction.NAME, Messages.getString("FSCComfortViewer.upg.name")); //$NON-NLS-1$
      putValue(AbstractAction.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer.upg.description")); //$NON-NLS-1$
      setEnabled(true);
    }

    /** {@inheritDoc} */
    @Override
    protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      // checkConnection throws when no connection is available, so the call below never runs
      // without one.
      if (!controller.checkConnection()) {
        return;
      }
      // The boolean result is not used; the outcome shows up in the controller's log view.
      controller.swtActivateUpgrade(monitor);
    }
  }

  /**
   *
   * Behavior of the action to deactivate
   *
   */
  public class ActionRequestDeactivate extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 1L;

    public ActionRequestDeactivate() {
      super();
      putValue(AbstractAction.NAME, Messages.getString("FSCComfortViewer.deac.name")); //$NON-NLS-1$
      putValue(AbstractAction.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer.deac.description")); //$NON-NLS-1$
      setEnabled(true);
    }

    /** {@inheritDoc} */
    @Override
    protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      if (!controller.checkConnection()) {
        return;
      }
      controller.swtDeactivate(monitor);
    }
  }

  /**
   * Behavior of the action to update the FSC
   *
   */
  public class ActionRequestUpdate extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 1L;

    public ActionRequestUpdate() {
      super();
      // Uses the same label key as the update button, which sets this text again.
      putValue(AbstractAction.NAME, Messages.getString("FSCComfortViewer.fscup.name")); //$NON-NLS-1$
      putValue(AbstractAction.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer.fscup.description")); //$NON-NLS-1$
      setEnabled(true);
    }

    /** {@inheritDoc} */
    @Override
    protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      if (!controller.checkConnection()) {
        return;
      }
      controller.swtActivateUpdate(monitor);
    }
  }

  /**
   *
   * Behavior of the action to read the FSC
   *
   */
  public class ActionRequestStatus extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 1L;

    public ActionRequestStatus() {
      super();
      putValue(AbstractAction.NAME, Messages.getString("FSCComfortViewer.statwri.name")); //$NON-NLS-1$
      putValue(AbstractAction.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer.statwri.description")); //$NON-NLS-1$
      setEnabled(true);
    }

    /** {@inheritDoc} */
    @Override
    protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      // No connection check here; requestSWTStatus goes straight to the inherited SWT status
      // request.
      controller.requestSWTStatus();
    }
  }

  /**
   *
   * Behavior of the button to write the FSC
   *
   */
  public class ActionWriteFSC extends AbstractGuiProgressAction {

    private static final long serialVersionUID = 1L;

    public ActionWriteFSC() {
      super();
      putValue(AbstractAction.NAME, Messages.getString("FSCComfortViewer.wri.name")); //$NON-NLS-1$
      putValue(AbstractAction.SHORT_DESCRIPTION, Messages.getString("FSCComfortViewer.wri.description")); //$NON-NLS-1$
      setEnabled(true);
    }

    /** {@inheritDoc} */
    @Override
    protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      if (!controller.checkConnection()) {
        return;
      }
      // The write button stores the FSC, which sends both the FSC bytes and the certificate.
      controller.swtActivateStore(monitor);
    }
  }

  /**
   * Controller to read the VIN from the vehicle.
   *
   */
  private class ReadVinController extends AbstractController implements IReadEcuController {

    /**
     * Holds the VIN read from the vehicle between readVin and getVin.
     */
    private final VCMLogic logic = new VCMLogic();

    private final Frame frame;

    /**
     * Constructor.
     *
     * @param frame parent frame for dialogs
     */
    public ReadVinController(final Frame frame) {
      super();
      this.frame = frame;
    }

    /** {@inheritDoc} */
    @Override
    public void checkConnection() throws EsysException {
      PsdzConnection.checkConnection();
    }

    /** {@inheritDoc} */
    @Override
    public void readEcu() throws EsysException {
      checkConnection();
      // The message returned by readVin is passed to showErrorDialog before the VIN is copied.
      IMessage msg = logic.readVin();
      DialogUtil.showErrorDialog(frame, msg);
      // The text field is filled from the logic after the dialog step, whatever message came back.
      faVinView.getVINTextField().setText(logic.getVin());
      // doClick selects VIN mode and fires the radio button's listeners, unlike the setSelected
      // used in the controller's setVin.
      faVinView.getVINRadioButton().doClick();
    }
  }

  public void setNameButtonFSCWrite(final String name) {
    // Works only after initialize has created the buttons; until then the button fields are null.
    jButtonFSCWrite.setName(name);
  }

  public void setNameButtonFSCStatus(final String name) {
    jButtonFSCStatus.setName(name);
  }

  public void setNameButtonFSCUpdate(final String name) {
    jButtonFSCUpdate.setName(name);
  }

  public void setNameButtonFSCUpgrade(final String name) {
    jButtonFSCUpgrade.setName(name);
  }

  public void setNameButtonFSCDeactivate(final String name) {
    jButtonFSCDeactivate.setName(name);
  }
}
