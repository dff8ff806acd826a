/*
 * Reads the NCD test data settings from the wrapped configuration into fields that the getters
 * return after read has run. Required keys go through getPropertyVerify; optional ones go through
 * getProperty and stay null when absent.
 */
package com.torvatec.esys.domain.batch.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;

/**
 * Reads the configuration of the NCD test data command: FA (file), BTLD (8 hex digits), the CAF
 * names under keys starting with CAF (CAF_1, CAF_2, ...), and optional NCD_TEST_DATA_DIR,
 * BACKEND_SIGNATURE and ACCESS_POINT_TYPE.
 */
public class NcdTestDataPropertiesReader extends BatchConfigFileDecorator {

	public static final String KEY_FA = "FA";
	public static final String KEY_BTLD = "BTLD";
	public static final String KEY_CAF = "CAF";
	public static final String KEY_NCD_TEST_DATA_DIR = "NCD_TEST_DATA_DIR";
	public static final String KEY_BACKEND_SIGNATURE = "BACKEND_SIGNATURE";
	public static final String KEY_ACCESS_POINT_TYPE = "ACCESS_POINT_TYPE";

	private File faFile;
	private String btld;
	private List<String> cafNames;
	private File ncdTestDataDir;
	private BackendSignatureEto backendSignature;
	private String accessPointType;

	public NcdTestDataPropertiesReader(IBatchConfigFile component) {
		super(component);
	}

	@Override
	public void read() throws EsysException {
		super.read();
		faFile = getFileFromName(getPropertyVerify(KEY_FA));
		btld = getPropertyVerify(KEY_BTLD);
		// Verifies that CAF_1 exists before the list is built, so at least one CAF key is present;
		// the result itself is discarded.
		getPropertyVerify(KEY_CAF + "_1");
		// Sorting works on this copy, not on the list the configuration returned.
		cafNames = new ArrayList<>(getPropertyList(KEY_CAF));
		// Sorts by value, not by key: CAF_1=zeta and CAF_2=alpha give [alpha, zeta].
		Collections.sort(cafNames);
		ncdTestDataDir = getDirectoryFromName(getProperty(KEY_NCD_TEST_DATA_DIR));
		String signature = getProperty(KEY_BACKEND_SIGNATURE);
		// The enum is parsed only when the key is set; otherwise the signature stays null.
		backendSignature = signature == null ? null : parseEnumValue(KEY_BACKEND_SIGNATURE, signature, BackendSignatureEto.class);
		accessPointType = getProperty(KEY_ACCESS_POINT_TYPE);
	}

	public File getFaFile() {
		return faFile;
	}

	public String getBtld() {
		return btld;
	}

	public List<String> getCafNames() {
		return cafNames;
	}

	public File getNcdTestDataDir() {
		return ncdTestDataDir;
	}

	public BackendSignatureEto getBackendSignature() {
		return backendSignature;
	}

	public String getAccessPointType() {
		return accessPointType;
	}
}
