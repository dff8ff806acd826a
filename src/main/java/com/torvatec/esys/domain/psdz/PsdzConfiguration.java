/*
 * Singleton wrapper over the library's Configuration service. Each method looks the service up in
 * the registry on every call and turns a RuntimeException from it into a PsdzException through
 * PsdzCalls.wrap, carrying the library method's name. setPsdzRoot takes the library home from the
 * settings before handing it to the library.
 */
package com.torvatec.esys.domain.psdz;

import java.io.File;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.data.VersionInfo;

/**
 * Wrapper of the library's configuration service: version and library data root.
 */
public final class PsdzConfiguration {

	private static final PsdzConfiguration INSTANCE = new PsdzConfiguration();

	private PsdzConfiguration() {
	}

	public static PsdzConfiguration getInstance() {
		return INSTANCE;
	}

	/**
	 * Not cached: each call asks the Registry again.
	 */
	private Configuration service() {
		return PsdzCalls.service(Configuration.class);
	}

	public VersionInfo getVersionInfo() throws EsysException {
		try {
			return service().getVersion();
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("getVersion", e);
		}
	}

	/**
	 * Sets the library's data root to the library home of the settings.
	 */
	public void setPsdzRoot() throws EsysException {
		String home = PropertyManager.getProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH);
		// A missing or blank setting fails with D002 naming the property key, before the library
		// is called.
		if (home == null || home.trim().isEmpty()) {
			throw new EsysException("D002", new Object[] { PropertyConstants.PROPERTY_PSDZ_HOME_PATH });
		}
		try {
			// The path is trimmed first, so surrounding spaces in the setting do not reach the
			// library.
			service().setRootDirectory(new File(home.trim()));
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("setRootDirectory", e);
		}
	}

	public void unsetRoot() throws EsysException {
		try {
			service().unsetRootDirectory();
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("unsetRootDirectory", e);
		}
	}

	/**
	 * Imports PDX containers into the library data of the project.
	 */
	public void importPdx(File pImportFolder, File[] pContainers, boolean pCutOffAfterIStufe, boolean pVerifyOdx, String pProject)
			throws EsysException {
		try {
			// All arguments pass through unchanged; the cut-off and ODX verification flags are
			// interpreted by the library only.
			service().importPDX(pImportFolder, pContainers, pCutOffAfterIStufe, pVerifyOdx, pProject);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("importPDX", e);
		}
	}
}
