/*
 * Builds URLConnections to security backends by combining a direct or proxied connection,
 * client-certificate TLS from the key store backend, HTTP Basic credentials and request headers.
 * The setters store credentials, a general header map and per-backend header maps in mutable
 * fields that every open method reads later, so they must be called before a connection is opened.
 * All open methods go through openConnection, which picks direct or proxy, adds proxy
 * authorization and applies the header map for the named backend. The probing methods connect with
 * timeouts and then either return a connection, throw, or report a failed PSdZResponse.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.securitybackend.communication.ba.AuthenticationBA;
import com.torvatec.psdz.securitybackend.communication.ba.JavaKeyStoreBA;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Background implementation for configuring HTTPS connections.
 */
public class AuthenticationBAImpl implements AuthenticationBA {

	/** The logger responsible for printing protocol. */
	private static final Logger LOGGER = LoggerFactory.create();

	/** Username for Basic authentication in SecurityBackend with SSl or Basic. */
	private String mUsername;
	/** Password for Basic authentication in SecurityBackend with SSl or Basic. */
	private String mPassword;

	/** Map storing general HTTP header key-value pairs. */
	private Map<String, String> mHeaderKeyValue;

	/** Backend for configuring Java keystores for SSL connections. */
	private final JavaKeyStoreBA mJksBA;
	/**
	 * Decides whether a URL goes direct or through the configured proxy, and supplies the proxy
	 * user and password used for the Proxy-Authorization header.
	 */
	private final ProxyConfigurationBA mProxyConfiguration;
	/** Map for storing Http headers for SFA backend. */
	private Map<String, String> mSFAHttpHeader;
	/** Map for storing Http headers for swlsec backend. */
	private Map<String, String> mSwlSecHttpHeader;
	/** Map for storing Http headers for cbb backend. */
	private Map<String, String> mCBBHttpHeader;
	/** Map for storing Http headers for scb backend. */
	private Map<String, String> mSCBHttpHeader;

	/**
	 * Constructor.
	 *
	 * @param pJavaKeyStoreBA
	 *            The backend responsible for key stores.
	 * @param pProxyConfiguration
	 *            Configured proxy servers.
	 */
	public AuthenticationBAImpl(final JavaKeyStoreBA pJavaKeyStoreBA, final ProxyConfigurationBA pProxyConfiguration) {
		mJksBA = pJavaKeyStoreBA;
		mProxyConfiguration = pProxyConfiguration;
	}

	@Override
	public void setCredentialsBasicAuthentication(String pUsername, String pPassword) {
		// Credentials are kept as a pair. Every Authorization header is added only when both
		// fields are non-null.
		Precondition.notNull(pUsername, "pUsername");
		Precondition.notNull(pPassword, "pPassword");
		mUsername = pUsername;
		mPassword = pPassword;

	}

	@Override
	public void setGeneralHttpHeader(final Map<String, String> pHeaderKeyValue) {
		// The caller's map is stored by reference, so later changes to it affect later
		// connections. A null or empty map means no general headers, and it also counts as missing
		// credentials in the credential checks.
		mHeaderKeyValue = pHeaderKeyValue;
	}

	@Deprecated
	@Override
	public URLConnection openConnectionToCbb(final String pCbbUrl) throws IOException {
		Precondition.notNull(pCbbUrl, "pCbbUrl");
		AuthenticationBAImpl.LOGGER.info("Start openConnectionToCbb");

		// UNKNOWN makes openConnection apply only the general header map here.
		URLConnection urlConn = this.openConnection(pCbbUrl, BackendNameEto.UNKNOWN);

		// The TLS branch needs a truststore and a URL whose text starts with "https". This is a
		// case-sensitive prefix test, so any other URL takes the Basic branch below.
		if ((this.mJksBA.getTrustStore() != null) && pCbbUrl.startsWith("https")) {

			// set keystore to be used when creating SSLSocketFactory
			SSLSocketFactory sslFactory = this.configureCertificateBasedAuthentication();
			if (sslFactory != null) {
				HttpsURLConnection.class.cast(urlConn).setSSLSocketFactory(sslFactory);
				// When a client key store exists, the certificate does the authenticating, so no
				// credential check is made and no Authorization header is set.
				if (this.mJksBA.getKeyStore() == null) {
					AuthenticationBAImpl.LOGGER.info("No Key Store provided. Will use basic authorization with truststore");
					// This fails only when the username/password pair is incomplete and there are
					// also no general headers. General headers alone are enough.
					if (((this.mUsername == null || this.mPassword == null)
							&& (this.mHeaderKeyValue == null || this.mHeaderKeyValue.isEmpty()))) {
						throw new PSdZArgumentException(PSdZErrorCodes.SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__,
								new Object[]{"'credentials not set'"});

					}
					if ((this.mUsername != null && this.mPassword != null)) {
						String authString = configureBasicAuthentication(this.mUsername, this.mPassword);
						urlConn.setRequestProperty("Authorization", "Basic " + authString);
					}
				}
			}
		} else {
			// Same rule as checkCredentials. Example: the username is set but the password is null
			// and the header map is empty, so this throws before any network access.
			if ((this.mUsername == null || this.mPassword == null)
					&& (this.mHeaderKeyValue == null || this.mHeaderKeyValue.isEmpty())) {
				throw new PSdZArgumentException(PSdZErrorCodes.SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__,
						new Object[]{"'credentials not set'"});

			}
			if ((this.mUsername != null && this.mPassword != null)) {
				String authString = configureBasicAuthentication(this.mUsername, this.mPassword);
				urlConn.setRequestProperty("Authorization", "Basic " + authString);
				LOGGER.info("Using basic authentication");
			}
		}

		// setRequestProperty overwrites a key that is already set, so a general header named
		// Authorization replaces the Basic value set above.
		this.setHttpHeaderPropertiesFromMap(urlConn);

		AuthenticationBAImpl.LOGGER.info("End openConnectionToCbb");

		return urlConn;
	}

	@Override
	public URLConnection tryOpenBackendConnection(final String pBackendUrl) throws IOException {
		Precondition.notNull(pBackendUrl, "pBackendUrl");

		// SSL is tried first for https URLs. Other URLs go straight to the Basic fallback.
		if ("https".equals(new URL(pBackendUrl).getProtocol())) {
			URLConnection sslConnection = this.openSSLConnection(pBackendUrl, BackendNameEto.UNKNOWN);
			if (AuthenticationBAImpl.checkHttpConnection(sslConnection)) {
				return sslConnection;
			}
		}

		// checkCredentials inside this call can throw PSdZArgumentException before the Basic probe
		// runs.
		URLConnection basicAuthenticationConnection = this.openBasicAuthenticationConnection(pBackendUrl);
		if (AuthenticationBAImpl.checkHttpConnection(basicAuthenticationConnection)) {
			return basicAuthenticationConnection;
		}

		// Reached when every attempted probe failed: both for https, or only the Basic probe
		// otherwise.
		throw new PSdZCommunicationException(PSdZErrorCodes.FAILED_TO_CONNECT_TO__SECURITY_BACKEND__, new Object[] {
				pBackendUrl, "Neither SSL nor Basic Authentication are possible."
		});

	}

	/**
	 * Probes reachability by connecting with 60000 ms connect and read timeouts. An IOException is
	 * logged and turned into false, and the connection is disconnected in every case. A connection
	 * that is not an HttpURLConnection makes the cast throw ClassCastException.
	 */
	private static boolean checkHttpConnection(final URLConnection urlConn) {
		boolean isConnectionSuccessful = false;
		HttpURLConnection httpConnection = HttpURLConnection.class.cast(urlConn);
		try {
			// connect and read timeout are set to 1 min
			int connectionTimeout = 60000;
			int readTimeOut = 60000;
			httpConnection.setConnectTimeout(connectionTimeout);
			httpConnection.setReadTimeout(readTimeOut);
			AuthenticationBAImpl.LOGGER.debug("Logging of connection properties after setting:");
			AuthenticationBAImpl.LOGGER.debug("connectionTimeout [" + httpConnection.getConnectTimeout() + "]");
			AuthenticationBAImpl.LOGGER.debug("readTimeout [" + httpConnection.getReadTimeout() + "]");
			httpConnection.connect();
			isConnectionSuccessful = true;
		} catch (IOException e) {
			AuthenticationBAImpl.LOGGER.error("Error creating HTTP connection to: " + urlConn.getURL(), e);
			isConnectionSuccessful = false;
		} finally {
			httpConnection.disconnect();
		}
		return isConnectionSuccessful;
	}

	@Override
	public URLConnection openBasicAuthenticationConnection(final String pBackendUrl) throws IOException {
		Precondition.notNull(pBackendUrl, "pBackendUrl");

		// openConnection has already applied the general headers. They are applied again after
		// Authorization so that they take precedence over it.
		URLConnection urlConn = this.openConnection(pBackendUrl, BackendNameEto.UNKNOWN);

		this.checkCredentials();

		this.configureBasicAuthentication(urlConn);
		this.setHttpHeaderPropertiesFromMap(urlConn);

		return urlConn;
	}

	@Override
	public URLConnection openSwlSecBasicAuthenticationConnection(String pSwlSecUrl) throws IOException{
		Precondition.notNull(pSwlSecUrl, "pSwlSecUrl");
		// only check for credentials if no header provided
		if (mSwlSecHttpHeader == null || mSwlSecHttpHeader.isEmpty()) {
			// A non-empty SwlSec header map removes the need for credentials, even when the
			// general map is empty too.
			this.checkCredentials();
		}
		// SWLSEC selects the SwlSec map, or the general map when that one is empty. The map is
		// applied again after Authorization so its entries can replace that header.
		URLConnection urlConn = this.openConnection(pSwlSecUrl, BackendNameEto.SWLSEC);
		this.configureBasicAuthentication(urlConn);
		this.setSwlSecHttpHeaderPropertiesFromMap(urlConn);
		return urlConn;
	}

	@Override
	public URLConnection openSSLConnection(final String pBackendUrl, final BackendNameEto pBackendName)
			throws IOException {
		Precondition.notNull(pBackendUrl, "pBackendUrl");
		AuthenticationBAImpl.LOGGER.info("Start openSSLConnection");

		URLConnection urlConn = this.openConnection(pBackendUrl, pBackendName);

		// The SSL context is initialized anew from the key store backend on each call.
		SSLSocketFactory sslFactory = this.configureCertificateBasedAuthentication();

		// Unlike openConnectionToCbb, the factory is not checked for null here. A non-https URL
		// makes this cast throw ClassCastException.
		HttpsURLConnection.class.cast(urlConn).setSSLSocketFactory(sslFactory);

		AuthenticationBAImpl.LOGGER.info("End openSSLConnection");

		return urlConn;
	}

	/**
	 * Shared first step for every open method. url.openConnection does not connect yet; it only
	 * creates the connection object.
	 */
	private URLConnection openConnection(final String pBackendUrl, final BackendNameEto pBackendName)
			throws MalformedURLException, IOException {
		URL url = new URL(pBackendUrl);
		URLConnection urlConn = null;
		// The connection goes direct when no proxy is configured or when the URL is on the exclude
		// list.
		if (!mProxyConfiguration.isProxyCofigured() || mProxyConfiguration.isUrlInExludeList(pBackendUrl)) {
			urlConn = url.openConnection();
		} else {
			Proxy proxy = mProxyConfiguration.getConfiguredProxy();
			urlConn = url.openConnection(proxy);
			LOGGER.trace("Connections will go through proxy server: " + proxy);
			// Grouping: (proxy auth configured OR general headers present) AND proxy user and
			// password both non-null. Example: proxy auth is off, the general headers are {X:1}
			// and the proxy credentials are set, so Proxy-Authorization is added.
			if ((this.mProxyConfiguration.isProxyAuthenticationCofigured() || this.mHeaderKeyValue != null && !this.mHeaderKeyValue.isEmpty())
					&& this.mProxyConfiguration.getProxyUser() != null && this.mProxyConfiguration.getProxyPassword() != null) {
				String authString = configureBasicAuthentication(this.mProxyConfiguration.getProxyUser(), this.mProxyConfiguration.getProxyPassword());
				urlConn.setRequestProperty("Proxy-Authorization", "Basic " + authString);
			}
		}
		// A null backend name makes this switch throw NullPointerException. UNKNOWN and any other
		// value use the general header map.
		switch (pBackendName) {
		case SFA:
			setSfaHttpHeaderPropertiesFromMap(urlConn);
			break;
		case SWLSEC:
			setSwlSecHttpHeaderPropertiesFromMap(urlConn);
			break;
		case CBB:
			setCbbHttpHeaderPropertiesFromMap(urlConn);
			break;
		case SCB:
			setScbHttpHeaderPropertiesFromMap(urlConn);
			break;
		case UNKNOWN:
			setHttpHeaderPropertiesFromMap(urlConn);
			break;
		default:
			setHttpHeaderPropertiesFromMap(urlConn);
			break;
		}
		return urlConn;


	}

	/**
	 * Reports the result as a PSdZResponse instead of throwing. Missing credentials and I/O errors
	 * while opening become failed responses. Otherwise it sends a JSON POST with pTimeout as both
	 * timeouts, and any HTTP status counts as success.
	 */
	@Override
	public PSdZResponse<String> checkBackendConnection(final String pUrl, final int pTimeout) {

		URLConnection urlConnection = null;
		HttpURLConnection httpUrlConnection = null;
		try {
			urlConnection = openConnectionToCbb(pUrl);
		} catch (PSdZArgumentException e) {
			return new PSdZResponse<>(false, pUrl,
					new LocalizableMessage(PSdZCodes.getPSdZCode(e.getMessageId()), e.getArgs()));
		} catch (IOException e) {
			return AuthenticationBAImpl.generateCbbConnectionResponse(pUrl, e);
		}

		// Non-HTTP URL schemes give other URLConnection types. They become a failed response here
		// instead of a ClassCastException at the cast below.
		if (urlConnection instanceof HttpsURLConnection || urlConnection instanceof HttpURLConnection) {
			// do nothing
		} else {
			PSdZRuntimeException e = new PSdZRuntimeException(
					PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, new Object[]{"Backend",
					"Wrong object type! Expected:HttpURLConnection Actual" + urlConnection.getClass().getName()});
			return new PSdZResponse<>(false, pUrl,
					new LocalizableMessage(PSdZCodes.getPSdZCode(e.getMessageId()), e.getArgs()));
		}

		httpUrlConnection = HttpURLConnection.class.cast(urlConnection);
		try {
			LOGGER.debug("Logging of connection properties befor setting:");
			LOGGER.debug("pTimeout [" + pTimeout + "]");
			// setRequestMethod throws ProtocolException for an unknown method or an already
			// connected connection. That exception is caught below.
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Content-Type", "application/json");
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setConnectTimeout(pTimeout);
			httpUrlConnection.setReadTimeout(pTimeout);
			LOGGER.debug("Logging of connection properties after setting:");
			LOGGER.debug("connectionTimeout [" + urlConnection.getConnectTimeout() + "]");
			LOGGER.debug("readTimeout [" + urlConnection.getReadTimeout() + "]");

			LOGGER.debug("Trying to connect to Backend.");
			httpUrlConnection.connect();
			// getResponseCode sends the request and reads the status line. The status is only
			// logged and does not decide the result.
			LOGGER.debug("http response code" + httpUrlConnection.getResponseCode());
			LOGGER.debug("http response message " + httpUrlConnection.getResponseMessage());
			LOGGER.debug("");
			LOGGER.debug("Disconnecting from Backend.");
			httpUrlConnection.disconnect();

		} catch (ProtocolException e) {
			LOGGER.debug("Error (ProtcolException) occured while trying to connect to Backend.");
			return AuthenticationBAImpl.generateCbbConnectionResponse(pUrl, e);
		} catch (IOException e) {
			LOGGER.debug("Error (IOException) occured while trying to connect to Backend.");
			return AuthenticationBAImpl.generateCbbConnectionResponse(pUrl, e);
		} finally {
			httpUrlConnection.disconnect();
		}

		// Success carries no message. The URL is the payload.
		return new PSdZResponse<>(true, pUrl, null);
	}

	private SSLSocketFactory configureCertificateBasedAuthentication() {
		return this.mJksBA.initSslContext().getSocketFactory();
	}

	/**
	 * Builds the Basic token. Example: "user" and "pw" give "user:pw", then its UTF-8 bytes, then
	 * Base64 "dXNlcjpwdw==".
	 */
	private static String configureBasicAuthentication(final String pUsername, final String pPassword) {
		Precondition.notNull(pUsername, "pUsername");
		Precondition.notNull(pPassword, "pPassword");
		String authenticationString = pUsername + ":" + pPassword;
		byte[] message = authenticationString.getBytes(Charset.forName("UTF-8"));
		String encoded = DatatypeConverter.printBase64Binary(message);
		return encoded;
	}

	@Override
	public boolean isKeystoreSet() {
		// Only the client key store counts here. A truststore alone gives false.
		if (mJksBA.getKeyStore() != null) {
			return true;
		}
		return false;
	}

	/**
	 * The failure message carries the URL and the exception text as arguments.
	 */
	private static PSdZResponse<String> generateCbbConnectionResponse(final String pCbbUrl, final Exception pExeption) {
		return new PSdZResponse<>(false, pCbbUrl, new LocalizableMessage(
				PSdZErrorCodes.FAILED_TO_CONNECT_TO__SECURITY_BACKEND__, new Object[]{pCbbUrl, pExeption.getMessage()}));

	}

	private void setHttpHeaderPropertiesFromMap(URLConnection urlConn) {
		if (mHeaderKeyValue == null || mHeaderKeyValue.isEmpty()) {
			return;
		}
		for (Map.Entry<String, String> entry : mHeaderKeyValue.entrySet()) {
			urlConn.setRequestProperty(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * A non-empty backend map replaces the general map entirely, with no merging. An empty or null
	 * backend map falls back to the general one. The three methods below follow the same rule.
	 */
	private void setSwlSecHttpHeaderPropertiesFromMap(URLConnection urlConn) {
		if (mSwlSecHttpHeader == null || mSwlSecHttpHeader.isEmpty()) {
			this.setHttpHeaderPropertiesFromMap(urlConn);
		} else {
			for (Map.Entry<String, String> entry : mSwlSecHttpHeader.entrySet()) {
				urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	private void setSfaHttpHeaderPropertiesFromMap(URLConnection urlConn) {
		if (mSFAHttpHeader == null || mSFAHttpHeader.isEmpty()) {
			this.setHttpHeaderPropertiesFromMap(urlConn);
		} else {
			for (Map.Entry<String, String> entry : mSFAHttpHeader.entrySet()) {
				urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	private void setScbHttpHeaderPropertiesFromMap(URLConnection urlConn) {
		if (mSCBHttpHeader == null || mSCBHttpHeader.isEmpty()) {
			this.setHttpHeaderPropertiesFromMap(urlConn);
		} else {
			for (Map.Entry<String, String> entry : mSCBHttpHeader.entrySet()) {
				urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	private void setCbbHttpHeaderPropertiesFromMap(URLConnection urlConn) {
		if (mCBBHttpHeader == null || mCBBHttpHeader.isEmpty()) {
			this.setHttpHeaderPropertiesFromMap(urlConn);
		} else {
			for (Map.Entry<String, String> entry : mCBBHttpHeader.entrySet()) {
				urlConn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	public void setHttpHeaderForBackend(Map<String, String> pHttpHeader, BackendNameEto pBackendName) {
		// UNKNOWN and any other value are ignored. Passing null or an empty map makes that backend
		// fall back to the general headers.
		switch (pBackendName) {
		case SFA:
			mSFAHttpHeader = pHttpHeader;
			break;
		case SWLSEC:
			mSwlSecHttpHeader = pHttpHeader;
			break;
		case CBB:
			mCBBHttpHeader = pHttpHeader;
			break;
		case SCB:
			mSCBHttpHeader = pHttpHeader;
			break;
		default:
			break;
		}
	}

	@Override
	public URLConnection openSfaBackendConnection(final String pSfaBackendUrl) throws IOException {
		URLConnection urlConn = null;

		// Without a client key store no connection is attempted.
		if (isKeystoreSet()) {
			// Any SFA or general headers select TLS plus Basic. Otherwise the client certificate
			// alone is used.
			if ((mSFAHttpHeader != null && !mSFAHttpHeader.isEmpty()) || (mHeaderKeyValue != null && !mHeaderKeyValue.isEmpty())) {
				LOGGER.info("Selected TLS and BASIC authentication for SFA-authentication.");
				urlConn = this.openTlsAndBasicConnection(pSfaBackendUrl);
				if (AuthenticationBAImpl.checkHttpConnection(urlConn)) {
					return urlConn;
				}
			} else {
				LOGGER.info("Selected TLS authentication for SFA-authentication.");
				urlConn = this.openSSLConnection(pSfaBackendUrl, BackendNameEto.SFA);
				if(AuthenticationBAImpl.checkHttpConnection(urlConn)) {
					return urlConn;
				}
			}
		}

		// Reached when there is no key store, and also when the selected probe failed.
		throw new PSdZCommunicationException(PSdZErrorCodes.FAILED_TO_CONNECT_TO__SECURITY_BACKEND__, new Object[] {
				pSfaBackendUrl, "SSL authentication failed. Key-Store is not set."
		});
	}

	/**
	 * TLS with the client key store, plus optional Basic credentials and the SFA headers.
	 */
	private URLConnection openTlsAndBasicConnection(final String pBackendUrl) throws IOException {
		Precondition.notNull(pBackendUrl, "pBackendUrl");
		AuthenticationBAImpl.LOGGER.info("Start openTlsAndBasicConnection");

		URLConnection urlConn = this.openConnection(pBackendUrl, BackendNameEto.SFA);
		SSLSocketFactory sslFactory = this.configureCertificateBasedAuthentication();
		HttpsURLConnection.class.cast(urlConn).setSSLSocketFactory(sslFactory);

		//only check for credentials if no header provided
		if ((mSFAHttpHeader == null || mSFAHttpHeader.isEmpty())) {
			// Credentials are required only when the SFA header map is empty. Because
			// checkCredentials also accepts general headers, a non-empty general map is enough.
			this.checkCredentials();
		}
		// The SFA map is applied again after Authorization, so a header in it can replace the
		// Basic value.
		this.configureBasicAuthentication(urlConn);
		setSfaHttpHeaderPropertiesFromMap(urlConn);

		AuthenticationBAImpl.LOGGER.info("End openTlsAndBasicConnection");
		return urlConn;
	}

	/**
	 * Throws unless there is a complete username/password pair or a non-empty general header map.
	 */
	private void checkCredentials() {
		if ((this.mUsername == null || this.mPassword == null)
				&& (this.mHeaderKeyValue == null || this.mHeaderKeyValue.isEmpty())) {
			throw new PSdZArgumentException(PSdZErrorCodes.SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__,
					new Object[]{"'credentials not set'"});

		}
	}

	/**
	 * When the pair is incomplete nothing is set and no error is raised. The credential checks run
	 * separately.
	 */
	private void configureBasicAuthentication(URLConnection urlConnection) {
		if ((this.mUsername != null && this.mPassword != null)) {
			String authString = configureBasicAuthentication(this.mUsername, this.mPassword);
			urlConnection.setRequestProperty("Authorization", "Basic " + authString);
		}
	}

}
