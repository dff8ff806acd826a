package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class BfSVTHeader {

    public static boolean supportsSVTVersion(int p0) {
        // FILL if (!BfSVTHeader.supportsSVTVersion(supportedSVTVersion))
        throw new UnsupportedOperationException();
    }
}
