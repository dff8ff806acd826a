/*
 * Declares the entry points that build a TAL. Each returns a new TAL. Most start from the
 * vehicle's SVT-ist and a target that is given either as a Sollverbauung or as an SVT-soll. Others
 * derive a TAL from an existing one: the SFA TAL and the three ID backup and restore TALs, which
 * also take a backup path. The overloads of generateTAL differ in how the vehicle is reached and
 * in what else narrows the result.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;
import java.io.File;
import java.util.List;
import java.util.Set;
import org.xml.sax.InputSource;

/**
 * The registry hands out TALGenerator as the implementation, in the default service scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = TALGenerator.class)
public interface TalGeneratorBCI {

    /**
     * Builds a TAL from a list of SWT applications and the SVT-ist, narrowed by the filter.
     */
    TAL generateFCFNTAL(List<SWTApplicationInternal> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter);

    /**
     * Builds a TAL for one SWT action against the SVT-ist.
     */
    TAL generateFSCTAL(SWTActionInternal pSWTAction, SVT pSVTist, TALFilter pTALFilter);

    /**
     * The target is a Sollverbauung. Installed-ECU white and black lists, the two sequence sources
     * and the config parameters further shape the result.
     */
    TAL generateTAL(ConnectionInternal pConnectionInternal, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, InputSource pFSeqFile, InputSource pCSeqFile, TALGenerationConfigParams pConfigParams, VIN vinFromFa);

    /**
     * Same inputs as the overload above, except that the target is an SVT-soll instead of a
     * Sollverbauung.
     */
    TAL generateTAL(ConnectionInternal pConnectionInternal, SVT pSVTIst, SVT pSVTSoll, SWTAction pSWTAction, TALFilter pTALFilter, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, InputSource pFSeqFile, InputSource pCSeqFile, TALGenerationConfigParams pConfigParams, VIN vinFromFa);

    /**
     * Takes the ECUs to activate instead of lists, sequences and config parameters.
     */
    TAL generateTAL(ConnectionInternal pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, VIN vinFromFa, EcusToActivate pEcusToActivte);

    /**
     * Derives the SFA TAL from an existing TAL, the SFA configuration and a set of diagnostic
     * addresses.
     */
    TAL generateTalForSfa(TAL pTal, TALGenerationForSfaConfigParams pConfig, Set<DiagAddress> pDiagAddressList);

    /**
     * Reaches the vehicle through a target selector instead of a connection.
     */
    TAL generateTAL(TargetSelector pTargetSelector, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, TALGenerationConfigParams pConfigParams, VIN pVin);

    TAL generateIDBackupTAL(ConnectionInternal pConnectionInternal, File pbackupPath, TAL pStandardTal, TALFilter pTalFilter);

    TAL generateIDRestoreTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter);

    /**
     * The prognosis takes the backup TAL as well as the standard TAL.
     */
    TAL generateIDRestorePrognosisTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal, TAL pBackupTal, TALFilter pTalFilter);
}
