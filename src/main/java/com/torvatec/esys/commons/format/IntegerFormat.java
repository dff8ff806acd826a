/*
 * Parses trimmed decimal text into an Integer and refuses it outside the inclusive bounds; typing
 * allows digits, plus a minus sign when the lower bound is negative.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * A decimal int within a range.
 */
public class IntegerFormat extends AbstractFormat {

	private final int min;
	private final int max;

	/**
	 * Any int; empty text is valid if nullAllowed.
	 */
	public IntegerFormat(boolean nullAllowed) {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
		// Set after the bound constructor, which leaves the base class default of refusing empty
		// text.
		setNullAllowed(nullAllowed);
	}

	public IntegerFormat(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		int result;
		try {
			result = Integer.parseInt(value.trim());
		} catch (NumberFormatException ex) {
			throw new ParseException("No number: \"" + value + "\"", 0);
		}
		if (result < min || result > max) {
			throw new ParseException("The number must lie between " + min + " and " + max + ": " + result, 0);
		}
		return Integer.valueOf(result);
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, min < 0 ? "[-0-9]" : "[0-9]");
	}

	@Override
	public String getShortDescription() {
		// The full int range, as the boolean constructor sets it, gets the plain label.
		if (min == Integer.MIN_VALUE && max == Integer.MAX_VALUE) {
			return "Integer";
		}
		return "Integer: " + min + " - " + max;
	}
}
