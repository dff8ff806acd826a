/*
 * Immutable record of a vehicle found on the network: its id (VIN or MAC), the gateway's
 * diagnostic address text, an IP address and a port, usable as both a VehicleId and a
 * VehicleSessionId. Equality covers all four fields, so ResponseListener's set treats two answers
 * as one only when every field matches.
 */
package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;

import java.net.InetAddress;
import java.util.Objects;

/**
 * A vehicle found on the network: its id (VIN or MAC), the diagnostic address of its gateway and
 * where it is reached.
 */
public class VehicleIdImpl implements VehicleId, VehicleSessionId {

    private final String mId;

    private final String mDiagAddress;

    private final InetAddress mInetAddress;

    private final int mPort;

    public VehicleIdImpl(String pId, String pDiagAddress, InetAddress pInetAddress, int pPort) {
        mId = pId;
        mDiagAddress = pDiagAddress;
        mInetAddress = pInetAddress;
        mPort = pPort;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getDiagAddressString() {
        return mDiagAddress;
    }

    @Override
    public String getAsString() {
        return mId + "@" + mInetAddress.getHostAddress() + ":" + mPort + " (" + mDiagAddress + ")";
    }

    @Override
    public InetAddress getInetAddress() {
        return mInetAddress;
    }

    public int getPort() {
        return mPort;
    }

    @Override
    public String getURL() {
        return "tcp://" + mInetAddress.getHostAddress() + ":" + mPort;
    }

    @Override
    public boolean equals(Object pObj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(pObj instanceof VehicleIdImpl)) {
            return false;
        }
        VehicleIdImpl other = (VehicleIdImpl) pObj;
        return Objects.equals(mId, other.mId) && Objects.equals(mDiagAddress, other.mDiagAddress)
                && Objects.equals(mInetAddress, other.mInetAddress) && mPort == other.mPort;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, as HashSet and HashMap require.
        return Objects.hash(mId, mDiagAddress, mInetAddress, mPort);
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
