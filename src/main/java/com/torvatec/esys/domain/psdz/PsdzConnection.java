package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.psdz.api.Connection;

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

	public static void checkConnection() throws EsysAppException {
		if (!isConnected()) {
			throw new EsysAppException(MSG_NO_CONNECTION);
		}
	}
}
