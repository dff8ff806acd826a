package com.torvatec.psdz.api.events;

/**
 * Kinds of PSdZ events; listeners can register for a selection of them.
 */
public enum PSdZEventType {
	PROGRESS,
	WARN,
	MCD_DIAG_SERVICE
}
