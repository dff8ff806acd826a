package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;

/**
 * Settings of the connection to the SWL security backend (signing of coding data).
 */
public final class CodingPropertiesUtils {

	private CodingPropertiesUtils() {
	}

	/**
	 * @return the access point (network) to the backend
	 */
	public static String getSwlSecAccessPointType() {
		return PropertyManager.getProperty(PropertyConstants.PROPERTY_SWL_SEC_CONNECTION_TYPE, PropertyConstants.DEFAULT_SWL_SEC_CONNECTION_TYPE);
	}

	public static void setSwlSecAccessPointType(String value) {
		PropertyManager.setProperty(PropertyConstants.PROPERTY_SWL_SEC_CONNECTION_TYPE, value);
	}

	/**
	 * @return true if the backend is reached with a client certificate instead of user and password
	 */
	public static boolean isAuthTypeCertificate() {
		String type = PropertyManager.getProperty(PropertyConstants.PROPERTY_SWL_SEC_AUTHENTICATION_TYPE,
				PropertyConstants.DEFAULT_SWL_SEC_AUTHENTICATION_TYPE);
		return !EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_BASIC.getAsProperty().equalsIgnoreCase(type);
	}

	public static void setSwlSecAuthType(String value) {
		PropertyManager.setProperty(PropertyConstants.PROPERTY_SWL_SEC_AUTHENTICATION_TYPE, value);
	}

	public static boolean isRememberUsernameForSwlSecSet() {
		return PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_REMEMBER_USERNAME);
	}

	public static String getSwlSecUsernameFromProperties() {
		return PropertyManager.getProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_USERNAME, "");
	}
}
