/*
 * Parses true and false in any case, ignoring surrounding blanks, into Boolean; empty text follows
 * the nullAllowed flag.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * "true" or "false" (any case).
 */
public class BooleanFormat extends AbstractFormat {

	/**
	 * @param nullAllowed true if the value may be empty
	 */
	public BooleanFormat(boolean nullAllowed) {
		super(nullAllowed);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		if ("true".equalsIgnoreCase(value.trim())) {
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(value.trim())) {
			return Boolean.FALSE;
		}
		throw new ParseException("Only true or false is allowed: \"" + value + "\"", 0);
	}

	@Override
	public String insertString(String str) {
		// Lower-cases typed text and refuses it (null) unless each character occurs in true or
		// false, so "TRUE" becomes "true".
		return filterChars(str.toLowerCase(), "[truefals]");
	}

	@Override
	public String getShortDescription() {
		return "true | false";
	}
}
