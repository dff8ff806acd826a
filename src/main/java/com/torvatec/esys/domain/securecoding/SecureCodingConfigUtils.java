/*
 * Builds the secure coding configuration handed to the library for three kinds of backend request:
 * the permission check, NCD signing, and NCD calculation by the secure coding backend. Each public
 * factory starts from createBase, which fills in the settings all three share. The factory then
 * sets the authentication type, the backend URLs and whether the backend may calculate NCDs. Every
 * call returns a new object, so a caller may change it without affecting other callers.
 */
package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;

/**
 * Builds the library's secure coding configuration from the settings.
 */
public final class SecureCodingConfigUtils {

	private SecureCodingConfigUtils() {
	}

	/**
	 * Backend signature mode, retries and connection timeout come from the settings. Each default
	 * is a string constant parsed with Integer.parseInt before the lookup. NCD recalculation is
	 * always allowed.
	 */
	private static SecureCodingConfigCto createBase() {
		SecureCodingConfigCto config = new SecureCodingConfigCto();
		config.setBackendSignature(SecureCodingUtils.getBackendSignatureCalculationFromProperties());
		config.setNcdRecalculation(NcdRecalculationEto.ALLOW);
		config.setRetries(PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_BACKEND_CONNECTION_RETRIES,
				Integer.parseInt(PropertyConstants.DEFAULT_BACKEND_CONNECTION_RETRIES)));
		config.setConnectionTimeout(PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_CONNECTION_TIMEOUT,
				Integer.parseInt(PropertyConstants.DEFAULT_SWL_SEC_BACKEND_CONNECTION_TIMEOUT)));
		return config;
	}

	/**
	 * Configuration of the permission check at the SWL security backend.
	 */
	public static SecureCodingConfigCto createConfigForCheckSwlSecPermissions(SWLDeveloperLicence.AuthType authType) {
		SecureCodingConfigCto config = createBase();
		// Only a CERTIFICATE licence selects SSL; BASIC, any other type and null all use basic
		// authentication and the basic-auth permission URLs.
		boolean ssl = authType == SWLDeveloperLicence.AuthType.CERTIFICATE;
		config.setAuthenticationTypeSWL(ssl ? AuthenticationTypeEto.SSL : AuthenticationTypeEto.BASIC);
		config.setSwlSecBackendUrls(ssl ? SecureCodingUtils.getCheckPermissionUrlsSsl() : SecureCodingUtils.getCheckPermissionUrlsBasicAuth());
		config.setBackendNcdCalculation(BackendNcdCalculationEto.MUST_NOT);
		return config;
	}

	/**
	 * Configuration of the signing of NCDs at the SWL security backend.
	 */
	public static SecureCodingConfigCto createConfigForSignature(boolean ssl) {
		SecureCodingConfigCto config = createBase();
		config.setAuthenticationTypeSWL(ssl ? AuthenticationTypeEto.SSL : AuthenticationTypeEto.BASIC);
		// The URL list depends on both the ssl flag and the access point chosen in the settings.
		config.setSwlSecBackendUrls(SecureCodingUtils.getSignNcdUrls(ssl));
		config.setBackendNcdCalculation(BackendNcdCalculationEto.MUST_NOT);
		return config;
	}

	/**
	 * Configuration of the calculation of customer NCDs by the secure coding backend.
	 */
	public static SecureCodingConfigCto createConfigForSCB() {
		SecureCodingConfigCto config = createBase();
		config.setScbUrls(SecureCodingUtils.getScbUrls());
		// Replaces the retry count that createBase read, so SCB requests use their own setting;
		// the connection timeout from the base still applies.
		config.setRetries(PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_SCB_BACKEND_RETRIES,
				Integer.parseInt(PropertyConstants.DEFAULT_SCB_BACKEND_RETRIES)));
		config.setScbPollingTimeout(PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_SCB_BACKEND_TIMEOUT,
				Integer.parseInt(PropertyConstants.DEFAULT_SCB_BACKEND_TIMEOUT)));
		// The secure coding backend is always reached with SSL, and FORCE makes the backend
		// calculate the NCDs.
		config.setAuthenticationTypeSWL(AuthenticationTypeEto.SSL);
		config.setBackendNcdCalculation(BackendNcdCalculationEto.FORCE);
		return config;
	}
}
