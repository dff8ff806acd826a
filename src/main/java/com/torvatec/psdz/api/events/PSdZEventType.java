package com.torvatec.psdz.api.events;

/**
 * Kinds of library events; listeners can register for a selection of them.
 */
public enum PSdZEventType {
	PROGRESS,
	WARN,
	MCD_DIAG_SERVICE
}
