/*
 * Static argument guards that throw IllegalArgumentException for a null object or an empty
 * collection or map; each one-argument form delegates with a default message, and the emptiness
 * checks run the null check first.
 */
package com.torvatec.esys.commons;

import java.util.Collection;
import java.util.Map;

/**
 * Some minimal pre-conditions necessary to use external APIs.
 */

public class EsysPreconditions {

	private  EsysPreconditions() {
		super();
	}


	public static void nonNull(final Object obj) {
		nonNull(obj, "Parameter must not be null.");
	}


	public static void nonNull(final Object obj, final String message) {
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
	}


	public static void nonEmpty(final Collection<?> obj) {
		nonEmpty(obj, "Parameter must not be empty.");
	}


	public static void nonEmpty(final Collection<?> obj, final String message) {
		// A null argument fails here with the default null message, not the caller's message.
		nonNull(obj);
		if (obj.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}


	public static void nonEmpty(final Map<?, ?> obj) {
		nonEmpty(obj, "Parameter must not be empty.");
	}


	public static void nonEmpty(final Map<?, ?> obj, final String message) {
		nonNull(obj);
		if (obj.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}


}
