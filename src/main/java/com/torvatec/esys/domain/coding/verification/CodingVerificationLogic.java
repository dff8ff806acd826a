package com.torvatec.esys.domain.coding.verification;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * Verification of coding data against the CAFs of the imported PSdZ data.
 */
public final class CodingVerificationLogic {

	/** Directory of the CAFs in the PSdZ data. */
	static final String CAFD_DIR = "psdzdata" + File.separator + "swe" + File.separator + "cafd";

	private CodingVerificationLogic() {
	}

	/**
	 * @return all CAF files of the imported PSdZ data (sorted by name)
	 */
	public static List<File> getCafsInPsdzData() throws EsysException {
		String home = PropertyManager.getProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH);
		if (home == null) {
			throw new EsysAppException("D002", new Object[] { PropertyConstants.PROPERTY_PSDZ_HOME_PATH });
		}
		List<File> result = new ArrayList<>();
		collect(new File(home, CAFD_DIR), result);
		result.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
		return result;
	}

	private static void collect(File dir, List<File> result) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				collect(file, result);
			} else if (file.getName().toLowerCase().startsWith("cafd")) {
				result.add(file);
			}
		}
	}
}
