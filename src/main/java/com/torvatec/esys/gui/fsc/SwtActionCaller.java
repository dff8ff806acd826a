/*
 * Collects the target of one software enabling action through setters, then turns callSWTAction
 * into an ordered series of diagnostic service calls on that ECU, each made through call and
 * recorded in one shared text log. The ECU identifier and application id must be set before
 * callSWTAction; the VIN, FA, FSC and certificate are optional, except that store and upgrade need
 * the FSC. Every parameter map comes from params, so each call carries the application id. reset
 * clears all of this, and requestSWTStatus reads the status of the whole vehicle without using the
 * set target, adding it to the same log.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.registry.Registry;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs software enabling (SWT) actions on one application of one ECU through the diagnostic
 * services of the library, and keeps a log of every call and answer.
 */
public class SwtActionCaller {

	/** Certificate type of the FSC certificate. */
	private static final String CERT_TYPE_FSC = "FSC";

	/**
	 * Grows across calls until reset; each entry ends with the platform line separator, and getLog
	 * returns the whole text.
	 */
	private final StringBuilder log = new StringBuilder();

	/**
	 * Target ECU of every service call; null until setEcuId, and callSWTAction rejects null.
	 */
	private ECUIdentifier ecuIdentifier;

	/**
	 * Put into every parameter map by params; required like the ECU identifier.
	 */
	private SWTApplicationID appId;

	/**
	 * Written before the action's own services when non-empty.
	 */
	private String vin;

	/**
	 * Only read to log the long VIN of the activated FA.
	 */
	private FalLogic fa;

	/**
	 * Required for store and upgrade; update and deactivate ignore it.
	 */
	private byte[] fsc;

	/**
	 * When set, store and upgrade send it as an FSC certificate before the FSC itself.
	 */
	private byte[] fscCert;

	/**
	 * Forgets the parameters and the log of the last action.
	 */
	public void reset() {
		// setLength(0) empties the buffer in place, so the final field keeps its instance.
		log.setLength(0);
		ecuIdentifier = null;
		appId = null;
		vin = null;
		fa = null;
		fsc = null;
		fscCert = null;
	}

	/**
	 * Together with the base variant, the wrapped diagnostic address names the ECU that call
	 * addresses.
	 */
	public void setEcuId(final int diagAddress, final String baseVariant) {
		ecuIdentifier = new ECUIdentifier(new DiagAddress(diagAddress), baseVariant);
	}

	public void setAppId(final int applicationNumber, final int upgradeIndex) {
		appId = new SWTApplicationID(applicationNumber, upgradeIndex);
	}

	public void setVin(final String vin) {
		this.vin = vin;
	}

	public void setFa(final FalLogic fa) {
		this.fa = fa;
	}

	public void setFsc(final byte[] fsc) {
		this.fsc = fsc;
	}

	public void setFscCert(final byte[] fscCert) {
		this.fscCert = fscCert;
	}

	public String getLog() {
		return log.toString();
	}

	/**
	 * Runs the action: store and upgrade write the certificate and the FSC, update makes the ECU
	 * check its stored FSC again, deactivate disables the FSC. The VIN, if given, is written
	 * first.
	 *
	 * @return true if every service call succeeded
	 */
	public boolean callSWTAction(final SWTActionType type, final IProgressMonitor monitor) throws EsysException {
		// Checked before anything is logged, so a missing target leaves the log untouched.
		if (ecuIdentifier == null || appId == null) {
			throw new EsysAppException("G022", (Object[]) null);
		}
		log("SWT action " + type.getAsString() + " for " + ecuIdentifier + ", application " + appId.getApplicationNumber()
				+ " upgrade index " + appId.getUpgradeIndex());
		if (fa != null && fa.getActivated() != null) {
			log("FA: " + fa.getActivated().getFa().getHeader().getVinLong());
		}
		final boolean store = SWTActionType.TYPE_ACTIVATE_STORE.equals(type) || SWTActionType.TYPE_ACTIVATE_UPGRADE.equals(type);
		// Fails before any service is called, so nothing is written to the ECU when store or
		// upgrade has no FSC.
		if (store && fsc == null) {
			throw new EsysAppException("G009");
		}
		// Any type other than the four handled ones is rejected before the first call, with the
		// same message code as a missing target.
		if (!store && !SWTActionType.TYPE_ACTIVATE_UPDATE.equals(type) && !SWTActionType.TYPE_DEACTIVATE.equals(type)) {
			throw new EsysAppException("G022", (Object[]) null);
		}
		// ok is and-ed with each call, so one failed service makes the result false while the
		// later services still run; an exception from call ends the sequence instead.
		boolean ok = true;
		// An empty VIN counts as none and skips the write.
		if (vin != null && !vin.isEmpty()) {
			final Map<SWTDiagServiceParams, Object> params = params();
			// A 17-character VIN becomes 17 bytes; characters outside ASCII are replaced with '?'
			// by the charset.
			params.put(SWTDiagServiceParams.ParamVIN, vin.getBytes(StandardCharsets.US_ASCII));
			ok &= call(SWTDiagServices.ServiceWriteDataByIdentifierVIN, params, monitor);
		}
		if (store) {
			// Without a certificate the FSC is stored and checked alone.
			if (fscCert != null) {
				final Map<SWTDiagServiceParams, Object> certParams = params();
				certParams.put(SWTDiagServiceParams.ParamCertificate, fscCert);
				certParams.put(SWTDiagServiceParams.ParamCertificateType, CERT_TYPE_FSC);
				ok &= call(SWTDiagServices.ServiceStoreCert, certParams, monitor);
			}
			final Map<SWTDiagServiceParams, Object> fscParams = params();
			fscParams.put(SWTDiagServiceParams.ParamFSC, fsc);
			ok &= call(SWTDiagServices.ServiceStoreFSC, fscParams, monitor);
			// The check gets only the application id, added by params.
			ok &= call(SWTDiagServices.ServiceCheckFSC, params(), monitor);
		} else if (SWTActionType.TYPE_ACTIVATE_UPDATE.equals(type)) {
			ok &= call(SWTDiagServices.ServicePeriodicalCheck, params(), monitor);
		} else {
			ok &= call(SWTDiagServices.ServiceDisableFSC, params(), monitor);
		}
		log(ok ? "SWT action finished successfully." : "SWT action finished with errors.");
		return ok;
	}

	/**
	 * Reads the SWT status of all ECUs of the vehicle and logs it.
	 */
	public SWTAction requestSWTStatus() throws EsysException {
		// Fails before the library is asked when there is no connection.
		PsdzConnection.checkConnection();
		final SWTAction status;
		try {
			// A runtime exception of the library becomes a PsdzException with code D005, the
			// operation name and its message, keeping the cause.
			status = Registry.getInstance().get(Programming.class).requestSWTStatus(PsdzConnection.getConnection(), false);
		} catch (RuntimeException e) {
			throw new PsdzException("D005", new Object[] { "requestSWTStatus", e.getLocalizedMessage() }, e);
		}
		log("SWT status:");
		// A null status logs only the heading and is returned as null.
		if (status != null) {
			for (SWTECU ecu : status.getSWTECUs()) {
				log("  " + ecu.getECUIdentifier() + " root certificate: " + ecu.getRootCertStatus() + ", signature: "
						+ ecu.getSWSigStatus());
				// An ECU without applications logs just its certificate and signature line.
				if (ecu.getSWTApplications() != null) {
					for (SWTApplication app : ecu.getSWTApplications()) {
						log("    application " + app.getSWTApplicationID().getApplicationNumber() + "/"
								+ app.getSWTApplicationID().getUpgradeIndex() + ": FSC " + app.getFSCSStatus() + ", certificate "
								+ app.getFSCSCertStatus() + ", type " + app.getSWTType());
					}
				}
			}
			// ECUs that did not answer are listed after all answering ones.
			for (ECUIdentifier ecu : status.getNonRespondedECUs()) {
				log("  " + ecu + " did not respond");
			}
		}
		return status;
	}

	/**
	 * A fresh EnumMap per call keeps the parameters of one service out of the next.
	 */
	private Map<SWTDiagServiceParams, Object> params() {
		final Map<SWTDiagServiceParams, Object> params = new EnumMap<>(SWTDiagServiceParams.class);
		params.put(SWTDiagServiceParams.ParamSWID, appId);
		return params;
	}

	/**
	 * Starts a monitor task named after the service, calls the library for the set ECU and logs
	 * the outcome; returns false for a null or unsuccessful result, but throws on a runtime
	 * failure.
	 */
	private boolean call(final SWTDiagServices service, final Map<SWTDiagServiceParams, Object> params,
			final IProgressMonitor monitor) throws EsysException {
		if (monitor != null) {
			monitor.beginTask(service.name());
		}
		final SWTDiagServiceResult result;
		try {
			result = Registry.getInstance().get(Programming.class).callSWTDiagService(PsdzConnection.getConnection(),
					ecuIdentifier, service, params);
		} catch (RuntimeException e) {
			// Logged before rethrowing, so the log shows which service ended the sequence.
			log(service.name() + ": " + e.getLocalizedMessage());
			throw new PsdzException("D005", new Object[] { service.name(), e.getLocalizedMessage() }, e);
		}
		if (result == null) {
			log(service.name() + ": no result");
			return false;
		}
		// The hex response is added only when non-empty and the error text only when non-null, so
		// a bare failure logs as "ServiceCheckFSC: failed".
		log(service.name() + ": " + (result.isSuccessful() ? "OK" : "failed")
				+ (result.getResponse() != null && result.getResponse().length > 0
						? " response " + StringUtil.convertByteArrayToHexString(result.getResponse()) : "")
				+ (result.getErrorText() != null ? " " + result.getErrorText() : ""));
		return result.isSuccessful();
	}

	private void log(final String line) {
		log.append(line).append(System.lineSeparator());
	}
}
