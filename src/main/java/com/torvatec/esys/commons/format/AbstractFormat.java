package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Base of the formats: handles null/empty values and the maximal length; subclasses convert
 * the non-empty text in {@link #parseValue(String)}.
 */
public abstract class AbstractFormat implements IFormat {

	private boolean nullAllowed;
	private int maxLength = Integer.MAX_VALUE;

	protected AbstractFormat() {
		this(false);
	}

	protected AbstractFormat(boolean nullAllowed) {
		this.nullAllowed = nullAllowed;
	}

	/**
	 * @param nullAllowed true if an empty text is valid (it parses to null)
	 */
	public void setNullAllowed(boolean nullAllowed) {
		this.nullAllowed = nullAllowed;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	@Override
	public String format(Object obj) {
		if (obj == null) {
			return "";
		}
		return formatValue(obj);
	}

	/**
	 * @param obj the value, never null
	 */
	protected String formatValue(Object obj) {
		return obj.toString();
	}

	@Override
	public Object parseObject(String value) throws ParseException {
		if (value == null || value.isEmpty()) {
			if (nullAllowed) {
				return null;
			}
			throw new ParseException("A value is required", 0);
		}
		if (value.length() > maxLength) {
			throw new ParseException("At most " + maxLength + " characters are allowed: \"" + value + "\"", maxLength);
		}
		return parseValue(value);
	}

	/**
	 * @param value the text, neither null nor empty
	 */
	protected abstract Object parseValue(String value) throws ParseException;

	/**
	 * @return true if the text parses
	 */
	public boolean isValid(String value) {
		try {
			parseObject(value);
			return true;
		} catch (ParseException | RuntimeException ex) {
			return false;
		}
	}

	@Override
	public String insertString(String str) {
		return str;
	}

	@Override
	public String getShortDescription() {
		return "";
	}

	/**
	 * @return the text if each character matches the pattern, else null
	 */
	protected static String filterChars(String str, String charPattern) {
		for (int i = 0; i < str.length(); i++) {
			if (!String.valueOf(str.charAt(i)).matches(charPattern)) {
				return null;
			}
		}
		return str;
	}
}
