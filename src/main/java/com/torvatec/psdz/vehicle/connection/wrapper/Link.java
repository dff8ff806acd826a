package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.util.ServicePack;

/**
 * An open logical link to one ECU (or a functional link to several).
 */
public class Link {

    private final ECUIdentifier mECUIdentifier;

    private final MCDLogicalLink mLogicalLink;

    private final ServicePack mServicePack;

    private final boolean mBN2000;

    public Link(ECUIdentifier pECUIdentifier, MCDLogicalLink pLogicalLink, ServicePack pServicePack, boolean pBN2000) {
        mECUIdentifier = pECUIdentifier;
        mLogicalLink = pLogicalLink;
        mServicePack = pServicePack;
        mBN2000 = pBN2000;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public MCDLogicalLink getMCDLogicalLink() {
        return mLogicalLink;
    }

    /**
     * @return the service pack the ECU's diagnostics follow, or null when it predates them
     */
    public ServicePack getServicePack() {
        return mServicePack;
    }

    /**
     * @return whether the ECU belongs to the older (KWP2000) electrical system
     */
    public boolean isBN2000() {
        return mBN2000;
    }

    @Override
    public String toString() {
        return "Link[" + mECUIdentifier + (mServicePack != null ? ", " + mServicePack : "") + (mBN2000 ? ", BN2000" : "") + "]";
    }
}
