/*
 * Generates NCD test data in batch mode. A properties file is read and logged, the BTLD is checked
 * as an 8-digit hex value, and each configured CAF name is matched to a CAF file in the PSdZ data,
 * all mapped to that one BTLD. The SSL setting is then worked out and the backend prepared; unset
 * options fall back to global settings, and NcdTestDataLogic runs over every FA id in the FA file
 * before a report of the monitor's entries is saved. Any failed check logs a message and returns
 * EXCEPTION before generation starts. The missingCafs list is filled by createCafBtldIdMap and
 * read afterwards by verifyCafBtldIdMap and the error message, so that order must hold.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.NcdTestDataPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.verification.CodingVerificationLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.securecoding.SwlSecConnectionRequiredException;
import com.torvatec.esys.domain.securecoding.testdata.NcdTestDataLogic;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NcdTestDataBatchLogic extends AbstractBatchLogic {

	private final IProgressMonitor monitor;
	/**
	 * Shared between createCafBtldIdMap, which clears and fills it, and the checks that follow it;
	 * clearing on each run keeps names from an earlier call on the same instance out of the
	 * result.
	 */
	private final List<String> missingCafs = new ArrayList<>();

	public NcdTestDataBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		super(out, console, Logger.getLogger(NcdTestDataBatchLogic.class));
		this.monitor = monitor;
	}

	/**
	 * Starts the generation of the test data.
	 * 
	 * @param configFile
	 *            the config file name as File
	 * @return error code
	 */
	public IBatchReturnCode generateTestNcds(File configFile) throws EsysException {
		NcdTestDataPropertiesReader configProperties = null;
		// Any exception while reading or logging the configuration becomes an EXCEPTION return
		// with message C606, so configProperties is non-null past this block.
		try {
			configProperties = readConfigurationFile(configFile);
			logProperties(configProperties);
		} catch (Exception e) {
			logConsole(Messages.getString("C606", new Object[] { e.getLocalizedMessage() }, Messages.GUI_MSG_SHORT), true);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}

		File faFile = configProperties.getFaFile();

		// verify sgbmid format
		String btld = configProperties.getBtld();
		if (!verifySgbmId(btld)) {
			logConsole(Messages.getString("C628", new Object[] { btld }, Messages.GUI_MSG_SHORT), true);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}

		// create btld map
		List<String> cafNames = configProperties.getCafNames();
		// Every CAF file found gets the same BTLD value.
		Map<File, String> cafdFileBtldIdMap = createCafBtldIdMap(cafNames, btld);
		// Only meaningful right after createCafBtldIdMap, which filled missingCafs for this run.
		if (!verifyCafBtldIdMap()) {
			logConsole(Messages.getString("C629", new Object[] { getMissingCafsAsString(missingCafs) }, Messages.GUI_MSG_SHORT), true);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}

		boolean useSSL;
		try {
			// Besides the decision, this may reload the key and trust stores and set up the proxy;
			// an EsysException there stops the run with message C604.
			useSSL = useSslAuthentication();
		} catch (EsysException e) {
			logConsole(Messages.getString("C604", new Object[] { e.getLocalizedMessage() }, Messages.GUI_MSG_SHORT), true);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}

		File ncdTestDataDir = configProperties.getNcdTestDataDir();
		// Options left unset in the config file fall back to global settings: output directory,
		// backend signature and access point type.
		if (ncdTestDataDir == null) {
			ncdTestDataDir = SecureCodingUtils.getNcdTestDataPath();
		}
		BackendSignatureEto backendSignature = configProperties.getBackendSignature();
		if (backendSignature == null) {
			backendSignature = SecureCodingUtils.getBackendSignatureCalculationFromProperties();
		}
		String accessPointType = configProperties.getAccessPointType();
		if (accessPointType == null) {
			accessPointType = CodingPropertiesUtils.getSwlSecAccessPointType();
		}
		IBatchReturnCode exitCode = generateTestNcds(cafdFileBtldIdMap, faFile, ncdTestDataDir, backendSignature, accessPointType,
				useSSL);

		// Logged once generation has returned, whatever its code; an exception thrown during
		// generation skips it.
		logConsole(Messages.getString("C605"), true);

		return exitCode;
	}

	/**
	 * Verification of BTLD format.
	 */
	private boolean verifySgbmId(String sgbmid) {
		try {
			// parseObject throws ParseException for text that the 8,8 hex format rejects, and that
			// is turned into false.
			new HexStringFormat(8, 8).parseObject(sgbmid);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Create BTLD and CAF mapping.
	 */
	private Map<File, String> createCafBtldIdMap(List<String> cafNames, String btld) throws EsysException {
		Map<File, String> cafdFileBtldIdMap = new HashMap<>();

		// get list of valid cafs
		List<File> allCafFiles = CodingVerificationLogic.getCafsInPsdzData();

		// and match them with mapping
		missingCafs.clear();
		// Names are compared with file names case-insensitively and the first match wins, e.g.
		// "A.caf" matches a file "a.CAF". A name with no matching file goes into missingCafs; a
		// repeated name maps the same file twice, which leaves one map entry.
		for (String cafName : cafNames) {
			boolean isImported = false;
			for (File caf : allCafFiles) {
				if (caf.getName().equalsIgnoreCase(cafName)) {
					cafdFileBtldIdMap.put(caf, btld);
					isImported = true;
					break;
				}
			}
			if (!isImported) {
				missingCafs.add(cafName);
			}
		}
		return cafdFileBtldIdMap;
	}

	private boolean verifyCafBtldIdMap() {
		return missingCafs.isEmpty();
	}

	/**
	 * Convert list of missing files to string.
	 */
	private String getMissingCafsAsString(List<String> cafs) {
		// Joins the names with ';' and cuts the trailing separator, e.g. ["x", "y"] gives "x;y".
		if (cafs.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String caf : cafs) {
			sb.append(caf).append(";");
		}
		String cafEntries = sb.toString();
		return cafEntries.substring(0, cafEntries.length() - 1);
	}

	/**
	 * Generate test data.
	 */
	private IBatchReturnCode generateTestNcds(Map<File, String> cafdFileBtldIdMap, File faFile, File ncdTestDataDir,
			BackendSignatureEto backendSignature, String accessPointType, boolean useSSL) throws EsysException {
		// generate ncd test data
		try {
			FalLogic falLogic = new FalLogic();
			falLogic.open(faFile);
			NcdTestDataLogic logic = new NcdTestDataLogic(monitor, ncdTestDataDir, backendSignature, accessPointType, useSSL);
			// Each Id in the FA list is one FA the test data is generated for; their count is
			// compared with the failed VINs below.
			List<TFaList.Id> fas = ((TFaList) falLogic.getModel()).getId();
			CodingVersion codingVersion = logic.generateTestData(cafdFileBtldIdMap, fas, faFile);
			// The report is saved before the return code is chosen, so it is written on warning
			// and error as well.
			saveReport(ncdTestDataDir, codingVersion, cafdFileBtldIdMap);
			// a VIN whose NCDs were not signed got none: an error if no VIN got its NCDs, else a warning
			if (!logic.getFailedVins().isEmpty()) {
				// E.g. 5 FAs with 2 failed VINs give WARNING, with 5 failed give ERROR.
				return logic.getFailedVins().size() < fas.size() ? StandardBatchReturnCode.RETURNCODE_WARNING
						: StandardBatchReturnCode.RETURNCODE_ERROR;
			}
		} catch (SwlSecConnectionRequiredException e) {
			logConsole(Messages.getString("C595", new Object[] { e.getLocalizedMessage() }, Messages.GUI_MSG_SHORT), true);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}

		return StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Save report file.
	 */
	private void saveReport(File outputDir, CodingVersion codingVersion, Map<File, String> cafdFileBtldIdMap) throws EsysException {
		StringBuilder text = new StringBuilder();
		// Each monitor report entry's message becomes one line of the report.
		monitor.getReport().forEach(entry -> text.append(entry.getMessage()).append("\n"));

		// All values in the map hold the same BTLD, so the first one stands for the whole run.
		String btld = new ArrayList<>(cafdFileBtldIdMap.values()).get(0);

		// CODING_2 gives "_FatTestData_", any other version "_AmTSTestData_", so a name looks like
		// "Report_<btld>_AmTSTestData_<yyyyMMdd_HHmmss>.txt".
		String testData = (codingVersion == CodingVersion.CODING_2) ? "_FatTestData_" : "_AmTSTestData_";
		String reportName = "Report_" + btld + testData + TimeUtils.getTimestamp("yyyyMMdd_HHmmss") + ".txt";
		File reportFile = new File(outputDir, reportName);
		try {
			EsysFileUtils.saveFile(reportFile, text.toString(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			// An IOException while saving is wrapped as EsysAppException C293 carrying the
			// report's path.
			throw new EsysAppException("C293", new Object[] { reportFile.getAbsolutePath() }, e);
		}
	}

	/**
	 * Determines whether SSL authentication is used and prepares the backend connection if necessary.
	 * 
	 * @return use of SSL
	 */
	private boolean useSslAuthentication() throws EsysException {
		// In client-server batch mode this value stands: SSL only when the developer licence is
		// logged in and uses certificate authentication.
		boolean useSslAuthentication = SWLDeveloperLicence.getInstance().isLoggedIn()
				&& SWLDeveloperLicence.getInstance().isCertAuthType();
		// Outside client-server batch mode SSL is always used, the SwlSec key and trust stores are
		// reloaded, and the PSdZ proxy is set up whenever a backend request is possible.
		if (!EsysBatch.clientServerBatchMode) {
			useSslAuthentication = true;
			// reload key and trust stores
			CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
			if (SecureCodingUtils.isBackendReqPossible()) {
				new ProxyHandlerBatch(this).handleProxyForPsdz(new NullProgressMonitor());
			}
		}
		return useSslAuthentication;
	}

	/**
	 * Log output of config.
	 */
	private void logProperties(NcdTestDataPropertiesReader configProperties) {
		logConsole("***GenerateNcdTestData config***", true);
		logConsole("FA-File: " + configProperties.getFaFile().getAbsolutePath(), true);
		logConsole("BTLD: " + configProperties.getBtld(), true);
		int i = 1;
		for (String caf : configProperties.getCafNames()) {
			logConsole("CAF " + i + ": " + caf, true);
			i++;
		}
		// Optional values are logged only when set in the file; the fallbacks used later do not
		// show up in this log.
		if (configProperties.getNcdTestDataDir() != null) {
			logConsole("Path for NCD Test Data: " + configProperties.getNcdTestDataDir().getAbsolutePath(), true);
		}
		if (configProperties.getBackendSignature() != null) {
			logConsole("Backend Signature: " + configProperties.getBackendSignature().name(), true);
		}
		if (configProperties.getAccessPointType() != null) {
			logConsole("Access Point Type: " + configProperties.getAccessPointType(), true);
		}
		logConsole("***GenerateNcdTestData config***", true);
	}

	/**
	 * This method reads the informations from the properties file.
	 * 
	 * @param configurationFile
	 *            properties file
	 */
	private NcdTestDataPropertiesReader readConfigurationFile(File configurationFile) throws EsysException {
		BatchConfigFile batchConfig = new BatchConfigFile(configurationFile);
		NcdTestDataPropertiesReader propertiesReader = new NcdTestDataPropertiesReader(batchConfig);
		propertiesReader.read();
		return propertiesReader;
	}
	
}
