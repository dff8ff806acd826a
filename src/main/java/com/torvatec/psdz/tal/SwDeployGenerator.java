package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generates the SW deploy TAs (software units of the target SVK the ECU does not hold yet; all of them
 * for new ECUs and ECUs with hardware or bootloader update) and the SW delete TAs (software units the
 * ECU holds that the target SVK no longer has). ECUs with a second memory are left to the mirror
 * deploy.
 */
public class SwDeployGenerator {

    static final Set<ProcessClass> SW_PROCESS_CLASSES = Collections.unmodifiableSet(EnumSet.of(ProcessClass.PC_SWFL,
        ProcessClass.PC_SWFF, ProcessClass.PC_SWFK, ProcessClass.PC_ONPS, ProcessClass.PC_TLRT, ProcessClass.PC_TPRG,
        ProcessClass.PC_ENTD, ProcessClass.PC_NAVD));

    private final List<DiagAddress> mHasHWOrBtldUpdate;
    private final TALFilter mTalFilter;
    private final ConnectionSessionData mSession;
    private final List<DiagAddress> mListCDDeployAll;
    private final Set<ECUIdentifier> mListSWDeleteECUs;
    private final List<ECUIdentifier> mListSWDeployECUs;
    private final EcusToActivate mEcusToActivate;
    private final List<String> mIntelligentSensors;

    public SwDeployGenerator(List<DiagAddress> pHasHWOrBtldUpdate, TALFilter pTalFilter,
        ConnectionSessionData pSession, List<DiagAddress> pListCDDeployAll, Set<ECUIdentifier> pListSWDeleteECUs,
        List<ECUIdentifier> pListSWDeployECUs, EcusToActivate pEcusToActivate, List<String> pIntelligentSensors) {
        mHasHWOrBtldUpdate = pHasHWOrBtldUpdate;
        mTalFilter = pTalFilter;
        mSession = pSession;
        mListCDDeployAll = pListCDDeployAll;
        mListSWDeleteECUs = pListSWDeleteECUs;
        mListSWDeployECUs = pListSWDeployECUs;
        mEcusToActivate = pEcusToActivate;
        mIntelligentSensors = pIntelligentSensors == null ? Collections.emptyList() : pIntelligentSensors;
    }

    public void generateSWDeploy(TAL pTal, SVTDiff pDiff) {
        for (ECU ecu : pDiff.getEcuListSoll()) {
            if (isActivatedLater(ecu)) {
                continue;
            }
            boolean full = !pDiff.isInSVTIst(ecu) || mHasHWOrBtldUpdate.contains(ecu.getPrimaryDiagAddress());
            List<SGBMID> ist = pDiff.getSGBMIDsInSVTIstFor(ecu);
            boolean added = false;
            for (SGBMID soll : pDiff.getSGBMIDsInSVTSollFor(ecu)) {
                if (!SW_PROCESS_CLASSES.contains(soll.getProcessClass()) || (!full && ist.contains(soll))) {
                    continue;
                }
                SWDeployTA ta = new SWDeployTA(soll);
                if (mIntelligentSensors.contains(soll.getID())) {
                    ta.setIsIntelligentSensor(Boolean.TRUE);
                }
                added |= addIfAllowed(pTal, ecu, ta, soll.getProcessClass(), ist);
            }
            if (added) {
                mListSWDeployECUs.add(ecu.getPrimaryKey());
                if (!mListCDDeployAll.contains(ecu.getPrimaryDiagAddress())) {
                    mListCDDeployAll.add(ecu.getPrimaryDiagAddress());
                }
            }
        }
    }

    /**
     * Adds SW delete TAs for software units (by process class and id) that an ECU in both SVTs holds but
     * the target SVK no longer names. The map tells per ECU with delete TAs whether the ECU's support for
     * deleting was checked on the vehicle; no vehicle query is made here, so the value is false.
     */
    public Map<ECUIdentifier, Boolean> generateSWDelete(TAL pTal, SVT pSvtIst, SVTDiff pDiff, SVT pSvtSoll) {
        Map<ECUIdentifier, Boolean> checked = new LinkedHashMap<>();
        for (ECU ecu : pDiff.getEcuListSoll()) {
            if (!pDiff.isInSVTIst(ecu) || isActivatedLater(ecu)) {
                continue;
            }
            List<SGBMID> soll = pDiff.getSGBMIDsInSVTSollFor(ecu);
            for (SGBMID ist : pDiff.getSGBMIDsInSVTIstFor(ecu)) {
                if (SW_PROCESS_CLASSES.contains(ist.getProcessClass()) && !containsUnit(soll, ist)
                    && addIfAllowed(pTal, ecu, new SWDeleteTA(ist), ist.getProcessClass(), pDiff.getSGBMIDsInSVTIstFor(ecu))) {
                    mListSWDeleteECUs.add(ecu.getPrimaryKey());
                    checked.put(ecu.getPrimaryKey(), Boolean.FALSE);
                }
            }
        }
        return checked;
    }

    private boolean isActivatedLater(ECU pEcu) {
        return mEcusToActivate != null && mEcusToActivate.getEcusToActivate().containsKey(pEcu.getPrimaryDiagAddress());
    }

    private static boolean containsUnit(List<SGBMID> pIds, SGBMID pUnit) {
        for (SGBMID id : pIds) {
            if (id.getProcessClass() == pUnit.getProcessClass() && id.getIDAsLong() == pUnit.getIDAsLong()) {
                return true;
            }
        }
        return false;
    }

    /** The line expects the SGBMIDs that the actual SVK holds before flashing (checked by the flash task). */
    private boolean addIfAllowed(TAL pTal, ECU pEcu, TA pTa, ProcessClass pProcessClass, List<SGBMID> pIst) {
        if (mTalFilter != null && !mTalFilter.isAllowed(pEcu.getPrimaryDiagAddress(), TACategories.SW_DEPLOY, pTa,
            Collections.singleton(pProcessClass))) {
            return false;
        }
        SWDeploy category = pTal.getTALLine(pEcu.getPrimaryKey(), TACategories.SW_DEPLOY).getSWDeploy();
        category.setExpectedSGBMIDs(new ArrayList<>(pIst));
        category.add(pTa);
        return true;
    }
}
