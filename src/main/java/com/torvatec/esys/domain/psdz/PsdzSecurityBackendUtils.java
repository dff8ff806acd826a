package com.torvatec.esys.domain.psdz;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Selects the ECUs of an SVT that support a security function, limited by white and black lists.
 */
public final class PsdzSecurityBackendUtils {

	private PsdzSecurityBackendUtils() {
	}

	/**
	 * @param pWhitelist only these addresses; empty or null means all
	 * @param pBlacklist never these addresses
	 */
	public static Set<ECUIdentifierCto> filterEcuListByType(SVT pSvt, Collection<DiagAddressCto> pWhitelist,
			Collection<DiagAddressCto> pBlacklist, EcuFilterTypeEto pFilterType) throws EsysException {
		Set<DiagAddressCto> white = pWhitelist == null || pWhitelist.isEmpty() ? null : new HashSet<>(pWhitelist);
		Set<DiagAddressCto> black = pBlacklist == null || pBlacklist.isEmpty() ? null : new HashSet<>(pBlacklist);
		try {
			return PsdzCalls.service(SecureEcuModesAndFeatureActivation.class).filterEcuList(pSvt, white, black, pFilterType);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("filterEcuList", e);
		}
	}
}
