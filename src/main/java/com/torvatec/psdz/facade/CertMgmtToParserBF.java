/*
 * Turns security management results into XML text and back, each public method first checking its
 * argument through Precondition. Writing hands the object and a root name to XmlObjectCodec.
 * Reading decodes whatever object the text holds and then checks its type in readAs, so text
 * written for one result type cannot be read as the other.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.SecurityMgmtToParser;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.util.XmlObjectCodec;

/**
 * Writes the results of the security management as XML and reads them back, so that callers can
 * keep them in files.
 */
public class CertMgmtToParserBF implements SecurityMgmtToParser {

	@Override
	public <T> SecurityMgmtGenericCto<?> parseXML(String pXml) {
		Precondition.notNull(pXml, "xml");
		return readAs(pXml, SecurityMgmtGenericCto.class);
	}

	@Override
	public <T> String getAsXml(SecurityMgmtGenericCto<T> pCto) {
		Precondition.notNull(pCto, "cto");
		return XmlObjectCodec.write("SecurityMgmtGenericCto", pCto);
	}

	@Override
	public <T> String buildCertStatusAsXml(SecurityOverallResultCto<T> pResult) {
		Precondition.notNull(pResult, "result");
		return XmlObjectCodec.write("SecurityOverallResultCto", pResult);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> SecurityOverallResultCto<T> parseCertStatus(String pXml) {
		Precondition.notNull(pXml, "xml");
		return readAs(pXml, SecurityOverallResultCto.class);
	}

	/**
	 * Class.isInstance is false for null, so text that decodes to null is refused with the same
	 * IllegalArgumentException as text of another type. The check covers only the raw class,
	 * because type arguments are erased.
	 */
	private static <C> C readAs(String pXml, Class<C> pType) {
		Object value = XmlObjectCodec.read(pXml);
		if (!pType.isInstance(value)) {
			throw new IllegalArgumentException("The XML holds no " + pType.getSimpleName());
		}
		return pType.cast(value);
	}
}
