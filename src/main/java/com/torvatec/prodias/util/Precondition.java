package com.torvatec.prodias.util;

/**
 * Argument checks; a failed check throws IllegalArgumentException naming the argument.
 */
public final class Precondition {

    private Precondition() {
    }

    public static void notNull(Object pObject, String pName) {
        if (pObject == null) {
            throw new IllegalArgumentException(pName + " must not be null");
        }
    }

    public static void check(boolean pCondition, String pMessage) {
        if (!pCondition) {
            throw new IllegalArgumentException(pMessage);
        }
    }

    /**
     * The array must exist and hold at least the given number of bytes.
     */
    public static void hasSize(byte[] pArray, int pMinimumSize) {
        notNull(pArray, "array");
        if (pArray.length < pMinimumSize) {
            throw new IllegalArgumentException("array has " + pArray.length + " bytes, at least " + pMinimumSize + " expected");
        }
    }
}
