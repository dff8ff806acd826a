package com.torvatec.esys.commons.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Helpers for lists of strings.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * @return true if both lists hold the same strings, in any order (two nulls are equal)
	 */
	public static boolean equalStringLists(List<String> first, List<String> second) {
		if (first == null || second == null) {
			return first == second;
		}
		if (first.size() != second.size()) {
			return false;
		}
		List<String> a = new ArrayList<>(first);
		List<String> b = new ArrayList<>(second);
		Collections.sort(a, StringUtils::compare);
		Collections.sort(b, StringUtils::compare);
		return a.equals(b);
	}

	/**
	 * @return the strings joined with the separator, e.g. [a, b] and ", " give "a, b"
	 */
	public static String getAsString(Collection<String> strings, String separator) {
		if (strings == null) {
			return "";
		}
		StringBuilder buff = new StringBuilder();
		for (String s : strings) {
			if (buff.length() > 0) {
				buff.append(separator);
			}
			buff.append(s);
		}
		return buff.toString();
	}

	private static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareTo(b);
	}
}
