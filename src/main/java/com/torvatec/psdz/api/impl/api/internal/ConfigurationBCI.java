package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.configuration.impl.ConfigurationImpl;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Internal configuration service: the library data root directory and the files under it, the
 * library properties, the I-levels and series known from the imported data.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ConfigurationImpl.class)
public interface ConfigurationBCI {

	File getRootDirectory();

	void setRootDirectory(File pRootDirectory);

	void unsetRootDirectory();

	boolean isRootDirectorySet();

	/**
	 * Releases the resources of the library.
	 *
	 * @return true if everything was released
	 */
	boolean shutdownPsdz();

	boolean existsFileForSGBMID(SGBMID pSGBMID);

	/**
	 * @return the file of the SGBMID with the given extension, e.g. "bin" or "fap"; null if there
	 *         is none
	 */
	File getFile(SGBMID pSGBMID, String pExtension);

	Set<SGBMID> requestSWEsForProcessClass(ProcessClass pProcessClass);

	/**
	 * @return the SGBMID of the SWT application
	 */
	SGBMID requestSGBMID(SWTApplicationID pSWTApplicationID);

	/**
	 * @return the SGBMID of the FA2FP file of the development series
	 */
	SGBMID getFA2FP(String pEntwicklungsbaureihe);

	/**
	 * @return the base variant of the ECU that the SGBMID belongs to
	 */
	String getBaseVariant(SGBMID pSGBMID);

	/**
	 * @return true if the bootloader stores data little endian
	 */
	boolean isLittleEndian(SGBMID pBootloader);

	/**
	 * @param pProject
	 *            project of the data; null for all
	 * @param pVehicleInfo
	 *            vehicle info within the project; null for all
	 * @return the BLU map files found
	 */
	Collection<File> findBLUMapFiles(String pProject, String pVehicleInfo);

	Properties getPSdZProperties();

	void setPSdZProperties(Properties pProperties);

	BusName[] getAvailableBusses();

	VersionInfo getVersion();

	void loadInterfaceChannelConfig(File pInterfaceChannelConfigFile);

	List<String> requestInstalledIStufen();

	void deleteIStufen(Set<IStufe> pIStufen);

	Baureihenverbund requestBaureihenverbund(Baureihe pBaureihe);

	void setSessionId(String pExecutionId);

	void setCallerApplication(String pCallerApplication);

	String[] requestMainseries();

	String[] getProgrammierbareIStufenBezeichner(String pBaureihenVerbund);
}
