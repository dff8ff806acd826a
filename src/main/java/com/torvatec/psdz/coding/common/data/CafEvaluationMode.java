/*
 * An empty class with no fields or methods.
 */
package com.torvatec.psdz.coding.common.data;

public class CafEvaluationMode {
}
