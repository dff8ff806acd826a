package com.torvatec.esys.domain.base;

/**
 * A model object could not be created or copied.
 */
public class ObjectCreationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ObjectCreationException(Throwable cause) {
		super(cause);
	}

	public ObjectCreationException(String message) {
		super(message);
	}
}
