package com.torvatec.psdz.coding.coding1.ba;

public class CafEvaluator {
}
