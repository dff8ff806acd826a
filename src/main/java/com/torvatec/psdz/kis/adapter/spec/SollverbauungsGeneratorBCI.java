/*
 * Declares the generator contract, and its registry annotation names SollverbauungsGeneratorBA as
 * the singleton implementor. One group of methods builds a target SVT from an FA, an SVT and
 * I-stufe strings. Another group produces Sollverbauung arrays for the Rsu, Einzelflash,
 * Gesamtflash and MontageFortschritt cases, mostly from a SollverbauungGenerateConfig and a
 * TALFilter. The rest are lookups keyed by SGBMID, BRV string or FA: CAF lists, flash erase
 * routines, I-stufe candidates, programmable SWEs and successors.
 */
package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.ba.SollverbauungsGeneratorBA;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import java.util.Map;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import java.util.List;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SollverbauungsGeneratorBA.class)
public interface SollverbauungsGeneratorBCI {

    /**
     * Takes I-stufe values as strings together with a ConnectionInternal and a
     * SoftwarelogisticBCI, as generateSollverbauungVorschau also does; the Sollverbauung
     * generators below work instead from ConnectionSessionData, or from no connection at all.
     */
    SVT generateSVTSollIntern(FA pFAIst, SVT pSVTIst, String pIStufeIst, String pIStufeShipment, FA pFASoll, String pIStufeSoll, ConnectionInternal pConnection, SoftwarelogisticBCI pSoftwarelogistic);

    SVT generateSollverbauungVorschau(ConnectionInternal pConnection, FA pFASoll, String pIStufeSoll, SoftwarelogisticBCI pSoftwarelogistic);

    /**
     * The bootloader is an input next to the SWE, BRV and diagnostic address, and the result
     * groups SGBMID lists under String keys.
     */
    Map<String,List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader);

    String[] getErkennbareIStufen(String pBRV);

    FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSGBMID, String pBRV, ECUIdentifier pEcuId);

    String[] getPossibleIStufe(FA pFA);

    /**
     * The parameter type matches the String arrays returned by getErkennbareIStufen and
     * getPossibleIStufe, so either result can be passed straight in.
     */
    SGBMID[] getProgrammableSWEs(String[] pIStufen);

    List<Successor> requestSuccessor(ConnectionInternal pConnection, SVT pSVTIst, DiagAddress pCurrentECU, String pSollIStufe);

    /**
     * This method and generateSollverbauungGesamtflashWithMatcher take no connection or session;
     * among the generators, only this one receives an IStufe base.
     */
    Sollverbauung[] generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pConfig, TALFilter pTALFilter, IStufe pBasisIStufe);

    /**
     * Unlike the other Gesamtflash variant, this returns a single SollverbauungMatchWrapper rather
     * than a Sollverbauung array, and it takes no TALFilter.
     */
    SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pConfig);

    Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData pSession, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pConfig, List<DiagAddress> pECUsToBeFlashed, TALFilter pTALFilter);

    /**
     * Returns a single Sollverbauung for one diagnostic address, and takes the build and target
     * I-stufe as IStufe objects rather than strings.
     */
    Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData pSession, SVT pSVTIst, IStufe pIStufeBau, FA pFAZiel, IStufe pIStufeZiel, DiagAddress pDiagAddress, SollverbauungGenerateConfig pConfig);

    Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData pSession, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pConfig, TALFilter pTALFilter);

    /**
     * pSABCheck is the only boolean parameter in this interface; every other generator is steered
     * only by its config and filter.
     */
    Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData pSession, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pConfig, TALFilter pTALFilter, boolean pSABCheck);
}
