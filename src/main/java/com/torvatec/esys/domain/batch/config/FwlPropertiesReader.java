package com.torvatec.esys.domain.batch.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Reads the configuration of the FWL to NCD command: FA (file), NCD_DIR (output directory) and the
 * FWL files under keys starting with FWL (FWL_1, FWL_2, ...).
 */
public class FwlPropertiesReader extends BatchConfigFileDecorator {

	public static final String KEY_FA = "FA";
	public static final String KEY_NCD_DIR = "NCD_DIR";
	public static final String KEY_FWL = "FWL";

	private File faFile;
	private File ncdPath;
	private List<File> fwlFiles;

	public FwlPropertiesReader(IBatchConfigFile component) {
		super(component);
	}

	@Override
	public void read() throws EsysException {
		super.read();
		faFile = getFileFromName(getPropertyVerify(KEY_FA));
		ncdPath = getDirectoryFromName(getPropertyVerify(KEY_NCD_DIR));
		getPropertyVerify(KEY_FWL + "_1");
		List<String> names = new ArrayList<>(getPropertyList(KEY_FWL));
		Collections.sort(names);
		fwlFiles = new ArrayList<>();
		for (String name : names) {
			fwlFiles.add(getFileFromName(name));
		}
	}

	public File getFaFile() {
		return faFile;
	}

	public File getNcdPath() {
		return ncdPath;
	}

	public List<File> getFwlFiles() {
		return fwlFiles;
	}
}
