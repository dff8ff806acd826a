package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.SGBMID;

public class CvnPositions {

    public int getCVNposition(SGBMID p0) {
        // FILL return cvnPositions.getCVNposition(pSgbmid);
        throw new UnsupportedOperationException();
    }
}
