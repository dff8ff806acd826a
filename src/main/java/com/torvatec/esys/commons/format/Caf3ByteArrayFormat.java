package com.torvatec.esys.commons.format;

import com.torvatec.esys.domain.jaxb.caf3.TFunction;
import com.torvatec.esys.domain.jaxb.caf3.TFunctionCrc;
import com.torvatec.esys.domain.jaxb.caf3.TInterpretations;

/**
 * The value of a coding function of a CAF (format version 3) in the form of its data type.
 */
public class Caf3ByteArrayFormat extends AbstractCafByteArrayFormat {

	public Caf3ByteArrayFormat(TFunction function) {
		super(function.getNcdDataType().value(), length(function.getInterpretation()));
	}

	public Caf3ByteArrayFormat(TFunctionCrc function) {
		super(function.getNcdDataType().value(), length(function.getInterpretation()));
	}

	private static int length(TInterpretations interpretation) {
		return interpretation == null || interpretation.getValue() == null ? -1 : interpretation.getValue().length;
	}
}
