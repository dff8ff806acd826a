package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.Arrays;

/**
 * One of a fixed list of values; each value is shown with the format of a single value, a null
 * entry in the list with the null text.
 */
public class SimpleEnumerationFormat extends AbstractFormat {

	private final Object[] values;
	private final IFormat singleFormat;
	private final String nullText;

	public SimpleEnumerationFormat(Object[] values, IFormat singleFormat) {
		this(values, singleFormat, null);
	}

	/**
	 * @param nullText the text of a null entry in the list, e.g. ""
	 */
	public SimpleEnumerationFormat(Object[] values, IFormat singleFormat, String nullText) {
		super(nullText != null && Arrays.asList(values).contains(null));
		this.values = values.clone();
		this.singleFormat = singleFormat;
		this.nullText = nullText;
	}

	@Override
	public String format(Object obj) {
		if (obj == null) {
			return nullText == null ? "" : nullText;
		}
		return singleFormat.format(obj);
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		for (Object candidate : values) {
			if (candidate == null) {
				if (value.equals(nullText)) {
					return null;
				}
			} else if (singleFormat.format(candidate).equalsIgnoreCase(value.trim())) {
				return candidate;
			}
		}
		throw new ParseException("\"" + value + "\" is none of: " + getShortDescription(), 0);
	}

	@Override
	public String getShortDescription() {
		StringBuilder buff = new StringBuilder();
		for (Object candidate : values) {
			if (candidate != null) {
				if (buff.length() > 0) {
					buff.append(" | ");
				}
				buff.append(singleFormat.format(candidate));
			}
		}
		return buff.toString();
	}
}
