/*
 * Turns each target configuration request into one KIS evaluation call, except getCAFsForSWE,
 * which makes one call to list the I-levels and one per I-level. Arguments are converted through
 * KisSupport, the answer is gated by check, and toSollverbauungen rebuilds every returned table
 * with toSVT. The actual SVT serves as reference there, so ECUs keep their base variant, BNTN
 * name, detail info and bus connections. options maps the generate config to KIS optimisation
 * parameters, and start and ziel pick the shipment and soll I-levels from it. Several methods
 * post-process the answer: first demands at least one result, and requestSuccessor, the matcher
 * and the DA plant variant compare it with the actual SVT or merge it into it.
 */
package com.torvatec.psdz.kis.adapter.ba;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;

/**
 * Computes target configurations (Sollverbauungen) with the KIS evaluation. The start I-level of a calculation is
 * the shipment I-level of the options, the target the soll I-level. The TAL filter is not handed to KIS (it has no
 * place for it); it applies when the TAL is generated.
 */
public class SollverbauungsGeneratorBA implements SollverbauungsGeneratorBCI {

    private final KisSupport mKis;

    SollverbauungsGeneratorBA(KisSupport pKis) {
        mKis = pKis;
    }

    /**
     * Every KIS call goes through here, so the first one starts the evaluation if it has not run
     * yet.
     */
    private Auswertelogik kis() {
        return mKis.getAuswertelogik();
    }

    private static Optimierungsparameter options(final SollverbauungGenerateConfig pConfig) {
        // Example: with a null config, KIS gets the default maximum period and no fault tolerance;
        // a given config supplies both values.
        final int laufzeit = pConfig == null ? SollverbauungGenerateConfig.DEFAULT_MAXIMUM_GENERATION_PERIOD
                : pConfig.getMaximumGenerationPeriod();
        final boolean fehlertolerant = pConfig != null && pConfig.isFaultTolerance();
        return new Optimierungsparameter() {
            @Override
            public int getMaximaleLaufzeit() {
                return laufzeit;
            }

            @Override
            public Boolean getFehlertolerant() {
                return fehlertolerant;
            }

            @Override
            public boolean shouldGatherKisExplainInfo() {
                // KIS is never asked to gather explain information.
                return false;
            }
        };
    }

    private static IStufe start(SollverbauungGenerateConfig pConfig) {
        // A null config sends a null start I-level to KIS.
        return pConfig == null ? null : KisSupport.toKis(pConfig.getIStufeShipment());
    }

    private static IStufe ziel(SollverbauungGenerateConfig pConfig) {
        // A null config sends a null target I-level to KIS.
        return pConfig == null ? null : KisSupport.toKis(pConfig.getIStufeSoll());
    }

    private static Sollverbauung[] toSollverbauungen(ErgebnisSollverbauungsberechnung pErgebnis, SVT pSVTIst,
            String pCall) {
        // check throws before the list is read; a null list gives an empty array.
        com.torvatec.kis.v4.export.Sollverbauung[] svbs = KisSupport.check(pErgebnis, pCall).getSollverbauungen();
        List<Sollverbauung> result = new ArrayList<>();
        if (svbs != null) {
            for (com.torvatec.kis.v4.export.Sollverbauung svb : svbs) {
                // Every result SVT takes the missing ECU data from the actual SVT.
                result.add(new Sollverbauung(KisSupport.toSVT(svb.getSystemverbautabelle(), pSVTIst)));
            }
        }
        return result.toArray(new Sollverbauung[0]);
    }

    private static Sollverbauung first(Sollverbauung[] pSvbs, String pCall) {
        // Callers get an exception instead of an empty answer; otherwise the first result in KIS
        // order wins.
        if (pSvbs.length == 0) {
            throw new IllegalStateException("KIS " + pCall + " computed no target configuration");
        }
        return pSvbs[0];
    }

    @Override
    public SVT generateSVTSollIntern(FA pFAIst, SVT pSVTIst, String pIStufeIst, String pIStufeShipment, FA pFASoll,
            String pIStufeSoll, ConnectionInternal pConnection, SoftwarelogisticBCI pSoftwarelogistic) {
        // The soll FA is used if given, otherwise the actual FA.
        FA fa = pFASoll != null ? pFASoll : pFAIst;
        // The shipment I-level is used if given, otherwise the actual I-level.
        String start = pIStufeShipment != null ? pIStufeShipment : pIStufeIst;
        // Runs with default options, the same as a null config.
        Sollverbauung[] svbs = toSollverbauungen(kis().berechneSollverbauungGesamtflash(KisSupport.toKis(pSVTIst),
                KisSupport.toKis(start), KisSupport.toKis(fa), KisSupport.toKis(pIStufeSoll), null, options(null)),
                pSVTIst, "berechneSollverbauungGesamtflash");
        // Only the first target configuration's SVT is returned.
        return first(svbs, "berechneSollverbauungGesamtflash").getSVT();
    }

    @Override
    public SVT generateSollverbauungVorschau(ConnectionInternal pConnection, FA pFASoll, String pIStufeSoll,
            SoftwarelogisticBCI pSoftwarelogistic) {
        // With no reference SVT, each ECU's name comes from unitName alone.
        return KisSupport.toSVT(KisSupport.check(
                kis().berechneVorschauVerbauung(KisSupport.toKis(pIStufeSoll), KisSupport.toKis(pFASoll)),
                "berechneVorschauVerbauung").getSystemverbautabelle(), null);
    }

    /** The CAFDs KIS has for the software unit at the address, per I-level of the construction series. */
    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress,
            SGBMID pBootloader) {
        Map<String, List<SGBMID>> result = new LinkedHashMap<>();
        // Example: if KIS lists I-levels L1, L2 and L3 but finds CAFDs only at L2, the result is a
        // map with the single key L2.
        for (String iStufe : getErkennbareIStufen(pBRV)) {
            TechnischeEinheit[] cafds = KisSupport.check(kis().getCodiereinheiten(pBRV, KisSupport.toKis(pSGBMID),
                    KisSupport.toKis(pDiagAddress), iStufe), "getCodiereinheiten").getTechnischeEinheiten();
            List<SGBMID> list = KisSupport.toSGBMIDs(cafds);
            // I-levels without CAFDs are left out rather than mapped to an empty list.
            if (!list.isEmpty()) {
                result.put(iStufe, list);
            }
        }
        return result;
    }

    @Override
    public String[] getErkennbareIStufen(String pBRV) {
        // Never null; an empty array when KIS lists no I-levels.
        return names(KisSupport.check(kis().getErkennbareIStufen(pBRV), "getErkennbareIStufen").getIStufen());
    }

    private static String[] names(IStufe[] pStufen) {
        List<String> names = new ArrayList<>();
        if (pStufen != null) {
            for (IStufe s : pStufen) {
                names.add(s.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    /** The flash routine is the TPRG unit KIS names for the software unit, the erase routine the TLRT unit. */
    @Override
    public FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSGBMID, String pBRV, ECUIdentifier pEcuId) {
        SGBMID flash = null;
        SGBMID erase = null;
        for (SGBMID id : KisSupport.toSGBMIDs(KisSupport.check(
                kis().getFlashLoeschroutine(KisSupport.toKis(pSGBMID), pBRV), "getFlashLoeschroutine")
                .getTechnischeEinheiten())) {
            // Only the first TPRG and the first TLRT unit count; later ones of either class are
            // ignored. A routine KIS does not name stays null in the result.
            if (flash == null && id.getProcessClass() == ProcessClass.PC_TPRG) {
                flash = id;
            } else if (erase == null && id.getProcessClass() == ProcessClass.PC_TLRT) {
                erase = id;
            }
        }
        return new FlashEraseRoutineInfo(flash, erase);
    }

    @Override
    public String[] getPossibleIStufe(FA pFA) {
        // A null FA sends a null series to KIS.
        return names(KisSupport.check(kis().getProgrammierbareIStufen(pFA == null ? null : pFA.getEntwicklungsbaureihe()),
                "getProgrammierbareIStufen").getIStufen());
    }

    @Override
    public SGBMID[] getProgrammableSWEs(String[] pIStufen) {
        IStufe[] stufen = new IStufe[pIStufen.length];
        for (int i = 0; i < pIStufen.length; i++) {
            // A null name becomes a null entry in the KIS array.
            stufen[i] = KisSupport.toKis(pIStufen[i]);
        }
        return KisSupport.toSGBMIDs(KisSupport.check(kis().getProgrammierbareSWEs(stufen, null, null),
                "getProgrammierbareSWEs").getTechnischeEinheiten()).toArray(new SGBMID[0]);
    }

    /**
     * The successors of the ECU's software at the soll I-level: each unit of the target configuration that the ECU
     * does not have yet, with the unit of the same process class (the same number first) it replaces, or null.
     */
    @Override
    public List<Successor> requestSuccessor(ConnectionInternal pConnection, SVT pSVTIst, DiagAddress pCurrentECU,
            String pSollIStufe) {
        ECU ecuIst = pSVTIst.getEcu(pCurrentECU.getOffsetAsInt());
        // An address absent from the actual SVT returns an empty list without calling KIS.
        if (ecuIst == null) {
            return new ArrayList<>();
        }
        // Single flash of just this address, with no start I-level and no FA; first throws when
        // KIS returns nothing.
        Sollverbauung svb = first(toSollverbauungen(kis().berechneSollverbauungEinzelflash(KisSupport.toKis(pSVTIst),
                null, null, KisSupport.toKis(pSollIStufe), new Diagnoseadresse[] { KisSupport.toKis(pCurrentECU) },
                null, options(null), null), pSVTIst, "berechneSollverbauungEinzelflash"), "berechneSollverbauungEinzelflash");
        ECU ecuSoll = svb.getSVT().getEcu(pCurrentECU.getOffsetAsInt());
        // contains relies on SGBMID equality; a missing SVK counts as no software.
        List<SGBMID> ist = ecuIst.getSVK() == null ? new ArrayList<>() : ecuIst.getSVK().getSGBMIDs();
        List<Successor> result = new ArrayList<>();
        if (ecuSoll == null || ecuSoll.getSVK() == null) {
            return result;
        }
        for (SGBMID soll : ecuSoll.getSVK().getSGBMIDs()) {
            // Units the ECU already has produce no successor.
            if (ist.contains(soll)) {
                continue;
            }
            SGBMID predecessor = null;
            // Example: the actual units are SWFL 0x10 and SWFL 0x20, and the soll unit is SWFL
            // 0x20 in a new version. 0x10 is taken first as a same-class fallback, then 0x20
            // matches by number and ends the search, so 0x20 is the predecessor. A soll class with
            // no actual unit gives null.
            for (SGBMID candidate : ist) {
                if (candidate.getProcessClass() == soll.getProcessClass()) {
                    if (candidate.getIDAsLong() == soll.getIDAsLong()) {
                        predecessor = candidate;
                        break;
                    }
                    if (predecessor == null) {
                        predecessor = candidate;
                    }
                }
            }
            result.add(new Successor(ecuIst.getPrimaryKey(), predecessor, soll));
        }
        return result;
    }

    @Override
    public Sollverbauung[] generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pConfig,
            TALFilter pTALFilter, com.torvatec.psdz.api.data.IStufe pBasisIStufe) {
        return toSollverbauungen(kis().berechneSollverbauungRsu(KisSupport.toKis(pSVTIst), start(pConfig),
                ziel(pConfig), KisSupport.toKis(pFASoll), KisSupport.toKis(pBasisIStufe), null, options(pConfig)),
                pSVTIst, "berechneSollverbauungRsu");
    }

    /** The ECUs whose software differs between the actual and the computed target configuration are unmatched. */
    @Override
    public SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pConfig) {
        // No session or TAL filter is passed; only the first target configuration is matched.
        Sollverbauung svb = first(generateSollverbauungGesamtflash(null, pSVTIst, pFASoll, pConfig, null),
                "berechneSollverbauungGesamtflash");
        List<ECUIdentifier> unmatched = new ArrayList<>();
        for (ECU soll : svb.getSVT().getECUs()) {
            // ECUs are paired by primary diagnosis address.
            ECU ist = pSVTIst.getEcu(soll.getPrimaryDiagAddress().getOffsetAsInt());
            // A soll ECU missing from the actual SVT, or one whose software differs, is unmatched;
            // ECUs found only in the actual SVT are not checked.
            if (ist == null || !sameSoftware(ist.getSVK(), soll.getSVK())) {
                unmatched.add(soll.getPrimaryKey());
            }
        }
        return new SollverbauungMatchWrapper(svb, unmatched);
    }

    private static boolean sameSoftware(StandardSVK pIst, StandardSVK pSoll) {
        // Comparing sets ignores order and duplicates; a missing SVK equals an empty one.
        Set<SGBMID> ist = pIst == null ? new HashSet<>() : new HashSet<>(pIst.getSGBMIDs());
        Set<SGBMID> soll = pSoll == null ? new HashSet<>() : new HashSet<>(pSoll.getSGBMIDs());
        return ist.equals(soll);
    }

    @Override
    public Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData pSession, SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pConfig, List<DiagAddress> pECUsToBeFlashed, TALFilter pTALFilter) {
        Diagnoseadresse[] adressen = null;
        // A null list sends null to KIS; otherwise the addresses keep their order.
        if (pECUsToBeFlashed != null) {
            adressen = new Diagnoseadresse[pECUsToBeFlashed.size()];
            for (int i = 0; i < adressen.length; i++) {
                adressen[i] = KisSupport.toKis(pECUsToBeFlashed.get(i));
            }
        }
        return toSollverbauungen(kis().berechneSollverbauungEinzelflash(KisSupport.toKis(pSVTIst), start(pConfig),
                KisSupport.toKis(pFASoll), ziel(pConfig), adressen, null, options(pConfig), null), pSVTIst,
                "berechneSollverbauungEinzelflash");
    }

    /**
     * KIS computes the ECU at the address alone; the other ECUs of the actual SVT stay as they are.
     */
    @Override
    public Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData pSession, SVT pSVTIst,
            com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFAZiel, com.torvatec.psdz.api.data.IStufe pIStufeZiel, DiagAddress pDiagAddress,
            SollverbauungGenerateConfig pConfig) {
        // With no actual SVT, or no ECU at the address, a new ECU with only that address and no
        // SVK is sent to KIS.
        ECU ecu = pSVTIst == null ? null : pSVTIst.getEcu(pDiagAddress.getOffsetAsInt());
        if (ecu == null) {
            ecu = new ECU();
            ecu.addDiagAddress(pDiagAddress);
        }
        Sollverbauung svb = first(toSollverbauungen(kis().berechneSollverbauungForDAWerk(KisSupport.toKis(ecu),
                KisSupport.toKis(pIStufeBau), KisSupport.toKis(pFAZiel), KisSupport.toKis(pIStufeZiel),
                KisSupport.toKis(pDiagAddress), options(pConfig)), pSVTIst, "berechneSollverbauungForDAWerk"),
                "berechneSollverbauungForDAWerk");
        SVT result = new SVT();
        if (pSVTIst != null) {
            // Actual ECUs whose address the KIS result lacks are kept in their original order. The
            // KIS ECUs are appended after them, so each address appears once.
            for (ECU ist : pSVTIst.getECUs()) {
                if (svb.getSVT().getEcu(ist.getPrimaryDiagAddress().getOffsetAsInt()) == null) {
                    result.getECUs().add(ist);
                }
            }
        }
        result.getECUs().addAll(svb.getSVT().getECUs());
        // The order list and the FSC table come unchanged from the KIS result.
        return new Sollverbauung(result, svb.getBestelliste(), svb.getFSCTable());
    }

    @Override
    public Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData pSession, SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pConfig, TALFilter pTALFilter) {
        // All ECUs are flashed; the TAL filter does not reach KIS.
        return toSollverbauungen(kis().berechneSollverbauungGesamtflash(KisSupport.toKis(pSVTIst), start(pConfig),
                KisSupport.toKis(pFASoll), ziel(pConfig), null, options(pConfig)), pSVTIst,
                "berechneSollverbauungGesamtflash");
    }

    @Override
    public Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData pSession, SVT pSVTIst,
            FA pFASoll, SollverbauungGenerateConfig pConfig, TALFilter pTALFilter, boolean pSABCheck) {
        // The fault tolerance flag from the config is passed as its own argument here, in addition
        // to the one in the options.
        return toSollverbauungen(kis().berechneSollverbauungMontagefortschritt(KisSupport.toKis(pSVTIst),
                KisSupport.toKis(pFASoll), start(pConfig), null, options(pConfig), false,
                pConfig != null && pConfig.isFaultTolerance()), pSVTIst, "berechneSollverbauungMontagefortschritt");
    }
}
