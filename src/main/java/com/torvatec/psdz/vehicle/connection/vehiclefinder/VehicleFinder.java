/*
 * Discovers vehicles by sending two UDP identification requests from each usable local IPv4
 * address and gathering the replies. One is a six-byte request to port 6811 and the other a DoIP
 * request to port 13400. For each address, requestAvailableVehicles opens one socket per protocol
 * and starts a listener thread on it before sending. It then joins all the threads and merges
 * their ids with those added through registerVehicle. getLocalAddresses supplies the addresses:
 * only loopback when a system property is set, or the broadcast address as a fallback when
 * enumeration fails.
 */
package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.connection.bci.VehicleFinderBCI;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Find vehicle by sending BROADCAST_ADDRESS to port BROADCAST_PORT.
 */
public class VehicleFinder implements VehicleFinderBCI {

	/**
	 * Broadcast address used to find a vehicle.
	 */
	private static final String BROADCAST_ADDRESS = "255.255.255.255";

	/**
	 * Port used for broadcast.
	 */
	private static final int BROADCAST_PORT = 6811;

	/**
	 * Port used for broadcast.
	 */
	private static final int BROADCAST_PORT_DOIP = 13400;

	/**
	 * {@link InetSocketAddress} used for broadcast.
	 */
	private static final InetSocketAddress DEFAULT_SOCKET_ADDRESS = new InetSocketAddress(BROADCAST_ADDRESS, BROADCAST_PORT);

	/**
	 * {@link InetSocketAddress} used for broadcast.
	 */
	private static final InetSocketAddress SOCKET_ADDRESS_DOIP = new InetSocketAddress(BROADCAST_ADDRESS, BROADCAST_PORT_DOIP);

	/**
	 * Logger.
	 */
	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Monitor Logger.
	 */
	private static final Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

	/**
	 * Control byte of the vehicle identification broadcast.
	 */
	static final byte VEHICLE_BROADCAST_CTRL = (byte) 0x11;

	/**
	 * To search for a vehicle this data packet is sent to BROADCAST_ADDRESS's BROADCAST_PORT.
	 */
	private static final byte[] VEHICLE_BROADCAST = { 0, 0, //
			0, 0, //
			0, VEHICLE_BROADCAST_CTRL };

	/**
	 * DoIP vehicle identification request:
	 * 
	 * <pre>
	 * 03 		= Protocol Version
	 * FC 		= Inverse Protocol Version
	 * 0001 	= Payload Type
	 * 00000000 = Payload Length
	 * </pre>
	 */
	private static final byte[] VEHICLE_BROADCAST_DOIP = { 0x03, (byte) 0xFC, (byte) 0x00, 0x01, 0, 0, 0, 0 };

	/**
	 * Holds the ids added by registerVehicle. Each discovery result starts from a copy of this
	 * set, so registered vehicles are returned even if they do not answer.
	 */
	private final Set<VehicleId> mRegisteredVehicles = new HashSet<VehicleId>();

	/**
	 * With this system property "true", discovery stays on this machine's loopback.
	 */
	static final String LOOPBACK_ONLY_PROPERTY = "psdz.vehiclefinder.loopbackOnly";

	private static InetAddress[] getLocalAddresses() {
		// Boolean.getBoolean is true only when the system property equals "true", ignoring case.
		if (Boolean.getBoolean(LOOPBACK_ONLY_PROPERTY)) {
			return new InetAddress[] { InetAddress.getLoopbackAddress() };
		}
		Set<InetAddress> addresses;
		try {
			addresses = getLocalAddressesInternal();
		} catch (Exception e) {
			try {
				// This is the fallback when interface enumeration throws. Only if this lookup also
				// fails does the caller get a PSdZCommunicationException.
				final InetAddress defaultAddress = InetAddress.getByName(BROADCAST_ADDRESS);
				S_LOGGER.warn("exception in address initialization; use " + defaultAddress + " as fallback", e);
				addresses = new HashSet<>(1);
				addresses.add(defaultAddress);
			} catch (Exception ee) {
				throw new PSdZCommunicationException(PSdZErrorCodes.COULD_NOT_INITIALIZE_SENDER_ADDRESS, ee);
			}

		}
		S_MONITOR_LOGGER.info("initialized local addresses: " + addresses);
		return addresses.toArray(new InetAddress[addresses.size()]);
	}

	private static Set<InetAddress> getLocalAddressesInternal() throws SocketException {
		final Enumeration<NetworkInterface> networkInterfacesEnum = NetworkInterface.getNetworkInterfaces();
		// getNetworkInterfaces can return null when no interface is found. Throwing here sends
		// getLocalAddresses to its fallback.
		if (null == networkInterfacesEnum) {
			throw new SocketException("no network interfaces present");
		}
		final Set<InetAddress> addresses = new HashSet<>();
		while (networkInterfacesEnum.hasMoreElements()) {
			final NetworkInterface ni = networkInterfacesEnum.nextElement();
			final Enumeration<InetAddress> inetAddressesEnum = ni.getInetAddresses();
			if (null == inetAddressesEnum) {
				continue;
			}
			while (inetAddressesEnum.hasMoreElements()) {
				final InetAddress inetAddress = inetAddressesEnum.nextElement();
				// Loopback and IPv6 entries are kept here and filtered later in
				// requestAvailableVehicles; the set drops addresses listed twice.
				addresses.add(inetAddress);
			}
		}
		return addresses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deregisterVehicle(VehicleSessionId pSessionId) {
		// Session ids that are not VehicleId are ignored. Removal relies on the equals of the
		// registered id.
		if (pSessionId instanceof VehicleId) {
			final VehicleId id = (VehicleId) pSessionId;
			mRegisteredVehicles.remove(id);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VehicleSessionId registerVehicle(VehicleId pId) {
		// The id itself is returned as the session id, so only objects of both types are accepted.
		// A duplicate is logged and still returned.
		Precondition.check(pId instanceof VehicleSessionId, "unsupported implementation of VehicleId");
		boolean added = mRegisteredVehicles.add(pId);
		if (!added) {
			S_LOGGER.warn("skipped duplicate vehicle id " + pId);
		}
		return (VehicleSessionId) pId;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VehicleId[] requestAvailableVehicles(int pTimeoutMs) {
		final InetAddress[] inetAddresses = getLocalAddresses();
		final List<Thread> hsfzListenerThreads = new ArrayList<>(inetAddresses.length);
		final List<Thread> doIpListenerThreads = new ArrayList<>(inetAddresses.length);
		final List<ResponseListener> hsfzResponseListener = new ArrayList<>(inetAddresses.length);
		final List<DoIPResponseListener> doIpResponseListener = new ArrayList<>(inetAddresses.length);
		InetSocketAddress toAddr = DEFAULT_SOCKET_ADDRESS;
		InetSocketAddress doIpToAddr = SOCKET_ADDRESS_DOIP;
		boolean simulation = false;
		// A single local address that is loopback, as under the loopback property, counts as
		// simulation. The HSFZ request then goes to that address on port 6811, and the loopback
		// address is not skipped below. The DoIP request still targets the broadcast address.
		if (inetAddresses.length == 1) {
			if (inetAddresses[0].isLoopbackAddress()) {
				toAddr = new InetSocketAddress(inetAddresses[0], BROADCAST_PORT);
				simulation = true;
			}
		}
		for (final InetAddress inetAddress : inetAddresses) {
			if (!simulation) {
				if (inetAddress.isLoopbackAddress()) {
					S_LOGGER.info("skip loopback address " + inetAddress);
					continue;
				}
			}
			// IPv6 addresses are skipped; both request targets are IPv4 addresses.
			if (inetAddress instanceof Inet6Address) {
				S_LOGGER.info("skip ipv6 address " + inetAddress);
				continue;
			}
			// An IOException for one address is logged and the loop moves on. If it occurs after
			// the HSFZ listener has started, that listener still runs and is joined below.
			try {
				S_LOGGER.info("will open hsfz socket for " + inetAddress);
				// Port 0 binds an ephemeral port, and the replies come back to it. The listener
				// starts before the send, so its deadline clock is already running when the
				// request leaves.
				final DatagramSocket hsfzSocket = new DatagramSocket(new InetSocketAddress(inetAddress, 0));
				hsfzSocket.setBroadcast(true);
				registerHSFZResponseListener(hsfzListenerThreads, hsfzResponseListener, hsfzSocket, pTimeoutMs);

				S_LOGGER.info("send vehicle identification hsfz broadcast from " + inetAddress + " to " + toAddr);
				final DatagramPacket packet = new DatagramPacket(VEHICLE_BROADCAST, VEHICLE_BROADCAST.length, toAddr);
				hsfzSocket.send(packet);

				S_LOGGER.info("will open doip socket for " + inetAddress);
				final DatagramSocket doIpsocket = new DatagramSocket(new InetSocketAddress(inetAddress, 0));
				doIpsocket.setBroadcast(true);
				registerDoIPResponseListener(doIpListenerThreads, doIpResponseListener, doIpsocket, pTimeoutMs);

				S_LOGGER.info("send vehicle identification doip broadcast from " + inetAddress + " to " + doIpToAddr);
				final DatagramPacket doIpPacket = new DatagramPacket(VEHICLE_BROADCAST_DOIP, VEHICLE_BROADCAST_DOIP.length, doIpToAddr);
				doIpsocket.send(doIpPacket);

			} catch (IOException e) {
				S_LOGGER.warn("vehicle finder io problem on local address " + inetAddress, e);
			}
		}

		// All listener threads run in parallel, so the joins below take about pTimeoutMs in total
		// rather than pTimeoutMs per address.
		final Set<VehicleId> vehicles = new HashSet<>(mRegisteredVehicles);
		try {
			final int n = hsfzResponseListener.size();
			for (int i = 0; i < n; i++) {
				hsfzListenerThreads.get(i).join();
				vehicles.addAll(hsfzResponseListener.get(i).getVehicleIds());
			}
			final int n1 = doIpResponseListener.size();
			for (int i = 0; i < n1; i++) {
				doIpListenerThreads.get(i).join();
				vehicles.addAll(doIpResponseListener.get(i).getVehicleIds());
			}
		} catch (InterruptedException e) {
			// On interruption the flag is restored and the vehicles merged so far are returned,
			// skipping the remaining joins.
			Thread.currentThread().interrupt();
		}
		return vehicles.toArray(new VehicleId[vehicles.size()]);
	}

	private static void registerDoIPResponseListener(final List<Thread> pListenerThreads, final List<DoIPResponseListener> pDoIpResponseListeners,
			final DatagramSocket pSocket, final int pTimeoutMs) {
		final DoIPResponseListener doIpResponseListener = new DoIPResponseListener(pSocket, pTimeoutMs);
		pDoIpResponseListeners.add(doIpResponseListener);
		final Thread doIpResponseListenerThread = new Thread(doIpResponseListener);
		pListenerThreads.add(doIpResponseListenerThread);
		// As a daemon, the thread does not keep the JVM running at exit.
		doIpResponseListenerThread.setDaemon(true);
		doIpResponseListenerThread.start();
	}

	private static void registerHSFZResponseListener(final List<Thread> pListenerThreads, final List<ResponseListener> pHsfzResponseListener,
			final DatagramSocket pSocket, final int pTimeoutMs) {
		// This mirrors registerDoIPResponseListener for the HSFZ socket. The listener and its
		// thread share an index in the two lists, which the join loop relies on.
		final ResponseListener hsfzResponseListener = new ResponseListener(pSocket, pTimeoutMs);
		pHsfzResponseListener.add(hsfzResponseListener);
		final Thread hsfzResponseListenerThread = new Thread(hsfzResponseListener);
		pListenerThreads.add(hsfzResponseListenerThread);
		hsfzResponseListenerThread.setDaemon(true);
		hsfzResponseListenerThread.start();
	}

}
