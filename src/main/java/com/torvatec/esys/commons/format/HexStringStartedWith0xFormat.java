package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * A hex string written with a leading "0x", e.g. "0x0A1B"; the length counts the "0x".
 */
public class HexStringStartedWith0xFormat extends AbstractFormat {

	/**
	 * @param length the number of characters including "0x"
	 */
	public HexStringStartedWith0xFormat(int length) {
		setMaxLength(length);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		if (value.length() != getMaxLength() || !value.matches("0x[0-9a-fA-F]+")) {
			throw new ParseException("Expected \"0x\" and " + (getMaxLength() - 2) + " hex digits: \"" + value + "\"", 0);
		}
		return value;
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, "[0-9a-fA-Fx]");
	}

	@Override
	public String getShortDescription() {
		return "0x + " + (getMaxLength() - 2) + " hex digits";
	}
}
