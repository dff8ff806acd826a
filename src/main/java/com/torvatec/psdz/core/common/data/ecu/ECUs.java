package com.torvatec.psdz.core.common.data.ecu;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.List;

/** Helpers over ECU lists. */
public final class ECUs {

    private ECUs() {
    }

    /** The primary keys of the ECUs, in list order. */
    public static List<ECUIdentifier> getEcuIds(List<ECU> pEcus) {
        List<ECUIdentifier> ids = new ArrayList<>(pEcus.size());
        for (ECU ecu : pEcus) {
            ids.add(ecu.getPrimaryKey());
        }
        return ids;
    }
}
