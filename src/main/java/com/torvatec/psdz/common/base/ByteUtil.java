package com.torvatec.psdz.common.base;

/**
 * Conversions between byte arrays, int arrays holding unsigned bytes, and hex strings.
 */
public final class ByteUtil {

	private ByteUtil() {
	}

	/**
	 * @return each byte as an unsigned value 0..255; null for null
	 */
	public static int[] byteArrayToIntegerArray(byte[] pBytes) {
		if (pBytes == null) {
			return null;
		}
		int[] result = new int[pBytes.length];
		for (int i = 0; i < pBytes.length; i++) {
			result[i] = pBytes[i] & 0xFF;
		}
		return result;
	}

	/**
	 * @return the lowest byte of each value; null for null
	 */
	public static byte[] integerArrayToByteArray(int[] pValues) {
		if (pValues == null) {
			return null;
		}
		byte[] result = new byte[pValues.length];
		for (int i = 0; i < pValues.length; i++) {
			result[i] = (byte) pValues[i];
		}
		return result;
	}

	/**
	 * Parses a hex string, two digits per byte. A string of odd length is read as if it had a
	 * leading zero, e.g. "abc" gives {0x0A, 0xBC}.
	 */
	public static byte[] toByteArray(String pHex) {
		Precondition.notNull(pHex, "pHex");
		String hex = pHex.length() % 2 == 0 ? pHex : "0" + pHex;
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return result;
	}
}
