package com.torvatec.esys.domain.base.caf;

import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.ObjectFactory;

/**
 * Create helpers of the Caf2 model (used by the logic to create objects by type name); copies
 * are made field by field.
 */
public final class Caf2Utils {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	private Caf2Utils() {
	}

	public static Caf2 createCaf2() {
		return FACTORY.createCaf2();
	}
}
