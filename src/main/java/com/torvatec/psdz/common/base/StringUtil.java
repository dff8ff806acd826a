package com.torvatec.psdz.common.base;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * String helpers: Base64, hex and message placeholders.
 */
public final class StringUtil {

	public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

	private StringUtil() {
	}

	public static String encodeBase64(byte[] pData) {
		return Base64.getEncoder().encodeToString(pData);
	}

	/**
	 * Line breaks and other whitespace in the input are ignored.
	 */
	public static byte[] decodeBase64(String pData) {
		return Base64.getMimeDecoder().decode(pData);
	}

	public static boolean isNullEmptyOrOnlyWhitespace(String pValue) {
		return pValue == null || pValue.trim().isEmpty();
	}

	/**
	 * @return the bytes as upper case hex digits without separators, e.g. {1, -1} gives "01FF"
	 */
	public static String convertByteArrayToHexString(byte[] pBytes) {
		if (pBytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(pBytes.length * 2);
		for (byte b : pBytes) {
			sb.append(NumberFormats.formatAsTwoDigitHex(b));
		}
		return sb.toString();
	}

	/**
	 * Replaces the numbered placeholders of a message by the arguments: prefix + "1" by the first
	 * argument, prefix + "2" by the second and so on. Placeholders without an argument stay.
	 */
	public static String replaceSignWithArguments(String pMessage, Object[] pArgs, String pPrefix) {
		if (pMessage == null || pArgs == null) {
			return pMessage;
		}
		String result = pMessage;
		// from the highest number down, so that "%1" does not eat the start of "%10"
		for (int i = pArgs.length; i >= 1; i--) {
			result = result.replace(pPrefix + i, String.valueOf(pArgs[i - 1]));
		}
		return result;
	}
}
