package com.torvatec.esys.domain.proxy;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgress;

/**
 * Applies the proxy settings to the HTTP connections of the program and of the library (Java
 * networking properties and authenticator). How the proxy password is asked for is up to the
 * subclass.
 */
public abstract class AbstractProxyHandler {

	private static final String[] SCHEMES = { "http", "https" };

	/** Password of the proxy user, kept for the session only. */
	private static char[] sProxyPassword;

	private boolean dialogUsage = true;

	/**
	 * @return the proxy settings as they are now
	 */
	public ProxyData getProxyData() {
		return ProxyData.fromProperties();
	}

	public void setDialogUsage(boolean useDialog) {
		this.dialogUsage = useDialog;
	}

	protected boolean isDialogUsage() {
		return dialogUsage;
	}

	/**
	 * Asks the user for the proxy password of the user in {@link CredentialsManager}.
	 * 
	 * @return the password, or null if the user gave none
	 */
	protected abstract char[] readProxyPassword(String user) throws EsysException;

	/**
	 * Asks for the proxy password and keeps it for the session.
	 */
	public void askUserForLogIn() throws EsysException {
		char[] password = readProxyPassword(CredentialsManager.getProxyUsername());
		synchronized (AbstractProxyHandler.class) {
			sProxyPassword = password;
		}
	}

	/**
	 * Makes the HTTP connections use the configured proxy (or none).
	 */
	public void handleProxyForPsdz(IProgress monitor) throws EsysException {
		ProxyData data = getProxyData();
		if (!data.isProxyNeeded()) {
			resetProxy();
			return;
		}
		if (monitor != null) {
			monitor.beginTask("Proxy " + data.getProxyHost() + ":" + data.getProxyPort());
		}
		for (String scheme : SCHEMES) {
			System.setProperty(scheme + ".proxyHost", data.getProxyHost());
			System.setProperty(scheme + ".proxyPort", Integer.toString(data.getProxyPort()));
		}
		System.setProperty("http.nonProxyHosts", String.join("|", data.getUrlExcludeList()));
		if (data.isAuthNeeded()) {
			if (sProxyPassword == null) {
				askUserForLogIn();
			}
			final String user = CredentialsManager.getProxyUsername();
			final char[] password = sProxyPassword == null ? new char[0] : sProxyPassword.clone();
			Authenticator.setDefault(new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					if (getRequestorType() == RequestorType.PROXY) {
						return new PasswordAuthentication(user, password);
					}
					return null;
				}
			});
		} else {
			Authenticator.setDefault(null);
		}
	}

	/**
	 * Removes the proxy from the HTTP connections and forgets the proxy password.
	 */
	public static synchronized void resetProxy() {
		for (String scheme : SCHEMES) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
		System.clearProperty("http.nonProxyHosts");
		Authenticator.setDefault(null);
		sProxyPassword = null;
	}

	public static synchronized char[] getProxyPassword() {
		return sProxyPassword == null ? null : sProxyPassword.clone();
	}
}
