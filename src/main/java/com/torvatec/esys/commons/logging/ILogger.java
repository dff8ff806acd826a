package com.torvatec.esys.commons.logging;

/**
 * Each message comes with a flag telling the implementation whether it is a warning.
 */
public interface ILogger {

	/**
	 * Interface to forward Log output to Console
	 * 
	 * @param msg log message
	 */
	public void logConsole(String msg, boolean warning);

}
