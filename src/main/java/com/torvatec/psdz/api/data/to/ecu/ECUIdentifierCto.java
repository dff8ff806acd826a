/*
 * Identifies an ECU by a required diagnostic address and an optional base variant, with value
 * semantics so it can be a map key or be sorted. Equality, hash code and ordering all use both
 * parts and agree with each other. Ordering compares addresses first and falls back to the base
 * variant only on a tie.
 */
package com.torvatec.psdz.api.data.to.ecu;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Identifies an ECU by its diagnostic address and base variant. Two identifiers are equal when
 * both parts are equal; they sort by address, then base variant.
 */
public class ECUIdentifierCto implements Comparable<ECUIdentifierCto> {

    private final DiagAddressCto mDiagAddress;
    private final String mBaseVariant;

    public ECUIdentifierCto(@Nonnull DiagAddressCto pDiagAddress, @Nullable String pBaseVariant) {
        // A null address fails here with a NullPointerException naming the parameter, so the other
        // methods can use the address without null checks.
        mDiagAddress = Objects.requireNonNull(pDiagAddress, "pDiagAddress");
        mBaseVariant = pBaseVariant;
    }

    public DiagAddressCto getDiagAddress() {
        return mDiagAddress;
    }

    public String getBaseVariant() {
        return mBaseVariant;
    }

    @Override
    public int compareTo(@Nonnull ECUIdentifierCto pOther) {
        int result = mDiagAddress.compareTo(pOther.mDiagAddress);
        if (result != 0) {
            return result;
        }
        // A null base variant sorts before any text and two nulls compare as 0, matching equals;
        // e.g. at the same address 0x12, null against "ABC" gives -1.
        if (mBaseVariant == null || pOther.mBaseVariant == null) {
            return mBaseVariant == null ? (pOther.mBaseVariant == null ? 0 : -1) : 1;
        }
        return mBaseVariant.compareTo(pOther.mBaseVariant);
    }

    @Override
    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (!(pObj instanceof ECUIdentifierCto)) {
            return false;
        }
        ECUIdentifierCto other = (ECUIdentifierCto) pObj;
        return mDiagAddress.equals(other.mDiagAddress) && Objects.equals(mBaseVariant, other.mBaseVariant);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null base variant, so equal identifiers with no variant
        // still hash alike.
        return 31 * mDiagAddress.hashCode() + Objects.hashCode(mBaseVariant);
    }

    @Override
    public String toString() {
        // A null base variant prints as "null", e.g. "null_0x12".
        return mBaseVariant + "_" + mDiagAddress;
    }
}
