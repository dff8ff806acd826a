/*
 * Shows an XMLGregorianCalendar as zero-padded hour:minute:second and parses that text back
 * through CalendarDateFormat.parse.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An xs:time value (XMLGregorianCalendar) as "HH:mm:ss".
 */
public class CalendarTimeFormat extends AbstractFormat {

	public CalendarTimeFormat(boolean nullAllowed) {
		super(nullAllowed);
	}

	@Override
	protected String formatValue(Object obj) {
		XMLGregorianCalendar cal = (XMLGregorianCalendar) obj;
		return String.format("%02d:%02d:%02d", cal.getHour(), cal.getMinute(), cal.getSecond());
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		// Requires exactly two digits per field before the factory sees the text, since the
		// factory would also read fractional seconds or a time zone.
		if (!value.matches("\\d{2}:\\d{2}:\\d{2}")) {
			throw new ParseException("No time (HH:mm:ss): \"" + value + "\"", 0);
		}
		XMLGregorianCalendar cal = CalendarDateFormat.parse(value);
		// TIME means hour, minute and second are set and the date fields are not.
		if (cal.getXMLSchemaType() != DatatypeConstants.TIME || !cal.isValid()) {
			throw new ParseException("No time (HH:mm:ss): \"" + value + "\"", 0);
		}
		return cal;
	}

	@Override
	public String insertString(String str) {
		return filterChars(str, "[:0-9]");
	}

	@Override
	public String getShortDescription() {
		return "HH:mm:ss";
	}
}
