package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Building URIs from text.
 */
public final class UriUtils {

	private UriUtils() {
	}

	/**
	 * @return the URI; for a server URI ("tcp://host:port") host and port must be valid
	 * @throws EsysException if the text is no valid URI
	 */
	public static URI createUri(String text) throws EsysException {
		try {
			URI uri = new URI(text);
			if (uri.getAuthority() != null) {
				uri = uri.parseServerAuthority();
				if (uri.getHost() == null) {
					throw new URISyntaxException(text, "invalid host");
				}
			}
			return uri;
		} catch (URISyntaxException ex) {
			throw new EsysAppException("C036", new Object[] { text }, ex);
		}
	}
}
