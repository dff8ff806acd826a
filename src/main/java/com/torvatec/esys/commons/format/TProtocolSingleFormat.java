/*
 * Formats a Protocol by its constant name and parses it back by matching the trimmed text against
 * every constant name ignoring case, so padded or lower-case input still matches.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.psdz.api.data.Protocol;

import java.text.ParseException;

/**
 * A programming protocol by its name.
 */
public class TProtocolSingleFormat extends AbstractFormat {

	@Override
	protected String formatValue(Object obj) {
		return ((Protocol) obj).name();
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		for (Protocol protocol : Protocol.values()) {
			if (protocol.name().equalsIgnoreCase(value.trim())) {
				return protocol;
			}
		}
		// Thrown when no name matches, including for empty text.
		throw new ParseException("No protocol: \"" + value + "\"", 0);
	}

	@Override
	public String getShortDescription() {
		return "Protocol";
	}
}
