package com.torvatec.psdz.api.events;

/**
 * Steps of the TAL execution reported by progress events.
 */
public enum PSdZProgrammingStatus {
	prepareTALExecution,
	prepareVehicalforCoding,
	prepareECUforCoding,
	finalizeVehicalCoding,
	prepareECUforFlash,
	authenticateECUforFlash,
	performECUFlash,
	performECUFlashWithSignature,
	finalizeECUFlash,
	prepareECUforSfa,
	authenticateECUforSfa,
	finalizeECUSfaWrite
}
