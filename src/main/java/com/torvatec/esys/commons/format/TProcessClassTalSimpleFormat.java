/*
 * Maps TAL process classes, the talstatus JAXB enum, to and from their value() text. Formatting
 * returns value(). Parsing scans all constants for a value() equal to the trimmed input ignoring
 * case. Typed characters are upper-cased and handed to filterChars with [A-Z].
 */
package com.torvatec.esys.commons.format;

import com.torvatec.psdz.talstatus.xml.jaxb.TProcessClass;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The process class of a TAL SGBM id by its name, e.g. "SWFL".
 */
public class TProcessClassTalSimpleFormat extends AbstractFormat {

	/**
	 * @return all process classes sorted by name
	 */
	public static TProcessClass[] valuesSorted() {
		TProcessClass[] values = TProcessClass.values();
		// The order comes from name(), not from the value() text users see; sorting the fresh
		// array from values() leaves the enum order untouched.
		Arrays.sort(values, Comparator.comparing(TProcessClass::name));
		return values;
	}

	@Override
	protected String formatValue(Object obj) {
		return ((TProcessClass) obj).value();
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		for (TProcessClass pc : TProcessClass.values()) {
			if (pc.value().equalsIgnoreCase(value.trim())) {
				return pc;
			}
		}
		// Offset 0: the error is not placed within the text.
		throw new ParseException("No process class: \"" + value + "\"", 0);
	}

	@Override
	public String insertString(String str) {
		return filterChars(str.toUpperCase(), "[A-Z]");
	}

	@Override
	public String getShortDescription() {
		return "Process class, e.g. SWFL";
	}
}
