package com.torvatec.esys.domain.pdx.indexfile;

import java.io.File;

/**
 * A software unit file that is to be added to an ECU variant.
 */
public class ODXSweData {

	private final String ecuVariantName;

	private final File file;

	public ODXSweData(String ecuVariantName, File file) {
		this.ecuVariantName = ecuVariantName;
		this.file = file;
	}

	public String getEcuVariantName() {
		return ecuVariantName;
	}

	public File getFile() {
		return file;
	}

	@Override
	public String toString() {
		return ecuVariantName + ": " + file.getName();
	}
}
