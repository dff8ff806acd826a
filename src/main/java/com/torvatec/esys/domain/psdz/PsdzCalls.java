package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.psdz.common.registry.Registry;

/**
 * Shared helpers of the library wrappers: service lookup and error conversion.
 */
final class PsdzCalls {

	/** Message of a failed library call; the handler adds the library's own text from the cause. */
	static final String MSG_PSDZ_CALL_FAILED = "D005";

	private PsdzCalls() {
	}

	static <T> T service(Class<T> pType) {
		return Registry.getInstance().get(pType);
	}

	static PsdzException wrap(String pMethod, RuntimeException pCause) {
		return new PsdzException(MSG_PSDZ_CALL_FAILED, new Object[] { pMethod, pCause.getLocalizedMessage() }, pCause);
	}
}
