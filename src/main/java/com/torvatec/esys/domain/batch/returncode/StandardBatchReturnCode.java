package com.torvatec.esys.domain.batch.returncode;

/**
 * Definition of the different possible return code which can occur.
 */
public enum StandardBatchReturnCode implements IBatchReturnCode {
	
	/**
	 * Execution has been successful.
	 */
	RETURNCODE_OK("0"),

	/**
	 * An exception has occurred, during the execution of the batch mode.
	 */
	RETURNCODE_EXCEPTION("1"),

	RETURNCODE_ERROR("2"),
	
	RETURNCODE_NO_CONNECTION_TO_SERVER("3"),
	
	RETURNCODE_WARNING("4");

	private String code;

	private StandardBatchReturnCode(final String returnCode) {
		this.code = returnCode;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IBatchReturnCode getWorstReturnCode(final IBatchReturnCode codeToCompare) {
		
		// Severity order is EXCEPTION, ERROR, WARNING, NO_CONNECTION, OK, so WARNING (4) outranks
		// NO_CONNECTION (3) despite the smaller number.
		if (RETURNCODE_EXCEPTION == this || RETURNCODE_EXCEPTION == codeToCompare) {
			return RETURNCODE_EXCEPTION;
		} else if (RETURNCODE_ERROR == this || RETURNCODE_ERROR == codeToCompare) {
			return RETURNCODE_ERROR;
		} else if (RETURNCODE_WARNING == this || RETURNCODE_WARNING == codeToCompare) {
			return RETURNCODE_WARNING;
		} else if (RETURNCODE_NO_CONNECTION_TO_SERVER == this || RETURNCODE_NO_CONNECTION_TO_SERVER == codeToCompare) {
			return RETURNCODE_NO_CONNECTION_TO_SERVER;
		} else {
			// Reached when neither side is a worse constant; a null or foreign argument is treated
			// like OK.
			return RETURNCODE_OK;
		}
	}

	/**
	 * @param value
	 * @return the enumeration
	 */
	public static StandardBatchReturnCode fromString(final String value) {
		// Case-insensitive match on the code string; an unknown or null value returns null.
		for (final StandardBatchReturnCode b : StandardBatchReturnCode.values()) {
			if (b.code.equalsIgnoreCase(value)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getRuntimeExitCode() {
		// Codes are numeric strings, so RETURNCODE_WARNING gives exit code 4.
		return Integer.parseInt(this.code);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return this.code;
	}
}
