package com.torvatec.esys.commons.exception;

/**
 * ParseException with error offset.
 *
 */
public class EsysParseException extends EsysException {

	private static final long serialVersionUID = 5759035964959789309L;
	private final double errorOffset;

	/**
	 * @param errorOffset offset of the error
	 */
	public EsysParseException(String s, int errorOffset) {
		// The int offset is widened to double.
		this(s, (double)errorOffset);
	}

	/**
	 * @param errorOffset offset of the error
	 */
	public EsysParseException(String s, double errorOffset) {
		// Only a message id, so params stay null and the message type is 0.
		super(s);
		this.errorOffset = errorOffset;
	}

	public double getErrorOffset(){
		return this.errorOffset;
	}
}
