package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * An ECU variant ordered for the vehicle: the ECU it is for and the part to order.
 */
public class ECUVariantInstance {

    private final ECUIdentifier mECUIdentifier;
    private final BestellTeil mBestellbaresTeil;

    public ECUVariantInstance(ECUIdentifier pECUIdentifier, BestellTeil pBestellbaresTeil) {
        mECUIdentifier = pECUIdentifier;
        mBestellbaresTeil = pBestellbaresTeil;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public BestellTeil getBestellbaresTeil() {
        return mBestellbaresTeil;
    }

    @Override
    public String toString() {
        return "ECUVariantInstance[" + mECUIdentifier + ", " + mBestellbaresTeil + "]";
    }
}
