/*
 * Connects the start/stop pane to one ProgrammingControl. prepareStart validates the parameters,
 * hands the settings and TAL to ProgrammingControl and, unless the update is switched off, runs an
 * I-level wizard. start checks the connection, runs BatHafVerification on the SVT read from the
 * ECU, applies parameters, prepares coding and launches the TAL asynchronously. ProgrammingControl
 * reports back through executionStateChanged, which toggles the pane's actions, records the
 * execution ID, may request a data backup and shows the result dialog. The logic objects built
 * once in initLogic are exposed to the package through protected getters, and setMonitors routes
 * log, progress and event output into the same ProgrammingControl.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IEventMonitor;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.IExecutionStateChangedListener;
import com.torvatec.esys.domain.tal.MsmUpdateLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.component.WizardPage;
import com.torvatec.esys.gui.tal.BatHafVerification;
import com.torvatec.esys.gui.tal.talexecution.IStartStopController;
import com.torvatec.esys.gui.tal.talexecution.controller.wizard.StartStopWizardController;
import com.torvatec.esys.gui.tal.talexecution.view.StartStopPane;
import com.torvatec.esys.gui.vcm.view.VCMIStufeView;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * View controller for the TAL execution start/stop pane.
 */
public class StartStopViewController implements IExecutionStateChangedListener, IStartStopController {

    private final TalExecutionModuleController parentController;

    private final StartStopPane paneStartStop;

    /**
     * Logic for MSM update programming.
     */
    private MsmUpdateLogic logicMsmUpdate;

    /**
     * Logic for VCM maintenance.
     */
    private VCMLogic vcmLogic;

    /**
     * Logic for TAL maintenance.
     */
    private TalLogic talLogic;
    /**
     * Logic for SVT maintenance.
     */
    private SvtLogic svtLogic;
    /**
     * Logic for FA maintenance.
     */
    private FalLogic faLogic;

    /**
     * Controls MSM/VCM update and coding.
     */
    ProgrammingControl programmingControl;

    /**
     * Execution ID copied from ProgrammingControl in states 4 and 0; backupData sends it with the
     * backup request.
     */
    private String talExecutionId;
    /**
     * Last directory a backup was requested for; null until the first backup, after which the
     * chooser reopens there.
     */
    private File currentDirectory;

    /**
     * The pane receives this controller before parentController is assigned, and initLogic runs
     * last, so the listener registration happens after both fields are set.
     */
    public StartStopViewController(Frame frame, TalExecutionModuleController parentController) {
        this.paneStartStop = new StartStopPane(frame, this);
        this.parentController = parentController;
        initLogic();
    }

    /**
     * Initializes the business logic and controllers.
     */
    private final void initLogic() {
        logicMsmUpdate = new MsmUpdateLogic();
        vcmLogic = new VCMLogic();
        faLogic = new FalLogic();
        talLogic = new TalLogic();
        svtLogic = new SvtLogic();
        programmingControl = new ProgrammingControl();
        // Registering this controller is what makes ProgrammingControl call executionStateChanged,
        // which drives all later enabling of the pane's actions.
        programmingControl.registerExecutionStateChangedListerner(this);
        programmingControl.setLogicMsm(logicMsmUpdate);
        programmingControl.setLogicVcm(vcmLogic, true);
    }

    public StartStopPane getView() {
        return paneStartStop;
    }

    /**
     * Runs checkParameters again because start reaches here without prepareStart; it can also
     * abort with UserCanceledException before any coding is prepared.
     */
    private void initParameters() throws EsysException {
        checkParameters();

        FaVinView.FaVin vin = parentController.getVinFromField();
        programmingControl.setSvt(svtLogic);
        // When a VIN is entered, the FA logic is replaced by null, so ProgrammingControl gets no
        // FA for this run.
        programmingControl.setFa(vin.isVinUsed() ? null : faLogic);
        programmingControl.setEventsEnabled(parentController.isCheckBoxEventsSelected());
        programmingControl.setEventTypeFilter(parentController.getSelectedEvents());

        // Confirmation is asked only when the TAL contains install or deinstall TAs; answering No
        // throws UserCanceledException, so start stops before prepareForCoding and
        // executeTalAsync.
        if (programmingControl.containsInstallDeinstallTa()
            && !DialogUtil.askForConfirmationYesNo("G069", null, Messages.getString("Dialog.title.warning"), //$NON-NLS-1$//$NON-NLS-2$
                getView().getFrame(), null)) {
            throw new UserCanceledException();
        }

        // Reached only after every check passed, so the log tab is shown only for runs that will
        // actually proceed.
        parentController.showTabLog();
    }

    @Override
    public void prepareStart() throws EsysException {
        // check parameters
        checkParameters();

        programmingControl.setTalSettings(parentController.readSettingsFromView());
        programmingControl.setTal((Tal) talLogic.getModel(), parentController.generateTallFilterFromTableData(),
            parentController.getTalFileName());

        // show wizard to determine iLevel
        if (!programmingControl.isUpdateSwichedOff()) {
            // The shipment field is made read-only, and the view listens to vcmLogic so it
            // reflects I-level changes while the wizard is open.
            VCMIStufeView clv = new VCMIStufeView(getView().getFrame());
            clv.getShipmentTextField().setEditable(false);

            vcmLogic.getChangeSupport().addPropertyChangeListener(clv);
            StartStopWizardController c = StartStopWizardController.createWizardController(getView().getFrame(),
                clv, parentController.getVcmILevelController(), vcmLogic);

            Wizard wizard = c.getWizardDialog();
            String title = Messages.getString("TalExecutionModuleController.vcm.update.wizard.title"); //$NON-NLS-1$
            String headline = Messages.getString("TalExecutionModuleController.vcm.update.wizard.headline"); //$NON-NLS-1$
            wizard.addPage(new WizardPage(title, headline, Messages
                .getString("TalExecutionModuleController.vcm.update.wizard.page1.description"), clv)); //$NON-NLS-1$

            // The second wizard page is added only when the wizard controller reports that nothing
            // was read yet.
            if (!c.isRead()) {
                wizard.addPage(new WizardPage(title, headline, Messages
                    .getString("TalExecutionModuleController.vcm.update.wizard.page2.description"), getView() //$NON-NLS-1$
                    .getFrame()));
            }
            wizard.start();
            // The finally block detaches the view from vcmLogic even when getResult throws, so a
            // closed wizard view keeps no listener on the shared VCM logic.
            try {
                wizard.getResult();
            } finally {
                vcmLogic.getChangeSupport().removePropertyChangeListener(clv);
            }
        }
    }

    @Override
    public final void start(IProgressMonitor progressMonitor) throws EsysException {
        // Status and focus are updated on every call, while the rest runs only when
        // ProgrammingControl is in state 0; in any other state a second click just returns.
        parentController.setProgressStatus(TalExecutionStatus.Finished);
        parentController.transferFocusFromStartButtonToFaTextField();
        if (programmingControl.getState() == 0) {
            // Order matters: connection and BatHafVerification run before initParameters, so a
            // failure there throws before any parameter or coding step touches ProgrammingControl.
            PsdzConnection.checkConnection();
            BatHafVerification.BatHafVerificationForSwing.run(SvtLogic.readSvtActualFromEcu(), getView().getFrame());
            initParameters();
            programmingControl.prepareForCoding(progressMonitor);

            // The event table is cleared and the TAL and FA are logged before the asynchronous
            // launch, so events from the new run never mix with old rows.
            parentController.clearEventsTable();
            parentController.logUsedTalAndFa();
            programmingControl.executeTalAsync();
        }
    }

    @Override
    public final void stop() throws EsysException {
        parentController.printStopMessage();
        programmingControl.stopTalExecution(false);
    }

    @Override
    public final void check() throws EsysException {
        // Throws if no TAL is open, so checkSweAvailable never runs without a TAL.
        isTalOpened();
        checkSweAvailable();
    }

    private void isTalOpened() throws EsysException {
        parentController.checkTalOpen();
    }

    /**
     * Checks, if all SW we need for coding is available.
     *
     * @throws EsysException if SW we need for coding is not available
     */
    private void checkSweAvailable() throws EsysException {

        // avoid nested checkSWEAvailable
        boolean skipCheck = PropertyManager.getPropertyAsBoolean("TalExecution.doNotCheckSWE"); //$NON-NLS-1$
        // Example: with the property true it is set to "false" for the setTal call and restored to
        // "true" afterwards; with it false the property is left untouched.
        if (skipCheck) {
            PropertyManager.setProperty("TalExecution.doNotCheckSWE", "false"); //$NON-NLS-1$//$NON-NLS-2$
        }

        try {
            programmingControl.setTalSettings(parentController.readSettingsFromView());
            programmingControl.setTal((Tal) talLogic.getModel(), parentController.generateTallFilterFromTableData(),
                parentController.getTalFileName());
        } finally {
            // Restoring in finally keeps the property true even when readSettingsFromView or
            // setTal throws.
            if (skipCheck) {
                PropertyManager.setProperty("TalExecution.doNotCheckSWE", "true"); //$NON-NLS-1$//$NON-NLS-2$
            }
        }
    }

    /**
     * Called by ProgrammingControl for each state change; the pane's actions are updated first,
     * then states 4 and 0 get extra handling.
     */
    public final void executionStateChanged(int state) {
        updateActions(state);

        if (state == 4
            || state == 0) {
            setTalExecutionId(programmingControl.getExecID());
            try {
                // A backup is offered only in state 4 and only when the TAL contains an IDR backup
                // TA; the execution ID is stored just before, so backupData sends the current one.
                if (state == 4
                    && programmingControl.containsIDRBackupTa()) {
                    backupData();
                }
            } catch (EsysException e) {
                // Backup failures go to the error handler instead of leaving the listener, so
                // state 0 handling and later notifications still run.
                EsysFactory.createErrorHandler().handle(e);
            }
        }

        if (state == 0) {
            parentController.markResult(programmingControl.getResultFlag());
            // Example: a result flag of TalExecutionStatus.Error shows the NOSUCCESS text, and any
            // other flag shows SUCCESS.
            Object[] params =
                { programmingControl.getResultFlag() == TalExecutionStatus.Error ? Messages.getString("gui.NOSUCCESS") //$NON-NLS-1$
                    : Messages.getString("gui.SUCCESS") //$NON-NLS-1$
                };
            String property = "message.hide.G200"; //$NON-NLS-1$
            // The G200 dialog is skipped whenever the boolean property message.hide.G200 is true;
            // the property name is also handed to showInfo.
            if (!PropertyManager.getPropertyAsBoolean(property)) {
                DialogUtil.showInfo("G200", params, Messages.getString("Dialog.title.info"), getView().getFrame(), //$NON-NLS-1$//$NON-NLS-2$
                    property);
            }
        }
    }

    /**
     * Updates the actions once the MSM/VCM update has finished.
     */
    public final void notifyMsmVcmUpdateFinished() {
        // Passing true re-enables check, start, events and settings; stop stays disabled.
        updateActionsStopped(true);
        parentController.notifyMsmVcmUpdateFinished(programmingControl.getResultFlagUpdate());
        if (programmingControl.getUpdateError() != null) {
            // A dialog appears only when ProgrammingControl holds an update error, with text
            // produced by the error handler.
            DialogUtil.showMsgDialog(getView().getFrame(), EsysFactory.createErrorHandler().handle(programmingControl.getUpdateError()));
        }
    }

    public final void backupData() throws EsysException {
        JFileChooser chooser = new JFileChooser();
        FileFilter filter = EsysUtil.getEsysUtil().getDirFileFilter();
        chooser.setFileFilter(filter);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // First call defaults to a Backup folder under the Path.Home property; later calls reuse
        // the last confirmed directory.
        if (currentDirectory == null) {
            currentDirectory = new File(PropertyManager.getProperty("Path.Home"), //$NON-NLS-1$
                "Backup"); //$NON-NLS-1$
        }
        chooser.setCurrentDirectory(currentDirectory);

        int returnVal = chooser.showSaveDialog(getView().getFrame());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File dir = chooser.getSelectedFile();
            // A missing directory is created, including parents; if creation fails, G070 is thrown
            // with the absolute path and no request is sent.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw new EsysException("G070", new Object[] { dir.getAbsolutePath() }); //$NON-NLS-1$
                }
            }
            boolean cancel = false;
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error, which is treated like an empty directory, so
            // no overwrite warning appears.
            if ((files != null) && (files.length > 0)) {
                int result =
                    JOptionPane.showConfirmDialog(getView().getFrame(),
                        Messages.getString("G030", new Object[] { dir.getAbsolutePath() }), //$NON-NLS-1$
                        Messages.getString("TalExecutionModuleController.warn"), //$NON-NLS-1$
                        JOptionPane.OK_CANCEL_OPTION);

                // Any answer other than OK, including closing the dialog, cancels, so no backup is
                // requested and currentDirectory keeps its old value.
                if (result != JOptionPane.OK_OPTION) {
                    cancel = true;
                }
            }
            if (!cancel) {
                PsdzProgramming.getInstance().requestBackupData(talExecutionId, dir);
                currentDirectory = dir;
            }
        }
    }

    private void setTalExecutionId(String talExecutionId) {
        this.talExecutionId = talExecutionId;
    }

    /**
     * Clears the stopping message and always disables stop; check, start, the events checkbox and
     * all settings follow the flag.
     */
    private void updateActionsStopped(boolean msmVcmUpdateFinished) {
        getView().setStoppingMessage("");

        getView().setActionCheckSweEnabled(msmVcmUpdateFinished);
        getView().setActionStartEnabled(msmVcmUpdateFinished);
        getView().setActionStopEnabled(false);

        parentController.setCheckBoxEventsEnabled(msmVcmUpdateFinished);
        parentController.setAllSettingsEnabled(msmVcmUpdateFinished);
    }

    public void notifyCancelFinished() {
        parentController.printStopMessage();
    }

    /**
     * Checks that a TAL is opened, that no VIN is used while the update is switched on, and the replay-by-error
     * setting.
     *
     * @throws EsysException if parameter check fails
     */
    private void checkParameters() throws EsysException {

        isTalOpened();

        FaVinView.FaVin vin = parentController.getVinFromField();

        // A VIN may be used only when the MSM/VCM update is switched off; otherwise G130 is thrown
        // before any state changes.
        if (vin.isVinUsed() && !programmingControl.isUpdateSwichedOff()) {
            throw new EsysAppException("G130");
        }

        parentController.checkReplayByErrorSetting();
    }

    public boolean isTalExecutionNotStopped() {
        // Reports still running when either the TAL state is non-zero or the update state is not
        // STOPPED, so a finished TAL with an update still active counts as running.
        return programmingControl.getState() != 0
            || programmingControl.getStateUpdate() != ProgrammingControl.UpdateState.STOPPED;
    }

    /**
     * Updates all currently enabled actions.
     *
     * @param state current ProgrammingControl state
     */
    private void updateActions(int state) {
        // Check SWE is disabled for every state; only the state 0 branch can turn it back on,
        // through updateActionsStopped.
        getView().setActionCheckSweEnabled(false);

        switch (state) {
        case 0:
            getView().setActionDetailsEnabled(true);
            // Start, check and settings come back only when the update state is STOPPED; otherwise
            // they stay disabled until notifyMsmVcmUpdateFinished.
            updateActionsStopped(programmingControl.getStateUpdate() == ProgrammingControl.UpdateState.STOPPED);
            break;
        case 1:
            getView().setActionStartEnabled(false);
            break;
        case 2:
            getView().setActionStopEnabled(true);
            getView().setActionStartEnabled(false);
            getView().setActionDetailsEnabled(false);
            // disable check events
            parentController.setCheckBoxEventsEnabled(false);
            // disable all settings
            parentController.setAllSettingsEnabled(false);
            break;
        // States 5 and 6 only disable stop, and other unlisted states change nothing beyond the
        // check SWE action disabled above.
        case 5:
        case 6:
            getView().setActionStopEnabled(false);
            break;
        default:
            break;
        }
    }

    protected void addVcmPropertyChangeListener(PropertyChangeListener iLevel) {
        vcmLogic.getChangeSupport().addPropertyChangeListener(iLevel);

    }

    /**
     * Routes log messages, progress and events from ProgrammingControl to the given view
     * controllers.
     */
    public void setMonitors(IProgress logViewController, IProgress progressViewController, IEventMonitor eventController) {
        programmingControl.setMessageLogger(logViewController);
        programmingControl.setProgressMonitor(progressViewController);
        programmingControl.setEventMonitor(eventController);
    }

    /**
     * Getter for faLogic.
     * @return FalLogic FA logic
     */
    protected ILogicXml getFaLogic() {
        return faLogic;
    }

    /**
     * Getter for talLogic.
     * @return TalLogic TAL logic
     */
    protected ILogicXml getTalLogic() {
        return talLogic;
    }

    /**
     * Getter for svtLogic.
     * @return SvtLogic SVT logic
     */
    protected ILogicXml getSvtLogic() {
        return svtLogic;
    }

    /**
     * Getter for vcmLogic.
     * @return VCMLogic VCM Logic
     */
    protected VCMLogic getVcmLogic() {
        return vcmLogic;
    }
}
