package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * The hex feature id of an LCS token. An LCS is named by one byte (see the LCS number fields, two
 * hex digits), so a valid LCS feature id is a hex string whose value is at most FF; leading zeros
 * are allowed.
 */
public class HexStringLcsFeatureFormat extends HexStringFormat {

	public HexStringLcsFeatureFormat() {
		super(1, Integer.MAX_VALUE);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		String hex = (String) super.parseValue(value);
		String significant = hex.replaceFirst("^0+(?=.)", "");
		if (significant.length() > 2) {
			throw new ParseException("No LCS feature id (00-FF): \"" + value + "\"", 0);
		}
		return hex;
	}

	@Override
	public String getShortDescription() {
		return "LCS feature id, hex: 00-FF";
	}
}
