package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import java.util.List;

public class FillNcd {

    public boolean fillNcd(TAL p0, FA p1, FP p2, FDL p3, CodingType p4, List<ECUIdentifier> p5) {
        // FILL return fillNcd.fillNcd(pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs);
        throw new UnsupportedOperationException();
    }
}
