package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class BfMVT {

    public BfMVT(MVT p0) {
        mArg0 = p0;
    }

    public BfMVT() {
    }

    private MVT mArg0;

    private byte[] mAsByteField;

    public byte[] getAsByteField() {
        return mAsByteField;
    }
}
