package com.torvatec.esys.commons.format;

import com.torvatec.esys.domain.jaxb.caf2.TFunction;

/**
 * The value of a coding function of a CAF (format version 2) in the form of its data type.
 */
public class Caf2ByteArrayFormat extends AbstractCafByteArrayFormat {

	public Caf2ByteArrayFormat(TFunction function) {
		super(function.getNcdDataType().value(),
				function.getInterpretation() == null || function.getInterpretation().getValue() == null ? -1
						: function.getInterpretation().getValue().length);
	}
}
