package com.torvatec.psdz.vehicle.base.svb;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;

/**
 * Looks up ECUs in the hardware order list (Bestelliste).
 */
public final class BestellisteManager {

    private BestellisteManager() {
    }

    /**
     * @return the variant instance ordered for the ECU (same diagnostic address), or null when the
     *     list is null or has none
     */
    public static ECUVariantInstance getBNTNVariantInstance(ECUIdentifier pEcuIdentifier, Bestelliste pBestelliste) {
        if (pBestelliste == null || pEcuIdentifier == null) {
            return null;
        }
        for (ECUVariantInstance instance : pBestelliste.getECUVariantInstances()) {
            ECUIdentifier ordered = instance.getECUIdentifier();
            if (ordered != null && pEcuIdentifier.getDiagAddress().equals(ordered.getDiagAddress())) {
                return instance;
            }
        }
        return null;
    }
}
