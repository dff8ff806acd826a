package com.torvatec.esys.domain.base.caf;

import com.torvatec.esys.domain.jaxb.caf3.Caf3;
import com.torvatec.esys.domain.jaxb.caf3.ObjectFactory;

/**
 * Create helpers of the Caf3 model (used by the logic to create objects by type name); copies
 * are made field by field.
 */
public final class Caf3Utils {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	private Caf3Utils() {
	}

	public static Caf3 createCaf3() {
		return FACTORY.createCaf3();
	}
}
