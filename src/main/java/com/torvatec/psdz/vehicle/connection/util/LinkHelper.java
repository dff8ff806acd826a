/*
 * Compares a link's service pack with fixed service pack thresholds by their numerical values.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.vehicle.connection.wrapper.Link;

/**
 * Questions about the diagnostics an open link supports.
 */
public final class LinkHelper {

    private LinkHelper() {
    }

    public static boolean isAtLeastSp2021(Link pLink) {
        return isAtLeast(pLink, ServicePack.SERVICE_PACK_2021);
    }

    public static boolean isAtLeastSp2025(Link pLink) {
        return isAtLeast(pLink, ServicePack.SERVICE_PACK_2025);
    }

    private static boolean isAtLeast(Link pLink, ServicePack pServicePack) {
        // A null link or a missing service pack gives false; an equal value counts as reached.
        return pLink != null && pLink.getServicePack() != null
                && pLink.getServicePack().getNumericalValue() >= pServicePack.getNumericalValue();
    }
}
