package com.torvatec.psdz.facade.connection;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;

/**
 * Turns the connection an API caller holds back into the library's internal connection.
 */
public final class ConnectionBF {

	private ConnectionBF() {
	}

	/**
	 * A null connection stays null (several API methods work without a vehicle). Every connection
	 * the library hands out is internal; any other implementation is rejected.
	 */
	public static ConnectionInternal unwrapConnectionInternal(Connection pConnection) {
		if (pConnection == null) {
			return null;
		}
		if (pConnection instanceof ConnectionInternal) {
			return (ConnectionInternal) pConnection;
		}
		throw new IllegalArgumentException("Connection " + pConnection.getClass().getName()
				+ " was not created by this library");
	}
}
