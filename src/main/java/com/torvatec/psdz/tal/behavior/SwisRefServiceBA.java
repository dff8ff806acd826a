package com.torvatec.psdz.tal.behavior;
import com.torvatec.psdz.api.data.SGBMID;
import java.util.List;

import com.torvatec.psdz.api.data.SVT;

public interface SwisRefServiceBA {

    List<SGBMID> getIsSgbmIdsForSvt(SVT p0);

    List<String> getIsSgbmIdsFromSwisrefXml();
}
