package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * One part of a version (main, sub or patch): a decimal number 0-255, held as a text of three
 * digits, e.g. "007".
 */
public class VersionPartFormat extends AbstractFormat {

	public VersionPartFormat() {
		setMaxLength(3);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		try {
			int part = Integer.parseInt(value.trim());
			if (part >= 0 && part <= 255) {
				return String.format("%03d", part);
			}
		} catch (NumberFormatException ex) {
			// reported below
		}
		throw new ParseException("No version part between 0 and 255: \"" + value + "\"", 0);
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, "[0-9]");
	}

	@Override
	public String getShortDescription() {
		return "Version: 000-255";
	}
}
