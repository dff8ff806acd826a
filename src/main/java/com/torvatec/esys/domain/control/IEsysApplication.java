package com.torvatec.esys.domain.control;

/**
 * The running application as the domain sees it.
 */
public interface IEsysApplication {

	/**
	 * @return the id of the module the user works in, or null before one was opened
	 */
	String getCurrentModule();
}
