package com.torvatec.psdz.common.base;

/**
 * Number to text conversions.
 */
public final class NumberFormats {

	private NumberFormats() {
	}

	/**
	 * @return the lowest byte of the value as two upper case hex digits, e.g. 0x0A gives "0A"
	 */
	public static String formatAsTwoDigitHex(int pValue) {
		return String.format("%02X", pValue & 0xFF);
	}
}
