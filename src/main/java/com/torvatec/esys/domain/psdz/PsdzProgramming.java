package com.torvatec.esys.domain.psdz;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;

/**
 * Wrapper of the library's programming service: TAL execution and HDD updates.
 */
public final class PsdzProgramming {

	private static final PsdzProgramming INSTANCE = new PsdzProgramming();

	private PsdzProgramming() {
	}

	public static PsdzProgramming getInstance() {
		return INSTANCE;
	}

	private Programming service() {
		return PsdzCalls.service(Programming.class);
	}

	/**
	 * Starts the HDD update of the given TAL with the data found under the URL.
	 * 
	 * @return the execution id
	 */
	public String executeHDDUpdate(Tal pTal, String pVin, String pUrl) throws EsysException {
		PsdzConnection.checkConnection();
		TAL tal = TalLogic.convertToPsdz(pTal);
		TALExecutionConfig config = new TALExecutionConfig();
		config.setHddUpdateURL(pUrl);
		try {
			return service().executeHDDUpdate(PsdzConnection.getConnection(), tal, null, pVin == null ? null : new VIN(pVin), config);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("executeHDDUpdate", e);
		}
	}

	public TAL requestHDDUpdateStatus(String pExecutionId) throws EsysException {
		try {
			return service().requestHDDUpdateStatus(pExecutionId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestHDDUpdateStatus", e);
		}
	}

	public TAL cancel(String pExecutionId) throws EsysException {
		try {
			return service().cancel(pExecutionId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("cancel", e);
		}
	}

	/**
	 * Saves the backup data (ID backup) of a TAL execution into the given directory.
	 */
	public void requestBackupData(String pExecutionId, File pDirectory) throws EsysException {
		try {
			service().requestBackupdata(pExecutionId, pDirectory);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestBackupdata", e);
		}
	}

	/**
	 * Starts the execution of the TAL on the connected vehicle.
	 * 
	 * @return the execution id
	 */
	public String executeAsync(TAL pTal, SVT pSvt, FA pFa, VIN pVin, TALExecutionConfig pConfig) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().executeAsync(PsdzConnection.getConnection(), pTal, pSvt, pFa, null, pVin, pConfig);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("executeAsync", e);
		}
	}

	/**
	 * Starts the execution of the TAL with the given NCDs for its coding TAs (coding type
	 * NCD_PROVIDED).
	 * 
	 * @return the execution id
	 */
	public String executeAsyncNcdProvided(TAL pTal, SVT pSvt, VIN pVin, Map<RequestNcdEto, NCD> pNcds, TALExecutionConfig pConfig)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().executeAsyncNcdProvided(PsdzConnection.getConnection(), pTal, pSvt, pVin, pNcds, pConfig);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("executeAsyncNcdProvided", e);
		}
	}

	/**
	 * @return the TAL of the execution with the status reached so far
	 */
	public TAL requestExecutionStatus(String pExecutionId) throws EsysException {
		try {
			return service().requestExecutionStatus(pExecutionId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestExecutionStatus", e);
		}
	}

	/**
	 * Frees the library's data of a finished execution.
	 */
	public void release(String pExecutionId) throws EsysException {
		try {
			service().release(pExecutionId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("release", e);
		}
	}

	/**
	 * Lets the listener receive the library's events of the given types (all ECUs).
	 */
	public void addEventListener(PSdZEventListener pListener, Collection<ECUIdentifier> pEcus, PSdZEventType[] pTypes) {
		Registry.getInstance().get(EventManagerInternal.class).addInternalPSdZEventListener(pListener, pEcus, pTypes);
	}

	public void removeEventListener(PSdZEventListener pListener) {
		Registry.getInstance().get(EventManagerInternal.class).removeInternalPSdZEventListener(pListener);
	}

	/**
	 * Updates the MSM key distribution after a TAL execution from the SVT before to the SVT after.
	 */
	public void updateMsm(SVT pSvtBefore, SVT pSvtAfter) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			service().msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(PsdzConnection.getConnection(), false, pSvtBefore, pSvtAfter);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys", e);
		}
	}

	/**
	 * @return the position of switch 1 of the high-voltage battery
	 */
	public int requestBatHafSwitch1Status(SVT pSvt) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			GenericPsdzResult<BatHafSwitch1StatusCto> result = service().requestBatHafSwitch1Status(PsdzConnection.getConnection(), pSvt);
			BatHafSwitch1StatusCto status = result.getResultObject();
			if (status == null) {
				throw new EsysException("D033", new Object[] { result.getStatus() });
			}
			return status.getStatus();
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestBatHafSwitch1Status", e);
		}
	}
}
