/*
 * A version plus an ordered list of ECU rows; callers fill the list through getECUs and BfMVT
 * writes both out.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import java.util.ArrayList;
import java.util.List;

public class MVT {

    /**
     * Starts at 0, which BfSVTHeader rejects, so BfMVT throws for a filled MVT unless setVersion
     * was called.
     */
    private int mVersion;

    private final List<MECU> mECUs = new ArrayList<>();

    public void setVersion(int pVersion) {
        mVersion = pVersion;
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * The live list of the table's ECUs.
     */
    public List<MECU> getECUs() {
        return mECUs;
    }
}
