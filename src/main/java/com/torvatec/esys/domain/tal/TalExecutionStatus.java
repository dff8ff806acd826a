package com.torvatec.esys.domain.tal;

/**
 * Result of a TAL execution as shown to the user.
 */
public enum TalExecutionStatus {
	Running, Finished, Warning, Error, Aborted
}
