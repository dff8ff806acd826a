package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;

/** The CAF evaluator service handed to the coding tasks; the evaluation itself is made per CAF by the CafEvaluatorFactory. */
public class CafEvaluatorImpl implements CafEvaluatorBCI {
}
