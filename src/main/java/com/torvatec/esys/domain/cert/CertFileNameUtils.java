/*
 * Builds timestamped File paths for certificate data under the CERT folder of the Path.Home
 * property, with a Keys subfolder for key packs. The folder getters pass their directory to
 * EsysFileUtils.makeDirsIfNotExist, while the name builders themselves write no files. Every name
 * carries a yyyyMMdd_HHmmss timestamp taken at call time.
 */
package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.io.File;

public class CertFileNameUtils {
	
	/**
	 * These are base names for callers; getXmlFilename and getJsonFilename append "_", the
	 * timestamp and the extension.
	 */
	public static final String FETCH_ECU_CERT_CHECKING_RESULT_CTO = "FetchEcuCertCheckingResultCto";
	public static final String FETCH_CERT_CALCULATION_RESULT_CTO = "FetchCertCalculationResultCto";
	public static final String CALCULATED_BINDING_DISTRIBUTION_RESULTS = "CalculatedBindingDistributionResults";
	public static final String RESPONSE_BINDING_RESULTS = "ResponseBindingResults";


    private CertFileNameUtils() {
        //private constructor to hide the implicit public one
    }

	/**
	 * Every public name builder reaches this method except getFilenameByType, which uses the
	 * folder it is given.
	 */
	public static File getDefaultFilePath() {
		File savePath = new File(PropertyManager.getProperty("Path.Home"), "CERT");
		EsysFileUtils.makeDirsIfNotExist(savePath);
		return savePath;
	}

	private static File getDefaultKeysFilePath() {
		File file = new File(getDefaultFilePath(), "Keys");
		EsysFileUtils.makeDirsIfNotExist(file);
		return file;
	}
	  
    public static File getFileNameSecOcKeyPack() {
		String date = getDateAsString();
		String saveFilePath = getDefaultKeysFilePath().getAbsolutePath() + File.separator + date + "_SecOC_KeyPack_plain.xml";
		return new File(saveFilePath);
	}

    public static File getFileNameSerializedCertMemObj() {
		String date = getDateAsString();
		String saveFilePath = getDefaultFilePath().getAbsolutePath() + File.separator + date + "_ReadCertMemoryResults.xml";
		return new File(saveFilePath);
	}

	/**
	 * The type picks the container word, and any constant not listed falls to UnknownContainer.
	 * For BINDING, base variant ABC, diagAdr 12, text Read and suffix .xml, the name is the
	 * timestamp followed by _BindingContainer_ABC[0x12]_Read.xml. The 0x prefix is added here, and
	 * pSuffix must carry its own dot.
	 */
	public static File getFilenameByType(SecurityMemoryObjectTypeEto pType, String baseVariant, String diagAdr, String pText, String pSuffix, File savePath) {
		String date = getDateAsString();
		String ecu = baseVariant + "[0x" + diagAdr + "]_";
		String saveFileName;
		switch (pType) {
		case CERTIFICATE:
		case ONLINE_CERTIFICATES_ECU:
			saveFileName = date + "_" + "CertificateContainer" + "_" + ecu + pText + pSuffix;
			break;
		case BINDING:
		case OTHER_BINDING:
		case ONLINE_BINDINGS_ECU:
			saveFileName = date + "_" + "BindingContainer" + "_" + ecu + pText + pSuffix;
			break;
		case SEC_OC_KEYLIST:
			saveFileName = date + "_" + "KeyContainer" + "_" + ecu + pText + pSuffix;
			break;
		default:
			saveFileName = date + "_" + "UnknownContainer" + "_" + ecu + pText + pSuffix;
			break;
		}
		String saveFilePath = savePath.getAbsolutePath() + File.separator + saveFileName;
		return new File(saveFilePath);
	}
	
	
	/**
	 * The public overloads always target the default CERT folder.
	 */
	public static File getJsonFilename(String text) {
		return getJsonFilename(text, getDefaultFilePath());
	}

	public static File getXmlFilename(String text) {
		return getXmlFilename(text, getDefaultFilePath());
	}

	private static File getJsonFilename(String text, File targetPath) {
		String date = getDateAsString(); 
		String saveFilePath = targetPath.getAbsolutePath() + File.separator + text + "_" + date + "[JSON].txt";
		return new File(saveFilePath);
	}

	private static File getXmlFilename(String text, File targetPath) {
		String date = getDateAsString(); 
		String saveFilePath = targetPath.getAbsolutePath() + File.separator + text + "_" + date + ".xml";
		return new File(saveFilePath);
	}
	
	/**
	 * With a resolution of one second, two calls with the same text within the same second yield
	 * the same path.
	 */
	private static String getDateAsString() {
		return TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
	}

}
