/*
 * Forwards a tagged library result to the library's result store through one shared instance. A
 * null result is refused before the store is reached, and runtime failures of the store come back
 * as the program's checked exception.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.PSdZResultService;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;

/**
 * Wrapper of the library's result store, which collects the results of the library calls.
 */
public final class PsdzResultService {

	private static final PsdzResultService INSTANCE = new PsdzResultService();

	private PsdzResultService() {
	}

	public static PsdzResultService getInstance() {
		return INSTANCE;
	}

	public <T> void addResult(PSdZFunctionTypeEto pFunctionType, GenericPsdzResult<T> pResult, String pTag) throws EsysException {
		// The tag goes into the D003 message parameters, so a null result tagged "x" fails with
		// D003 and parameter "x".
		if (pResult == null) {
			throw new EsysException("D003", new Object[] { pTag });
		}
		try {
			PsdzCalls.service(PSdZResultService.class).addPSdZResult(pFunctionType, pResult, pTag);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("addPSdZResult", e);
		}
	}
}
