/*
 * Reads the proxy settings from the wrapped configuration into host, port, authentication flag,
 * user name and an exclude list, which the getters return after read has run.
 */
package com.torvatec.esys.domain.batch.config;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Reads the proxy configuration: PROXY_HOST, PROXY_PORT, PROXY_AUTH (on/off, default off),
 * PROXY_USERNAME (needed with PROXY_AUTH=on) and PROXY_EXCLUDE_LIST (";"-separated, optional).
 */
public class ProxyPropertiesReader extends BatchConfigFileDecorator {

	public static final String KEY_HOST = "PROXY_HOST";
	public static final String KEY_PORT = "PROXY_PORT";
	public static final String KEY_AUTH = "PROXY_AUTH";
	public static final String KEY_USERNAME = "PROXY_USERNAME";
	public static final String KEY_EXCLUDE_LIST = "PROXY_EXCLUDE_LIST";

	private String host;
	private int port;
	private boolean proxyAuth;
	private String proxyUsername;
	private List<String> urlExcludeList;

	public ProxyPropertiesReader(IBatchConfigFile component) {
		super(component);
	}

	@Override
	public void read() throws EsysException {
		super.read();
		host = getPropertyVerify(KEY_HOST);
		// Called for its presence check on PROXY_PORT; the int conversion below, with default 0,
		// then supplies the value.
		getPropertyVerify(KEY_PORT);
		port = getPropertyAsInt(KEY_PORT, 0);
		proxyAuth = getPropertyAsFlag(KEY_AUTH, false);
		// The user name is required only when authentication is on; with it off, the name may be
		// null.
		proxyUsername = proxyAuth ? getPropertyVerify(KEY_USERNAME) : getProperty(KEY_USERNAME);
		// Always a new list, empty when PROXY_EXCLUDE_LIST is unset; "a; ;b" gives [a, b].
		urlExcludeList = new ArrayList<>();
		String excludes = getProperty(KEY_EXCLUDE_LIST);
		if (excludes != null) {
			for (String url : excludes.split(";")) {
				if (!url.trim().isEmpty()) {
					urlExcludeList.add(url.trim());
				}
			}
		}
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public boolean isProxyAuth() {
		return proxyAuth;
	}

	public String getProxyUsername() {
		return proxyUsername;
	}

	public List<String> getUrlExcludeList() {
		return urlExcludeList;
	}
}
