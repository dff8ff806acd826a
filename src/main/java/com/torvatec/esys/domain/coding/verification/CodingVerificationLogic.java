package com.torvatec.esys.domain.coding.verification;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.common.registry.Registry;

/**
 * Verification of coding data against the CAFs of the imported library data.
 */
public final class CodingVerificationLogic {

	/** Directory of the CAFs under the library's data root. */
	static final String CAFD_DIR = "swe" + File.separator + "cafd";

	private CodingVerificationLogic() {
	}

	/**
	 * @return all CAF files of the imported library data (sorted by name)
	 */
	public static List<File> getCafsInPsdzData() throws EsysException {
		PsdzConfiguration.getInstance().setPsdzRoot();
		List<File> result = new ArrayList<>();
		collect(new File(Registry.getInstance().get(Configuration.class).getRootDirectory(), CAFD_DIR), result);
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
