package com.torvatec.psdz.api.data.ecu;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A vehicle bus as named in the ODX data, with the numeric id that ECUs report for it.
 */
public class BusName {

    public static final BusName BUSNAME_UNKNOWN = new BusName("UNKNOWN", -1);
    public static final BusName BUSNAME_MOST = new BusName("MOST", 0x05);

    private final String mName;
    private final int mId;

    public BusName(@Nonnull String pName, int pId) {
        mName = Objects.requireNonNull(pName, "pName");
        mId = pId;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    /**
     * The bus with the given id among the available ones, else BUSNAME_UNKNOWN.
     */
    public static BusName getBusName(@Nullable BusName[] pAvailableBuses, int pId) {
        if (pAvailableBuses != null) {
            for (BusName bus : pAvailableBuses) {
                if (bus != null && bus.mId == pId) {
                    return bus;
                }
            }
        }
        return BUSNAME_UNKNOWN;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof BusName)) {
            return false;
        }
        // Bus names are unique in the ODX data, so the name alone decides; this lets the
        // BUSNAME_MOST constant match the MOST bus read from the data.
        return mName.equals(((BusName) pObj).mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }

    @Override
    public String toString() {
        return mName;
    }
}
