package com.torvatec.psdz.tal;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import java.util.List;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;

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
        // FILL ecuActivateGenerator.generateTAs(tal, diff, svtSoll);
        throw new UnsupportedOperationException();
    }
}
