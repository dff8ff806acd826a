package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;

import java.io.File;
import java.util.Objects;

public class KdsUtils {
	public static final String CSV = ".csv";
	public static final String JSON_TXT = "[JSON].txt";
	public static final String KDSID = "KdsId";

	private KdsUtils() {
		// avoid class from being instantiated
	}

	/**
	 * Takes the text between "kdsid" plus one separator character and the next underscore,
	 * case-insensitively. Example:
	 * "WBA00000000000000_KdsId_0x300000081_Request_20160826_073126[JSON]" gives "0x300000081". An
	 * underscore must follow the ID. A name without "kdsid" is reported and thrown as C714.
	 */
	public static String getKdsIdFromFileName(File file, IProgress progressMonitor) throws EsysException {
		int startIndexKdsId;
		int endIndexKdsId;
		String kdsIdStringLowerCase = KDSID.toLowerCase();
		String nameLowerCase = EsysFileUtils.getNameWithoutExtension(file).toLowerCase();

		startIndexKdsId = nameLowerCase.indexOf(kdsIdStringLowerCase);
		if (startIndexKdsId < 0) {
			progressMonitor.beginTask("C714", new Object[] { file.getName() });
			throw new EsysException("C714", new Object[] { file.getName() });
		}
		// skip "kdsid" and the following separator
		startIndexKdsId += kdsIdStringLowerCase.length() + 1;

		endIndexKdsId = nameLowerCase.indexOf('_', startIndexKdsId);

		return nameLowerCase.substring(startIndexKdsId, endIndexKdsId);

	}

	public static File getRequestDefaultFilePath() {
		File savePath = new File(getDefaultKdsPath(), EsysConstants.SECURE_TOKEN_REQUESTS);
		EsysFileUtils.makeDirsIfNotExist(savePath);
		return savePath;
	}

	public static File getResponseDefaultFilePath() {
		File savePath = new File(getDefaultKdsPath(), EsysConstants.SECURE_TOKEN_RESPONSES);
		EsysFileUtils.makeDirsIfNotExist(savePath);
		return savePath;
	}

	/**
	 * Each path getter creates its directory if missing, so callers can write to the returned file
	 * at once.
	 */
	public static File getDefaultKdsPath() {
		File savePath = new File(PropertyManager.getProperty("Path.Home"), "KDS");
		EsysFileUtils.makeDirsIfNotExist(savePath);
		return savePath;
	}

	/**
	 * This method creates a filename that may be saved in the files system.
	 * 
	 * Example: WBA00000000000000_KdsId_0x300000081_Request_20160826_073126[JSON].txt 
	 * 
	 * @param vin
	 *          vin of the target of the KDS request
	 * @param kdsId
	 *          kds id of the target of the KDS request
	 * @return filename for the json data
	 */
	public static File getJsonRequestOfflineFilename(String vin, String kdsId) {
		return getJsonDirectRequestOfflineFilename(vin, kdsId, getRequestDefaultFilePath());
	}

	/**
	 * Returns the filename for retrieved KDS-data stored as JSON in the filesystem.
	 * 
	 * @param vin 
	 * 			vin of the target of the KDS request
	 * @param kdsId
	 * 			kds id of the target of the KDS request
	 * @return
	 * 			filename for the json data
	 * @throws EsysException
	 *            if the kds id is null or shorter than 3 characters
	 */
	public static File getJsonResponseFilename(String vin, String kdsId) throws EsysException {
		// The length check runs before the "0x" prefix is removed. "0x1234" and "1234" both give
		// "_KdsId_0x1234_SecureTokenResponse_".
		if (Objects.isNull(kdsId) || kdsId.length() < 3) {
			throw new EsysException("KdsId '" + kdsId + "' invalid");
		}
		if (kdsId.startsWith("0x")) {
			kdsId = kdsId.substring(2);
		}
		return getJsonFilename(vin, "_KdsId_0x" + kdsId + "_SecureTokenResponse_", getResponseDefaultFilePath());
	}

	public static File getCsvFilename(String vin) {
		StringBuilder sb = new StringBuilder();
		sb.append(getDefaultKdsPath().getAbsolutePath());
		sb.append(File.separator);
		sb.append(vin);
		sb.append("_Kds_Export_");
		sb.append(getDateAsString()).append(CSV);

		return new File(sb.toString());
	}

	/**
	 * The KDS ID is uppercased and must come without a prefix, since "_0x" is written here.
	 */
	private static File getJsonDirectRequestOfflineFilename(String vin, String kdsId, File savePath) {
		StringBuilder sb = new StringBuilder();
		sb.append(savePath.getAbsolutePath());
		sb.append(File.separator);
		sb.append(vin);
		sb.append("_").append(KDSID);
		sb.append("_0x").append(kdsId.toUpperCase());
		sb.append("_Request_").append(getDateAsString()).append(JSON_TXT);

		return new File(sb.toString());
	}

	private static File getJsonFilename(String vin, String fileType, File savePath) {
		String date = getDateAsString();

		String saveFileName = vin + fileType + date + JSON_TXT;
		String saveFilePath = savePath.getAbsolutePath() + File.separator + saveFileName;

		return new File(saveFilePath);
	}

	/**
	 * Second resolution: two names built within the same second for one VIN and ID are equal.
	 */
	private static String getDateAsString() {
		return TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
	}

}
