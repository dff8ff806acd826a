package com.torvatec.esys.commons.format;

/**
 * Any text; the value is the text itself.
 */
public class DefaultFormat extends AbstractFormat {

	public DefaultFormat() {
		super(false);
	}

	/**
	 * @param nullAllowed true if the value may be empty
	 */
	public DefaultFormat(boolean nullAllowed) {
		super(nullAllowed);
	}

	/**
	 * @param maxLength the maximal number of characters
	 */
	public DefaultFormat(int maxLength) {
		super(false);
		setMaxLength(maxLength);
	}

	@Override
	protected Object parseValue(String value) {
		return value;
	}

	@Override
	public String getShortDescription() {
		return getMaxLength() == Integer.MAX_VALUE ? "Text" : "Text, at most " + getMaxLength() + " characters";
	}
}
