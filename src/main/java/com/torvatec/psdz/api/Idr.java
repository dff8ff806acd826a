/*
 * Declares the service, with DEFAULT registry scope, that builds backup, restore and
 * restore-prognosis TALs from a standard TAL and a TAL filter.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import java.io.File;

/**
 * Generates the TALs that back up and restore the individual data of ECUs.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = "com.torvatec.psdz.facade.IdrBF")
public interface Idr extends Service {

    TAL generateIDBackupTAL(Connection pConnection, File pbackupPath, TAL pStandardTal, TALFilter pTalFilter) throws PSdZRuntimeException;

    /**
     * Deprecated form without a Connection; the overload below takes one.
     */
    @Deprecated
    TAL generateIDRestoreTAL(File pBackupPath, TAL pStandardTal, TALFilter pTalFilter) throws PSdZRuntimeException;

    TAL generateIDRestoreTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter) throws PSdZRuntimeException;

    /**
     * The prognosis takes the backup TAL in addition to the standard TAL.
     */
    TAL generateIDRestorePrognosisTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TAL pBackupTal, TALFilter pTalFilter) throws PSdZRuntimeException;
}
