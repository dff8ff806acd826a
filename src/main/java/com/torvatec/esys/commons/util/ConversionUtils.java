package com.torvatec.esys.commons.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class ConversionUtils {

	private ConversionUtils() {

	}

	/**
	 * Convert byte array to ISO Latin string (very similar to ASCII, but allows
	 * characters up to 0xFF.
	 */
	public static String byteArrayToISO88591String(byte[] value) {
		return new String(value, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Convert byte array to ASCII string (any values > 0x7F will be considered an
	 * invalid byte and replaced with substitute character)
	 * 
	 * @param value Byte array to be parsed
	 */
	public static String byteArrayToAsciiString(byte[] value) {
		return new String(value, StandardCharsets.US_ASCII);
	}

	/**
	 * Convert byte array to UTF8 string (any character >0x7F will be represented
	 * with two byte unicode character)
	 */
	public static String byteArrayToUTF8String(byte[] value) {
		return new String(value, EsysFileUtils.UTF_8);
	}

	/**
	 * Check whether all bytes of the array are in the ASCII range (0x00 - 0x7F)
	 */
	public static boolean byteArrayContainsOnlyAsciiBytes(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			// Java bytes are signed, so 0x80 to 0xFF are negative here. An empty array returns
			// true.
			if (array[i] < 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Get the unsigned long value of a byte array, starting with most significant
	 * byte, using big endian representation.
	 * @param bytes Byte array to be parsed
	 * @return Byte array as long value
	 */
	public static long byteArrayToLong(byte[] bytes) {
		long retVal = 0;

		int pow = 0;
		for (int i = bytes.length - 1; i >= 0; i--) {
			byte singleByte = bytes[i];
			int unsignedByte = singleByte & 0xFF;
			// Powers of 256 are exact as doubles. Example: {0x01, 0x02} gives 1*256 + 2 = 258.
			// With 8 bytes and the top bit set, the product wraps and the result is negative.
			// Beyond 8 bytes the value no longer fits in a long.
			long mult = (long) Math.pow(256, pow);
			retVal = retVal + (long) (unsignedByte * mult);
			pow++;
		}
		return retVal;
	}

	/**
	 * Get the byte array with size of long value from a long value (big endian).
	 * 
	 * @param value Long value to be used
	 * @return 8-byte array from long value
	 */
	public static byte[] longToByteArray(long value) {
		ByteBuffer bb = ByteBuffer.allocate(Long.BYTES);
		return bb.putLong(value).array();
	}

	/**
	 * Format an integer value to a String represented in four digits with possible
	 * leading Zeros
	 * 
	 * @param value Integer to be formatted
	 * @return Input value as String
	 */
	public static String formatWithLeadingZeros(int value) {
		StringBuilder result = new StringBuilder();
		// Example: 7 gives "0007" and 42 gives "0042". Values of 1000 or more, such as 12345, are
		// not padded.
		if (value < 1000) {
			result.append("0");
		}
		if (value < 100) {
			result.append("0");
		}
		if (value < 10) {
			result.append("0");
		}
		result.append(value);

		return result.toString();
	}
	
	
	/**
	 * Convert a packed BCD byte to a String of its two decimal digits
	 */
	public static String convertBCDtoString(byte bcd) {
		StringBuilder sb = new StringBuilder();

		byte high = (byte) (bcd & 0xf0);
		// The shift promotes the byte to a sign-extended int, so 0xA0 comes back as 0xFA. The mask
		// on the next line restores the nibble. Example: 0x59 gives "59".
		high >>>= (byte) 4;
		high = (byte) (high & 0x0f);
		byte low = (byte) (bcd & 0x0f);

		sb.append(high);
		sb.append(low);

		return sb.toString();
	}

}
