package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import java.util.ArrayList;
import java.util.List;

public class MVT {

    private int mVersion;

    private final List<MECU> mECUs = new ArrayList<>();

    public void setVersion(int p0) {
        mVersion = p0;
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
