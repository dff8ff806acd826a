/*
 * Parses a decimal 0-255 into a Short, caps input at three characters and hands typed text to
 * filterChars with [0-9]; nullAllowed goes to the superclass constructor.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * A decimal number 0-255, held as Short.
 */
public class UnsignedByteFormat extends AbstractFormat {

	public UnsignedByteFormat(boolean nullAllowed) {
		super(nullAllowed);
		setMaxLength(3);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		try {
			// Text out of short range, e.g. "99999", throws NumberFormatException. In-range values
			// outside 0-255, e.g. "-1" or "300", fail the check. Both end at the one
			// ParseException below.
			short result = Short.parseShort(value.trim());
			if (result >= 0 && result <= 255) {
				return Short.valueOf(result);
			}
		} catch (NumberFormatException ex) {
			// reported below
		}
		throw new ParseException("No number between 0 and 255: \"" + value + "\"", 0);
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, "[0-9]");
	}

	@Override
	public String getShortDescription() {
		return "Unsigned byte: 0-255";
	}
}
