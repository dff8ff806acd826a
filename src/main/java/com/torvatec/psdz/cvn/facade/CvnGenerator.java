package com.torvatec.psdz.cvn.facade;
import com.torvatec.psdz.api.data.caf.SubCVN;

import com.torvatec.psdz.api.data.caf.NCD;

public class CvnGenerator {

    public SubCVN generateCVN(NCD p0) {
        // FILL return this.mCvnGenerator.generateCVN(pNCD);
        throw new UnsupportedOperationException();
    }
}
