/*
 * Value key for an ethernet node made of its ECU identifier and a name extension; equality,
 * hashing and text form are all built from both parts.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Objects;

/**
 * Identifies a node of the ethernet topology: the ECU and, for ECUs with several ethernet nodes,
 * the name extension of the node.
 */
public class NodeIdData {

    private final ECUIdentifier mECUId;

    private final String mNodeNameExtension;

    public NodeIdData(ECUIdentifier pECUId, String pNodeNameExtension) {
        mECUId = pECUId;
        // Null becomes "", so equals and toString can call methods on the extension, and a null
        // and an empty extension name the same node.
        mNodeNameExtension = pNodeNameExtension != null ? pNodeNameExtension : "";
    }

    public ECUIdentifier getECUId() {
        return mECUId;
    }

    public String getNodeNameExtensionForLogging() {
        return mNodeNameExtension;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof NodeIdData && Objects.equals(mECUId, ((NodeIdData) pObj).mECUId)
                && mNodeNameExtension.equals(((NodeIdData) pObj).mNodeNameExtension);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mECUId, mNodeNameExtension);
    }

    @Override
    public String toString() {
        // An empty extension prints just the ECU id; otherwise "_" and the extension are appended,
        // so extension "2" gives "<ecu>_2".
        return mECUId + (mNodeNameExtension.isEmpty() ? "" : "_" + mNodeNameExtension);
    }
}
