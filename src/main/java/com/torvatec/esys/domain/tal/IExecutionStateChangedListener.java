package com.torvatec.esys.domain.tal;

/**
 * Is told of each state change of a TAL execution (see {@link ProgrammingControl}).
 */
public interface IExecutionStateChangedListener {

	void executionStateChanged(int state);

	/**
	 * The update of VCM and MSM after the TAL execution has finished.
	 */
	void notifyMsmVcmUpdateFinished();
}
