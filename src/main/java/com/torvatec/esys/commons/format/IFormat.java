package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Turns a value into the text shown in a field or tree node and back, and filters typed text.
 */
public interface IFormat {

	/**
	 * @return the text for the value; null gives ""
	 */
	String format(Object obj);

	/**
	 * @return the value of the text
	 * @throws ParseException if the text is no valid value
	 */
	Object parseObject(String value) throws ParseException;

	/**
	 * @return a short hint on the accepted input (used as tool tip)
	 */
	String getShortDescription();

	/**
	 * Filters text that is typed or pasted into a field.
	 *
	 * @return the text to insert (possibly changed, e.g. upper case), or null to refuse it
	 */
	String insertString(String str);
}
