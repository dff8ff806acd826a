package com.torvatec.psdz.pdx.repository.blumap;

import com.torvatec.psdz.api.data.SGBMID;

public class BLUMapFactory {

    public static boolean isBLUMapAvailable(String p0, String p1, SGBMID p2) {
        // FILL return BLUMapFactory.isBLUMapAvailable(pTargetSelector.getProject(), pECU.getBaseVariant(), pBLID);
        throw new UnsupportedOperationException();
    }

    public static BLUMap getBLUMap(String p0, String p1) {
        // FILL BLUMap blumap = BLUMapFactory.getBLUMap(pTargetSelector.getProject(),
        throw new UnsupportedOperationException();
    }
}
