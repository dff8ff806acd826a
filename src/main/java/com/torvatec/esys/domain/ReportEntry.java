/*
 * Holds one report text as given; toString returns that text, so a report prints line by line.
 */
package com.torvatec.esys.domain;

/**
 * One text of a report.
 */
public class ReportEntry {

	private final String message;

	public ReportEntry(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return message;
	}
}
