package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.util.Collections;
import java.util.List;

/**
 * Adds a gateway table deploy TA for every gateway table (GWTB) of an ECU's target SVK that its actual SVK
 * does not hold, where the TAL filter allows it.
 */
public class GatewayTablesDeployGenerator extends TechnischeEinheitenUpdateGenerator {

    private final SVTDiff mDiff;
    private final TALFilter mTalFilter;

    public GatewayTablesDeployGenerator(SVTDiff pDiff, TALFilter pTalFilter) {
        mDiff = pDiff;
        mTalFilter = pTalFilter;
    }

    @Override
    protected void generate(TAL pAddTo, ECU pEcu) {
        if (!mDiff.isInSVTSoll(pEcu)) {
            return;
        }
        List<SGBMID> ist = mDiff.getSGBMIDsInSVTIstFor(pEcu);
        for (SGBMID soll : mDiff.getSGBMIDsInSVTSollFor(pEcu)) {
            if (soll.getProcessClass() != ProcessClass.PC_GWTB || ist.contains(soll)) {
                continue;
            }
            GatewayTableDeployTA ta = new GatewayTableDeployTA(soll);
            if (mTalFilter != null && !mTalFilter.isAllowed(pEcu.getPrimaryDiagAddress(),
                TACategories.GATEWAY_TABLE_DEPLOY, ta, Collections.singleton(ProcessClass.PC_GWTB))) {
                continue;
            }
            TALLine line = pAddTo.getTALLine(pEcu.getPrimaryKey(), TACategories.GATEWAY_TABLE_DEPLOY);
            TACategory category = line.getGatewayTableDeploy();
            category.add(ta);
        }
    }
}
