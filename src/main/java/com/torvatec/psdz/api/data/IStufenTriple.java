/*
 * Holds a vehicle's shipment, last and current I-level names as plain strings, any of which may be
 * null. The IStufe constructor reduces each level to its name, so both constructors give equal
 * triples for the same names. equals and hashCode compare all three fields with null-safe Objects
 * calls.
 */
package com.torvatec.psdz.api.data;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The three I-levels stored in a vehicle: shipment (factory), last and current.
 */
public class IStufenTriple {

    private final String mShipment;
    private final String mLast;
    private final String mCurrent;

    public IStufenTriple(@Nullable String pShipment, @Nullable String pLast, @Nullable String pCurrent) {
        mShipment = pShipment;
        mLast = pLast;
        mCurrent = pCurrent;
    }

    /**
     * A null IStufe stays null instead of failing; no name is checked against the I-level pattern
     * here.
     */
    public IStufenTriple(@Nullable IStufe pShipment, @Nullable IStufe pLast, @Nullable IStufe pCurrent) {
        this(pShipment == null ? null : pShipment.getName(), pLast == null ? null : pLast.getName(),
                pCurrent == null ? null : pCurrent.getName());
    }

    public String getShipment() {
        return mShipment;
    }

    public String getLast() {
        return mLast;
    }

    public String getCurrent() {
        return mCurrent;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof IStufenTriple)) {
            return false;
        }
        IStufenTriple other = (IStufenTriple) pObj;
        return Objects.equals(mShipment, other.mShipment) && Objects.equals(mLast, other.mLast)
                && Objects.equals(mCurrent, other.mCurrent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mShipment, mLast, mCurrent);
    }

    @Override
    public String toString() {
        return "IStufenTriple[shipment=" + mShipment + ", last=" + mLast + ", current=" + mCurrent + "]";
    }
}
