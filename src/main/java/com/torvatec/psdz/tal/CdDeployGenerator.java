/*
 * For each ECU of the SVT-soll, decides whether all its target CAFDs or only those the SVT-ist
 * lacks need coding, then adds a CD deploy TA for each such CAFD the filter allows. Each added TA
 * goes into the ECU's CD deploy line, whose expected list is set to the ECU's full SVT-soll
 * SGBMIDs.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.util.Collections;
import java.util.List;

/**
 * Generates the coding (CD deploy) TAs: one per CAFD of the target SVK, for ECUs that are new, whose
 * CAFD changes, that earlier steps listed for coding (SW, BL flash, hardware changes) or for which the filter forces coding.
 */
public class CdDeployGenerator {

    private final TALFilter mTalFilter;
    /**
     * Addresses whose ECUs get every CAFD; if the same list is given to EcuActivateGenerator, that
     * generator must run first for its additions to count.
     */
    private final List<DiagAddress> mListCDDeployAll;

    public CdDeployGenerator(TALFilter pTalFilter, List<DiagAddress> pListCDDeployAll) {
        mTalFilter = pTalFilter;
        mListCDDeployAll = pListCDDeployAll;
    }

    public void generateCDDeploy(TAL pTal, SVTDiff pDiff) {
        for (ECU ecu : pDiff.getEcuListSoll()) {
            // With all false, a target CAFD already in the SVT-ist is skipped: with target CAFDs A
            // and B and SVT-ist A, only B gets a TA, while a new ECU gets both.
            boolean all = !pDiff.isInSVTIst(ecu) || mListCDDeployAll.contains(ecu.getPrimaryDiagAddress())
                || mTalFilter != null && mTalFilter.mustBeGenerated(ecu.getPrimaryDiagAddress(), TACategories.CD_DEPLOY, null, null);
            List<SGBMID> ist = pDiff.getSGBMIDsInSVTIstFor(ecu);
            for (SGBMID cafd : pDiff.getSGBMIDsInSVTSollFor(ecu)) {
                if (cafd.getProcessClass() != ProcessClass.PC_CAFD || (!all && ist.contains(cafd))) {
                    continue;
                }
                CDDeployTA ta = new CDDeployTA(cafd);
                if (mTalFilter == null || mTalFilter.isAllowed(ecu.getPrimaryDiagAddress(), TACategories.CD_DEPLOY, ta,
                    Collections.singleton(ProcessClass.PC_CAFD))) {
                    CDDeploy category = pTal.getTALLine(ecu.getPrimaryKey(), TACategories.CD_DEPLOY).getCDDeploy();
                    category.setExpectedSGBMIDs(pDiff.getSGBMIDsInSVTSollFor(ecu));
                    category.add(ta);
                }
            }
        }
    }
}
