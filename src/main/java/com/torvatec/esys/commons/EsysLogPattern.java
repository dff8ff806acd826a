package com.torvatec.esys.commons;

/**
 * constants for the pattern that can be used in the logging output
 */

public class EsysLogPattern {
	public static final String LINE_EQUALS = "============================================";
	public static final String LINE_STARS = "********************************************";
	public static final String LINE_HASHS =  "############################################";
	
	private EsysLogPattern() {
		// Throws even when reached through reflection, so no instance is ever made.
		throw new IllegalAccessError("static class");
	}
}
