/*
 * Registry-bound CAF evaluator type with no declared methods, implemented by CafEvaluatorImpl.
 */
package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.common.ba.CafEvaluatorImpl;

@RegistryTypeInternal(implementor = CafEvaluatorImpl.class)
public interface CafEvaluatorBCI {
}
