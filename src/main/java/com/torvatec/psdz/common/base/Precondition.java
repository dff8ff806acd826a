package com.torvatec.psdz.common.base;

/**
 * Argument checks of the library layer. A failed check throws an unchecked exception whose text names
 * the checked value.
 */
public final class Precondition {

	private Precondition() {
	}

	/**
	 * @param pObject
	 *            value that must not be null
	 * @param pName
	 *            name of the value, used in the exception text
	 */
	public static void notNull(Object pObject, String pName) {
		if (pObject == null) {
			throw new NullPointerException(String.format("'%s' must not be null", pName));
		}
	}

	/**
	 * @param pCondition
	 *            condition that must hold
	 * @param pMessage
	 *            text of the exception thrown when it does not
	 */
	public static void check(boolean pCondition, String pMessage) {
		if (!pCondition) {
			throw new IllegalArgumentException(String.format("%s - condition failed", pMessage));
		}
	}
}
