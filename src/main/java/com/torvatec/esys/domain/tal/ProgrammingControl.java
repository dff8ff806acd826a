/*
 * Drives one TAL execution at a time through the PSdZ programming singleton, keyed by the
 * execution id that start() obtains. Setters fill the inputs first; executeTalSync or
 * executeTalAsync then runs start, the status polling in waitForEnd, and finish, which records the
 * result, saves the TAL and releases the execution. Only the asynchronous path goes on to
 * update(), which writes integration levels and FA to the VCM and updates the MSM. Callers and the
 * worker thread share state, stopRequested and the result flags, and every state change is pushed
 * to the registered listeners.
 */
package com.torvatec.esys.domain.tal;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IEventMonitor;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.HWDeinstallTA;
import com.torvatec.psdz.api.data.tal.HWInstallTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

/**
 * Runs a TAL on the connected vehicle: starts the execution in the library, polls its status,
 * reports progress, events and state changes, saves the executed TAL, and then updates VCM and MSM.
 * <p>
 * States: 0 idle, 1 starting, 2 running, 3 stopping, 4 TAL finished, 5 VCM update, 6 MSM update.
 */
public class ProgrammingControl {

	/** State of the VCM/MSM update after the TAL. */
	public enum UpdateState {
		/**
		 * STOPPED covers both the time before any update and the end of one; update() sets RUNNING
		 * only while it writes.
		 */
		STOPPED, RUNNING
	}

	/**
	 * These values are handed as they are to IExecutionStateChangedListener.executionStateChanged,
	 * so listeners compare against these constants.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_STARTING = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_STOPPING = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_VCM_UPDATE = 5;
	public static final int STATE_MSM_UPDATE = 6;

	private static final Logger LOGGER = Logger.getLogger(ProgrammingControl.class);

	private final List<IExecutionStateChangedListener> listeners = new ArrayList<>();

	/**
	 * volatile because executeTalAsync changes these on its worker thread while stopTalExecution
	 * and the getters read them on the caller's thread.
	 */
	private volatile int state = STATE_IDLE;
	private volatile UpdateState stateUpdate = UpdateState.STOPPED;
	/**
	 * Set by stopTalExecution and consumed by the polling loop in waitForEnd, which then cancels
	 * the execution.
	 */
	private volatile boolean stopRequested;

	private TalExecutionSettings talSettings = TalExecutionSettingsUtils.createDefaultSettings();
	private SvtLogic svtLogic;
	private FalLogic falLogic;
	private TAL tal;
	private String talName;
	private CodingType codingType = CodingType.FA;
	private boolean eventsEnabled;
	private Set<PSdZEventType> eventTypeFilter;
	private MsmUpdateLogic logicMsm;
	private VCMLogic logicVcm;
	private boolean vcmUpdate;
	private IProgress messageLogger;
	private IProgress progressMonitor;
	private IEventMonitor eventMonitor;
	private String execId;
	private TalExecutionStatus resultFlag = TalExecutionStatus.Finished;
	private TalExecutionStatus resultFlagUpdate = TalExecutionStatus.Finished;
	private EsysException updateError;
	/**
	 * The final status TAL stored by finish; executeTalSync returns it.
	 */
	private TAL executedTal;

	// ---- static helpers

	/**
	 * @param millis a duration
	 * @return the duration as "h:mm:ss"
	 */
	public static String formatDuration(int millis) {
		// Negative input is clamped to zero; e.g. 3725000 ms gives 3725 s, formatted as 1:02:05.
		// Hours are not capped at 24.
		int seconds = Math.max(0, millis) / 1000;
		return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	/**
	 * @return true if the execution status is a final one
	 */
	public static boolean isFinished(TALExecutionStatus status) {
		// A null status counts as not finished, so the polling loop in waitForEnd keeps asking;
		// every status other than the three in-progress ones ends the loop.
		return status != null && status != TALExecutionStatus.RUNNING && status != TALExecutionStatus.EXECUTABLE
				&& status != TALExecutionStatus.INACTIVE;
	}

	/**
	 * Maps the library status onto the result shown to callers; null and every status not listed
	 * below count as Error.
	 */
	private static TalExecutionStatus toResult(TALExecutionStatus status) {
		if (status == null) {
			return TalExecutionStatus.Error;
		}
		switch (status) {
		case FINISHED:
		case FINISHED_FOR_HW_TRANSACTIONS:
		case FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK:
			return TalExecutionStatus.Finished;
		case FINISHED_WITH_WARNINGS:
		case FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS:
			return TalExecutionStatus.Warning;
		case ABORTED_BY_USER:
			return TalExecutionStatus.Aborted;
		default:
			return TalExecutionStatus.Error;
		}
	}

	/**
	 * Saves the executed TAL as &lt;data dir&gt;/ExecutedTAL/&lt;name&gt;_&lt;timestamp&gt;.xml.
	 * 
	 * @return the file
	 */
	public static File saveExecutedTal(TAL tal, String name) throws EsysException {
		File dir = new File(PropertyManager.getPropertyDataDirectory(), "ExecutedTAL");
		EsysFileUtils.makeDirsIfNotExist(dir);
		// Only a trailing ".xml" in any letter case is cut, e.g. "Update.XML" becomes "Update";
		// the timestamp, down to the second, is appended to that base name.
		String baseName = name == null ? "TAL" : name.replaceAll("(?i)\\.xml$", "");
		File file = new File(dir, baseName + "_" + TimeUtils.getTimestamp("yyyyMMdd_HHmmss") + ".xml");
		// The TalLogic model is filled from the library TAL and then written to the file.
		TalLogic logic = new TalLogic();
		logic.setModelFromPsdz(tal);
		logic.save(file);
		return file;
	}

	// ---- configuration

	public void setTalSettings(TalExecutionSettings talSettings) {
		this.talSettings = talSettings;
	}

	public void setSvt(SvtLogic svtLogic) {
		this.svtLogic = svtLogic;
	}

	public void setFa(FalLogic falLogic) {
		this.falLogic = falLogic;
	}

	/**
	 * @param filter not used for a TAL of the library's model, which is already filtered
	 */
	public void setTal(TAL tal, Talfilter filter, String name) {
		this.tal = tal;
		this.talName = name;
	}

	/**
	 * Takes the TAL of a file; lines the filter forbids are not executed.
	 */
	public void setTal(Tal tal, Talfilter filter, String name) throws EsysException {
		// Converting first means the filter acts on the library's lines: each line whose diagnosis
		// address and categories the filter rejects stays in the TAL but is marked not executable.
		TAL converted = TalLogic.convertToPsdz(tal);
		if (filter != null) {
			TalFilterLogic filterLogic = new TalFilterLogic();
			filterLogic.setModel(filter);
			TALFilter psdzFilter = filterLogic.getModelAsPsdz();
			for (TALLine line : converted.getTALLines()) {
				if (!psdzFilter.isAllowed(line.getECUIdentifier().getDiagAddress(), line.getTACategories(), null, null)) {
					line.setToNotExecutable();
				}
			}
		}
		// Delegates to the overload for the library model, which stores the TAL and name and
		// ignores the filter already applied here.
		setTal(converted, filter, name);
	}

	/**
	 * @param codingType the source of the coding data; NCD_PROVIDED codes the NCDs that the coding
	 *            TAs of the TAL hold
	 */
	public void setCodingType(CodingType codingType) {
		this.codingType = codingType;
	}

	public void setEventsEnabled(boolean eventsEnabled) {
		this.eventsEnabled = eventsEnabled;
	}

	/**
	 * @param filter the event types to report; null for all
	 */
	public void setEventTypeFilter(Set<PSdZEventType> filter) {
		this.eventTypeFilter = filter;
	}

	public void registerExecutionStateChangedListerner(IExecutionStateChangedListener listener) {
		listeners.add(listener);
	}

	public void setLogicMsm(MsmUpdateLogic logicMsm) {
		this.logicMsm = logicMsm;
	}

	/**
	 * @param vcmUpdate true: the integration levels of the VCM logic are written after the TAL
	 */
	public void setLogicVcm(VCMLogic logicVcm, boolean vcmUpdate) {
		this.logicVcm = logicVcm;
		this.vcmUpdate = vcmUpdate;
	}

	public void setMessageLogger(IProgress messageLogger) {
		this.messageLogger = messageLogger;
	}

	public void setProgressMonitor(IProgress progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	public void setEventMonitor(IEventMonitor eventMonitor) {
		this.eventMonitor = eventMonitor;
	}

	// ---- queries

	public int getState() {
		return state;
	}

	public UpdateState getStateUpdate() {
		return stateUpdate;
	}

	public String getExecID() {
		return execId;
	}

	public TalExecutionStatus getResultFlag() {
		return resultFlag;
	}

	public TalExecutionStatus getResultFlagUpdate() {
		return resultFlagUpdate;
	}

	/**
	 * @return the error that stopped the last VCM/MSM update, or null
	 */
	public EsysException getUpdateError() {
		return updateError;
	}

	/**
	 * @return true if neither VCM nor MSM are updated after the TAL
	 */
	public boolean isUpdateSwichedOff() {
		// The VCM part counts as off when the caller did not ask for it, no VCM logic is set, or
		// the option switches it off; the MSM part when no MSM logic is set or its own option is
		// on.
		boolean noVcm = !vcmUpdate || logicVcm == null || PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_OPTION_NOT_UPDATE_VCM);
		boolean noMsm = logicMsm == null || logicMsm.isSwitchedOff();
		return noVcm && noMsm;
	}

	/**
	 * Scans every transaction of every line; with no TAL set the answer is false.
	 */
	private boolean containsTa(Class<? extends TA> type) {
		if (tal == null) {
			return false;
		}
		for (TALLine line : tal.getTALLines()) {
			for (TA ta : line.getTACategory().getTAs()) {
				if (type.isInstance(ta)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean containsInstallDeinstallTa() {
		return containsTa(HWInstallTA.class) || containsTa(HWDeinstallTA.class);
	}

	public boolean containsIDRBackupTa() {
		return containsTa(IDBackupTA.class);
	}

	// ---- execution

	private void setState(int newState) {
		state = newState;
		// Iterates over a copy so a listener that registers another listener during the callback
		// does not break the loop; callbacks run on whichever thread changes the state, the worker
		// thread in the asynchronous case.
		for (IExecutionStateChangedListener listener : new ArrayList<>(listeners)) {
			listener.executionStateChanged(newState);
		}
	}

	private void log(String message) {
		LOGGER.info(message);
		if (messageLogger != null) {
			// The message is also shown as the current task of the message logger when one is set.
			messageLogger.beginTask(message);
		}
	}

	/**
	 * Reads what the execution needs from the vehicle before it starts (the SVT for the MSM
	 * update).
	 */
	public void prepareForCoding(IProgressMonitor monitor) throws EsysException {
		PsdzConnection.checkConnection();
		if (monitor != null) {
			monitor.beginTask(Messages.getString("C205"));
		}
		// The SVT read here is the before state that MsmUpdateLogic.update compares with the SVT
		// read after the TAL; without this call, update() reads both only after the execution.
		if (logicMsm != null && !logicMsm.isSwitchedOff()) {
			logicMsm.prepare();
		}
	}

	private TALExecutionConfig createConfig() {
		TALExecutionConfig config = new TALExecutionConfig();
		config.setExpectedSgbmidValidationActive(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TAL_EXECUTION_EXP_SGBMID_CHECK));
		config.setCodingType(codingType);
		// The signature config depends on whether certificate authentication is used; the backend
		// URLs and polling timeout are then copied into it from the separate SCB config.
		SecureCodingConfigCto secureCoding = SecureCodingConfigUtils.createConfigForSignature(CodingPropertiesUtils.isAuthTypeCertificate());
		// the NCDs of CAFDs without a CAF here are calculated by the secure coding backend during the execution
		SecureCodingConfigCto scb = SecureCodingConfigUtils.createConfigForSCB();
		secureCoding.setScbUrls(scb.getScbUrls());
		secureCoding.setScbPollingTimeout(scb.getScbPollingTimeout());
		// The NCD directory is only set when local NCDs are chosen or a backend request is
		// possible; a blank local path falls back to the signed NCD path, a non-blank one is
		// trimmed first.
		if (talSettings.isUseLocalNcd() || SecureCodingUtils.isBackendReqPossible()) {
			String path = talSettings.getLocalNcdPath();
			secureCoding.setNcdDirectory(path == null || path.trim().isEmpty() ? SecureCodingUtils.getSignedNCDPath() : new File(path.trim()));
		}
		config.setSecureCodingConfig(secureCoding);
		return config;
	}

	private String start() throws EsysException {
		if (tal == null) {
			// Checked before the connection and before any state change, so a missing TAL leaves
			// the state as it was.
			throw new EsysException("D013");
		}
		PsdzConnection.checkConnection();
		// Reset here so a stop requested for an earlier run does not cancel this one.
		stopRequested = false;
		setState(STATE_STARTING);
		// Without SVT logic or model the library gets a null SVT; the FA is only taken from the
		// activated entry of the FA list.
		SVT svt = svtLogic == null || svtLogic.getModel() == null ? null : svtLogic.getModelAsPsdz();
		FA fa = null;
		if (falLogic != null && falLogic.getModel() != null && falLogic.getActivated() != null) {
			fa = FalLogic.getModelAsPsdz(falLogic.getActivated());
		}
		// without a VIN given, the FA's VIN or else the one the vehicle holds
		VIN vin = new VIN(talSettings.getVin() != null ? talSettings.getVin()
				: fa != null && fa.getVIN() != null ? fa.getVIN() : PsdzVcm.getInstance().readVinFromMaster());
		log(Messages.getString("D014", new Object[] { talName }, Messages.GUI_MSG_SHORT));
		// NCD_PROVIDED hands the NCDs carried in the TAL's coding transactions to the library
		// instead of the FA; both branches return the id that all later status, cancel and release
		// calls use.
		if (codingType == CodingType.NCD_PROVIDED) {
			execId = PsdzProgramming.getInstance().executeAsyncNcdProvided(tal, svt, vin, getProvidedNcds(), createConfig());
		} else {
			execId = PsdzProgramming.getInstance().executeAsync(tal, svt, fa, vin, createConfig());
		}
		// If either library call throws, the state stays STARTING here until the callers' catch or
		// finally resets it to idle.
		setState(STATE_RUNNING);
		return execId;
	}

	/**
	 * @return the NCDs of the coding TAs, each under its CAFD and the bootloader the TAL names for its ECU
	 */
	private Map<RequestNcdEto, NCD> getProvidedNcds() {
		// Insertion order follows the TAL's coding lines; two transactions with the same SGBMID
		// and bootloader keep only the later NCD, and coding transactions without an NCD are
		// skipped.
		Map<RequestNcdEto, NCD> ncds = new LinkedHashMap<>();
		for (TALLine line : tal.getLines(TACategories.CD_DEPLOY)) {
			SGBMID btld = SecureCodingUtils.findBtld(tal, line);
			for (TA ta : line.getTACategory().getTAs()) {
				if (ta instanceof CDDeployTA && ((CDDeployTA) ta).getNCD() != null) {
					ncds.put(new RequestNcdEto(ta.getSGBMID(), btld), ((CDDeployTA) ta).getNCD());
				}
			}
		}
		return ncds;
	}

	private final PSdZEventListener eventListener = new PSdZEventListener() {
		@Override
		public void eventReceived(PSdZEvent event) {
			// The listener is registered for all event types, so the type filter is applied here;
			// without an event monitor every event is dropped.
			if (eventMonitor == null || (eventTypeFilter != null && !eventTypeFilter.contains(event.getEventType()))) {
				return;
			}
			// The row is named after the ECU, or after the event type when the event has no ECU.
			String name = event.getEcuIdentifier() == null ? String.valueOf(event.getEventType()) : event.getEcuIdentifier().toString();
			int column;
			String text;
			// Progress events go to the progress column whatever their type; of the others, only
			// type WARN goes to the warning column and the rest to the message column.
			if (event instanceof PSdZProgressEvent) {
				column = ExecutionEvent.COLUMN_PROGRESS;
				text = String.valueOf(((PSdZProgressEvent) event).getProgressInfo());
			} else if (event.getEventType() == PSdZEventType.WARN) {
				column = ExecutionEvent.COLUMN_WARNING;
				text = event.getMessage();
			} else {
				column = ExecutionEvent.COLUMN_MESSAGE;
				text = event.getMessage();
			}
			eventMonitor.addEvent(new ExecutionEvent(name, text, column));
		}
	};

	private TAL waitForEnd() throws EsysException {
		// Poll interval in milliseconds, 500 when the setting is absent.
		int interval = PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_TAL_REQ_INTERVAL, 500);
		boolean listening = false;
		if (eventsEnabled) {
			PsdzProgramming.getInstance().addEventListener(eventListener, null, PSdZEventType.values());
			listening = true;
		}
		try {
			TAL status = PsdzProgramming.getInstance().requestExecutionStatus(execId);
			// The line count of the first status is the progress total for the whole run, at least
			// 1; e.g. a status with 12 lines gives a total of 12.
			int total = Math.max(1, status.getTALLines().size());
			while (!isFinished(status.getExecutionStatus())) {
				if (stopRequested) {
					setState(STATE_STOPPING);
					// The cancel result replaces the status and the flag is cleared, so cancel is
					// sent once per request; continue re-checks that status at once without
					// sleeping or reporting.
					status = PsdzProgramming.getInstance().cancel(execId);
					stopRequested = false;
					continue;
				}
				reportProgress(status, total);
				TimeUtils.sleep(interval);
				status = PsdzProgramming.getInstance().requestExecutionStatus(execId);
			}
			// A last report after the loop shows the final count of finished lines.
			reportProgress(status, total);
			return status;
		} catch (EsysException | RuntimeException ex) {
			// On any failure while polling, the execution is released before rethrowing; a failing
			// release is attached as a suppressed exception so callers still see the original
			// error.
			try {
				PsdzProgramming.getInstance().release(execId);
			} catch (EsysException | RuntimeException releaseEx) {
				ex.addSuppressed(releaseEx);
			}
			throw ex;
		} finally {
			// The listener is removed on success and failure alike, so it does not stay registered
			// with the library after this run.
			if (listening) {
				PsdzProgramming.getInstance().removeEventListener(eventListener);
			}
		}
	}

	private void reportProgress(TAL status, int total) {
		if (progressMonitor == null) {
			return;
		}
		int done = 0;
		for (TALLine line : status.getTALLines()) {
			// A line counts as done when its status name begins with "Finished"; e.g. 5 such lines
			// out of 12 sets the monitor to 5 of 12.
			if (line.getStatus() != null && line.getStatus().getName().startsWith("Finished")) {
				done++;
			}
		}
		progressMonitor.setEnd(total);
		progressMonitor.setCurrent(done);
	}

	private void finish(TAL status) throws EsysException {
		// Result and TAL are stored before logging and saving, so they hold even if saving the
		// file fails.
		executedTal = status;
		resultFlag = toResult(status.getExecutionStatus());
		try {
			log(Messages.getString("D015", new Object[] { status.getExecutionStatus().getName() }, Messages.GUI_MSG_SHORT));
			saveExecutedTal(status, talName);
		} finally {
			// Releases the execution even when the save throws.
			PsdzProgramming.getInstance().release(execId);
		}
	}

	/**
	 * Writes the integration levels to the VCM and updates the MSM, as far as switched on.
	 */
	private void update() {
		// Runs only after a result of Finished or Warning and when at least one of VCM or MSM
		// update is switched on; returning here also skips the notifyMsmVcmUpdateFinished calls
		// below.
		if (isUpdateSwichedOff() || resultFlag == TalExecutionStatus.Error || resultFlag == TalExecutionStatus.Aborted) {
			return;
		}
		stateUpdate = UpdateState.RUNNING;
		// Reset for each update so the flags describe only this run.
		resultFlagUpdate = TalExecutionStatus.Finished;
		updateError = null;
		try {
			// The VCM step also needs the VCM model to be IntegrationLevels; any other model skips
			// it without error while the MSM step can still run.
			if (vcmUpdate && logicVcm != null && logicVcm.getModel() instanceof IntegrationLevels
					&& !PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_OPTION_NOT_UPDATE_VCM)) {
				setState(STATE_VCM_UPDATE);
				IntegrationLevels levels = (IntegrationLevels) logicVcm.getModel();
				// The same shipment, last and current levels go to the VCM and to its backup, and
				// the activated FA is written after them.
				PsdzVcm.getInstance().writeIStufen(levels.getShipment(), levels.getLast(), levels.getCurrent());
				PsdzVcm.getInstance().writeIStufenToBackup(levels.getShipment(), levels.getLast(), levels.getCurrent());
				if (falLogic != null && falLogic.getActivated() != null) {
					TFaList.Id fa = falLogic.getActivated();
					PsdzVcm.getInstance().writeFa(FalLogic.getModelAsPsdz(fa));
				}
			}
			if (logicMsm != null && !logicMsm.isSwitchedOff()) {
				setState(STATE_MSM_UPDATE);
				logicMsm.update();
			}
		} catch (EsysException ex) {
			resultFlagUpdate = TalExecutionStatus.Error;
			updateError = ex;
		} finally {
			stateUpdate = UpdateState.STOPPED;
			// Once the update has begun, listeners learn of its end in every case.
			for (IExecutionStateChangedListener listener : new ArrayList<>(listeners)) {
				listener.notifyMsmVcmUpdateFinished();
			}
		}
	}

	/**
	 * Executes the TAL and waits for its end (without VCM/MSM update).
	 * 
	 * @return the executed TAL
	 */
	public TAL executeTalSync() throws EsysException {
		try {
			start();
			TAL status = waitForEnd();
			// FINISHED is signalled before finish runs and the finally sets idle on success and
			// failure alike; no VCM/MSM update follows on this path.
			setState(STATE_FINISHED);
			finish(status);
			return executedTal;
		} finally {
			setState(STATE_IDLE);
		}
	}

	/**
	 * Starts the TAL in a thread of its own; the end is reported to the listeners (state 4, then the
	 * update, then state 0).
	 */
	public void executeTalAsync() throws EsysException {
		try {
			// Starting on the caller's thread lets errors from start reach the caller directly,
			// with the result set to Error and the state back to idle.
			start();
		} catch (EsysException | RuntimeException ex) {
			resultFlag = TalExecutionStatus.Error;
			setState(STATE_IDLE);
			throw ex;
		}
		Thread thread = new Thread(() -> {
			try {
				TAL status = waitForEnd();
				// resultFlag is set here and again in finish from the same status, so listeners
				// reacting to state 4 already see the final result.
				resultFlag = toResult(status.getExecutionStatus());
				setState(STATE_FINISHED);
				finish(status);
				update();
			} catch (EsysException | RuntimeException ex) {
				// Failures on the worker thread cannot reach the caller, so they go to the
				// application's error handler and the result becomes Error.
				resultFlag = TalExecutionStatus.Error;
				EsysFactory.createErrorHandler().handle(ex);
			} finally {
				setState(STATE_IDLE);
			}
		}, "TAL execution " + execId);
		// A daemon thread does not keep the JVM running once the application ends.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Asks the library to cancel the running execution.
	 * 
	 * @param wait true: returns only after the execution has ended
	 */
	public void stopTalExecution(boolean wait) throws EsysException {
		// Without a running execution there is nothing to cancel and the flag is not set.
		if (state == STATE_IDLE) {
			return;
		}
		stopRequested = true;
		// With wait true the caller blocks, checking every 100 ms, until the running execution
		// resets the state to idle.
		while (wait && state != STATE_IDLE) {
			TimeUtils.sleep(100);
		}
	}
}
