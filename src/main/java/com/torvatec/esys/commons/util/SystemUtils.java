package com.torvatec.esys.commons.util;

/**
 * Facts about the running Java.
 */
public final class SystemUtils {

	private SystemUtils() {
	}

	/**
	 * @return the class path of the running Java
	 */
	public static String getJavaPath() {
		return System.getProperty("java.class.path");
	}

	/**
	 * @return e.g. "Zulu11.41+23-CA 11.0.8 [64bit]": vendor version (if any), version and data model
	 */
	public static String getJavaVersion() {
		StringBuilder buff = new StringBuilder();
		String vendorVersion = System.getProperty("java.vendor.version");
		if (vendorVersion != null && !vendorVersion.isEmpty()) {
			buff.append(vendorVersion).append(' ');
		}
		buff.append(System.getProperty("java.version"));
		String model = System.getProperty("sun.arch.data.model");
		if (model != null) {
			buff.append(" [").append(model).append("bit]");
		}
		return buff.toString();
	}
}
