package com.torvatec.psdz.coding.common.spec;

public interface CafEvaluatorBCI {
}
