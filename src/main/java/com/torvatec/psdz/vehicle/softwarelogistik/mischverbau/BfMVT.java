package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class BfMVT {

    public BfMVT(MVT p0) {
        mArg0 = p0;
    }

    public BfMVT() {
    }

    private MVT mArg0;

    /**
     * The MVT as the VCM stores it: the SVT header, which is the version byte (see BfSVTHeader); the MVT carries no
     * entries beyond it. Without an MVT the field is empty.
     */
    public byte[] getAsByteField() {
        if (mArg0 == null) {
            return new byte[0];
        }
        if (!BfSVTHeader.supportsSVTVersion(mArg0.getVersion())) {
            throw new IllegalStateException("SVT version " + mArg0.getVersion() + " cannot be written");
        }
        return new byte[] { (byte) mArg0.getVersion() };
    }
}
