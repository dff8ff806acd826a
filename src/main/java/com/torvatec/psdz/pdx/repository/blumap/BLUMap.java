package com.torvatec.psdz.pdx.repository.blumap;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Collection;

public class BLUMap {

    public SGBMID getUpdater(SGBMID p0, SGBMID p1) {
        // FILL SGBMID updater = blumap.getUpdater(btldBootloaderId, btldIst);
        throw new UnsupportedOperationException();
    }

    public SGBMID getUpdaterByMultiplePossibleIst(SGBMID p0, Collection<SGBMID> p1, ECUIdentifier p2) {
        // FILL SGBMID updater = blumap.getUpdaterByMultiplePossibleIst(sgbmidFlslZiel, possibleSGBMIDIst, ecuid);
        throw new UnsupportedOperationException();
    }
}
