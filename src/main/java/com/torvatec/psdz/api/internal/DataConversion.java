package com.torvatec.psdz.api.internal;

/**
 * Decoding of the bit-packed 6-bit character form used by the FA stream of version 3. Each
 * character takes 6 bits, most significant first: a 2-bit prefix for the high nibble of the ASCII
 * code (00 = 0x2_, 01 = 0x3_, 10 = 0x4_, 11 = 0x5_) and the 4 bits of the low nibble. So digits
 * have prefix 01 and letters 10 or 11, and a list of characters can be closed by the 2 bits 00.
 */
public final class DataConversion {

	private static final int BITS_PER_CHAR = 6;

	private DataConversion() {
	}

	/**
	 * @param pBytes
	 *            the stream
	 * @param pBitOffset
	 *            position of the first bit, counted from the most significant bit of the first byte
	 * @param pChars
	 *            number of characters to decode
	 * @param pCheckEOL
	 *            if true, the 2 bits 00 at the offset, or the end of the stream, mark the end of a
	 *            list and null is returned
	 * @return the decoded characters; null at the end of a list
	 */
	public static String bitArray6BitDecode(byte[] pBytes, int pBitOffset, int pChars, boolean pCheckEOL) {
		if (pCheckEOL && (pBitOffset + BITS_PER_CHAR * pChars > pBytes.length * 8
				|| (bit(pBytes, pBitOffset) == 0 && bit(pBytes, pBitOffset + 1) == 0))) {
			return null;
		}
		StringBuilder sb = new StringBuilder(pChars);
		for (int c = 0; c < pChars; c++) {
			int value = 0;
			for (int i = 0; i < BITS_PER_CHAR; i++) {
				value = (value << 1) | bit(pBytes, pBitOffset + c * BITS_PER_CHAR + i);
			}
			int prefix = value >> 4;
			int lowNibble = value & 0x0F;
			sb.append((char) (((prefix + 2) << 4) | lowNibble));
		}
		return sb.toString();
	}

	private static int bit(byte[] pBytes, int pBitIndex) {
		return (pBytes[pBitIndex / 8] >> (7 - pBitIndex % 8)) & 1;
	}
}
