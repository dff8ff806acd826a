/*
 * Declares macro operations, and its registry annotation names MacrosImpl as the singleton
 * implementor. Most of them work on a ConnectionInternal. They cover checking coding into a
 * CheckCodingResult, listing installed ECUs, reading SVTs, checking programming counters and SWEs,
 * and requesting or executing TALs.
 */
package com.torvatec.psdz.macros.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.macros.facade.MacrosImpl;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.macros.SollverbauungTAL;
import com.torvatec.psdz.macros.data.CheckCodingResult;
import java.io.File;
import java.util.List;
import org.xml.sax.InputSource;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = MacrosImpl.class)
public interface MacrosBCI {

    /**
     * The pECUs array and the pIsBlackList flag form the same filter pair that getInstalledECUList
     * takes.
     */
    CheckCodingResult checkCoding(ConnectionInternal pConnection, StandardSVT pSVT, String pVinAsString, DiagAddress[] pECUs, boolean pIsBlackList);

    String executeTAL(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN, TALExecutionConfig pTALExecutionConfig);

    /**
     * The two overloads build the installed-ECU list either from a StandardSVT or from an FA with
     * an I-stufe string, under the same filter array and flag.
     */
    List<ECUIdentifier> getInstalledECUList(StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean pIsBlackList);

    List<ECUIdentifier> getInstalledECUList(FA pFA, String pIStufe, DiagAddress[] pECUFilterList, boolean pIsBlackList);

    /**
     * The parameter type matches what getInstalledECUList returns, so that list can be passed
     * straight in.
     */
    SVT requestSVTIstFunctional(ConnectionInternal pConnection, List<ECUIdentifier> pInstalledECUList);

    /**
     * requestTALEinzelflash and requestTALGesamtflash carry a pCheckProgrammingcounter flag, so
     * this check can also be requested inside those calls.
     */
    boolean checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL, TALFilter pTALFilter);

    List<SGBMID> checkSWEs(List<SGBMID> pSWEList);

    SVT requestSVTist(ConnectionInternal pConnection, boolean pForceUpdate);

    /**
     * Names the ECUs to flash as one list and takes no white or black list, whereas
     * requestTALGesamtflash takes both lists and no ECU list.
     */
    SollverbauungTAL requestTALEinzelflash(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit, boolean pFehlertolerant, List<DiagAddress> pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgDeps);

    SollverbauungTAL requestTALGesamtflash(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip, FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, Integer pMaximaleLaufzeit, boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgDeps);

    /**
     * Unlike the two methods above, this takes a ready Sollverbauung and a TALGenerationConfig
     * instead of I-stufe strings and an FA, and it returns a plain TAL.
     */
    TAL requestTALMontagefortschritt(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, VIN vinFromFa, TALGenerationConfig pTALGenerationConfig);
}
