/*
 * Accepts either text containing "://" that parses as a URI with a host, or a bare name matching
 * HOST; either way the trimmed text is returned as it stands.
 */
package com.torvatec.esys.commons.format;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;

/**
 * A host name or address ("proxy.example", "10.0.0.1") or a URL with a host ("http://proxy.example").
 */
public class UrlFormat extends AbstractFormat {

	private static final String HOST = "[A-Za-z0-9]([A-Za-z0-9._-]*[A-Za-z0-9])?";

	@Override
	protected Object parseValue(String value) throws ParseException {
		String text = value.trim();
		if (text.contains("://")) {
			try {
				if (new URI(text).getHost() != null) {
					return text;
				}
			} catch (URISyntaxException ex) {
				// Unlike the other errors, this one carries the URI parser's error index as
				// offset.
				throw new ParseException("No valid URL: \"" + value + "\"", ex.getIndex());
			}
		} else if (text.matches(HOST)) {
			return text;
		}
		throw new ParseException("No valid host or URL: \"" + value + "\"", 0);
	}

	@Override
	public String insertString(String str) {
		// Gives null for typed text of whitespace only; empty text and everything else pass
		// unchanged.
		return str.trim().isEmpty() && !str.isEmpty() ? null : str;
	}

	@Override
	public String getShortDescription() {
		return "Host name, IP address or URL";
	}
}
