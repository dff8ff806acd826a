package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;

/**
 * Wrapper of the library's key distribution (KDS) functions. The library in this tree offers no
 * KDS service, so every call ends with the message that the function is not available.
 */
public final class PsdzKds {

	/** Message: the library offers no service for the function named in the parameter. */
	private static final String MSG_NOT_OFFERED = "D004";

	private static final PsdzKds INSTANCE = new PsdzKds();

	private PsdzKds() {
	}

	public static PsdzKds getInstance() {
		return INSTANCE;
	}

	public PerformQuickKdsCheckResultCto performQuickKdsCheck(Connection pConnection, KdsIdCto pKdsId) throws EsysException {
		PsdzConnection.checkConnection();
		throw new EsysException(MSG_NOT_OFFERED, new Object[] { "performQuickKdsCheck" });
	}

	public ReadPublicKeyResultCto readPublicKey(Connection pConnection, KdsIdCto pKdsId, Long pKeyType) throws EsysException {
		PsdzConnection.checkConnection();
		throw new EsysException(MSG_NOT_OFFERED, new Object[] { "readPublicKey" });
	}
}
