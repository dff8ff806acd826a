/*
 * Assembles the TAL execution module from sub-controllers and builds its single panel. The TAL, FA
 * and FA/VIN rows are at the top, tabs for settings, log and events are in the middle, and
 * start/stop, progress and result are at the bottom. The start/stop controller supplies the TAL
 * and FA logic objects that the two file-handling controllers work on, and it receives the log,
 * the progress panel and the event controller as monitors. During an execution it calls back into
 * the public methods below to read the settings, VIN and event choices and to report status.
 * Closing the module is refused while an execution is not stopped.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.CheckVinChecksumController;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Module of the TAL execution: the TAL and FA (or VIN) to use, the settings, the start and stop
 * of the execution, its progress, log and events.
 */
public class TalExecutionModuleController extends AbstractController implements IModuleController {

    private final StartStopViewController startStop;
    private final TalExecutionSettingsController settings;
    private final TalExecutionLogController log;
    private final TalExecutionEventController events;
    private final TalExecutionEventTypesDialogController eventTypes;
    private final VcmILevelController vcmILevelController = new VcmILevelController();
    private final DefaultFileHandlingController talFiles;
    private final DefaultFileHandlingController faFiles;
    private final FileHandlingSupport talSupport;
    private final FaFpFileHandlingSupport faSupport;
    private final FaVinView faVinView;
    private final JCheckBox checkBoxEvents = new JCheckBox(Messages.getString("TalExecutionModuleController.events"));
    private final JTabbedPane tabs = new JTabbedPane();
    private final JLabel resultLabel = new JLabel(" ");
    private final ProgressPanel progress = new ProgressPanel();
    private final AbstractView view;

    public TalExecutionModuleController(Frame frame) {
        super();
        // An empty anonymous subclass supplies the plain panel that every part of the module is
        // added to.
        view = new AbstractView(frame) {
            private static final long serialVersionUID = 1L;
        };
        startStop = new StartStopViewController(frame, this);
        settings = new TalExecutionSettingsController(frame);
        log = new TalExecutionLogController(frame, this);
        events = new TalExecutionEventController(frame);
        eventTypes = new TalExecutionEventTypesDialogController(frame);
        // The monitors are passed in before any execution can start, so log, progress and events
        // receive its output.
        startStop.setMonitors(log, progress, events);

        // Built on the start/stop controller's TAL logic, so the TAL opened here is the one that
        // gets executed.
        talFiles = new DefaultFileHandlingController(startStop.getTalLogic(), Tal.class, "TAL");
        talSupport = new FileHandlingSupport(view, ModuleId.TALEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALPROCESSINGVIEW.getKey()), "xml");
        // Links support and controller in both directions and sets the "TAL:" label.
        connect(talSupport, talFiles, "TAL:");

        faFiles = new DefaultFileHandlingController(startStop.getFaLogic(), TFaList.class, "FA");
        // The FA support of the FA/FP editor also offers the import and export of FA files in
        // ISTAP form.
        faSupport = new FaFpFileHandlingSupport(view, ModuleId.FAFPEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALPROCESSINGVIEW.getKey()), "xml");
        ReadFileNamePanel faPanel = new ReadFileNamePanel(view, "FA:", faSupport);
        // The panel is created after the support it needs and then registered with that support,
        // so the two refer to each other.
        faSupport.setFileNamePanel(faPanel);
        // The null label keeps the "FA:" label the panel already received.
        connect(faSupport, faFiles, null);
        faPanel.setController(new VcmFaReadWriteController(faFiles, frame));

        faVinView = new FaVinView(frame);
        faVinView.setControllerFileHandlingFa(faFiles);
        faVinView.setVinController(new ReadVinController());
        faVinView.setVinController(new CheckVinChecksumController(faVinView));

        // the events tab holds the events view below its options
        startStop.getView().setDetailsHandler(() -> tabs.setSelectedComponent(events.getView().getParent()));
        buildView(faPanel);
    }

    private static void connect(FileHandlingSupport support, DefaultFileHandlingController controller, String label) {
        support.setControllerFileHandling(controller);
        controller.setSupport(support);
        if (label != null) {
            support.setFilenameLabel(label);
        }
    }

    private void buildView(Component faPanel) {
        JPanel files = new JPanel();
        files.setLayout(new BoxLayout(files, BoxLayout.Y_AXIS));
        files.add(talSupport.getFileNamePanel());
        files.add(faPanel);
        files.add(faVinView);

        JPanel eventsTab = new JPanel(new BorderLayout());
        JPanel eventOptions = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Events are recorded by default.
        checkBoxEvents.setSelected(true);
        JButton types = new JButton(Messages.getString("TalExecutionEventTypes.title"));
        types.addActionListener(e -> eventTypes.getView().showDialog());
        eventOptions.add(checkBoxEvents);
        eventOptions.add(types);
        eventsTab.add(eventOptions, BorderLayout.NORTH);
        eventsTab.add(events.getView(), BorderLayout.CENTER);

        tabs.addTab(Messages.getString("TalExecutionModuleController.tab.settings"), settings.getView().getMainJScrollPane());
        tabs.addTab(Messages.getString("TalExecutionModuleController.tab.log"), log.getView());
        tabs.addTab(Messages.getString("TalExecutionModuleController.tab.events"), eventsTab);

        JPanel status = new JPanel(new BorderLayout(10, 0));
        status.add(startStop.getView(), BorderLayout.WEST);
        status.add(progress, BorderLayout.CENTER);
        status.add(resultLabel, BorderLayout.EAST);

        view.setLayout(new BorderLayout());
        view.add(files, BorderLayout.NORTH);
        view.add(tabs, BorderLayout.CENTER);
        view.add(status, BorderLayout.SOUTH);
    }

    // --- module ---

    @Override
    public Component getView() {
        return view;
    }

    @Override
    public Action[] extendToolbar() {
        return new Action[] { talSupport.getActionOpen(), talSupport.getActionClose(), null,
            startStop.getView().getActionStart(), startStop.getView().getActionStop() };
    }

    @Override
    public Action[][] extendMenu() {
        return new Action[][] { { talSupport.getActionOpen(), talSupport.getActionOpenRecent(), talSupport.getActionClose(),
            null, talSupport.getActionOpenWithModule(), null, faSupport.getActionImportFaISTAP(),
            faSupport.getActionExportFaISTAP() } };
    }

    /**
     * Opens the TAL passed under the key "file".
     */
    @Override
    public void prepareModule(Map<?, ?> params) throws EsysException {
        // A null map or a "file" value that is not a File is ignored, so the module opens empty.
        Object file = params == null ? null : params.get("file");
        if (file instanceof File) {
            talSupport.openFile((File) file);
        }
    }

    /**
     * A running execution keeps the module open.
     */
    @Override
    public void closeModule() throws EsysException {
        // Throwing here refuses to close the module while an execution is still running.
        if (startStop.isTalExecutionNotStopped()) {
            throw new EsysAppException("G302");
        }
    }

    // --- used by the start/stop controller ---

    public FaVinView.FaVin getVinFromField() {
        return faVinView.getValueFaVin();
    }

    public boolean isCheckBoxEventsSelected() {
        return checkBoxEvents.isSelected();
    }

    public void setCheckBoxEventsEnabled(boolean enabled) {
        checkBoxEvents.setEnabled(enabled);
    }

    public Set<PSdZEventType> getSelectedEvents() {
        return eventTypes.getView().getSelectedEventTypes();
    }

    /**
     * The settings of the settings tab, with the VIN of the VIN field while it is chosen instead of an FA.
     */
    public TalExecutionSettings readSettingsFromView() throws EsysAppException {
        TalExecutionSettings talSettings = settings.readSettingsFromView();
        FaVinView.FaVin vin = getVinFromField();
        // The VIN replaces the settings value only when the VIN option is chosen and the field is
        // not empty; otherwise the settings stay as read.
        if (vin.isVinUsed() && !vin.getVin().isEmpty()) {
            talSettings.setVin(vin.getVin());
        }
        return talSettings;
    }

    /**
     * The filter lets every transaction of the TAL run.
     */
    public Talfilter generateTallFilterFromTableData() {
        // Ignores any table data and returns a new filter from TalFilterModelUtils.
        return TalFilterModelUtils.createTalfilter();
    }

    public String getTalFileName() {
        File file = talFiles.getFile();
        // Returns null while no TAL file is set.
        return file == null ? null : file.getName();
    }

    public VcmILevelController getVcmILevelController() {
        return vcmILevelController;
    }

    public void checkTalOpen() throws EsysException {
        // Fails with message G301 while no TAL is open.
        if (!talFiles.isFileOpen()) {
            throw new EsysAppException("G301");
        }
    }

    public void checkReplayByErrorSetting() throws EsysException {
        settings.getView().checkUserInput();
    }

    public void clearEventsTable() {
        events.clearEventsTable();
    }

    public void logUsedTalAndFa() {
        FaVinView.FaVin vin = getVinFromField();
        File fa = faFiles.getFile();
        // Logs the VIN when the VIN option is chosen, otherwise the FA file path, or "-" when no
        // FA file is set.
        log.beginTask(Messages.getString("TalExecutionModuleController.usedFiles",
                new Object[] { talFiles.getFile(), vin.isVinUsed() ? vin.getVin() : (fa == null ? "-" : fa.getAbsolutePath()) }));
    }

    public void markResult(TalExecutionStatus result) {
        // Queued on the Swing event thread because the result may be reported from the thread of
        // the execution. Error is shown in red and any other status in dark green.
        SwingUtilities.invokeLater(() -> {
            resultLabel.setText(String.valueOf(result));
            resultLabel.setForeground(result == TalExecutionStatus.Error ? Color.RED : new Color(0, 128, 0));
        });
    }

    public void notifyMsmVcmUpdateFinished(TalExecutionStatus result) {
        log.beginTask(Messages.getString("TalExecutionModuleController.updateFinished", new Object[] { result }));
    }

    public void printStopMessage() {
        log.beginTask(Messages.getString("TalExecutionModuleController.stopped"));
    }

    public void setAllSettingsEnabled(boolean enabled) {
        settings.setEnabledAll(enabled);
    }

    public void setProgressStatus(TalExecutionStatus status) {
        // A status while running is shown in black, unlike the coloured final result.
        SwingUtilities.invokeLater(() -> {
            resultLabel.setText(String.valueOf(status));
            resultLabel.setForeground(Color.BLACK);
        });
    }

    public void showTabLog() {
        tabs.setSelectedComponent(log.getView());
    }

    public void transferFocusFromStartButtonToFaTextField() {
        // Queued so the focus request runs on the event thread after pending events.
        SwingUtilities.invokeLater(() -> faVinView.getVINTextField().requestFocusInWindow());
    }

    /**
     * Reads the VIN from the vehicle into the VIN field and chooses the VIN.
     */
    private class ReadVinController implements IReadEcuController {

        /**
         * Each read of the VIN uses this one VCMLogic instance.
         */
        private final VCMLogic logic = new VCMLogic();

        @Override
        public void checkConnection() throws EsysException {
            PsdzConnection.checkConnection();
        }

        @Override
        public void readEcu() throws EsysException {
            // Checks the connection first, so a read is not tried without a vehicle connection.
            checkConnection();
            DialogUtil.showErrorDialog(faVinView.getFrame(), logic.readVin());
            faVinView.getVINTextField().setText(logic.getVin());
            // doClick selects the VIN radio button and fires its listeners, just as a click by the
            // user would.
            faVinView.getVINRadioButton().doClick();
        }
    }

    /**
     * Shows the progress of the running execution.
     */
    private static final class ProgressPanel extends JPanel implements IProgress {

        private static final long serialVersionUID = 1L;

        private final JProgressBar bar = new JProgressBar(0, 100);
        private final JLabel task = new JLabel(" ");
        /**
         * Volatile because setEnd and setCurrent may be called from different threads, and the end
         * value written by one must be seen by the other.
         */
        private volatile int end;

        ProgressPanel() {
            super(new BorderLayout(5, 0));
            bar.setStringPainted(true);
            add(task, BorderLayout.CENTER);
            add(bar, BorderLayout.EAST);
        }

        @Override
        public void beginTask(String msg) {
            SwingUtilities.invokeLater(() -> task.setText(msg));
        }

        @Override
        public void beginTask(String msgId, Object[] params) {
            beginTask(Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.GUI_MSG_SHORT));
        }

        @Override
        public void setEnd(int time) {
            // Stores the new end and resets the bar to zero for the new task.
            end = time;
            SwingUtilities.invokeLater(() -> bar.setValue(0));
        }

        @Override
        public void setCurrent(int time) {
            // With no end set (zero or less), updates are skipped, which also prevents division by
            // zero.
            if (end > 0) {
                // The long multiplication avoids overflow for large times, and the result is
                // clamped to 0..100. For example, time 30 with end 120 gives 3000 / 120 = 25
                // percent.
                final int percent = (int) Math.min(100, Math.max(0, (time * 100L) / end));
                SwingUtilities.invokeLater(() -> bar.setValue(percent));
            }
        }

        @Override
        public void setFinishedMessage(IMessage msg) {
            if (msg != null) {
                // A null message leaves the current task text in place.
                beginTask(msg.getMessage());
            }
        }

        @Override
        public void setFinished() {
            // Fills the bar whatever the last reported time was.
            SwingUtilities.invokeLater(() -> bar.setValue(100));
        }
    }
}
