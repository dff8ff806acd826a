/*
 * Serialises security-management results to XML through one shared instance, looking the library's
 * service up in the registry on each call and turning any runtime failure of that call into a
 * PsdzException.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.SecurityMgmtToParser;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;

/**
 * Wrapper of the library's XML serialiser for security-management results.
 */
public final class PsdzSecurityMgmtToParser {

	private static final PsdzSecurityMgmtToParser INSTANCE = new PsdzSecurityMgmtToParser();

	private PsdzSecurityMgmtToParser() {
	}

	public static PsdzSecurityMgmtToParser getInstance() {
		return INSTANCE;
	}

	public <T> String certObjectGetAsXml(SecurityMgmtGenericCto<T> pCto) throws EsysException {
		try {
			return PsdzCalls.service(SecurityMgmtToParser.class).getAsXml(pCto);
		} catch (RuntimeException e) {
			// The exception carries the name getAsXml and the library's own message from the
			// cause.
			throw PsdzCalls.wrap("getAsXml", e);
		}
	}
}
