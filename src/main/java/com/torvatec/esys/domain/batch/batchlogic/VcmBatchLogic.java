/*
 * Writes vehicle data to the VCM through the PsdzVcm singleton, one public method per batch
 * command. Each public method calls PsdzConnection.checkConnection first. It then loads its input
 * (an FA file via FalLogic, an SVT file via SvtLogic, or given integration levels), writes it,
 * logs a line to both log and console, and returns OK. Errors are not caught here, so any
 * EsysException goes to the caller, which may map it with the inherited handleException.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import java.io.File;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.psdz.api.data.FA;

/**
 * Batch commands that write to the VCM of the connected vehicle: FA and FP (master and backup),
 * integration levels (master and backup) and the target SVT.
 */
public class VcmBatchLogic extends AbstractBatchLogic {

	public VcmBatchLogic(PrintWriter out, StringBuilder console) {
		super(out, console, Logger.getLogger(VcmBatchLogic.class));
	}

	/**
	 * Creates a fresh FalLogic on each call, so no FA file state is kept between commands.
	 */
	private static FalLogic openFa(File faFile) throws EsysException {
		FalLogic falLogic = new FalLogic();
		falLogic.open(faFile);
		return falLogic;
	}

	/**
	 * Picks the activated FA entry, or falls back to the first entry of the list: a file with no
	 * activated entry and ids [a, b] yields a. A missing or empty list raises D008 with "FA" as
	 * its argument, so a write never starts without an FA.
	 */
	private static FA activatedFa(FalLogic falLogic) throws EsysException {
		TFaList.Id id = falLogic.getActivated();
		if (id == null) {
			TFaList list = (TFaList) falLogic.getModel();
			if (list == null || list.getId().isEmpty()) {
				throw new EsysAppException("D008", new Object[] { "FA" });
			}
			id = list.getId().get(0);
		}
		return FalLogic.getModelAsPsdz(id);
	}

	/**
	 * Writes the activated FA of the FA file to the VCM master.
	 */
	public IBatchReturnCode vcmWriteMasterFa(File faFile) throws EsysException {
		PsdzConnection.checkConnection();
		writeFa(openFa(faFile));
		logConsole("FA written to VCM: " + faFile.getName(), true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Writes the FP of the activated FA of the FA file (calculated by the library) to the VCM.
	 */
	public IBatchReturnCode vcmWriteMasterFp(File faFile) throws EsysException {
		PsdzConnection.checkConnection();
		writeFp(openFa(faFile));
		logConsole("FP written to VCM: " + faFile.getName(), true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Protected so subclasses can change how the master FA is written; the backup write in
	 * vcmWriteBackupFa calls PsdzVcm directly and does not go through this method.
	 */
	protected void writeFa(FalLogic falLogic) throws EsysException {
		PsdzVcm.getInstance().writeFa(activatedFa(falLogic));
	}

	/**
	 * The FP is not read from the file: PsdzLogic derives it from the selected FA before PsdzVcm
	 * writes it.
	 */
	protected void writeFp(FalLogic falLogic) throws EsysException {
		PsdzVcm.getInstance().writeFp(PsdzLogic.getInstance().generateFp(activatedFa(falLogic)));
	}

	public IBatchReturnCode vcmWriteBackupFa(File inputFile) throws EsysException {
		PsdzConnection.checkConnection();
		PsdzVcm.getInstance().writeFaToBackup(activatedFa(openFa(inputFile)));
		logConsole("FA written to VCM backup: " + inputFile.getName(), true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	public IBatchReturnCode vcmWriteMasterIstufen(IntegrationLevels integrationLevels) throws EsysException {
		PsdzConnection.checkConnection();
		// The three levels are passed in the order shipment, last, current; the backup variant
		// uses the same order.
		PsdzVcm.getInstance().writeIStufen(integrationLevels.getShipment(), integrationLevels.getLast(), integrationLevels.getCurrent());
		logConsole("I-levels written to VCM: " + integrationLevels, true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	public IBatchReturnCode vcmWriteBackupIstufen(IntegrationLevels integrationLevels) throws EsysException {
		PsdzConnection.checkConnection();
		PsdzVcm.getInstance().writeIStufenToBackup(integrationLevels.getShipment(), integrationLevels.getLast(),
				integrationLevels.getCurrent());
		logConsole("I-levels written to VCM backup: " + integrationLevels, true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Writes the target SVT of the file to the VCM.
	 */
	public IBatchReturnCode vcmWriteMasterSvtSoll(File svtFile) throws EsysException {
		PsdzConnection.checkConnection();
		SvtLogic svtLogic = new SvtLogic();
		svtLogic.open(svtFile);
		PsdzVcm.getInstance().writeSvt(svtLogic.getModelAsPsdz());
		logConsole("Target SVT written to VCM: " + svtFile.getName(), true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}
}
