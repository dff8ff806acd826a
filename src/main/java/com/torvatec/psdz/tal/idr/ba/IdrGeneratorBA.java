/*
 * Creates the TALs that back up and restore ECU IDs, each derived from a standard TAL, a backup
 * path and a TAL filter. The prognosis also takes the backup TAL.
 */
package com.torvatec.psdz.tal.idr.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.idr.impl.IdrGeneratorImpl;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import java.io.File;

/**
 * The registry shares a single IdrGeneratorImpl.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = IdrGeneratorImpl.class)
public interface IdrGeneratorBA {

    TAL createIDBackupTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter);

    TAL createIDRestoreTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter);

    TAL createIDRestorePrognosisTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal, TAL pBackupTal, TALFilter pTalFilter);
}
