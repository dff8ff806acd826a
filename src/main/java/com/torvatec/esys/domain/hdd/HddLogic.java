package com.torvatec.esys.domain.hdd;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.psdz.talstatus.xml.jaxb.THDDUpdateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TProcessClass;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.IAbortable;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalCalcConfig;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.psdz.api.data.tal.HDDUpdate;
import com.torvatec.psdz.api.data.tal.HDDUpdateTA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Erstellt ein TAL mit den HDD Updates für alle SVTIst Steuergeräte
 */
public class HddLogic implements IAbortable {

	/** ID of the executed TAL for HDD update. */
	private volatile String talExecutionID;

	/** Set by stop so that the polling loop ends and clears the execution ID. */
	private volatile boolean cancelled;

	/** interval for requesting the tal execution status in ms. */
	private final int requestExecutionStatusInterval = PropertyManager.getPropertyAsInt("tal.requestexecutionstatus.interval", 500);
	private IProgress monitor;
	private boolean includeNAVD;

	private boolean includeENTD;

	/**
	 * Largest remaining time in seconds reported in the current run; the progress end is scaled to
	 * it.
	 */
	private int maxSecToCompletion;

	private static Logger logger = Logger.getLogger(HddLogic.class);

	private TAL talResult;

	/**
	 * Clears the previous result first, so a later sync call never returns an older TAL. An empty
	 * TAL is rejected with C263, and a null execution ID from PSdZ is rejected with C264.
	 */
	private void start(Tal tal, String url, String vin, IProgress inMonitor) throws EsysException {
		talResult = null;
		cancelled = false;
		this.monitor = inMonitor;
		if (tal.getTalLine().size() == 0) {
			throw new EsysException("C263"); //$NON-NLS-1$
		}
		talExecutionID = PsdzProgramming.getInstance().executeHDDUpdate(tal, vin, url);
		if (talExecutionID == null) {
			throw new EsysException("C264"); //$NON-NLS-1$	
		}
	}

	/**
	 * Generiert ein Update-TAL für die HDD und filtert es nach den gewählten Prozessklassen (ENTD/NAVD).
	 * 
	 * Führt das TAL aus und
	 * startet einen Thread, der im konfigurierten Intervall abfragt, ob das TAL fertig ist 
	 */
	public final void executeHddUpdateAsync(String url, IProgress inMonitor) throws EsysException {
		this.monitor = inMonitor;
		PsdzConnection.checkConnection();
		// A non-null execution ID means an update is still running. It is cleared only when
		// polling ends.
		if (this.talExecutionID != null) {
			throw new EsysAppException("C138"); // HDD Update nicht gestartet: Es läuft gerade schon >C(Logic)C133< //$NON-NLS-1$

		}
		Tal tal = generateHDDUpdateTal();
		filterTalHdd(tal);

		VCMLogic vcm = new VCMLogic();
		String vin = vcm.readVINFromBackup();

		start(tal, url, vin, inMonitor);

		// End -1 holds until the first status report gives a remaining time; maxSecToCompletion
		// restarts at 0 for each run.
		this.maxSecToCompletion = 0;
		this.monitor.setEnd(-1);

		// The thread owns completion: it clears the execution ID and always marks the monitor
		// finished.
		Thread t = new RequestHDDUpdateStatusThread();
		t.start();
	}

	/**
	 * Blocks until PSdZ reports the TAL finished. This path does not filter the TAL and does not
	 * check for a running update.
	 */
	public final TAL executeHddUpdateSync(Tal tal, String url, String vin) throws EsysException {
		start(tal, url, vin, new NullProgressMonitor());
		this.maxSecToCompletion = 0;
		waitTillHddUpdateHasFinished();
		return talResult;
	}

	@Override
	public final boolean abortTalExecution() throws EsysException {
		stop();
		return true;
	}

	public final void stop() throws EsysException {
		if (this.talExecutionID == null) {
			throw new EsysException("C139"); // HDD Update nicht gestoppt: Es wurde noch keines gestartet. >C(Logic)C133< //$NON-NLS-1$
		}
		// The cancel response goes through the same finish handling with C266, so a finished
		// cancel is shown and saved. When cancel returns, the polling loop ends and clears the
		// ID.
		isExecutionFinished(PsdzProgramming.getInstance().cancel(this.talExecutionID), "C266"); //$NON-NLS-1$
		this.cancelled = true;
	}

	/**
	 * es wird das HDD-TAL erzeugt 
	 */
	private Tal generateHDDUpdateTal() throws EsysException {
		SvtLogic svtLogicIst = new SvtLogic();
		SvtLogic svtLogicSoll = new SvtLogic();
		TalLogic talLogic = new TalLogic();

		svtLogicIst.readSvtActualEcu();
		svtLogicSoll.readSvtTarget();

		talLogic.generateTal(new TalCalcConfig(svtLogicIst, svtLogicSoll));

		return (Tal) talLogic.getModel();
	}

	//nur HDD-Update-Zeilen mit gewählter Prozessklasse behalten, alle anderen rausnehmen
	private void filterTalHdd(Tal talHdd) {
		List<TTalLine> talLines = talHdd.getTalLine();
		if (talLines == null) {
			return;
		}
		Iterator<TTalLine> iter = talLines.iterator();
		while (iter.hasNext()) {
			TTalLine line = iter.next();
			TTalLine.HDDUpdate hddUpdate = line.getHDDUpdate();
			if (hddUpdate != null) {
				List<THDDUpdateTA> list = hddUpdate.getHDDUpdateTA();
				boolean found = false;
				for (int i = 0; !found && i < list.size(); i++) {
					if (includeSgbmid(list.get(i).getSgbmid())) {
						found = true;
					}
				}
				if (!found) {
					iter.remove();
				}
			} else {
				iter.remove();
			}
		}
	}

	/**
	 * Only ENTD and NAVD are considered; TAs of any other process class are never included.
	 */
	private boolean includeSgbmid(TSGBMIdentifier sgbmid) {
		TProcessClass processClass = sgbmid.getProcessClass();
		if (includeENTD && TProcessClass.ENTD.equals(processClass)) {
			return true;
		} else if (includeNAVD && TProcessClass.NAVD.equals(processClass)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return true if the last HDD update execution finished, 
	 * otherwise if it is still running or not yet executed 
	 * return false.
	 * @return true if HDD update finished
	 */
	public final boolean isFinished() {
		// Also true before any update was started.
		return this.talExecutionID == null;
	}

	private boolean isExecutionFinished() throws EsysException {
		TAL tal = PsdzProgramming.getInstance().requestHDDUpdateStatus(this.talExecutionID);
		return isExecutionFinished(tal, "C_DEF"); //$NON-NLS-1$
	}

	/**
	 * Progress is measured in ms against the largest remaining time seen so far. Example: a first
	 * report of 120 s sets end to 120000 and current to 0, and a later report of 30 s sets current
	 * to 90000. A rise to 150 s moves end to 150000. A negative value leaves current unchanged.
	 */
	private boolean isExecutionFinished(TAL tal, String msgFinished) throws EsysException {
		TALExecutionStatus inExecutionStatus = tal.getExecutionStatus();
		HDDUpdateTA hddUpdateTA = getRunningTA(tal);
		if (hddUpdateTA != null) {
			this.monitor.beginTask(hddUpdateTA.getSGBMID().toString());
			int secondsToCompletion = (int) hddUpdateTA.getSecondsToCompletion();
			if (secondsToCompletion > this.maxSecToCompletion) {
				this.monitor.setEnd(secondsToCompletion * 1000);// result in ms
				this.maxSecToCompletion = secondsToCompletion;
			}

			if (secondsToCompletion >= 0) {
				this.monitor.setCurrent((this.maxSecToCompletion - secondsToCompletion) * 1000);
			}
		}

		boolean finished = ProgrammingControl.isFinished(inExecutionStatus);
		if (finished) {
			// On finish the bar is filled to the maximum, and the status name is shown with
			// msgFinished. This TAL becomes the result returned by the sync call, and it is saved
			// as "TAL_HDD_Update".
			this.monitor.setCurrent(this.maxSecToCompletion * 1000);
			this.monitor.beginTask(msgFinished, new Object[] { new Messages.ParameterWithoutQuotes(inExecutionStatus.getName()) });
			if (logger.isDebugEnabled()) {
				logger.log(Log.DEBUG, "HDD Update finished with: " + tal.getAsXML()); //$NON-NLS-1$
			}
			this.talResult = tal;
			ProgrammingControl.saveExecutedTal(tal, "TAL_HDD_Update"); //$NON-NLS-1$
		}
		return finished;
	}

	/**
	 * Progress is taken only from the first TA of the first HDD update line. That line's TA list
	 * must not be empty. A TAL without HDD update lines gives null, and the monitor is then left
	 * unchanged.
	 */
	private HDDUpdateTA getRunningTA(TAL tal) {
		List talLines = tal.getTALLines();
		Iterator<TALLine> iter = talLines.iterator();
		while (iter.hasNext()) {
			TALLine line = iter.next();
			HDDUpdate hddUpdate = line.getHDDUpdate();
			if (hddUpdate != null) {
				List hddUpdateTAs = hddUpdate.getTAs();
				return (HDDUpdateTA) hddUpdateTAs.get(0);
			}
		}
		return null;
	}

	/**
	 * Polls every requestExecutionStatusInterval ms, 500 by default. The finally block clears the
	 * execution ID even on an error or interrupt, so isFinished becomes true and a new update can
	 * be started.
	 */
	private void waitTillHddUpdateHasFinished() throws EsysException {
		try {
			while (!this.cancelled && this.isExecutionFinished() == false) {
				try {
					Thread.sleep(this.requestExecutionStatusInterval);
					Thread.yield();
				} catch (InterruptedException e) {
					throw new EsysException("Interrupted", null, e);
				}
			}
		} finally {
			this.talExecutionID = null;
		}
	}

	public final boolean isIncludeENTD() {
		return includeENTD;
	}


	public final void setIncludeENTD(boolean includeENTD) {
		this.includeENTD = includeENTD;
	}


	public final boolean isIncludeNAVD() {
		return includeNAVD;
	}


	public final void setIncludeNAVD(boolean includeNAVD) {
		this.includeNAVD = includeNAVD;
	}


	/**
	 * Requests the HDD update status every requestExecutionStatusInterval ms until the execution has finished,
	 * then marks the progress monitor as finished.
	 */
	private class RequestHDDUpdateStatusThread extends Thread {

		/**
		 * Errors go to the error handler because the caller has already returned.
		 */
		@Override
		public void run() {
			try {
				waitTillHddUpdateHasFinished();
			} catch (Exception e) {
				EsysFactory.createErrorHandler().handle(e);
			} finally {
				HddLogic.this.monitor.setFinished();
			}
		}
	}

}
