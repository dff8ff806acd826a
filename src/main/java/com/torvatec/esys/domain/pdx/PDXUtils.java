package com.torvatec.esys.domain.pdx;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * Checks of PDX containers.
 */
public final class PDXUtils {

	private PDXUtils() {
	}

	/**
	 * Checks the file name of a container: it must end with ".pdx" and, for an I-level container,
	 * start with the series of an I-level name (e.g. "F010-21-03-500...").
	 */
	public static void checkPdxName(String name, PDXContainer container, PDXContainerType type, String structureVersion) throws EsysException {
		String fileName = name != null ? name : container == null ? null : container.getPdxFile().getName();
		if (fileName == null || !fileName.toLowerCase().endsWith(".pdx")) {
			throw new EsysAppException("G110", new Object[] { fileName });
		}
		PDXContainerType containerType = type != null ? type : container == null ? PDXContainerType.Component : container.getContainerType();
		if (containerType == PDXContainerType.ILevel && !fileName.matches("[A-Za-z0-9]{4}-\\d{2}-\\d{2}-\\d{3}.*")) {
			throw new EsysAppException("G111", new Object[] { fileName, structureVersion });
		}
	}

	/**
	 * @return those of the SWEs (reference names, e.g. "swfl_00001234") of which the container
	 *         holds two or more versions
	 */
	public static List<String> filterSwesExistingWithTwoOrMoreVersions(PDXContainer container, List<String> swes) {
		List<String> result = new ArrayList<>();
		for (String swe : swes) {
			int count = 0;
			for (VirtualFile file : container.getSwes()) {
				if (file.getFilename().toLowerCase().startsWith(swe.toLowerCase())) {
					count++;
				}
			}
			if (count >= 2) {
				result.add(swe);
			}
		}
		return result;
	}
}
