package com.torvatec.esys.domain.base.caf;

import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf1.ObjectFactory;

/**
 * Create helpers of the Caf1 model (used by the logic to create objects by type name); copies
 * are made field by field.
 */
public final class CafUtils {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	private CafUtils() {
	}

	public static Caf1 createCaf1() {
		return FACTORY.createCaf1();
	}
}
