/*
 * Registered as a singleton implemented by PdxImport, whose importPDX returns the target folder as
 * a File.
 */
package com.torvatec.psdz.system.pdximport.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.pdximport.ba.PdxImport;

import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxImport.class)
public interface PdxImportBCI {

    /**
     * Containers are unpacked in array order; an IOException surfaces as UncheckedIOException.
     */
    Object importPDX(File pImportFolder, File[] pContainers, boolean pCutOffAfterIStufe, boolean pVerifyODXData, String pProjectName);
}
