/*
 * Builds the file locations for SFA secure-token request and response JSON files and for the SFA
 * TAL XML file, all under the Path.Home property. Most JSON names follow the pattern VIN + type
 * marker + a yyyyMMdd_HHmmss timestamp + "[JSON].txt", placed in a request or response folder. The
 * ECU-mode request name inserts the mode's short string instead. The request and response folder
 * getters create their folder if it is missing, so each name built on them has an existing parent.
 * Names differ only by timestamp at one-second resolution, so two calls for the same VIN and type
 * within one second give the same path.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;

import java.io.File;

public class SfaFileNameUtils {

	private static String jsonTxt = "[JSON].txt";
	private static String xml = ".xml";

	/**
	 * The private constructor prevents instances, since every member is static.
	 */
	private SfaFileNameUtils() {
	}

	/**
	 * Creates the folder on each call if it does not exist yet.
	 */
	public static File getRequestDefaultFilePath() {
		File savePath = new File(PropertyManager.getProperty("Path.Home"), "SFA" + EsysConstants.SECURE_TOKEN_REQUESTS);
		EsysFileUtils.makeDirsIfNotExist(savePath);
		return savePath;
	}

	public static File getResponseDefaultFilePath() {
		File savePath = new File(PropertyManager.getProperty("Path.Home"), "SFA" + EsysConstants.SECURE_TOKEN_RESPONSES);
		EsysFileUtils.makeDirsIfNotExist(savePath);
		return savePath;
	}

	public static File getJsonDirectRequestOfflineFilename(final String vin, final EcuMode ecuMode) {
		return getJsonDirectRequestOfflineFilename(vin, ecuMode, getRequestDefaultFilePath());
	}

	/**
	 * Produces VIN_<mode short string>_Mode_Request_<timestamp>[JSON].txt inside savePath.
	 */
	private static File getJsonDirectRequestOfflineFilename(final String vin, final EcuMode ecuMode, final File savePath) {

		StringBuilder sb = new StringBuilder();
		sb.append(savePath.getAbsolutePath());
		sb.append(File.separator);
		sb.append(vin);
		sb.append("_");
		sb.append(ecuMode.toShortString());
		sb.append("_Mode_Request_").append(getDateAsString()).append(jsonTxt);
		return new File(sb.toString());
	}

	/**
	 * Builds the same name shape as getJsonFilename, in the request folder.
	 */
	public static File getJsonRequestFilenameNewestPackage(String vin) {
		final String date = getDateAsString();
		final String secureTokenRequestType = "_Newest_SecureTokenRequest_";
		final String saveFileName = vin + secureTokenRequestType + date + jsonTxt;
		final String saveFilePath = getRequestDefaultFilePath().getAbsolutePath() + File.separator + saveFileName;
		return new File(saveFilePath);
	}

	public static File getJsonRequestFilenamePackageForOrder(String vin) {
		return getJsonFilename(vin, "_PackageForOrder_SecureTokenRequest_", getRequestDefaultFilePath());
	}

	public static File getJsonResponseFilenameEcuMode(String vin) {
		return getJsonFilename(vin, "_EcuMode_SecureTokenResponse_", getResponseDefaultFilePath());
	}

	public static File getJsonResponseFilenameNewestPackage(String vin) {
		return getJsonFilename(vin, "_Newest_SecureTokenResponse_", getResponseDefaultFilePath());
	}

	public static File getJsonResponseFilenamePackageForOrder(String vin) {
		return getJsonFilename(vin, "_PackageForOrder_SecureTokenResponse_", getResponseDefaultFilePath());
	}

	public static File getJsonResponseFilename(String vin) {
		return getJsonFilename(vin, "_SecureTokenResponse_", getResponseDefaultFilePath());
	}

	/**
	 * Unlike the JSON getters, this one does not create the TAL folder.
	 */
	public static File getSfaTalFilename() {
		final String date = getDateAsString();
		final String saveFileName = "SFA_TAL_" + date + xml;
		final String saveFilePath = PropertyManager.getProperty("Path.Home") + File.separator + "TAL";
		return new File(saveFilePath, saveFileName);
	}

	private static File getJsonFilename(String vin, String fileType, File savePath) {
		final String date = getDateAsString();
		final String saveFileName = vin + fileType + date + jsonTxt;
		final String saveFilePath = savePath.getAbsolutePath() + File.separator + saveFileName;
		return new File(saveFilePath);
	}

	/**
	 * The timestamp has seconds resolution, which limits distinct names to one per second for each
	 * VIN and type.
	 */
	private static String getDateAsString() {
		return TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
	}

}
