package com.torvatec.esys.commons.exception;

/**
 * Thrown when the user cancels an action (a dialog or a running task).
 */
public class UserCanceledException extends EsysAppException {

	private static final long serialVersionUID = 1L;

	public UserCanceledException() {
		super("C079", (Object[]) null, null, 1);
	}
}
