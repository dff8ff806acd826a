package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;

/**
 * The library side of a vehicle connection: its session data and what the connection knows about
 * the way into the vehicle.
 */
public interface ConnectionInternal extends Connection {

	/**
	 * @return the data of the session; the key of the session-scoped services
	 */
	ConnectionSessionData getConnectionSessionData();

	/**
	 * @return the link through which the master gateway is reached
	 */
	AccessLink getAccessLinkToMasterGateway();

	/**
	 * @return the bus on which the master gateway is reached
	 */
	BusName getMasterGatewayAccessBus();

	/**
	 * @return true if the tester is connected directly to a single ECU rather than to a vehicle
	 */
	boolean isDirect();

	/**
	 * @return the series the connection was opened for; null if unknown
	 */
	Baureihe getBaureihe();

	/**
	 * @return the I-level the vehicle was built with; null if unknown
	 */
	IStufe getBauIStufe();
}
