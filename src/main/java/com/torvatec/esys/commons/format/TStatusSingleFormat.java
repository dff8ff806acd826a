/*
 * Formats a TAL execution status as its value() text and parses by comparing the trimmed input
 * with each constant's value() ignoring case. Parsing goes by value(), not by the constant name.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;

import java.text.ParseException;

/**
 * A TAL execution status by its XML text, e.g. "FinishedWithError".
 */
public class TStatusSingleFormat extends AbstractFormat {

	@Override
	protected String formatValue(Object obj) {
		return ((TExecutionStatus) obj).value();
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		// Linear scan over all constants; the first whose value() matches wins.
		for (TExecutionStatus status : TExecutionStatus.values()) {
			if (status.value().equalsIgnoreCase(value.trim())) {
				return status;
			}
		}
		throw new ParseException("No execution status: \"" + value + "\"", 0);
	}

	@Override
	public String getShortDescription() {
		return "Execution status";
	}
}
