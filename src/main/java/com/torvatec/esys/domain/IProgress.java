package com.torvatec.esys.domain;

import com.torvatec.esys.commons.IMessage;

/**
 * Receives the progress of a long running task: its steps, the expected and the elapsed time and
 * the message when it ends.
 */
public interface IProgress {

	/**
	 * @param msg the text of the step that starts now
	 */
	void beginTask(String msg);

	/**
	 * @param msgId the message id of the step that starts now
	 * @param params the parameters of the message, may be null
	 */
	void beginTask(String msgId, Object[] params);

	/**
	 * @param time the expected end (e.g. milliseconds)
	 */
	void setEnd(int time);

	/**
	 * @param time the time reached so far, in the unit of {@link #setEnd(int)}
	 */
	void setCurrent(int time);

	/**
	 * @param msg the message shown when the task is finished
	 */
	void setFinishedMessage(IMessage msg);

	/**
	 * The task is finished.
	 */
	void setFinished();
}
