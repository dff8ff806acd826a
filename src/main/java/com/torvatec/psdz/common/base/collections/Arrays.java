package com.torvatec.psdz.common.base.collections;

/**
 * Array helpers that java.util.Arrays lacks.
 */
public final class Arrays {

	private Arrays() {
	}

	/**
	 * @return a new array with the elements of the first array followed by those of the second;
	 *         its component type is the one of the first array
	 */
	@SafeVarargs
	public static <T> T[] addAll(T[] pFirst, T... pSecond) {
		T[] result = java.util.Arrays.copyOf(pFirst, pFirst.length + pSecond.length);
		System.arraycopy(pSecond, 0, result, pFirst.length, pSecond.length);
		return result;
	}
}
