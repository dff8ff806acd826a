/*
 * Shows a number's low byte as two upper-case hex digits and parses at most two hex digits into a
 * Byte.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.Locale;

/**
 * A Byte shown as two hex digits (00-FF).
 */
public class HexByteFormat extends AbstractFormat {

	public HexByteFormat() {
		setMaxLength(2);
	}

	@Override
	protected String formatValue(Object obj) {
		return String.format("%02X", ((Number) obj).intValue() & 0xFF);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		try {
			// The cast folds values above 7F to negatives, e.g. "FF" gives -1, which formatValue
			// shows again as "FF".
			return Byte.valueOf((byte) Integer.parseInt(value.trim(), 16));
		} catch (NumberFormatException ex) {
			throw new ParseException("No hex byte: \"" + value + "\"", 0);
		}
	}

	@Override
	public String insertString(String str) {
		return filterChars(str.toUpperCase(Locale.ROOT), "[A-F0-9]");
	}

	@Override
	public String getShortDescription() {
		return "Hex: 00-FF";
	}
}
