/*
 * Accepts exactly 17 digits and upper-case letters except I, O and Q; typed text is upper-cased in
 * the root locale and filtered to those characters, and input is capped at 17.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.Locale;

/**
 * A long VIN: 17 characters, digits and upper case letters without I, O and Q.
 */
public class VinlongFormat extends AbstractFormat {

	private static final String PATTERN = "[A-HJ-NPR-Z0-9]{17}";

	public VinlongFormat() {
		setMaxLength(17);
	}

	public String getPattern() {
		return PATTERN;
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		// Matched without trimming or upper-casing, so padded or lower-case text fails here.
		if (!value.matches(PATTERN)) {
			throw new ParseException("No long VIN (" + PATTERN + "): \"" + value + "\"", 0);
		}
		return value;
	}

	@Override
	public String insertString(String str) {
		return filterChars(str.toUpperCase(Locale.ROOT), "[A-HJ-NPR-Z0-9]");
	}

	@Override
	public String getShortDescription() {
		return "VIN, 17 characters";
	}
}
