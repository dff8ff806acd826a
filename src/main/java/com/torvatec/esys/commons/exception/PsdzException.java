package com.torvatec.esys.commons.exception;

/**
 *
 * PsdzException can be used to reaction on PSdzExceptions.
 */
public class PsdzException extends EsysException {

	private static final long serialVersionUID = 2856759863754039344L;


	/**
	 * The handler walks this type's cause chain, so the cause should carry the underlying error.
	 */
	public PsdzException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}

}
