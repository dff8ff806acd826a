/*
 * Shows an XMLGregorianCalendar as zero-padded year-month-day and parses such text back through
 * the XML datatype factory, which CalendarTimeFormat shares via parse.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An xs:date value (XMLGregorianCalendar) as "yyyy-MM-dd".
 */
public class CalendarDateFormat extends AbstractFormat {

	public CalendarDateFormat(boolean nullAllowed) {
		super(nullAllowed);
	}

	@Override
	protected String formatValue(Object obj) {
		XMLGregorianCalendar cal = (XMLGregorianCalendar) obj;
		return String.format("%04d-%02d-%02d", cal.getYear(), cal.getMonth(), cal.getDay());
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		// Checked first since the factory also reads other XML date and time forms, such as values
		// with a time zone.
		if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) {
			throw new ParseException("No date (yyyy-MM-dd): \"" + value + "\"", 0);
		}
		XMLGregorianCalendar cal = parse(value);
		// DATE means year, month and day are set and the time fields are not.
		if (cal.getXMLSchemaType() != DatatypeConstants.DATE || !cal.isValid()) {
			throw new ParseException("No date (yyyy-MM-dd): \"" + value + "\"", 0);
		}
		return cal;
	}

	/**
	 * Builds a new factory per call; a failing factory and an unreadable text both become a
	 * ParseException at offset 0.
	 */
	static XMLGregorianCalendar parse(String value) throws ParseException {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(value);
		} catch (IllegalArgumentException | DatatypeConfigurationException ex) {
			throw new ParseException("Invalid value: \"" + value + "\"", 0);
		}
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, "[-0-9]");
	}

	@Override
	public String getShortDescription() {
		return "yyyy-MM-dd";
	}
}
