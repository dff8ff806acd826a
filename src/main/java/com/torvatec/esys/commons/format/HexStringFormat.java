package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.Locale;

/**
 * A string of hex digits with a given number of digits; the value is the upper case text.
 */
public class HexStringFormat extends AbstractFormat {

	private final int minLength;

	/**
	 * @param minLength the least number of digits
	 * @param maxLength the most number of digits
	 */
	public HexStringFormat(int minLength, int maxLength) {
		this.minLength = minLength;
		setMaxLength(maxLength);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		if (value.length() < minLength || !value.matches("[0-9a-fA-F]+")) {
			throw new ParseException("No hex string of " + getLengthText() + " digits: \"" + value + "\"", 0);
		}
		return value.toUpperCase(Locale.ROOT);
	}

	@Override
	public String insertString(String str) {
		return filterChars(str.toUpperCase(Locale.ROOT), "[A-F0-9]");
	}

	@Override
	public String getShortDescription() {
		return "Hex string, " + getLengthText() + " digits";
	}

	private String getLengthText() {
		return minLength == getMaxLength() ? String.valueOf(minLength) : minLength + "-" + getMaxLength();
	}
}
