package com.torvatec.psdz.coding.coding1.spec;
import com.torvatec.psdz.api.FDL;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

public class FDLFactory {

    public FDL createFdl(SGBMID p0, NCD p1) {
        // FILL result = fdlFactory.createFdl(pCAF, pNCD);
        throw new UnsupportedOperationException();
    }
}
