package com.torvatec.esys.commons.format;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Arrays;

/**
 * The value (byte array) of a CAF coding function, shown according to its data type: "byte_t" as
 * hex bytes, "ascii_t" as text, "uint_t"/"sint_t" as decimal number (big endian), "bcd_t" as
 * digits. A parsed value keeps the length of the function's current value.
 */
public abstract class AbstractCafByteArrayFormat extends AbstractFormat {

	private final String dataType;
	private final int length;

	/**
	 * @param dataType the XML name of the data type, e.g. "uint_t"
	 * @param length the number of bytes of the value, or -1 if unknown
	 */
	protected AbstractCafByteArrayFormat(String dataType, int length) {
		this.dataType = dataType;
		this.length = length;
	}

	@Override
	protected String formatValue(Object obj) {
		byte[] value = (byte[]) obj;
		switch (dataType) {
			case "ascii_t":
				int end = value.length;
				while (end > 0 && value[end - 1] == 0) {
					end--;
				}
				return new String(value, 0, end, StandardCharsets.ISO_8859_1);
			case "uint_t":
				return new BigInteger(1, value).toString();
			case "sint_t":
				return value.length == 0 ? "0" : new BigInteger(value).toString();
			case "bcd_t":
				StringBuilder digits = new StringBuilder();
				for (byte b : value) {
					digits.append((b >> 4) & 0x0F).append(b & 0x0F);
				}
				return digits.toString();
			default:
				StringBuilder hex = new StringBuilder();
				for (byte b : value) {
					if (hex.length() > 0) {
						hex.append(' ');
					}
					hex.append(String.format("%02X", b & 0xFF));
				}
				return hex.toString();
		}
	}

	@Override
	protected Object parseValue(String value) throws ParseException {
		byte[] result;
		try {
			switch (dataType) {
				case "ascii_t":
					result = value.getBytes(StandardCharsets.ISO_8859_1);
					break;
				case "uint_t":
				case "sint_t":
					BigInteger number = new BigInteger(value.trim());
					if ("uint_t".equals(dataType) && number.signum() < 0) {
						throw new ParseException("No unsigned number: \"" + value + "\"", 0);
					}
					return toLength(number.toByteArray(), number.signum() < 0, value);
				case "bcd_t":
					if (!value.matches("\\d*")) {
						throw new ParseException("Only digits are allowed: \"" + value + "\"", 0);
					}
					String digits = value.length() % 2 == 0 ? value : "0" + value;
					result = new byte[digits.length() / 2];
					for (int i = 0; i < result.length; i++) {
						result[i] = (byte) (((digits.charAt(2 * i) - '0') << 4) | (digits.charAt(2 * i + 1) - '0'));
					}
					break;
				default:
					String hex = value.replace(" ", "");
					if (!hex.matches("([0-9a-fA-F]{2})*")) {
						throw new ParseException("No hex bytes: \"" + value + "\"", 0);
					}
					result = new BigInteger("01" + hex, 16).toByteArray();
					result = Arrays.copyOfRange(result, 1, result.length);
					break;
			}
		} catch (NumberFormatException ex) {
			throw new ParseException("No number: \"" + value + "\"", 0);
		}
		return toLength(result, false, value);
	}

	/**
	 * Pads (with the sign byte, or zeros at the end for text) or trims leading sign bytes to the
	 * length of the value.
	 */
	private byte[] toLength(byte[] bytes, boolean negative, String text) throws ParseException {
		if (length < 0 || bytes.length == length) {
			return bytes;
		}
		boolean numeric = "uint_t".equals(dataType) || "sint_t".equals(dataType) || "bcd_t".equals(dataType);
		if (bytes.length < length) {
			byte[] result = new byte[length];
			if (numeric) {
				Arrays.fill(result, (byte) (negative ? 0xFF : 0));
				System.arraycopy(bytes, 0, result, length - bytes.length, bytes.length);
			} else {
				System.arraycopy(bytes, 0, result, 0, bytes.length);
			}
			return result;
		}
		int extra = bytes.length - length;
		for (int i = 0; i < extra; i++) {
			if (!numeric || bytes[i] != (negative ? (byte) 0xFF : 0)) {
				throw new ParseException("The value does not fit " + length + " bytes: \"" + text + "\"", 0);
			}
		}
		if ("sint_t".equals(dataType) && extra < bytes.length && (bytes[extra] < 0) != negative) {
			throw new ParseException("The value does not fit " + length + " bytes: \"" + text + "\"", 0);
		}
		return Arrays.copyOfRange(bytes, extra, bytes.length);
	}

	@Override
	public String getShortDescription() {
		return dataType + (length >= 0 ? ", " + length + " bytes" : "");
	}
}
