// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers HSFZ vehicle identification requests (UDP, control word 0x11) on 127.0.0.1 only, as the
 * vehicle's gateway would: header with control word 0x11, then "DIAGADR&lt;gateway address&gt;",
 * "VIN&lt;VIN&gt;" and "MAC&lt;12 hex digits&gt;" as ASCII. The answer goes back to the asking socket.
 */
class DiscoveryResponder implements Closeable {

    /** The port vehicle identification requests are sent to. */
    static final int DEFAULT_PORT = 6811;

    private static final int CONTROL_IDENTIFICATION = 0x11;

    private final StandInVehicle mVehicle;

    private final DatagramSocket mSocket;

    DiscoveryResponder(StandInVehicle pVehicle, int pPort) throws IOException {
        mVehicle = pVehicle;
        mSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), pPort));
        Thread thread = new Thread(this::serve, "vehicle-stand-in-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    int getPort() {
        return mSocket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!mSocket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                mSocket.receive(request);
                if (request.getLength() < 6 || (buffer[5] & 0xFF) != CONTROL_IDENTIFICATION || !request.getAddress().isLoopbackAddress()) {
                    continue;
                }
                byte[] answer = identification();
                mSocket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (!mSocket.isClosed()) {
                    System.err.println("vehicle stand-in: discovery failed: " + e);
                }
            }
        }
    }

    private byte[] identification() {
        String vin = mVehicle.getVin();
        String mac = String.format("%012X", Integer.toUnsignedLong(vin.hashCode()));
        byte[] payload = ("DIAGADR" + mVehicle.mGateway + "VIN" + vin + "MAC" + mac).getBytes(StandardCharsets.US_ASCII);
        byte[] frame = new byte[6 + payload.length];
        frame[0] = (byte) (payload.length >>> 24);
        frame[1] = (byte) (payload.length >>> 16);
        frame[2] = (byte) (payload.length >>> 8);
        frame[3] = (byte) payload.length;
        frame[5] = (byte) CONTROL_IDENTIFICATION;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        return frame;
    }

    @Override
    public void close() {
        mSocket.close();
    }
}
