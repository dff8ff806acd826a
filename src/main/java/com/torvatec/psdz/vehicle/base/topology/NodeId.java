/*
 * Wraps one ECU identifier as a topology key. Equality, hash and text all delegate to it, so
 * NodeIds built from equal identifiers are interchangeable as map keys.
 */
package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Objects;

/**
 * Identifies a node of the vehicle topology by its ECU.
 */
public final class NodeId {

    private final ECUIdentifier mECUId;

    public NodeId(ECUIdentifier pECUId) {
        mECUId = pECUId;
    }

    public ECUIdentifier getECUId() {
        return mECUId;
    }

    @Override
    public boolean equals(Object pObj) {
        // Objects.equals makes two NodeIds that both hold null equal.
        return pObj instanceof NodeId && Objects.equals(mECUId, ((NodeId) pObj).mECUId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mECUId);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for a missing identifier instead of throwing.
        return String.valueOf(mECUId);
    }
}
