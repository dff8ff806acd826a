package com.torvatec.esys.domain.base.index;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.ObjectFactory;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.PsdzDataIndex;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TContainer;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TContainers;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TElement;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TProcessClass;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TSGBMIDs;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TSGBMIdentifier;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the model of psdzdata_index.xml: which imported PDX container brought which SWE.
 */
public final class PsdzDataIndexUtil {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	/**
	 * SWE file name: process class, "_", 8 hex digits of the id, then anything (the extension) and
	 * finally main, sub and patch version joined by "_", e.g. "cafd_0000abcd.caf.001_002_003".
	 */
	private static final Pattern SWE_FILE = Pattern.compile(
			"([a-zA-Z]{4})_([0-9a-fA-F]{8})\\..*?(\\d{1,3})_(\\d{1,3})_(\\d{1,3})");

	private PsdzDataIndexUtil() {
	}

	public static PsdzDataIndex createPsdzDataIndex() {
		return FACTORY.createPsdzDataIndex();
	}

	public static TContainers createContainers() {
		return FACTORY.createTContainers();
	}

	public static TSGBMIDs createTSGBMIDs() {
		return FACTORY.createTSGBMIDs();
	}

	/**
	 * @param projectNames the project names of the container, may be null
	 */
	public static TContainer createContainer(String containerName, List<String> projectNames) {
		TContainer container = FACTORY.createTContainer();
		container.setPdxContainer(containerName);
		if (projectNames != null) {
			container.getProjectName().addAll(projectNames);
		}
		return container;
	}

	/**
	 * @return the position of the container with that name, or -1
	 */
	public static int getIndexOfContainer(String containerName, List<TContainer> containers) {
		for (int i = 0; i < containers.size(); i++) {
			if (containers.get(i).getPdxContainer() != null && containers.get(i).getPdxContainer().equals(containerName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Records that the container brought the SWE files: an SWE already listed gets the container
	 * added (once), a new one becomes a new element.
	 *
	 * @param sweFiles paths or names of SWE files
	 * @param elements the elements listed so far, may be null
	 * @return all elements, the given ones first
	 * @throws EsysException if a file name is no SWE file name
	 */
	public static TSGBMIDs addSGBMIDs(String containerName, List<String> sweFiles, List<TElement> elements) throws EsysException {
		TSGBMIDs result = createTSGBMIDs();
		if (elements != null) {
			result.getElement().addAll(elements);
		}
		for (String file : sweFiles) {
			TSGBMIdentifier id = convertSweFilenameToTSGBMId(file);
			TElement element = find(result.getElement(), id);
			if (element == null) {
				element = FACTORY.createTElement();
				element.setSgbmid(id);
				element.setContainers(createContainers());
				result.getElement().add(element);
			}
			List<TContainer> containers = element.getContainers().getContainer();
			if (getIndexOfContainer(containerName, containers) == -1) {
				containers.add(createContainer(containerName, null));
			}
		}
		return result;
	}

	private static TElement find(List<TElement> elements, TSGBMIdentifier id) {
		String key = toString(id);
		for (TElement element : elements) {
			if (element.getSgbmid() != null && key.equals(toString(element.getSgbmid()))) {
				return element;
			}
		}
		return null;
	}

	/**
	 * @param filename path or name of an SWE file, e.g. ".../swe/cafd/cafd_0000abcd.caf.001_002_003"
	 * @throws EsysException if the name is no SWE file name
	 */
	public static TSGBMIdentifier convertSweFilenameToTSGBMId(String filename) throws EsysException {
		String name = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
		Matcher m = SWE_FILE.matcher(name);
		if (!m.matches()) {
			throw new EsysAppException("C039", filename);
		}
		TSGBMIdentifier id = FACTORY.createTSGBMIdentifier();
		try {
			id.setProcessClass(TProcessClass.fromValue(m.group(1).toUpperCase(Locale.ROOT)));
		} catch (IllegalArgumentException ex) {
			throw new EsysAppException("C039", new Object[] { filename }, ex);
		}
		id.setId(m.group(2).toUpperCase(Locale.ROOT));
		id.setMainVersion(threeDigits(m.group(3)));
		id.setSubVersion(threeDigits(m.group(4)));
		id.setPatchVersion(threeDigits(m.group(5)));
		return id;
	}

	private static String threeDigits(String number) {
		return String.format("%03d", Integer.parseInt(number));
	}

	/**
	 * @return e.g. "CAFD_0000ABCD_001_002_003"
	 */
	public static String toString(TSGBMIdentifier id) {
		return id.getProcessClass().value() + "_" + id.getId() + "_" + id.getMainVersion() + "_" + id.getSubVersion()
				+ "_" + id.getPatchVersion();
	}
}
