/*
 * Reads the customer NCD settings into FA files, TAL, SVT and an output directory, which the
 * getters return once read has run.
 */
package com.torvatec.esys.domain.batch.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Reads the configuration of the customer NCD command: FA_LIST (";"-separated FA files), TAL or
 * SVT (one of them; the TAL wins) and SIGNED_NCD_DIR (optional output directory).
 */
public class CustomerNcdDataPropepertiesReader extends BatchConfigFileDecorator {

	public static final String KEY_FA_LIST = "FA_LIST";
	public static final String KEY_TAL = "TAL";
	public static final String KEY_SVT = "SVT";
	public static final String KEY_SIGNED_NCD_DIR = "SIGNED_NCD_DIR";

	private final List<File> faFileList = new ArrayList<>();
	private File talFile;
	private File svtFile;
	private File signNcdPath;

	public CustomerNcdDataPropepertiesReader(IBatchConfigFile component) {
		super(component);
	}

	@Override
	public void read() throws EsysException {
		super.read();
		// Cleared so that a repeated read does not append to the previous list.
		faFileList.clear();
		// Example: "a.xml; ;b.xml;" gives two files, a.xml and b.xml, since blank entries are
		// skipped and names are trimmed.
		for (String name : getPropertyVerify(KEY_FA_LIST).split(";")) {
			if (!name.trim().isEmpty()) {
				faFileList.add(getFileFromName(name.trim()));
			}
		}
		talFile = getFileFromName(getProperty(KEY_TAL));
		svtFile = getFileFromName(getProperty(KEY_SVT));
		if (talFile == null && svtFile == null) {
			// Reached only when neither TAL nor SVT gave a file; the value is discarded, and the
			// call serves only its check on TAL.
			getPropertyVerify(KEY_TAL);
		}
		signNcdPath = getDirectoryFromName(getProperty(KEY_SIGNED_NCD_DIR));
	}

	public List<File> getFaFileList() {
		return faFileList;
	}

	public File getTalFile() {
		return talFile;
	}

	public File getSvtFile() {
		return svtFile;
	}

	public File getSignNcdPath() {
		return signNcdPath;
	}
}
