/*
 * Collects vehicle ids from DoIP replies that arrive on one UDP socket until a fixed deadline
 * passes. VehicleFinder sends the identification request on the same socket and runs run() on its
 * own thread. After joining that thread it reads the result through getVehicleIds. run() narrows
 * the socket read timeout to the time left before each read, hands each datagram from port 13400
 * to parse, and closes the socket at the deadline. parse reads a fixed 39-byte layout into a
 * VehicleIdImpl.
 */
package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.core.common.data.VINs;
import com.torvatec.psdz.core.common.encoding.PsdzEncoding;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Listens to response from vehicle. Terminates when a timeout is reached.
 */
public class DoIPResponseListener implements Runnable {

	private static final String DIAGADR_PREFIX = "DIAGADR";
	private static final int DOIP_PORT = 13400;
	/**
	 * This is the sum of the fields parse reads: 1 version + 1 inverse version + 2 payload type +
	 * 4 payload length + 17 VIN + 2 logical address + 6 EID + 6 GID = 39. receive drops any bytes
	 * beyond that, and a shorter datagram leaves the rest of the fresh buffer zero.
	 */
	private static final int RESPONSE_BUFFER_SIZE = 39;
	private static final int DIAGADDR_BYTELENGTH = 2;
	private static final int PROTOCOL_VERSION_BYTELENGTH = 1;
	private static final int PAYLOAD_TYPE_BYTELENGTH = 2;
	private static final int PAYLOAD_LENGTH_BYTELENGTH = 4;
	private static final int MAC_BYTELENGTH = 6;

	/**
	 * Log.
	 */
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Monitor Log.
	 */
	private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

	/**
	 * Socket the responses are read from.
	 */
	private final DatagramSocket mSocket;

	/**
	 * Total time to wait for vehicles to respond, in milliseconds.
	 */
	private final int mTimeout;

	/**
	 * Response.
	 */
	private final Set<VehicleId> mVehicleIds;

	/**
	 * The listener takes over the socket, because run() closes it when it finishes.
	 */
	public DoIPResponseListener(DatagramSocket pSocket, int pTimeoutMs) {
		mSocket = pSocket;
		mTimeout = pTimeoutMs;
		mVehicleIds = new HashSet<VehicleId>();
	}

	/**
	 * Adds answers until a timeout is reached.
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		mVehicleIds.clear();
		final String srcAddrString = mSocket.getLocalAddress().toString();
		// The deadline is fixed here. After a logged exception the outer loop restarts the inner
		// one without resetting start, so errors never extend the total wait.
		final long start = System.currentTimeMillis();
		int timeout = mTimeout;
		boolean added = false;
		// exceptions are logged and listening goes on until the timeout is reached
		while (true) {
			try {
				while (true) {
					final long timingOffset = (System.currentTimeMillis() - start);
					// With mTimeout 2000 and 750 ms elapsed, the next read waits at most 1250 ms.
					// A zero or negative mTimeout ends the loop before any read.
					if (timingOffset >= mTimeout) {
						break;
					}
					timeout = mTimeout - ((int) timingOffset);
					// timeout is positive here because timingOffset < mTimeout. A value of 0 would
					// make receive wait without limit.
					mSocket.setSoTimeout(timeout);
					final DatagramPacket datagramPacket = new DatagramPacket(new byte[RESPONSE_BUFFER_SIZE], RESPONSE_BUFFER_SIZE);
					try {
						sLogger.trace(
								"will read data from socket at " + srcAddrString + " with timeout of " + timeout + "ms");
						mSocket.receive(datagramPacket);
					} catch (SocketTimeoutException e) {
						// continue and check if there are more responses from other vehicles
						continue;
					}
					// Only datagrams sent from port 13400 are parsed; any other datagram is
					// ignored and the loop reads again.
					if (datagramPacket.getPort() == DOIP_PORT) {
						final InetSocketAddress addr = new InetSocketAddress(datagramPacket.getAddress(),
								datagramPacket.getPort());
						sLogger.info(srcAddrString + ": got data from address " + addr);
						final VehicleId vehicleId = parse(datagramPacket);
						if (null != vehicleId) {
							added = mVehicleIds.add(vehicleId);
						}
						// A false add means an equal id is already in the set, so the monitor log
						// records each vehicle once.
						if (!added) {
							sLogger.warn("skipped duplicate vehicle id " + vehicleId);
							continue;
						}
						sMonitorLogger.info("received vehicle " + vehicleId);
					}
				}
				// This is reached only when the deadline check breaks the inner loop.
				break;
			} catch (Exception e) {
				sLogger.warn("received exception while handling vehicle response", e);
			}
		}
		try {
			sLogger.trace("will close socket");
			mSocket.close();
		} catch (Exception e) {
			sLogger.warn("error on closing socket", e);
		}
	}

	private VehicleId parse(DatagramPacket datagramPacket) {
		final InetSocketAddress addr = new InetSocketAddress(datagramPacket.getAddress(), datagramPacket.getPort());
		// The buffer wraps the whole 39-byte array rather than only the received length, so the
		// reads below never underflow.
		final ByteBuffer buffer = ByteBuffer.wrap(datagramPacket.getData());
		String id = null;
		// protocol version
		byte[] protocolVersionRaw = new byte[PROTOCOL_VERSION_BYTELENGTH];
		buffer.get(protocolVersionRaw, 0, PROTOCOL_VERSION_BYTELENGTH);
		sLogger.debug("Protocol Version=[" + DatatypeConverter.printHexBinary(protocolVersionRaw) + "]");
		// inverse protocol version
		byte[] inverseProtocolVersionRaw = new byte[PROTOCOL_VERSION_BYTELENGTH];
		buffer.get(inverseProtocolVersionRaw, 0, PROTOCOL_VERSION_BYTELENGTH);
		sLogger.debug("Inverse Protocol Version=[" + DatatypeConverter.printHexBinary(inverseProtocolVersionRaw) + "]");
		// payload type
		byte[] payloadTypeRaw = new byte[PAYLOAD_TYPE_BYTELENGTH];
		buffer.get(payloadTypeRaw, 0, PAYLOAD_TYPE_BYTELENGTH);
		sLogger.debug("Payload type=[" + DatatypeConverter.printHexBinary(payloadTypeRaw) + "]");
		// payload length
		byte[] payloadLengthRaw = new byte[PAYLOAD_LENGTH_BYTELENGTH];
		buffer.get(payloadLengthRaw, 0, PAYLOAD_LENGTH_BYTELENGTH);
		sLogger.debug("Payload length=[" + DatatypeConverter.printHexBinary(payloadLengthRaw) + "]");
		// VIN
		byte[] vinRaw = new byte[17];
		buffer.get(vinRaw, 0, 17);
		sLogger.info("VIN=[" + DatatypeConverter.printHexBinary(vinRaw) + "]");
		
		boolean isValidVin = false;
		// A valid VIN becomes the id. Otherwise the id comes from the EID bytes read further down,
		// so id is never null on return.
		if (VINs.isValidVin(vinRaw)) {
			isValidVin = true;
			id = new String(vinRaw);
			sLogger.debug("got valid VIN=[" + id + "]");
		}else {
			sLogger.info("got invalid VIN, use MAC instead");
		}
		
		// logical address
		byte[] daRaw = new byte[DIAGADDR_BYTELENGTH];
		buffer.get(daRaw, 0, DIAGADDR_BYTELENGTH);
		sLogger.debug("Logical Address=[" + DatatypeConverter.printHexBinary(daRaw) + "]");
		// The two logical address bytes are decoded as characters and prefixed with DIAGADR to
		// form the address string.
		final String diagnosticAddress = new String(daRaw, PsdzEncoding.PSDZ_CHAR_SET);
		sLogger.info("got diagnostic address=[" + diagnosticAddress + "]");
		String da = DIAGADR_PREFIX + diagnosticAddress;
		// EID
		byte[] macRaw = new byte[MAC_BYTELENGTH];
		buffer.get(macRaw, 0, MAC_BYTELENGTH);
		sLogger.debug("EID=[" + DatatypeConverter.printHexBinary(macRaw) + "]");
		if (!isValidVin) {
			id = new String(macRaw, PsdzEncoding.PSDZ_CHAR_SET);
		}
		// GID
		byte[] gidRaw = new byte[MAC_BYTELENGTH];
		buffer.get(gidRaw, 0, MAC_BYTELENGTH);
		sLogger.debug("GID=[" + DatatypeConverter.printHexBinary(gidRaw) + "]");

		// The reply's source IP is kept, but the port is set to 13400, which is the only port
		// run() accepts.
		return new VehicleIdImpl(id, da, addr.getAddress(), DOIP_PORT);
	}

	/**
	 * This returns the live set, not a copy. VehicleFinder reads it only after joining the thread,
	 * so every addition is visible.
	 */
	public Set<VehicleId> getVehicleIds() {
		return mVehicleIds;
	}

}
