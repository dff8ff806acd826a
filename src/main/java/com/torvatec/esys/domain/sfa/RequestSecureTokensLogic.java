/*
 * Builds secure-token requests and either sends them to the security backend through PsdzSfa
 * (online, returning a backend request id) or has PsdzSfa write them to request files (offline,
 * returning the set of per-request failures). The online entry points read the VIN and settings
 * from a JSON object, usually through SfaJsonUtils. They then hand off to the public request
 * methods, which print the request details from getRequestDetails before calling the backend. The
 * offline methods take request file locations from their caller or from SfaFileNameUtils and
 * report the outcome through one of the two verify-and-print helpers. All progress text goes
 * through the inherited printStatus.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class RequestSecureTokensLogic extends AbstractSfaLogic {

	private static final Logger LOGGER = Logger.getLogger(RequestSecureTokensLogic.class);

	public RequestSecureTokensLogic(IProgress monitor) {
		super(monitor, LOGGER);
	}

	/**
	 * KDS variant: the feature requests are built from the JSON relative to the given master ECU.
	 * Status C695 opens and C696 closes the step, and C697 reports how many entries the request's
	 * feature-request collection holds. Any EsysException from the backend propagates, and in that
	 * case C696 is not printed.
	 */
	public SecurityBackendRequestIdEto requestKdsDirectSecureTokensFromFileOnline(final SVT svt, final ECUIdentifierCto masterEcu, final JsonObject jsonObj) throws EsysException {
		printStatus(Messages.getString("C695"));

		VIN vin = SfaJsonUtils.getVINFromJson(jsonObj);
		SecureTokenRequestCto requestCto = new SecureTokenRequestCto(vin, SfaJsonUtils.getKdsSecureTokenRequestsFromJson(jsonObj, masterEcu));

		printStatus(Messages.getString("C697", new Object[] { requestCto.getEcuFeatureRequests().size() }, Messages.GUI_MSG_SHORT));
		final SecurityBackendRequestIdEto requestId = requestDirectSecureTokensPackage(svt, requestCto, vin);

		printStatus(Messages.getString("C696"));
		return requestId;
	}

	/**
	 * Same flow as the KDS variant, but the feature requests are matched against the given ECU
	 * list instead of a master ECU.
	 */
	protected SecurityBackendRequestIdEto requestDirectSecureTokensFromFileOnline(final SVT svt, final List<ECUIdentifier> ecuList, final JsonObject jsonObj)
					throws EsysException {
		printStatus(Messages.getString("C695"));

		VIN vin = SfaJsonUtils.getVINFromJson(jsonObj);
		SecureTokenRequestCto requestCto = new SecureTokenRequestCto(vin, SfaJsonUtils.getSecureTokenRequestsFromJson(jsonObj, ecuList));

		printStatus(Messages.getString("C697", new Object[] { requestCto.getEcuFeatureRequests().size() }, Messages.GUI_MSG_SHORT));
		final SecurityBackendRequestIdEto requestId = requestDirectSecureTokensPackage(svt, requestCto, vin);

		printStatus(Messages.getString("C696"));
		return requestId;
	}

	/**
	 * Returns null when a DiagnosisAddress is given but no ECU in the list has that address.
	 * Callers must handle a null request id. RebuildToken is read with the two-argument lookup,
	 * unlike the optional DiagnosisAddress, which is read with a false flag and null-checked.
	 */
	protected SecurityBackendRequestIdEto requestNewestPackageFromFileOnline(final SVT svt, final List<ECUIdentifier> ecuList, final JsonObject jsonObj, final VIN vin)
					throws EsysException {
		final boolean rebuild = JsonUtils.getAsJsonPrimitive(jsonObj, "RebuildToken").getAsBoolean();

		final JsonPrimitive jsonPrimDiagAdr = JsonUtils.getAsJsonPrimitive(jsonObj, "DiagnosisAddress", false);
		SecurityBackendRequestIdEto requestId = null;

		if (jsonPrimDiagAdr != null) {
			// Gson's toString gives the JSON text form, so a string value keeps its quotes. It is
			// used only in the not-found message.
			final String diagAdrHex = jsonPrimDiagAdr.toString();
			// strip the "0x" prefix before parsing
			final int diagAdrInt = HexUtils.hexStringToInt(jsonPrimDiagAdr.getAsString().substring(2));

			// The first ECU whose diagnosis address offset equals the parsed value wins, and the
			// loop stops there. Later ECUs with the same offset are never requested.
			for(ECUIdentifier ecu : ecuList) {
				if (ecu.getDiagAddress().getOffsetAsInt() == diagAdrInt) {
					printStatus("Newest Secure Token Package For Ecu");
					requestId = requestNewestPackageForEcuFromFileOnline(svt, vin, rebuild, EcuIdentifierUtil.convertPsdzEcuToPsdzEcuCto(ecu));
					break;
				}
			}

			if (requestId == null) {
				printStatus(Messages.getString("C691", new Object[] { diagAdrHex }, Messages.GUI_MSG_SHORT));
				return null;
			}

			return requestId;
		}

		// Without a DiagnosisAddress the request covers the whole vehicle. The VIN comes from the
		// parameter, not from the JSON.
		printStatus("Newest Secure Token Package For Vehicle");
		requestId = requestNewestPackageForVehicleFromFileOnline(svt, vin, rebuild);

		return requestId;
	}

	/**
	 * Only RebuildToken is read with the two-argument lookup. FeatureSetReference and VIN17 are
	 * optional and become null when absent, and a null feature reference is passed on as is.
	 */
	protected SecurityBackendRequestIdEto requestPackageForOrderFromFileOnline(final SVT svt, final JsonObject jsonObj) throws EsysException {
		printStatus(Messages.getString("C695"));

		final boolean rebuild = JsonUtils.getAsJsonPrimitive(jsonObj, "RebuildToken").getAsBoolean();

		JsonPrimitive jsonPrimitive = JsonUtils.getAsJsonPrimitive(jsonObj, "FeatureSetReference", false);
		final String featureRef = jsonPrimitive == null ? null : jsonPrimitive.getAsString();

		final JsonPrimitive jsonVin17 = JsonUtils.getAsJsonPrimitive(jsonObj, "VIN17", false);
		// This VIN only feeds the status text below. A missing VIN17 prints as "null".
		final VIN vin = jsonVin17 == null ? null : new VIN(jsonVin17.getAsString());

		StringBuilder sb = new StringBuilder();
		sb.append("Request Secure Token Package For Order").append("\n");
		sb.append("VIN17: ").append(vin == null ? "null" : vin.getVIN()).append("\n");
		sb.append("Rebuild: ").append(rebuild).append("\n");
		sb.append("FeatureSetReference: ").append(featureRef);
		printStatus(Messages.getString("C699", new Object[] { sb.toString() }, Messages.GUI_MSG_SHORT));

		// The VIN sent to the backend is read again through SfaJsonUtils, not taken from the VIN17
		// value built above.
		SecurityBackendRequestIdEto backendRequestIdEto = requestPackageForOrder(svt, SfaJsonUtils.getVINFromJson(jsonObj), rebuild, featureRef);
		printStatus(Messages.getString("C696"));

		return backendRequestIdEto;
	}

	// ---------------------------Online Methods-------------------------------------------------------------------------

	private Set<SecurityBackendRequestFailureCto> doRequestDirectSecureTokensForKdsOffline(final SVT svt, final SecureTokenRequestCto requestCto, final File jsonFilePath,
					final String vinString) throws EsysException {
		// The null check must come before new VIN. Otherwise the VIN object would be built from a
		// null string and the request file would never be written.
		if (vinString == null) {
			throw new EsysException("VIN must not be null");
		}
		VIN vin = new VIN(vinString);
		// PsdzSfa writes the request to jsonFilePath instead of contacting the backend. The
		// returned set holds the failures, where empty means success, as
		// verifyAndPrintFailuresOfDirectRequest reads it.
		GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult = PsdzSfa.getInstance().requestDirectSecureTokensPackageOffline(jsonFilePath, vin, svt, requestCto);
		printStatus("Status requestDirectSecureTokensPackageOffline: " + genericResult.getStatus());
		return genericResult.getResultObject();
	}

	private Set<SecurityBackendRequestFailureCto> doRequestDirectSecureTokensOffline(final SVT svt, final Map<ECUIdentifierCto, EcuUidCto> ecuMap, final EcuMode ecuMode,
					final File jsonFilePath, final String vinString) throws EsysException {

		if (vinString == null) {
			throw new EsysException("VIN must not be null");
		}

		VIN vin = new VIN(vinString);
		// The ECU map is first turned into a request with one ECU_UID feature request per known
		// ECU. ECUs whose UID is "Unknown" are left out.
		SecureTokenRequestCto pSecureTokenRequest = createSecureTokenRequest(ecuMap, ecuMode, vin);
		GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult = PsdzSfa.getInstance().requestDirectSecureTokensPackageOffline(jsonFilePath, vin, svt,
						pSecureTokenRequest);
		printStatus("Status requestDirectSecureTokensPackageOffline: " + genericResult.getStatus());
		return genericResult.getResultObject();
	}

	/**
	 * Request all SecureTokens for n ECUs
	 * 
	 * @param svt SVT
	 * @param requestCto SecureTokenRequestCto with the feature requests per ECU
	 * @param vin VIN
	 * @return SecurityBackendRequestIdEto
	 * @throws EsysException
	 */
	public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(final SVT svt, final SecureTokenRequestCto requestCto, VIN vin) throws EsysException {
		// Neither rebuild nor ECU is passed, so the details text ends after the VIN line. vin must
		// be non-null because getVIN is called on it. The returned id's value is printed with
		// C698, so a null id from PsdzSfa would fail here.
		String requestDetails = getRequestDetails(vin.getVIN(), null, null);
		printStatus(Messages.getString("C699", new Object[] { requestDetails }, Messages.GUI_MSG_SHORT));

		SecurityBackendRequestIdEto backendRequestIdEto = PsdzSfa.getInstance().requestDirectSecureTokensPackage(vin, svt, requestCto);
		printStatus(Messages.getString("C698", new Object[] { backendRequestIdEto.getValue() }, Messages.GUI_MSG_SHORT));
		return backendRequestIdEto;
	}

	/**
	 * Requests the SFA Secure Token Package for order
	 * 
	 * @param svtIst SVTIST
	 * @param vin VIN
	 * @param rebuild boolean
	 * @param featureRef String
	 * @return SecurityBackendRequestIdEto
	 * @throws EsysException
	 */
	public SecurityBackendRequestIdEto requestPackageForOrder(final SVT svtIst, final VIN vin, final boolean rebuild, final String featureRef) throws EsysException {
		// Passing rebuild as a Boolean makes getRequestDetails add the pRebuild line. featureRef
		// may be null when the JSON has no FeatureSetReference.
		final String requestDetails = getRequestDetails(vin.getVIN(), rebuild, null);
		printStatus(Messages.getString("C699", new Object[] { requestDetails }, Messages.GUI_MSG_SHORT));

		final SecurityBackendRequestIdEto backendRequestIdEto = PsdzSfa.getInstance().requestSecureTokenPackageForOrder(vin, svtIst, rebuild, featureRef);
		printStatus(Messages.getString("C698", new Object[] { backendRequestIdEto.getValue() }, Messages.GUI_MSG_SHORT));
		return backendRequestIdEto;
	}

	public SecurityBackendRequestIdEto requestNewestPackageForVehicleFromFileOnline(final SVT svt, final VIN vin, final boolean rebuild) throws EsysException {
		final String requestDetails = getRequestDetails(vin.getVIN(), rebuild, null);
		printStatus(Messages.getString("C699", new Object[] { requestDetails }, Messages.GUI_MSG_SHORT));

		final SecurityBackendRequestIdEto backendRequestIdEto = PsdzSfa.getInstance().requestNewestSecureTokenPackageForVehicle(vin, svt, rebuild);
		printStatus(Messages.getString("C698", new Object[] { backendRequestIdEto.getValue() }, Messages.GUI_MSG_SHORT));
		return backendRequestIdEto;
	}

	public SecurityBackendRequestIdEto requestNewestPackageForEcuFromFileOnline(final SVT svt, final VIN vin, final boolean rebuild, final ECUIdentifierCto ecu)
					throws EsysException {
		// Here both rebuild and ECU are given, so the details text gets the pRebuild and pEcu
		// lines.
		final String requestDetails = getRequestDetails(vin.getVIN(), rebuild, ecu);
		printStatus(Messages.getString("C699", new Object[] { requestDetails }, Messages.GUI_MSG_SHORT));

		SecurityBackendRequestIdEto backendRequestIdEto = PsdzSfa.getInstance().requestNewestSecureTokenPackageForEcu(vin, svt, rebuild, ecu);
		printStatus(Messages.getString("C698", new Object[] { backendRequestIdEto.getValue() }, Messages.GUI_MSG_SHORT));
		return backendRequestIdEto;
	}

	// ---------------------------Offline Methods------------------------------------------------------------------------

	public SecureTokenRequestCto createSecureTokenRequest(final Map<ECUIdentifierCto, EcuUidCto> map, final EcuMode ecuMode, final VIN vin) throws EsysException {

		final SfaLinkTypeEto sfaLinkTypeEto = SfaLinkTypeEto.ECU_UID;
		Map<ECUIdentifierCto, Set<FeatureRequestCto>> secureTokenRequests = new HashMap<>();

		// One map entry is produced per known ECU, each holding a one-element set. The feature id
		// comes from ecuMode and the link is by the ECU's UID.
		for (Map.Entry<ECUIdentifierCto, EcuUidCto> entry : map.entrySet()) {
			final Set<FeatureRequestCto> featureRequestCtosForEcu = new HashSet<>();
			final EcuUidCto ecuUidCto = entry.getValue();
			final ECUIdentifierCto ecu = entry.getKey();

			// An ECU whose UID reads "Unknown" gets status C694 and no entry. If every ECU is
			// unknown, the request is built with an empty map.
			if ("Unknown".equals(ecuUidCto.getEcuUid())) {
				printStatus(Messages.getString("C694", new Object[] { ecu }, Messages.GUI_MSG_SHORT));
				continue;
			}

			FeatureRequestCto featureRequestCto = FeatureRequestCto.getFeatureRequestBuilder(ecuMode.toFeatureIdCto(), sfaLinkTypeEto).withEcuUid(ecuUidCto).withEnableType(-1)
							.build();

			featureRequestCtosForEcu.add(featureRequestCto);

			secureTokenRequests.put(ecu, featureRequestCtosForEcu);
		}

		return new SecureTokenRequestCto(vin, secureTokenRequests);
	}

	public Set<SecurityBackendRequestFailureCto> createEcuModeRequestFileDirectSecureTokenOffline(final SVT svt, final Map<ECUIdentifierCto, EcuUidCto> ecuMap,
					final EcuMode ecuMode, final String vinString, final File jsonFilePath) throws EsysException {

		// An empty map is rejected with C525 before any status is printed or file written.
		if (ecuMap.isEmpty()) {
			throw new EsysException("C525");
		}

		printStatus(Messages.getString("C688", new Object[] { ecuMode.toString() }, Messages.GUI_MSG_SHORT));
		Set<SecurityBackendRequestFailureCto> returnSet = null;

		// If the request throws an EsysException, the message is printed and null is returned. The
		// finally block still runs first, so verifyAndPrintFailuresOfDirectRequest gets null and
		// reports the failure branch. Other exceptions skip the catch but still pass through the
		// finally.
		try {
			returnSet = doRequestDirectSecureTokensOffline(svt, ecuMap, ecuMode, jsonFilePath, vinString);
		} catch (EsysException ex) {
			printStatus(ex.getLocalizedGuiMessage());
			return returnSet;
		} finally {
			verifyAndPrintFailuresOfDirectRequest(jsonFilePath, returnSet, ecuMode.toString());
		}

		return returnSet;
	}

	public Set<SecurityBackendRequestFailureCto> createKdsRequestFileDirectSecureTokenOffline(KdsIdCto kdsId, final SVT svt, final SecureTokenRequestCto requestCto, final String vinString, final File jsonFilePath) throws EsysException {

		// Unlike the ECU-mode variant, no emptiness check is made on the request. The KDS id in
		// hex serves as the identifier in the messages.
		printStatus(Messages.getString("C688", new Object[] { kdsId.getAsHexString() }, Messages.GUI_MSG_SHORT));
		Set<SecurityBackendRequestFailureCto> returnSet = null;

		try {
			returnSet = doRequestDirectSecureTokensForKdsOffline(svt, requestCto, jsonFilePath, vinString);
		} catch (EsysException ex) {
			printStatus(ex.getLocalizedGuiMessage());
			return returnSet;
		} finally {
			verifyAndPrintFailuresOfDirectRequest(jsonFilePath, returnSet, kdsId.getAsHexString());
		}

		return returnSet;
	}

	private void verifyAndPrintFailuresOfDirectRequest(final File jsonFilePath, final Set<SecurityBackendRequestFailureCto> returnSet, final String identifier)
					throws EsysException {
		final Object[] logObj = { "requestSecureTokensPackageOffline" };

		// Success means a non-null, empty failure set. In that case the written file path (C687)
		// and the identifier (C689) are printed. A null set, which the callers produce when the
		// request threw, goes to the failure branch together with non-empty sets.
		if (returnSet != null && returnSet.isEmpty()) {
			printStatus(Messages.getString("C687", new Object[] { jsonFilePath.getAbsolutePath() }, Messages.GUI_MSG_SHORT));
			printStatus(Messages.getString("C689", new Object[] { identifier }, Messages.GUI_MSG_SHORT));
		} else {
			writeFailuresIntoStatus(returnSet);
			printStatus(Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
		}
	}

	/**
	 * Requests the SFA Secure Token Package for order offline
	 * 
	 * @param vinString String
	 * @param rebuild boolean
	 * @return Set of SecurityBackendRequestFailureCto
	 * @throws EsysException
	 */
	public Set<SecurityBackendRequestFailureCto> createRequestFilePackageForOrderOffline(final String vinString, final boolean rebuild) throws EsysException {

		// This VIN null check guards both the file name and the new VIN below.
		if (vinString == null) {
			throw new EsysException("VIN must not be null");
		}

		final Object[] logObj = { "PackageForOrder" };
		printStatus(Messages.getString("C688", logObj, Messages.GUI_MSG_SHORT));

		printStatus(Messages.getString("C686", new Object[] { rebuild }, Messages.GUI_MSG_SHORT));

		final File pRequestFile = SfaFileNameUtils.getJsonRequestFilenamePackageForOrder(vinString);
		final VIN pVin17 = new VIN(vinString);
		// The offline order request is always written without a feature set reference.
		final String pFeatureSetReference = null;

		final GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult = PsdzSfa.getInstance().requestSecureTokenPackageForOrderOffline(pRequestFile, pVin17,
						rebuild, pFeatureSetReference);
		printStatus("Status requestSecureTokenPackageForOrderOffline: " + genericResult.getStatus());
		return verifyAndPrintRequestFailures(logObj, pRequestFile, genericResult);
	}

	public Set<SecurityBackendRequestFailureCto> createRequestFileNewestPackageForVehicleOffline(final String vinString, final Boolean rebuild) throws EsysException {

		if (vinString == null) {
			throw new EsysException("VIN must not be null");
		}

		final Object[] logObj = { "PackageForOrder" };
		printStatus(Messages.getString("C688", logObj, Messages.GUI_MSG_SHORT));

		printStatus(Messages.getString("C686", new Object[] { rebuild }, Messages.GUI_MSG_SHORT));

		// The timestamped file name is fixed before the pause below, so the pause does not change
		// it.
		final File pRequestFile = SfaFileNameUtils.getJsonRequestFilenameNewestPackage(vinString);
		final VIN pVin17 = new VIN(vinString);

		TimeUtils.sleep(1000);
		final GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult = PsdzSfa.getInstance().requestNewestSecureTokenPackageForVehicleOffline(pRequestFile, pVin17,
						rebuild);
		printStatus("Status requestNewestSecureTokenPackageForVehicleOffline: " + genericResult.getStatus());
		return verifyAndPrintRequestFailures(logObj, pRequestFile, genericResult);
	}

	/**
	 * Expects a non-null result set, because isEmpty is called on it directly. Unlike
	 * verifyAndPrintFailuresOfDirectRequest, it prints the file path and C689 whether or not there
	 * were failures.
	 */
	private Set<SecurityBackendRequestFailureCto> verifyAndPrintRequestFailures(Object[] logObj, File pRequestFile, GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult) {
		Set<SecurityBackendRequestFailureCto> failuresSet = genericResult.getResultObject();

		if (!failuresSet.isEmpty()) {
			printStatus(Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
			String failuresString = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failuresSet);
			printStatus(failuresString);
		}

		printStatus(Messages.getString("C687", new Object[] { pRequestFile.getAbsolutePath() }, Messages.GUI_MSG_SHORT));
		printStatus(Messages.getString("C689", logObj, Messages.GUI_MSG_SHORT));
		return failuresSet;
	}

	public Set<SecurityBackendRequestFailureCto> createRequestFileNewestPackageForEcuOffline(final String vinString, final Boolean rebuild, final Set<ECUIdentifierCto> ecuSet)
					throws EsysException {

		if (vinString == null) {
			throw new EsysException("VIN must not be null");
		}

		final Object[] logObj = { "NewestSecureTokenPackageForEcu" };
		printStatus(Messages.getString("C688", logObj, Messages.GUI_MSG_SHORT));

		printStatus(Messages.getString("C686", new Object[] { rebuild }, Messages.GUI_MSG_SHORT));

		final VIN pVin17 = new VIN(vinString);
		Set<SecurityBackendRequestFailureCto> failuresSet = new HashSet<>();

		// One request file is written per ECU, and each ECU's failures are added to one combined
		// set. An empty ecuSet writes no file and returns an empty set.
		Iterator<ECUIdentifierCto> ecuIterator = ecuSet.iterator();

		while (ecuIterator.hasNext()) {
			ECUIdentifierCto ecu = ecuIterator.next();
			printStatus("ECU '" + ecu + "'");
			// The name depends only on the VIN and a seconds-resolution timestamp, so it is
			// rebuilt for every ECU.
			final File pRequestFile = SfaFileNameUtils.getJsonRequestFilenameNewestPackage(vinString);
			final GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> genericResult = PsdzSfa.getInstance().requestNewestSecureTokenPackageForEcuOffline(pRequestFile, pVin17,
							rebuild, ecu);
			printStatus("Status requestNewestSecureTokenPackageForEcuOffline: " + genericResult.getStatus());
			Set<SecurityBackendRequestFailureCto> failures = genericResult.getResultObject();

			if (failures.isEmpty()) {
				printStatus(Messages.getString("C687", new Object[] { pRequestFile.getAbsolutePath() }, Messages.GUI_MSG_SHORT));
			} else {
				failuresSet.addAll(failures);
				printStatus(Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
				String failuresString = PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failures);
				printStatus(failuresString);
			}
			// Without this pause, two ECUs handled within the same second would get the same file
			// name.
			TimeUtils.sleep(1000);
		}
		// C689 is printed once after all ECUs, even when some of them failed.
		printStatus(Messages.getString("C689", logObj, Messages.GUI_MSG_SHORT));

		return failuresSet;
	}

	// ---------------------------Utility--------------------------------------------------------------------------------

	private String getRequestDetails(String vinString, Boolean rebuild, ECUIdentifierCto ecu) {

		// The server URLs are joined with commas and no trailing separator. For example, ["a",
		// "b"] gives "URLs: a,b", and an empty list gives "URLs: ".
		List<String> pSfaUrls = PropertyManager.getURLListFromProperty("SFA_SERVER_URL_LIST", "");
		StringBuilder allUrls = new StringBuilder();

		for (String url : pSfaUrls) {
			if (allUrls.length() != 0) {
				allUrls.append(",");
			}
			allUrls.append(url);
		}

		StringBuilder sb = new StringBuilder();
		sb.append("URLs: ").append(allUrls.toString()).append("\n");
		sb.append("pClient: ").append(Version.getHostname()).append("\n");
		sb.append("pSystem: ").append(Version.getClientInfo()).append("\n");
		sb.append("pVIN: ").append(vinString).append("\n");

		// A null rebuild or ECU leaves its line out entirely. This is why rebuild is a Boolean
		// rather than a boolean.
		if (rebuild != null) {
			sb.append("pRebuild: ").append(rebuild).append("\n");
		}

		if (ecu != null) {
			sb.append("pEcu: ").append(ecu);
		}
		return sb.toString();
	}

}
