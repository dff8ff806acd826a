package com.torvatec.psdz.cvn.util;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.List;
import java.util.Map;

import com.torvatec.psdz.api.data.SVT;

public class ObdHelper {

    public static Map<ECUIdentifier,List<SGBMID>> getObdRelevantEcusWithRespectiveSgbmids(SVT p0) {
        // FILL .getObdRelevantEcusWithRespectiveSgbmids(pSVTIst);
        throw new UnsupportedOperationException();
    }
}
