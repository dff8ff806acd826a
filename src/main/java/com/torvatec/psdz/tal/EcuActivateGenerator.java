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

    public EcuActivateGenerator(TALFilter p0, EcusToActivate p1, List<DiagAddress> p2) {
        mArg0 = p0;
        mArg1 = p1;
        mArg2 = p2;
    }

    public EcuActivateGenerator() {
    }

    private List<DiagAddress> mArg2;

    private EcusToActivate mArg1;

    private TALFilter mArg0;

    public Object generateTAs(TAL p0, SVTDiff p1, SVT p2) {
        if (mArg1 == null) {
            return p0;
        }
        for (Map.Entry<DiagAddress, EcuActivationConfig> entry : mArg1.getEcusToActivate().entrySet()) {
            ECU ecu = p2 == null ? null : p2.getEcu(entry.getKey().getOffsetAsInt());
            if (ecu == null || (mArg0 != null
                    && !mArg0.isAllowed(entry.getKey(), TACategories.ECU_ACTIVATE, null, null))) {
                continue;
            }
            p0.getTALLine(ecu.getPrimaryKey(), TACategories.ECU_ACTIVATE).getTACategory()
                    .add(new EcuActivateTA(entry.getValue()));
            if (mArg2 != null && !mArg2.contains(entry.getKey())) {
                mArg2.add(entry.getKey());
            }
        }
        return p0;
    }
}
