package com.torvatec.psdz.vehicle.base.ecu;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * ECU identifiers with a fixed meaning.
 */
public final class ECUIdentifierConstant {

    /** Placeholder for jobs addressed functionally, i.e. to no single ECU. */
    public static final ECUIdentifier DUMMY = new ECUIdentifier(new DiagAddress(0xDF), "DUMMY");

    /** The multimedia ECU at address 0x31. */
    public static final ECUIdentifier MMC_31 = new ECUIdentifier(new DiagAddress(0x31), "MMC");

    /** The multimedia ECU at address 0xAB. */
    public static final ECUIdentifier MMC_AB = new ECUIdentifier(new DiagAddress(0xAB), "MMC");

    private ECUIdentifierConstant() {
    }
}
