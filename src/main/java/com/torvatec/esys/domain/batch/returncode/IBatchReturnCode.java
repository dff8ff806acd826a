package com.torvatec.esys.domain.batch.returncode;

/**
 * Interface for return codes of the batch mode.
 */
public interface IBatchReturnCode {
	
	/**
	 * Returns the worst return code of the two
	 * @param codeToCompare
	 * @return the worse of this code and the given one
	 */
	IBatchReturnCode getWorstReturnCode(IBatchReturnCode codeToCompare);
	
	/**
	 * @return the exit code of the runtime
	 */
	int getRuntimeExitCode();
}
