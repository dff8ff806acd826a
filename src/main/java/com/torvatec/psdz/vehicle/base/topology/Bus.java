/*
 * Immutable value type for a bus. Equality and hash use all three fields, so two buses with the
 * same name but different channel counts or block sizes are distinct map or set keys.
 */
package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.BusName;

import java.util.Objects;

/**
 * A bus of the vehicle with the number of its hardware channels and the largest block it carries.
 */
public final class Bus {

    private final BusName mName;

    private final int mNumberOfChannels;

    private final int mMaxBlockSize;

    public Bus(BusName pName, int pNumberOfChannels, int pMaxBlockSize) {
        mName = pName;
        mNumberOfChannels = pNumberOfChannels;
        mMaxBlockSize = pMaxBlockSize;
    }

    public BusName getName() {
        return mName;
    }

    public int getNumberOfChannels() {
        return mNumberOfChannels;
    }

    public int getMaxBlockSize() {
        return mMaxBlockSize;
    }

    @Override
    public boolean equals(Object pObj) {
        // instanceof also rejects null. Because the class is final, the comparison stays
        // symmetric.
        if (!(pObj instanceof Bus)) {
            return false;
        }
        Bus other = (Bus) pObj;
        return Objects.equals(mName, other.mName) && mNumberOfChannels == other.mNumberOfChannels && mMaxBlockSize == other.mMaxBlockSize;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equal buses in the same
        // hash bucket.
        return Objects.hash(mName, mNumberOfChannels, mMaxBlockSize);
    }

    @Override
    public String toString() {
        return mName + "[channels=" + mNumberOfChannels + ", maxBlockSize=" + mMaxBlockSize + "]";
    }
}
