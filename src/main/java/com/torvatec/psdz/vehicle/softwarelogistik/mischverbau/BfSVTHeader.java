package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class BfSVTHeader {

    /**
     * The SVT header carries its version in one byte; versions 1 to 255 can be written (0 marks no version).
     */
    public static boolean supportsSVTVersion(int pVersion) {
        return pVersion >= 1 && pVersion <= 0xFF;
    }
}
