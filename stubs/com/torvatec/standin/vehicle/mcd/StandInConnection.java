// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.standin.vehicle.WireMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The TCP connection of the stand-in MCD system to the stand-in vehicle, always on 127.0.0.1: the
 * port is the system property {@value #PORT_PROPERTY} (default {@value #DEFAULT_PORT}, the HSFZ
 * diagnostic port), the answer timeout in ms {@value #TIMEOUT_PROPERTY} (default 10000).
 * Requests and answers are HSFZ diagnostic frames (see {@link WireMessage}); one request is
 * outstanding at a time.
 */
class StandInConnection {

    static final String PORT_PROPERTY = "standin.vehicle.port";

    static final String TIMEOUT_PROPERTY = "standin.vehicle.timeout";

    static final int DEFAULT_PORT = 6801;

    private Socket mSocket;

    private InputStream mIn;

    private OutputStream mOut;

    synchronized void connect() throws MCDException {
        if (mSocket != null && !mSocket.isClosed()) {
            return;
        }
        int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 5000);
            socket.setSoTimeout(Integer.getInteger(TIMEOUT_PROPERTY, 10000).intValue());
            socket.setTcpNoDelay(true);
            mIn = new BufferedInputStream(socket.getInputStream());
            mOut = new BufferedOutputStream(socket.getOutputStream());
            mSocket = socket;
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
            throw new MCDException(Error.createMCDError(Error.COMMUNICATION_DEAD, "no vehicle at 127.0.0.1:" + port + ": " + e),
                    "no vehicle at 127.0.0.1:" + port, e);
        }
    }

    /**
     * Sends the request to the target address and waits for the answer.
     */
    synchronized WireMessage exchange(WireMessage pRequest, int pTarget) throws MCDException {
        connect();
        try {
            pRequest.write(mOut, WireMessage.TESTER, pTarget);
            return WireMessage.read(mIn, null);
        } catch (IOException e) {
            close();
            throw new MCDException(Error.createMCDError(Error.COMMUNICATION_DEAD, e.toString()), "communication with the vehicle lost", e);
        }
    }

    synchronized void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                // closed anyway
            }
            mSocket = null;
        }
    }
}
