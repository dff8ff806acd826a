package com.torvatec.esys.domain.backend;

/**
 * Login state at the SWL security backend: set after a successful permission check, cleared by
 * {@link #reset()}.
 */
public final class SWLDeveloperLicence {

	/** How the user is authenticated at the backend. */
	public enum AuthType {
		BASIC, CERTIFICATE
	}

	private static final SWLDeveloperLicence INSTANCE = new SWLDeveloperLicence();

	private boolean loggedIn;

	private AuthType authType;

	private String role;

	private String validity;

	private SWLDeveloperLicence() {
	}

	public static SWLDeveloperLicence getInstance() {
		return INSTANCE;
	}

	public synchronized void login(AuthType pAuthType, String pRole, String pValidity) {
		loggedIn = true;
		authType = pAuthType;
		role = pRole;
		validity = pValidity;
	}

	public synchronized void reset() {
		loggedIn = false;
		authType = null;
		role = null;
		validity = null;
	}

	public synchronized boolean isLoggedIn() {
		return loggedIn;
	}

	public synchronized boolean isCertAuthType() {
		return authType == AuthType.CERTIFICATE;
	}

	public synchronized String getRole() {
		return role;
	}

	public synchronized String getValidity() {
		return validity;
	}
}
