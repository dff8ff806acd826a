/*
 * Answers the KIS queries of the library in one pattern: inputs are turned into KIS export types
 * through KisSupport, the shared evaluation is called, the answer passes KisSupport.check and is
 * converted back. Each method reaches the evaluation through getAuswertelogik, so the first of
 * them to run starts KIS if nothing else has. A missing or failed KIS result ends in an
 * IllegalStateException naming the KIS call. Null arrays inside a successful result give an empty
 * answer, except in getBRVZuFahrzeugtyp, which returns null.
 */
package com.torvatec.psdz.kis.adapter.ba;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.torvatec.kis.v4.export.CafdBtldMapping;
import com.torvatec.kis.v4.export.ErgebnisPotentielleCodiereinheiten;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.to.ecu.EcuCto;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.facade.mapper.SGBMIDMapper;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;

/** The KIS queries of the library, answered by the KIS evaluation. */
public class KisBA implements KisBCI {

    /**
     * Shared helper that holds the lazily started evaluation and the conversions.
     */
    private final KisSupport mKis;

    KisBA(KisSupport pKis) {
        mKis = pKis;
    }

    @Override
    public String[] getUpdateHorizont(TargetSelector pTargetSelector, String pTargetIStufe) {
        // check throws on a null or unsuccessful result before getIStufen is read, so only the
        // array itself can be null here.
        com.torvatec.kis.v4.export.IStufe[] stufen = KisSupport.check(
                mKis.getAuswertelogik().getUpdatehorizont(KisSupport.toKis(pTargetIStufe)), "getUpdatehorizont")
                .getIStufen();
        List<String> names = new ArrayList<>();
        if (stufen != null) {
            for (com.torvatec.kis.v4.export.IStufe s : stufen) {
                names.add(s.getName());
            }
        }
        // An empty array, not null, when KIS lists no I-levels.
        return names.toArray(new String[0]);
    }

    @Override
    public PotentialCafdsResult calculatePotentialCAFDs(IStufe pIStufe, FA[] pFAs) {
        // The KIS orders from toKis define no equals, so this map compares them by identity. Each
        // FA therefore gets its own key, and only the very objects passed to KIS find their FA
        // again below. Insertion order keeps the order of pFAs.
        Map<Fahrzeugauftrag, FA> byAuftrag = new LinkedHashMap<>();
        for (FA fa : pFAs) {
            byAuftrag.put(KisSupport.toKis(fa), fa);
        }
        ErgebnisPotentielleCodiereinheiten ergebnis = KisSupport.check(mKis.getAuswertelogik()
                .berechnePotentielleCodiereinheiten(KisSupport.toKis(pIStufe),
                        byAuftrag.keySet().toArray(new Fahrzeugauftrag[0])), "berechnePotentielleCodiereinheiten");
        // only the vehicle orders KIS found in order get mappings; the others are left out
        Map<FA, CafdBootloaderMapping[]> pairs = new LinkedHashMap<>();
        // May be null when KIS found no vehicle order in order; the result then holds no pairs.
        Map<Fahrzeugauftrag, CafdBtldMapping[]> inOrdnung = ergebnis.getFahrzeugauftraegeInOrdnung();
        if (inOrdnung != null) {
            for (Map.Entry<Fahrzeugauftrag, CafdBtldMapping[]> e : inOrdnung.entrySet()) {
                List<CafdBootloaderMapping> mappings = new ArrayList<>();
                for (CafdBtldMapping m : e.getValue()) {
                    // Each KIS mapping becomes one bootloader SGBMID with the list of its CAFD
                    // SGBMIDs, in KIS order.
                    mappings.add(new CafdBootloaderMapping(KisSupport.toSGBMID(m.getBootloader()),
                            KisSupport.toSGBMIDs(m.getCafds())));
                }
                // The key is the caller's FA found by the KIS order; the entries follow KIS's own
                // iteration order.
                pairs.put(byAuftrag.get(e.getKey()), mappings.toArray(new CafdBootloaderMapping[0]));
            }
        }
        return new PotentialCafdsResult(pairs);
    }

    /**
     * KIS lists the software units of the I-level without their ECU; the units that carry the same name are taken as
     * one ECU, named by it.
     */
    @Override
    public List getAllSWEsForOneIStufe(IStufe pIStufe) {
        // Grouping example: units named A, A and B give two entries in order of first appearance,
        // A with two SGBMIDs and B with one.
        TechnischeEinheit[] einheiten = KisSupport.check(
                mKis.getAuswertelogik().getAllSWEsForOneIStufe(KisSupport.toKis(pIStufe)), "getAllSWEsForOneIStufe")
                .getTechnischeEinheiten();
        Map<String, List<SGBMIDCto>> byEcu = new LinkedHashMap<>();
        if (einheiten != null) {
            for (TechnischeEinheit te : einheiten) {
                byEcu.computeIfAbsent(te.getName(), n -> new ArrayList<>())
                        .add(SGBMIDMapper.INSTANCE.mapToCto(KisSupport.toSGBMID(te)));
            }
        }
        List<EcuCto> result = new ArrayList<>();
        for (Map.Entry<String, List<SGBMIDCto>> e : byEcu.entrySet()) {
            result.add(new EcuCto(e.getKey(), e.getValue()));
        }
        return result;
    }

    @Override
    public SVT getBntnNamen(String pBRV, SVT pSVT) {
        // No reference SVT is passed to toSVT, so base variants, detail info and bus connections
        // of pSVT are not carried over. Each ECU's BNTN name comes from unitName on its KIS units.
        return KisSupport.toSVT(KisSupport.check(
                mKis.getAuswertelogik().getBntnNamen(pBRV, KisSupport.toKis(pSVT)), "getBntnNamen")
                .getSystemverbautabelle(), null);
    }

    /** The first construction series KIS names for the vehicle type (null when it knows none). */
    @Override
    public String getBRVZuFahrzeugtyp(String pType) {
        String[] baureihen = KisSupport.check(mKis.getAuswertelogik().getBRVZuFahrzeugtyp(pType),
                "getBRVZuFahrzeugtyp").getBaureihen();
        // Null both for a missing array and for an empty one.
        return baureihen == null || baureihen.length == 0 ? null : baureihen[0];
    }
}
