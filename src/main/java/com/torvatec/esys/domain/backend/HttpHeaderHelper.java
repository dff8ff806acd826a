package com.torvatec.esys.domain.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.auth.UsernamePasswordCredentials;

import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.proxy.AbstractProxyHandler;
import com.torvatec.esys.domain.proxy.ProxyData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.securitybackend.communication.ba.AuthenticationBA;

/**
 * The extra HTTP headers of the requests to the security backends: basic authorization with the
 * backend credentials, and proxy authorization if the proxy needs it.
 */
public final class HttpHeaderHelper {

	public static final String AUTHORIZATION = "Authorization";

	public static final String PROXY_AUTHORIZATION = "Proxy-Authorization";

	private static final Map<String, String> HEADERS = new LinkedHashMap<>();

	private HttpHeaderHelper() {
	}

	private static String basic(String user, String password) {
		String token = (user == null ? "" : user) + ":" + (password == null ? "" : password);
		return "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Sets the authorization header from the current backend credentials (none without a user name,
	 * as with a client certificate) and the proxy header from the proxy settings.
	 */
	public static synchronized void setHeader(ProxyData proxyData) {
		UsernamePasswordCredentials credentials = CredentialsManager.getSwlSecCredentials();
		if (credentials != null && !credentials.getUserName().isEmpty()) {
			HEADERS.put(AUTHORIZATION, basic(credentials.getUserName(), credentials.getPassword()));
		} else {
			HEADERS.remove(AUTHORIZATION);
		}
		HEADERS.remove(PROXY_AUTHORIZATION);
		char[] proxyPassword = AbstractProxyHandler.getProxyPassword();
		if (proxyData != null && proxyData.isProxyNeeded() && proxyData.isAuthNeeded() && proxyPassword != null) {
			HEADERS.put(PROXY_AUTHORIZATION, basic(CredentialsManager.getProxyUsername(), new String(proxyPassword)));
		}
		// the library sends them with its backend requests
		Registry.getInstance().get(AuthenticationBA.class).setGeneralHttpHeader(new LinkedHashMap<>(HEADERS));
	}

	public static synchronized void removeAuthorizationHttpHeader() {
		HEADERS.remove(AUTHORIZATION);
		Registry.getInstance().get(AuthenticationBA.class).setGeneralHttpHeader(new LinkedHashMap<>(HEADERS));
	}

	/**
	 * @return the headers to send
	 */
	public static synchronized Map<String, String> getHeaders() {
		return Collections.unmodifiableMap(new LinkedHashMap<>(HEADERS));
	}
}
