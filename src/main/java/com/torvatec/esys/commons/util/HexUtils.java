package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysAppException;

import java.util.Locale;

/**
 * Conversions between numbers, byte arrays and hex strings (upper case, an optional leading "0x"
 * is accepted when parsing).
 */
public final class HexUtils {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private HexUtils() {
	}

	/**
	 * @throws NumberFormatException if the text is no hex number that fits an int
	 */
	public static int hexStringToInt(String hex) {
		long value = Long.parseLong(strip(hex), 16);
		if (value > 0xFFFFFFFFL) {
			throw new NumberFormatException("Hex value too large for an int: " + hex);
		}
		return (int) value;
	}

	/**
	 * @throws EsysAppException if the text is no hex number that fits a long
	 */
	public static long hexStringToLong(String hex) throws EsysAppException {
		try {
			return Long.parseUnsignedLong(strip(hex), 16);
		} catch (NumberFormatException | NullPointerException ex) {
			throw new EsysAppException("C032", new Object[] { hex }, ex);
		}
	}

	/**
	 * "0A1B" gives {0x0A, 0x1B}; an odd number of digits is read as if a "0" led.
	 *
	 * @throws NumberFormatException if the text holds a non-hex character
	 */
	public static byte[] hexStringToByteArray(String hex) {
		String digits = strip(hex).replace(" ", "");
		if (digits.length() % 2 != 0) {
			digits = "0" + digits;
		}
		byte[] result = new byte[digits.length() / 2];
		for (int i = 0; i < result.length; i++) {
			int high = Character.digit(digits.charAt(2 * i), 16);
			int low = Character.digit(digits.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new NumberFormatException("No hex string: " + hex);
			}
			result[i] = (byte) ((high << 4) | low);
		}
		return result;
	}

	/**
	 * {0x0A, 0x1B} gives "0A1B"; null gives "".
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder buff = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			buff.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
		}
		return buff.toString();
	}

	/**
	 * Reads the bytes as one big-endian unsigned number (at most 4 bytes are meaningful).
	 */
	public static int byteArrayToUnsignedInt(byte[] bytes) {
		int result = 0;
		for (byte b : bytes) {
			result = (result << 8) | (b & 0xFF);
		}
		return result;
	}

	/**
	 * One byte as two hex digits, e.g. -1 gives "FF".
	 */
	public static String convertToHexString(byte value) {
		return byteArrayToHexString(new byte[] { value });
	}

	/**
	 * The value in hex with an even number of digits, e.g. 5 gives "05" and 300 gives "012C".
	 */
	public static String convertToHexString(int value) {
		return pad(Integer.toHexString(value).toUpperCase(Locale.ROOT));
	}

	/**
	 * e.g. 255 gives "0xFF".
	 */
	public static String convertToHexStringWithLeading0x(long value) {
		return "0x" + pad(Long.toHexString(value).toUpperCase(Locale.ROOT));
	}

	private static String pad(String digits) {
		return digits.length() % 2 == 0 ? digits : "0" + digits;
	}

	private static String strip(String hex) {
		String result = hex.trim();
		if (result.startsWith("0x") || result.startsWith("0X")) {
			result = result.substring(2);
		}
		return result;
	}
}
