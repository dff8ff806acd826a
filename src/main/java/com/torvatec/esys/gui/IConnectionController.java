package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;

/**
 * Unlike closeConnection, openConnection declares no checked exception; null properties are
 * documented to throw NullPointerException.
 */
public interface IConnectionController {

	/**
	 * Opens a new connection.
	 *
	 * @param connectionProps
	 * @throws NullPointerException
	 *             for {@code null}
	 */
	void openConnection(final ConnectionProperties connectionProps);

	/**
	 * Closes the current connection.
	 *
	 * @throws EsysException
	 *
	 */
	void closeConnection() throws EsysException;
	
	
	/**
	 * Notify Esys-Core that connection was closed, e.g. for bus monitor plug in. 
	 */
	void connectionClosed();

}
