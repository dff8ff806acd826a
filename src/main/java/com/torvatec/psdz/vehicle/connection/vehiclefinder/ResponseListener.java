package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Collects the answers to the HSFZ vehicle identification broadcast on one socket until the
 * timeout ends, then closes the socket. An answer is an HSFZ frame (4-byte length, 2-byte control
 * word 0x0011) whose ASCII payload holds "DIAGADR" with the gateway address, "MAC" with the MAC
 * and "VIN" with the 17-character VIN.
 */
public class ResponseListener implements Runnable {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /** The port the gateway answers on and the diagnostic TCP port. */
    private static final int HSFZ_DIAGNOSTIC_PORT = 6801;

    private static final int HEADER_LENGTH = 6;

    private static final int BUFFER_SIZE = 512;

    private static final int VIN_LENGTH = 17;

    private static final int MAC_LENGTH = 12;

    private final DatagramSocket mSocket;

    private final int mTimeout;

    private final Set<VehicleId> mVehicleIds = new HashSet<>();

    public ResponseListener(DatagramSocket pSocket, int pTimeoutMs) {
        mSocket = pSocket;
        mTimeout = pTimeoutMs;
    }

    @Override
    public void run() {
        final long end = System.currentTimeMillis() + mTimeout;
        try {
            while (true) {
                long remaining = end - System.currentTimeMillis();
                if (remaining <= 0) {
                    break;
                }
                mSocket.setSoTimeout((int) remaining);
                DatagramPacket packet = new DatagramPacket(new byte[BUFFER_SIZE], BUFFER_SIZE);
                try {
                    mSocket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                VehicleId id = parse(packet);
                if (id != null && !mVehicleIds.add(id)) {
                    S_LOGGER.warn("skipped duplicate vehicle id " + id);
                }
            }
        } catch (Exception e) {
            S_LOGGER.warn("received exception while handling vehicle response", e);
        } finally {
            mSocket.close();
        }
    }

    /**
     * @return the vehicle of the answer, or null when the packet is no identification answer
     */
    static VehicleId parse(DatagramPacket pPacket) {
        byte[] data = pPacket.getData();
        int length = pPacket.getLength();
        if (length < HEADER_LENGTH || data[pPacket.getOffset() + 5] != VehicleFinder.VEHICLE_BROADCAST_CTRL) {
            return null;
        }
        String payload = new String(data, pPacket.getOffset() + HEADER_LENGTH, length - HEADER_LENGTH, StandardCharsets.US_ASCII);
        String diagAddress = field(payload, "DIAGADR", -1);
        if (diagAddress == null) {
            return null;
        }
        String id = field(payload, "VIN", VIN_LENGTH);
        if (id == null) {
            id = field(payload, "MAC", MAC_LENGTH);
        }
        if (id == null) {
            return null;
        }
        return new VehicleIdImpl(id, "DIAGADR" + diagAddress, pPacket.getAddress(), HSFZ_DIAGNOSTIC_PORT);
    }

    /**
     * Reads the value after the key: pLength characters, or the digits that follow when pLength is
     * negative.
     */
    private static String field(String pPayload, String pKey, int pLength) {
        int start = pPayload.indexOf(pKey);
        if (start < 0) {
            return null;
        }
        start += pKey.length();
        if (pLength >= 0) {
            return start + pLength <= pPayload.length() ? pPayload.substring(start, start + pLength) : null;
        }
        int end = start;
        while (end < pPayload.length() && Character.isDigit(pPayload.charAt(end))) {
            end++;
        }
        return end > start ? pPayload.substring(start, end) : null;
    }

    public Set<VehicleId> getVehicleIds() {
        return mVehicleIds;
    }
}
