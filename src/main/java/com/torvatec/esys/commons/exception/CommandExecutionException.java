package com.torvatec.esys.commons.exception;

/**
 * Collects several exceptions raised by one command (e.g. by the extensions of an extension
 * point); the error handler turns each cause into its own error object.
 */
public class CommandExecutionException extends EsysException {

	private static final long serialVersionUID = 1L;

	private final Exception[] causeList;

	public CommandExecutionException(Exception[] causes) {
		super("C029", null, causes != null && causes.length > 0 ? causes[0] : null);
		this.causeList = causes != null ? causes.clone() : new Exception[0];
	}

	public Exception[] getCauseList() {
		return causeList.clone();
	}
}
