/*
 * An immutable, validated FlexRay slot address that compares by value, so it can serve as a map or
 * set key. The constructor checks the slot id first, then the cycle repetition, then the offset.
 * The offset check depends on the repetition having been validated already.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

/**
 * Address of a FlexRay slot: slot id (1 to 2047), offset within the cycle repetition and the cycle
 * repetition (a power of two up to 64). Invalid values throw IllegalArgumentException.
 */
public final class FlexRayAddress {

    private final int mSlotId;
    private final int mCycleOffset;
    private final int mCycleRepetition;

    public FlexRayAddress(int pSlotId, int pCycleOffset, int pCycleRepetition) {
        if (pSlotId < 1 || pSlotId > 2047) {
            throw new IllegalArgumentException("slot id out of range: " + pSlotId);
        }
        // bitCount equal to 1 accepts exactly 1, 2, 4, 8, 16, 32 and 64; 48, for example, fails
        // because it has two bits set.
        if (pCycleRepetition < 1 || pCycleRepetition > 64 || Integer.bitCount(pCycleRepetition) != 1) {
            throw new IllegalArgumentException("cycle repetition must be a power of two up to 64: " + pCycleRepetition);
        }
        // The offset must lie in 0 to repetition-1; a repetition of 4 allows offsets 0 to 3.
        if (pCycleOffset < 0 || pCycleOffset >= pCycleRepetition) {
            throw new IllegalArgumentException("cycle offset out of range: " + pCycleOffset);
        }
        mSlotId = pSlotId;
        mCycleOffset = pCycleOffset;
        mCycleRepetition = pCycleRepetition;
    }

    public int getSlotId() {
        return mSlotId;
    }

    public int getCycleOffset() {
        return mCycleOffset;
    }

    public int getCycleRepetition() {
        return mCycleRepetition;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof FlexRayAddress)) {
            return false;
        }
        FlexRayAddress other = (FlexRayAddress) pObj;
        return mSlotId == other.mSlotId && mCycleOffset == other.mCycleOffset && mCycleRepetition == other.mCycleRepetition;
    }

    @Override
    public int hashCode() {
        // Because the offset is below 64 and the repetition is at most 64 (under 128), distinct
        // addresses get distinct hashes. For example, 5:1:4 gives (5*64+1)*128+4 = 41092, and the
        // largest value, for 2047:63:64, is 16777152, which fits in an int.
        return (mSlotId * 64 + mCycleOffset) * 128 + mCycleRepetition;
    }

    @Override
    public String toString() {
        // Formats the address as slot:offset:repetition, for example "5:1:4".
        return mSlotId + ":" + mCycleOffset + ":" + mCycleRepetition;
    }
}
