package com.torvatec.esys.domain;

/**
 * Receives the events of a running execution (e.g. the TAL execution events).
 */
public interface IEventMonitor {

	/**
	 * @param eventObject the event; receivers show the kinds they know
	 */
	void addEvent(Object eventObject);
}
