package com.torvatec.psdz.core.common.data.ecu;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.Locale;

/** Text forms of bus names. */
public final class BusNames {

    private BusNames() {
    }

    /** "&lt;bus name&gt;_&lt;diagnostic address as two hex digits&gt;", for example "ETHERNET_10". */
    public static String createBusAsStringWith(BusName pBus, DiagAddress pDiagAddress) {
        return pBus.getName() + "_" + String.format(Locale.ROOT, "%02X", pDiagAddress.getOffsetAsInt());
    }
}
