package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.ECU;

import javax.annotation.Nonnull;

/**
 * The SVT as the API hands it out; it wraps the ECUs of a standard SVT.
 */
public class SVT extends StandardSVT {

    public SVT() {
    }

    public SVT(@Nonnull ECU[] pECUs) {
        super(pECUs);
    }

    public SVT(@Nonnull StandardSVT pSVT) {
        super(pSVT);
    }
}
