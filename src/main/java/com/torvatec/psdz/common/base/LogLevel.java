package com.torvatec.psdz.common.base;

import org.apache.log4j.Level;

/**
 * Additional log levels for timing entries. Both lie between INFO and WARN, so they are written
 * whenever INFO is enabled.
 */
public final class LogLevel extends Level {

	private static final long serialVersionUID = 1L;

	/** Timing of a use case, e.g. a PDX import. */
	public static final LogLevel UC_TIMING = new LogLevel(Level.INFO_INT + 100, "UC_TIMING", 6);

	/** Timing of a security operation, e.g. decrypting or verifying data. */
	public static final LogLevel SEC_TIMING = new LogLevel(Level.INFO_INT + 200, "SEC_TIMING", 6);

	private LogLevel(int pLevel, String pName, int pSyslogEquivalent) {
		super(pLevel, pName, pSyslogEquivalent);
	}
}
