/*
 * Reads a decimal long from the trimmed text, turning a NumberFormatException into a
 * ParseException, and hands typed text with the pattern [-0-9] to filterChars.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * A decimal long.
 */
public class LongFormat extends AbstractFormat {

	@Override
	protected Object parseValue(String value) throws ParseException {
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException ex) {
			// The error offset is always 0; the whole text is quoted instead.
			throw new ParseException("No number: \"" + value + "\"", 0);
		}
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, "[-0-9]");
	}

	@Override
	public String getShortDescription() {
		return "Long";
	}
}
