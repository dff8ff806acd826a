/*
 * Reads a batch properties file that names an FA file, an output directory and a list of FWL
 * files, then turns each FWL file into an NCD built against that FA and writes it into the output
 * directory. The NCD is named from the SGBMID read from the same FWL file. A failure on one FWL
 * file is logged and counted instead of stopping the run, and the final count decides the returned
 * code. The progress monitor is kept as an IProgress and cast back to IProgressMonitor when files
 * are written.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.FwlPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class is responsible for generating Ncds.
 */
public class FwlBatchLogic extends AbstractBatchLogic {

	/**
	 * Holds the IProgressMonitor passed to the constructor, so the cast to IProgressMonitor when
	 * writing always succeeds.
	 */
	private final IProgress monitor;
	private final NcdLogic ncdLogic;

	public FwlBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		super(out, console, Logger.getLogger(FwlBatchLogic.class));
		this.monitor = monitor;
		this.ncdLogic = new NcdLogic();
	}

	public IBatchReturnCode generateNcds(File configFile) throws EsysException {

		FwlPropertiesReader fwlProperties = readConfigurationFile(configFile);

		File faFile = fwlProperties.getFaFile();
		File ncdPath = fwlProperties.getNcdPath();
		List<File> fwlList = fwlProperties.getFwlFiles();
		// Kept so the error count can be compared with the number of inputs after the loop.
		int fwlCnt = fwlList.size();

		logProperties(faFile.getAbsolutePath(), ncdPath.getAbsolutePath(), fwlList);

		int errorCnt = 0;
		for (File fwlFile : fwlList) {
			// Each FWL file is handled on its own: an EsysException from generating, reading the
			// SGBMID or writing is logged and counted, and the loop moves on to the next file.
			try {
				NCD ncd = ncdLogic.generateNcdFromFwl(fwlFile, faFile);
				SGBMID sgbmid = CodingUtils.getSgbmidFromFwl(fwlFile);
				writeNcdFile(ncd, sgbmid, ncdPath, (IProgressMonitor) monitor);
			} catch (EsysException e) {
				log(e);
				errorCnt++;
			}
		}

		// With no errors the result is OK, with every file failed it is ERROR, otherwise WARNING;
		// e.g. 3 files with 1 failure give WARNING. An empty list gives 0 errors, so this first
		// branch returns OK.
		if (errorCnt == 0) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		} else if (errorCnt == fwlCnt) {
			return StandardBatchReturnCode.RETURNCODE_ERROR;
		} else {
			return StandardBatchReturnCode.RETURNCODE_WARNING;
		}

	}

	private void writeNcdFile(NCD ncd, SGBMID sgbmid, File ncdPath, IProgressMonitor monitor) throws EsysException {
		File ncdFile = new File(ncdPath, getNcdFilename(sgbmid));
		ncdLogic.writeNcd(monitor, ncdFile, ncd);
	}

	private String getNcdFilename(SGBMID sgbmid) {
		// Builds "<id>.caf.<main>_<sub>_<patch>.ncd"; e.g. versions 1, 2 and 3 give
		// "<id>.caf.1_2_3.ncd".
		return sgbmid.getID() + ".caf." + sgbmid.getMainVersionAsIntStr() + "_" + sgbmid.getSubVersionAsIntStr() + "_"
				+ sgbmid.getPatchVersionAsIntStr() + ".ncd";
	}

	private void logProperties(String faPath, String ncdPath, List<File> fwlList) {
		logConsole("***Fwl config***", true);
		logConsole("FA-File: " + faPath, true);
		logConsole("NCD-Path: " + ncdPath, true);
		for (File fwlName : fwlList) {
			logConsole("Fwl: " + fwlName.getName(), true);
		}
		logConsole("***Fwl config***", true);
	}

	/**
	 * This method reads the informations from the properties file.
	 * 
	 * @param configurationFile
	 *            properties file
	 * @throws EsysException
	 */
	private FwlPropertiesReader readConfigurationFile(File configurationFile) throws EsysException {

		BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
		FwlPropertiesReader propertiesReader = new FwlPropertiesReader(batchConfig);
		// The reader is returned only after read() has run, so callers can use its getters at
		// once.
		propertiesReader.read();
		return propertiesReader;
	}
}
