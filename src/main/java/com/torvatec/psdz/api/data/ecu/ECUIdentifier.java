package com.torvatec.psdz.api.data.ecu;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Identifies an ECU by its diagnostic address and base variant. Two identifiers are equal when
 * both parts are equal; they sort by address, then base variant.
 */
public class ECUIdentifier implements Comparable<ECUIdentifier>, Serializable {

    private final DiagAddress mDiagAddress;
    private final String mBaseVariant;

    public ECUIdentifier(@Nonnull DiagAddress pDiagAddress, @Nullable String pBaseVariant) {
        mDiagAddress = Objects.requireNonNull(pDiagAddress, "pDiagAddress");
        mBaseVariant = pBaseVariant;
    }

    public DiagAddress getDiagAddress() {
        return mDiagAddress;
    }

    public String getBaseVariant() {
        return mBaseVariant;
    }

    @Override
    public int compareTo(@Nonnull ECUIdentifier pOther) {
        int result = mDiagAddress.compareTo(pOther.mDiagAddress);
        if (result != 0) {
            return result;
        }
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
        if (!(pObj instanceof ECUIdentifier)) {
            return false;
        }
        ECUIdentifier other = (ECUIdentifier) pObj;
        return mDiagAddress.equals(other.mDiagAddress) && Objects.equals(mBaseVariant, other.mBaseVariant);
    }

    @Override
    public int hashCode() {
        return 31 * mDiagAddress.hashCode() + Objects.hashCode(mBaseVariant);
    }

    @Override
    public String toString() {
        return mBaseVariant + "_" + mDiagAddress;
    }
}
