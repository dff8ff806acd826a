/*
 * For each entry of the activation map, looks the ECU up in the SVT-soll by the address offset,
 * skips it when it is absent or the filter forbids activation, and otherwise adds an EcuActivateTA
 * carrying that entry's config. An added ECU's address goes into the CD-deploy-all list once, so
 * CdDeployGenerator, when given that list afterwards, codes all its CAFDs. The TAL passed in is
 * changed and returned.
 */
package com.torvatec.psdz.tal;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import java.util.List;
import java.util.Map;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;

/**
 * Adds an ECU activate line for each ECU to activate that the SVT-soll holds and the filter allows; an activated ECU
 * gets all its coding again (it joins the CD-deploy-all list).
 */
public class EcuActivateGenerator {

    public EcuActivateGenerator(TALFilter pTalFilter, EcusToActivate pEcusToActivate, List<DiagAddress> pListCDDeployAll) {
        mTalFilter = pTalFilter;
        mEcusToActivate = pEcusToActivate;
        mListCDDeployAll = pListCDDeployAll;
    }

    /**
     * Leaves all fields null, so generateTAs returns the TAL unchanged.
     */
    public EcuActivateGenerator() {
    }

    private List<DiagAddress> mListCDDeployAll;

    private EcusToActivate mEcusToActivate;

    private TALFilter mTalFilter;

    public Object generateTAs(TAL pTal, SVTDiff pDiff, SVT pSvtSoll) {
        if (mEcusToActivate == null) {
            return pTal;
        }
        for (Map.Entry<DiagAddress, EcuActivationConfig> entry : mEcusToActivate.getEcusToActivate().entrySet()) {
            ECU ecu = pSvtSoll == null ? null : pSvtSoll.getEcu(entry.getKey().getOffsetAsInt());
            if (ecu == null || (mTalFilter != null
                    && !mTalFilter.isAllowed(entry.getKey(), TACategories.ECU_ACTIVATE, null, null))) {
                continue;
            }
            pTal.getTALLine(ecu.getPrimaryKey(), TACategories.ECU_ACTIVATE).getTACategory()
                    .add(new EcuActivateTA(entry.getValue()));
            // The contains check keeps an address from being listed twice; a null list skips this
            // step.
            if (mListCDDeployAll != null && !mListCDDeployAll.contains(entry.getKey())) {
                mListCDDeployAll.add(entry.getKey());
            }
        }
        return pTal;
    }
}
