/*
 * One ordering rule between two ECUs, used as a value: equality and hash code depend on both ends.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Objects;

/**
 * States that one ECU (the dependent) may be flashed only after another (the prerequisite).
 */
public class ECUPrerequisite {

    private final ECUIdentifier mPrerequisite;

    private final ECUIdentifier mDependent;

    public ECUPrerequisite(ECUIdentifier pPrerequisite, ECUIdentifier pDependent) {
        mPrerequisite = pPrerequisite;
        mDependent = pDependent;
    }

    public ECUIdentifier getPrerequisite() {
        return mPrerequisite;
    }

    public ECUIdentifier getDependent() {
        return mDependent;
    }

    @Override
    public boolean equals(Object pObj) {
        // Order matters: a rule with prerequisite A and dependent B is not equal to one with B and
        // A; null ends compare equal to null through Objects.equals.
        return pObj instanceof ECUPrerequisite && Objects.equals(mPrerequisite, ((ECUPrerequisite) pObj).mPrerequisite)
                && Objects.equals(mDependent, ((ECUPrerequisite) pObj).mDependent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPrerequisite, mDependent);
    }

    @Override
    public String toString() {
        // Reads dependent first, e.g. "B after A".
        return mDependent + " after " + mPrerequisite;
    }
}
