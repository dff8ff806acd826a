package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class IStufeReferences {

    public IStufeReferences(String p0, String p1, String p2) {
        mArg0 = p0;
        mArg1 = p1;
        mArg2 = p2;
    }

    public IStufeReferences() {
    }

    private String mArg2;

    private String mArg1;

    private String mArg0;
}
