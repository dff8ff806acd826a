package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.programmer.behavior.SystemFunctionBA;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

/**
 * Reads and writes the vehicle configuration master (VCM): FA, FP, I-levels and VIN, in the master
 * and in the backup. The result of the latest call is kept for the result service.
 */
public final class PsdzVcm {

	private static final PsdzVcm INSTANCE = new PsdzVcm();

	private GenericPsdzResult<?> mLastResult;

	private PsdzVcm() {
	}

	public static PsdzVcm getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the result of the latest VCM call, or null before the first call
	 */
	public synchronized GenericPsdzResult<?> getGenericPsdzResult() {
		return mLastResult;
	}

	private SystemFunctionBA systemFunctions() throws EsysException {
		PsdzConnection.checkConnection();
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(PsdzConnection.getConnection());
		return Registry.getInstance().get(SystemFunctionBA.class, connection.getConnectionSessionData());
	}

	private interface VcmCall<T> {
		T call(SystemFunctionBA pFunctions);
	}

	private synchronized <T> T run(String pName, VcmCall<T> pCall) throws EsysException {
		try {
			T result = pCall.call(systemFunctions());
			mLastResult = new GenericPsdzResult<>(result == null ? pName : result, PsdzResultStatusEto.FINISHED);
			return result;
		} catch (RuntimeException e) {
			mLastResult = new GenericPsdzResult<>(e.getLocalizedMessage(), PsdzResultStatusEto.FINISHED_WITH_ERROR);
			throw PsdzCalls.wrap(pName, e);
		}
	}

	public String readVinFromMaster() throws EsysException {
		return run("requestVINfromMaster", SystemFunctionBA::requestVINfromMaster);
	}

	public String readVinFromBackup() throws EsysException {
		return run("requestVINfromBackup", SystemFunctionBA::requestVINfromBackup);
	}

	public IStufenTriple readIStufenFromBackup() throws EsysException {
		return run("requestIStufenFromVCMBackup", SystemFunctionBA::requestIStufenFromVCMBackup);
	}

	/**
	 * Reads the FA kept by the configuration ECU (VCM).
	 */
	public StandardFA readFa() throws EsysException {
		return run("requestFAFromConfigECU", SystemFunctionBA::requestFAFromConfigECU);
	}

	public void writeFa(FA pFa) throws EsysException {
		run("writeFAtoVCM", f -> {
			f.writeFAtoVCM(pFa);
			return null;
		});
	}

	public void writeFaToBackup(FA pFa) throws EsysException {
		run("writeFAtoVCMBackup", f -> {
			f.writeFAtoVCMBackup(pFa);
			return null;
		});
	}

	public void writeFp(FP pFp) throws EsysException {
		run("writeFPtoVCM", f -> {
			f.writeFPtoVCM(pFp);
			return null;
		});
	}

	public void writeIStufen(String pShipment, String pLast, String pCurrent) throws EsysException {
		run("writeIStufenToVCM", f -> {
			f.writeIStufenToVCM(pShipment, pLast, pCurrent);
			return null;
		});
	}

	public void writeIStufenToBackup(String pShipment, String pLast, String pCurrent) throws EsysException {
		run("writeIStufenToVCMBackup", f -> {
			f.writeIStufenToVCMBackup(pShipment, pLast, pCurrent);
			return null;
		});
	}

	/**
	 * Writes the target SVT into the VCM as the mixed-installation table (MVT) of its ECUs, in the
	 * SVT version the VCM supports.
	 */
	public void writeSvt(SVT pSvt) throws EsysException {
		MischverbauConverterBCI converter = Registry.getInstance().get(MischverbauConverterBCI.class);
		MVT mvt = new MVT();
		for (ECU ecu : pSvt.getECUs()) {
			mvt.getECUs().add(converter.mapECUtoMECU(ecu));
		}
		run("writeMVTtoVCM", f -> {
			f.writeMVTtoVCM(mvt, -1, true);
			return null;
		});
	}
}
