package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionLifecycleListener;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.connection.facade.ConnectionImpl;
import com.torvatec.psdz.ecu.impl.ECUImpl;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.vehiclefinder.VehicleIdImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;

/**
 * Holds the current vehicle connection of the program. A connection opened through the library is
 * set here and cleared when it is closed.
 */
public final class PsdzConnection {

	/** Message shown when a job needs the vehicle and no connection is open. */
	static final String MSG_NO_CONNECTION = "D001";

	private static Connection sConnection;

	private PsdzConnection() {
	}

	public static synchronized Connection getConnection() {
		return sConnection;
	}

	public static synchronized void setConnection(Connection pConnection) {
		sConnection = pConnection;
	}

	public static synchronized boolean isConnected() {
		return sConnection != null;
	}

	/**
	 * Opens the vehicle at the URL ("tcp://host:port") with the gateway at the diagnostic address
	 * ("DIAGADR16"): the library's connection for the session, whose first link must reach the vehicle.
	 */
	public static synchronized Connection open(String pUrl, String pDiagAddress, TargetSelector pTarget) throws EsysException {
		close();
		ConnectionInternal connection = null;
		try {
			URI uri = URI.create(pUrl.trim());
			VehicleIdImpl vehicle = new VehicleIdImpl(uri.getHost() + ":" + uri.getPort(), pDiagAddress,
					InetAddress.getByName(uri.getHost()), uri.getPort());
			connection = new ConnectionImpl(new ConnectionSessionData(pTarget, uri.getScheme(), vehicle, null));
			LinkPoolBCI links = Registry.getInstance().get(LinkPoolBCI.class, connection.getConnectionSessionData());
			links.closeLink(links.openMultipleEcuLink());
			// the ECUs answering the connection check become known (the gateway among them), as an SVT read names them
			Registry.getInstance().get(VehicleSpecification.class, connection.getConnectionSessionData())
					.filterAndSortByHopsToMasterGateway(ECUImpl.requestEcuList(connection));
		} catch (RuntimeException | IOException e) {
			if (connection != null) {
				Registry.getInstance().get(OdxAccessBCI.class).release(connection.getConnectionSessionData());
				Registry.getInstance().release(connection.getConnectionSessionData());
			}
			throw new PsdzException(PsdzCalls.MSG_PSDZ_CALL_FAILED,
					new Object[] { "openConnection " + pUrl, e.getLocalizedMessage() }, e);
		}
		Registry.getInstance().get(ConnectionLifecycleListener.class).onOpen();
		sConnection = connection;
		return connection;
	}

	/**
	 * Closes the open connection's links and releases its session; nothing happens without one.
	 */
	public static synchronized void close() {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(sConnection);
		if (connection == null) {
			return;
		}
		sConnection = null;
		try {
			Registry.getInstance().get(LinkPoolBCI.class, connection.getConnectionSessionData()).closeAll();
			Registry.getInstance().get(OdxAccessBCI.class).release(connection.getConnectionSessionData());
		} finally {
			Registry.getInstance().release(connection.getConnectionSessionData());
			Registry.getInstance().get(ConnectionLifecycleListener.class).onClose();
		}
	}

	public static void checkConnection() throws EsysAppException {
		if (!isConnected()) {
			throw new EsysAppException(MSG_NO_CONNECTION);
		}
	}
}
