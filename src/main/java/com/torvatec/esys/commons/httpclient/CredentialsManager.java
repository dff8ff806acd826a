package com.torvatec.esys.commons.httpclient;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Holds the credentials entered in this session (SWL-SEC backend, SWL cockpit, proxy user) in
 * memory only; nothing is written to disk.
 */
public final class CredentialsManager {

	private static UsernamePasswordCredentials swlSecCredentials;
	private static UsernamePasswordCredentials swlCockpitCredentials;
	private static String proxyUsername;

	private CredentialsManager() {
	}

	/**
	 * @return the SWL-SEC credentials, or null if none were entered
	 */
	public static synchronized UsernamePasswordCredentials getSwlSecCredentials() {
		return swlSecCredentials;
	}

	public static synchronized void setSwlSecCredentials(UsernamePasswordCredentials credentials) {
		swlSecCredentials = credentials;
	}

	public static synchronized void resetSwlSecCredentials() {
		swlSecCredentials = null;
	}

	/**
	 * @return the SWL cockpit credentials, or null if none were entered
	 */
	public static synchronized UsernamePasswordCredentials getSwlCockpitCredentials() {
		return swlCockpitCredentials;
	}

	public static synchronized void setSwlCockpitCredentials(UsernamePasswordCredentials credentials) {
		swlCockpitCredentials = credentials;
	}

	public static synchronized void resetSwlCockpitCredentials() {
		swlCockpitCredentials = null;
	}

	/**
	 * @return the user name for the proxy, or null
	 */
	public static synchronized String getProxyUsername() {
		return proxyUsername;
	}

	public static synchronized void setProxyUsername(String username) {
		proxyUsername = username;
	}
}
