package com.torvatec.esys.domain.base.fal;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.fal.ObjectFactory;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Helpers for the FA list model.
 */
public final class FalUtils {

	private FalUtils() {
	}

	/**
	 * @return the FA of the entry as XML ("fa" element), percent-encoded as RFC 3986 asks for URL
	 *         parameters
	 * @throws EsysException if the FA cannot be written as XML
	 */
	public static String getRFC3986EncodedFaContent(TFaList.Id faEntry) throws EsysException, UnsupportedEncodingException {
		StringWriter writer = new StringWriter();
		try {
			JAXBContext.newInstance(TFzgAuftrag.class).createMarshaller()
					.marshal(new ObjectFactory().createFa(faEntry.getFa()), writer);
		} catch (JAXBException ex) {
			throw new DAException("C041", new Object[] { "FA" }, ex);
		}
		// URLEncoder writes form encoding: a blank becomes "+", and '*' and '~' differ from RFC 3986.
		return URLEncoder.encode(writer.toString(), "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}
}
