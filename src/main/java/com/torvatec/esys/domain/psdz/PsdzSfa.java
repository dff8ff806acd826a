/*
 * Each method looks up the library's SecureEcuModesAndFeatureActivation service per call, forwards
 * its arguments and returns the answer. A RuntimeException is rethrown as whatever PsdzCalls.wrap
 * builds from the operation name. The vehicle calls run PsdzConnection.checkConnection() before
 * the try and then hand the caller's Connection to the library. Online backend requests first read
 * the backend URL list from the settings and add fixed caller fields. Each online request returns
 * a SecurityBackendRequestIdEto that fetchResultOfSecureTokenCalculation takes later. The file
 * variants skip both the URL list and the connection check, take a request file, and are answered
 * through fetchCalculationOfSecureTokensOffline with a response file.
 */
package com.torvatec.esys.domain.psdz;

import java.io.File;
import java.util.List;
import java.util.Set;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;

/**
 * Wrapper of the library's secure ECU mode and feature activation service (SFA): tokens, LCS,
 * feature status on the vehicle, and token requests to the SFA backend (online and as files).
 */
public final class PsdzSfa {

	/** Identifies this program as requestor towards the SFA backend. */
	static final String USER_IDENTIFIER = PsdzCallerConstants.ESYS;

	/** Application case of the token requests. */
	static final String APPLICATION_CASE = "ESYS_SFA";

	/** 0: the backend returns all results. */
	private static final int ALL_RESULTS = 0;

	/**
	 * readStatus passes this attempt count to the library on every call, and callers cannot
	 * override it.
	 */
	private static final int READ_STATUS_ATTEMPTS = 3;

	/**
	 * The timeout is in milliseconds, so 5000 is five seconds. It travels together with
	 * READ_STATUS_ATTEMPTS in readStatus.
	 */
	private static final int READ_STATUS_TIMEOUT_MS = 5000;

	/**
	 * This is the only instance field, and the class keeps no mutable state.
	 */
	private static final PsdzSfa INSTANCE = new PsdzSfa();

	private PsdzSfa() {
	}

	public static PsdzSfa getInstance() {
		return INSTANCE;
	}

	/**
	 * The service is looked up anew on each call rather than cached.
	 */
	private SecureEcuModesAndFeatureActivation service() {
		return PsdzCalls.service(SecureEcuModesAndFeatureActivation.class);
	}

	/** The SFA backend URLs of the settings; the online requests need at least one. */
	private List<String> backendUrls() throws EsysException {
		List<String> urls = PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SFA_SERVER_URL_LIST, null);
		// An empty list stops the call before any request is built. D002 then carries the property
		// name, so the message names the setting to fill in.
		if (urls.isEmpty()) {
			throw new EsysException("D002", new Object[] { PropertyConstants.PROPERTY_SFA_SERVER_URL_LIST });
		}
		return urls;
	}

	// ---- vehicle

	public GenericPsdzResult<ReadLcsResultCto> readLcs(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus) throws EsysException {
		// The check is called without pConnection and sits outside the try. Whatever it throws is
		// therefore not wrapped, and the library is not called.
		PsdzConnection.checkConnection();
		try {
			return service().readLcs(pConnection, pSvt, pEcus);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("readLcs", e);
		}
	}

	/**
	 * No SVT is passed here, and each EcuLcsValueCto goes on as given. The result is a List,
	 * unlike the Set returned by the other write calls.
	 */
	public GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(Connection pConnection, Set<EcuLcsValueCto> pLcsValues) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().setLcs(pConnection, pLcsValues);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("setLcs", e);
		}
	}

	/**
	 * The ECU set is reset under the given SVT, and the result carries the failure responses.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().resetEcus(pConnection, pSvt, pEcus);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("resetEcus", e);
		}
	}

	/**
	 * The argument order is connection, tokens, then SVT, the reverse of the SVT-before-ECUs order
	 * in resetEcus.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(Connection pConnection, Set<SecureTokenEto> pTokens, SVT pSvt)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().writeSecureToken(pConnection, pTokens, pSvt);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("writeSecureToken", e);
		}
	}

	/**
	 * clearFeature and deleteSecureToken below act on one ECU and one feature id, not on an ECU
	 * set.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(Connection pConnection, ECUIdentifierCto pEcu, FeatureIdCto pFeatureId)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().clearFeature(pConnection, pEcu, pFeatureId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("clearFeature", e);
		}
	}

	public GenericPsdzResult<Set<EcuFailureResponseCto>> deleteSecureToken(Connection pConnection, ECUIdentifierCto pEcu,
			FeatureIdCto pFeatureId) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().deleteSecureToken(pConnection, pEcu, pFeatureId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("deleteSecureToken", e);
		}
	}

	/**
	 * Reads the short status of a single ECU and feature; readStatus below covers a whole ECU set.
	 */
	public GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(Connection pConnection, ECUIdentifierCto pEcu, FeatureIdCto pFeatureId)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().readShortStatus(pConnection, pEcu, pFeatureId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("readShortStatus", e);
		}
	}

	/**
	 * @param pCurrentStatus read the actual properties of the ECUs
	 */
	public GenericPsdzResult<ReadStatusResultCto> readStatus(StatusRequestFeatureTypeEto pFeatureType, Connection pConnection, SVT pSvt,
			Set<ECUIdentifierCto> pEcus, boolean pCurrentStatus) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			// The fixed attempts (3) and timeout (5000 ms) are appended after pCurrentStatus, so
			// every caller gets the same retry behaviour.
			return service().readStatus(pFeatureType, pConnection, pSvt, pEcus, pCurrentStatus, READ_STATUS_ATTEMPTS, READ_STATUS_TIMEOUT_MS);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("readStatus", e);
		}
	}

	/**
	 * Hands a status result, such as the one readStatus returns, to the library together with the
	 * SVT.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection, ReadStatusResultCto pStatus, SVT pSvt)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().verifySecureTokens(pConnection, pStatus, pSvt);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("verifySecureTokens", e);
		}
	}

	/**
	 * The library order here is connection, ECUs, SVT, as it also is in
	 * switchToSecureEcuModeField.
	 */
	public GenericPsdzResult<ReadSecureEcuModeResultCto> readSecureEcuMode(Connection pConnection, Set<ECUIdentifierCto> pEcus, SVT pSvt)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().readSecureEcuMode(pConnection, pEcus, pSvt);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("readSecureEcuMode", e);
		}
	}

	public GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(Connection pConnection, Set<ECUIdentifierCto> pEcus,
			SVT pSvt) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().switchToSecureEcuModeField(pConnection, pEcus, pSvt);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("switchToSecureEcuModeField", e);
		}
	}

	// ---- SFA backend, online

	public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(VIN pVin, SVT pSvt, SecureTokenRequestCto pRequest)
			throws EsysException {
		// The URL list is read before the try, so a missing list throws D002 directly, unwrapped,
		// and no request goes out.
		List<String> urls = backendUrls();
		try {
			// All four online requests send the same USER_IDENTIFIER, APPLICATION_CASE and the two
			// ALL_RESULTS values ahead of the vehicle data.
			return service().requestDirectSecureTokensPackage(urls, USER_IDENTIFIER, APPLICATION_CASE, ALL_RESULTS, ALL_RESULTS, pVin, pSvt,
					pRequest);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestDirectSecureTokensPackage", e);
		}
	}

	/**
	 * pRebuild is a primitive boolean here, and pFeatureSetReference is passed through unchanged.
	 */
	public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(VIN pVin, SVT pSvt, boolean pRebuild, String pFeatureSetReference)
			throws EsysException {
		List<String> urls = backendUrls();
		try {
			return service().requestSecureTokenPackageForOrder(urls, USER_IDENTIFIER, APPLICATION_CASE, ALL_RESULTS, ALL_RESULTS, pVin, pSvt,
					pRebuild, pFeatureSetReference);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestSecureTokenPackageForOrder", e);
		}
	}

	/**
	 * Requests the newest package for the whole vehicle; the ECU variant below adds a single ECU
	 * identifier.
	 */
	public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(VIN pVin, SVT pSvt, boolean pRebuild) throws EsysException {
		List<String> urls = backendUrls();
		try {
			return service().requestNewestSecureTokenPackageForVehicle(urls, USER_IDENTIFIER, APPLICATION_CASE, ALL_RESULTS, ALL_RESULTS, pVin,
					pSvt, pRebuild);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestNewestSecureTokenPackageForVehicle", e);
		}
	}

	public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(VIN pVin, SVT pSvt, boolean pRebuild, ECUIdentifierCto pEcu)
			throws EsysException {
		List<String> urls = backendUrls();
		try {
			return service().requestNewestSecureTokenPackageForEcu(urls, USER_IDENTIFIER, APPLICATION_CASE, ALL_RESULTS, ALL_RESULTS, pVin,
					pSvt, pRebuild, pEcu);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestNewestSecureTokenPackageForEcu", e);
		}
	}

	/**
	 * This is the second step of an online request: it takes the id returned by one of the four
	 * requests above and needs neither the URL list nor a connection.
	 */
	public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(SecurityBackendRequestIdEto pRequestId)
			throws EsysException {
		try {
			return service().fetchResultOfSecureTokenCalculation(pRequestId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("fetchResultOfSecureTokenCalculation", e);
		}
	}

	// ---- SFA backend, request and response files

	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(File pRequestFile, VIN pVin,
			SVT pSvt, SecureTokenRequestCto pRequest) throws EsysException {
		// No URL list is read and no ALL_RESULTS values are sent. Only the request file, the
		// caller fields and the vehicle data reach the library.
		try {
			return service().requestDirectSecureTokensPackageOffline(pRequestFile, USER_IDENTIFIER, APPLICATION_CASE, pVin, pSvt, pRequest);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestDirectSecureTokensPackageOffline", e);
		}
	}

	/**
	 * pRebuild is a Boolean object here, so null can reach the library, whereas the online variant
	 * takes a primitive boolean.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(File pRequestFile, VIN pVin,
			Boolean pRebuild, String pFeatureSetReference) throws EsysException {
		try {
			return service().requestSecureTokenPackageForOrderOffline(pRequestFile, USER_IDENTIFIER, APPLICATION_CASE, pVin, pRebuild,
					pFeatureSetReference);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestSecureTokenPackageForOrderOffline", e);
		}
	}

	/**
	 * Same as the online vehicle request, but without the SVT and with a request file instead of
	 * URLs.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(File pRequestFile,
			VIN pVin, Boolean pRebuild) throws EsysException {
		try {
			return service().requestNewestSecureTokenPackageForVehicleOffline(pRequestFile, USER_IDENTIFIER, APPLICATION_CASE, pVin, pRebuild);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestNewestSecureTokenPackageForVehicleOffline", e);
		}
	}

	/**
	 * Adds a single ECU identifier to the vehicle variant above.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(File pRequestFile, VIN pVin,
			Boolean pRebuild, ECUIdentifierCto pEcu) throws EsysException {
		try {
			return service().requestNewestSecureTokenPackageForEcuOffline(pRequestFile, USER_IDENTIFIER, APPLICATION_CASE, pVin, pRebuild,
					pEcu);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestNewestSecureTokenPackageForEcuOffline", e);
		}
	}

	public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(File pResponseFile, SVT pSvt)
			throws EsysException {
		try {
			// Unlike the online fetch, this one needs the SVT as well as the response file.
			return service().fetchCalculationOfSecureTokensOffline(pResponseFile, pSvt);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("fetchCalculationOfSecureTokensOffline", e);
		}
	}
}
