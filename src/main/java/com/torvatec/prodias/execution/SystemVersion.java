package com.torvatec.prodias.execution;

import asam.d.MCDVersion;

import com.torvatec.prodias.mcd.Version;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/**
 * This class holds all information about the current version of this project. It parses the version string into
 * major, minor and revision.
 * 
 * This class is NOT intended for use by third party consumers!
 * 
 */
public class SystemVersion {
	/**
	 * Declared before VERSION on purpose: static fields are set in textual order, and the
	 * constructor logs through sLog, which would still be null if VERSION came first.
	 */
	private static final Log sLog = LoggerFactory.create();

	/**
	 * system wide instance of this class
	 */
	public static final SystemVersion VERSION = new SystemVersion();

	/**
	 * version string to parse
	 */
	private String mVersionString = "3.09.00";

	/**
	 * parsed version
	 */
	private MCDVersion mVersion;

	/**
	 * constructor
	 */
	private SystemVersion() {
		// split version string into its parts
		String[] versions = mVersionString.split("\\.|-");

		// Splits on '.' or '-', so "3.09.00" gives ["3", "09", "00"] and the version 3, 9, 0. A
		// missing part reaches getVersion as null and becomes 0.
		long major = getVersion(versions.length > 0 ? versions[0] : null, mVersionString, "major");
		long minor = getVersion(versions.length > 1 ? versions[1] : null, mVersionString, "minor");
		long revision = getVersion(versions.length > 2 ? versions[2] : null, mVersionString, "revision");

		mVersion = new Version(major, minor, revision);
	}

	/**
	 * helper method to parse the version with type and check if it is valid
	 * 
	 * @param pVersion
	 *            version to parse
	 * @param pVersionString
	 *            complete version string
	 * @param pVersionType
	 *            type of version
	 * @return parsed version or 0 if parameter is illegal in some way
	 */
	private long getVersion(String pVersion, String pVersionString, String pVersionType) {
		// A missing part is logged and reads as 0; this method never throws.
		if (pVersion == null) {
			sLog.warn("found no " + pVersionType + " version in " + pVersionString + ", will use 0 instead");
			return 0;
		}

		long version = 0;
		try {
			version = Long.parseLong(pVersion);
			if (version < 0) {
				throw new IllegalArgumentException("illegal " + pVersionType + " version " + version);
			}
		} catch (Exception e) {
			// An unparsable part leaves version at 0. Every failure here is only logged, so
			// building the shared instance always goes on.
			sLog.warn("could not parse " + pVersionType + " version from version string " + pVersionString
					+ ", will use 0 instead", e);
		}

		return version;
	}

	/**
	 * @return the version of this class
	 */
	public MCDVersion getVersion() {
		return mVersion;
	}

	/**
	 * @return the version string of this class
	 */
	public String getVersionString() {
		return mVersionString;
	}
}
