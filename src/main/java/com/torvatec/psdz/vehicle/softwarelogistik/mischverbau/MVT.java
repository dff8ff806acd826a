package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class MVT {

    private int mVersion;

    public void setVersion(int p0) {
        mVersion = p0;
    }

    public int getVersion() {
        return mVersion;
    }
}
