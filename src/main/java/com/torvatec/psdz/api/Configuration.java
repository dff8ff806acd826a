/*
 * Declares the library's configuration service, covering the data root directory, PDX import,
 * properties, I-levels, buses, version information and ODX overrides. The registry annotation
 * gives it singleton scope and names its implementing class as a string.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ODXOverrideResultCto;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Configuration of the library: its data root directory, PDX import, properties, I-levels and ODX overrides.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.ConfigurationBF")
public interface Configuration extends Service {

    File getRootDirectory();

    /**
     * May fail for a bad argument, a wrong state, a runtime problem or a communication problem,
     * each with its own exception type.
     */
    void setRootDirectory(File pRootDirectory) throws PSdZArgumentException, PSdZStateException, PSdZRuntimeException, PSdZCommunicationException;

    void unsetRootDirectory();

    /**
     * Reports its outcome as a boolean.
     */
    boolean shutdownPsdz();

    boolean isRootDirectorySet();

    /**
     * The import folder and container files must not be null, but the project name may be null.
     * The two flags choose whether to cut off after the I-level and whether to verify ODX data.
     */
    void importPDX(@Nonnull File pImportFolder, @Nonnull File[] pPdxContainerFiles, boolean pCutOffAfterIStufe, boolean pVerifyODXData, @Nullable String pProjectName) throws PSdZRuntimeException, PSdZArgumentException;

    boolean existsFileForSGBMID(SGBMID pSGBMID);

    Set<SGBMID> requestSWEsForProcessClass(ProcessClass pProcessClass);

    Properties getPSdZProperties();

    void setPSdZProperties(Properties pProperties);

    BusName[] getAvailableBusses();

    VersionInfo getVersion();

    void loadInterfaceChannelConfig(File pInterfaceChannelConfigFile);

    List<String> requestInstalledIStufen();

    void deleteIStufen(Set<IStufe> pIStufen);

    void disableTALExecutionTimeEstimates();

    Baureihenverbund requestBaureihenverbund(Baureihe baureihe);

    void setSessionId(String pExecutionId);

    void setCallerApplication(String pCallerApplication);

    String[] requestMainseries();

    String[] getProgrammierbareIStufenBezeichner(String pBaureihenVerbund);

    /**
     * Configuring and resetting an override both work on an open connection and return a generic
     * result wrapping ODXOverrideResultCto.
     */
    GenericPsdzResult<ODXOverrideResultCto> configureODXOverride(Connection pConnection, File pOverrideConfiguration);

    GenericPsdzResult<ODXOverrideResultCto> resetODXOverride(Connection pConnection);
}
