package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Text that must match a regular expression; typed characters must match a character pattern.
 * Where the expression knows only upper case letters, typed letters are turned to upper case.
 */
public class RegexFormat extends AbstractFormat {

	private final String pattern;
	private final String charPattern;
	private final int minLength;
	private final boolean upperCase;

	/**
	 * @param pattern the regular expression of the whole value
	 * @param charPattern the regular expression of one typed character
	 */
	public RegexFormat(String pattern, String charPattern) {
		this(pattern, charPattern, 0, Integer.MAX_VALUE);
	}

	/**
	 * @param maxLength the maximal number of characters
	 */
	public RegexFormat(String pattern, String charPattern, int maxLength) {
		this(pattern, charPattern, 0, maxLength);
	}

	public RegexFormat(String pattern, String charPattern, int minLength, int maxLength) {
		this.pattern = pattern;
		this.charPattern = charPattern;
		this.minLength = minLength;
		this.upperCase = (pattern.contains("A-F") || pattern.contains("A-Z"))
				&& !pattern.contains("a-f") && !pattern.contains("a-z");
		setMaxLength(maxLength);
	}

	public String getPattern() {
		return pattern;
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		if (value.length() < minLength) {
			throw new ParseException("At least " + minLength + " characters are needed: \"" + value + "\"", 0);
		}
		if (!value.matches(pattern)) {
			throw new ParseException("\"" + value + "\" does not match " + pattern, 0);
		}
		return value;
	}

	@Override
	public String insertString(String str) {
		String result = upperCase ? str.toUpperCase() : str;
		return filterChars(result, charPattern);
	}

	@Override
	public String getShortDescription() {
		return pattern;
	}
}
