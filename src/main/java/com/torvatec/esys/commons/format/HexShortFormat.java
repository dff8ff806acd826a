/*
 * Converts between Short values and up to four upper-case hex digits, with the accepted range set
 * by Short.parseShort.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.Locale;

/**
 * A Short shown as hex digits (at least two), e.g. 26 is shown as "1A"; values 0 to 7FFF.
 */
public class HexShortFormat extends AbstractFormat {

	public HexShortFormat() {
		this(false);
	}

	public HexShortFormat(boolean nullAllowed) {
		super(nullAllowed);
		setMaxLength(4);
	}

	@Override
	protected String formatValue(Object obj) {
		String hex = Integer.toHexString(((Number) obj).intValue() & 0xFFFF).toUpperCase(Locale.ROOT);
		// Pads single digits only, so 5 gives "05" while 300 gives "12C".
		return hex.length() < 2 ? "0" + hex : hex;
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		try {
			// Radix 16 within Short limits: "7FFF" gives 32767, while "8000" overflows, and its
			// NumberFormatException becomes a ParseException.
			return Short.valueOf(Short.parseShort(value.trim(), 16));
		} catch (NumberFormatException ex) {
			throw new ParseException("No hex number between 0 and 7FFF: \"" + value + "\"", 0);
		}
	}

	@Override
	public String insertString(String str) {
		return filterChars(str.toUpperCase(Locale.ROOT), "[A-F0-9]");
	}

	@Override
	public String getShortDescription() {
		return "Hex: 00-7FFF";
	}
}
