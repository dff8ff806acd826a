/*
 * Reads the proxy settings from the property store into an immutable value, one fresh snapshot per
 * call to fromProperties, so later changes to the properties do not alter a ProxyData already
 * handed out. The exclusion list comes from one semicolon-separated property, the host is trimmed,
 * and 0 is passed as the default for the port.
 */
package com.torvatec.esys.domain.proxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.torvatec.esys.commons.PropertyManager;

/**
 * The proxy settings (properties proxy.useProxy, proxy.Host, proxy.Port, proxy.authRequired,
 * proxy.exceptionUrl).
 */
public final class ProxyData {

	public static final String PROPERTY_USE_PROXY = "proxy.useProxy";
	public static final String PROPERTY_HOST = "proxy.Host";
	public static final String PROPERTY_PORT = "proxy.Port";
	public static final String PROPERTY_AUTH_REQUIRED = "proxy.authRequired";
	public static final String PROPERTY_EXCEPTION_URL = "proxy.exceptionUrl";

	private final boolean proxyNeeded;
	private final String proxyHost;
	private final int proxyPort;
	private final boolean authNeeded;
	private final List<String> urlExcludeList;

	private ProxyData(boolean proxyNeeded, String proxyHost, int proxyPort, boolean authNeeded, List<String> urlExcludeList) {
		this.proxyNeeded = proxyNeeded;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.authNeeded = authNeeded;
		// Read-only view over the list, so callers of getUrlExcludeList cannot change it;
		// fromProperties keeps no other reference to the list it passes in.
		this.urlExcludeList = Collections.unmodifiableList(urlExcludeList);
	}

	/**
	 * @return the settings as they are now
	 */
	public static ProxyData fromProperties() {
		List<String> excludes = new ArrayList<>();
		// A missing property splits as an empty string and gives an empty list; blank entries are
		// dropped and the rest trimmed, so "hostA; ;hostB " gives [hostA, hostB].
		for (String url : PropertyManager.getProperty(PROPERTY_EXCEPTION_URL, "").split(";")) {
			if (!url.trim().isEmpty()) {
				excludes.add(url.trim());
			}
		}
		// proxyNeeded is taken from proxy.useProxy alone, apart from what host and port hold.
		return new ProxyData(PropertyManager.getPropertyAsBoolean(PROPERTY_USE_PROXY), PropertyManager.getProperty(PROPERTY_HOST, "").trim(),
				PropertyManager.getPropertyAsInt(PROPERTY_PORT, 0), PropertyManager.getPropertyAsBoolean(PROPERTY_AUTH_REQUIRED), excludes);
	}

	public boolean isProxyNeeded() {
		return proxyNeeded;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public boolean isAuthNeeded() {
		return authNeeded;
	}

	public List<String> getUrlExcludeList() {
		return urlExcludeList;
	}

	@Override
	public String toString() {
		// Gives, for example, "host:8080 (auth) exclude [hostA]", or "no proxy" whenever
		// proxyNeeded is false, whatever the other fields hold.
		return proxyNeeded ? proxyHost + ":" + proxyPort + (authNeeded ? " (auth)" : "") + " exclude " + urlExcludeList : "no proxy";
	}
}
