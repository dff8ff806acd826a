/*
 * Parses the JSON of secure token request and token set files into library objects: the VIN, the
 * target ECU mode, the distinct diagnosis addresses and the feature requests per ECU. Every
 * entry-based method goes through getEntries, which gathers objects from the "SecureTokenRequests"
 * array and then the "SecureTokens" array, so a file may use either key or both. Hex fields accept
 * surrounding blanks and an optional 0x or 0X prefix before HexUtils converts them. Requests are
 * either matched to listed ECUs by diagnosis address or all put under one KDS master ECU.
 */
package com.torvatec.esys.domain.sfa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;

/**
 * Reads secure token request and token set files (JSON). Top level: "VIN17"; for requests
 * "SecureTokenRequests" (or "SecureTokens" in token sets), an array of objects with
 * "DiagnosisAddress" ("0x10"), "FeatureId" ("0x0000A1"), optional "EcuUid", "EnableType" and
 * "FeatureSpecificFields" (array of objects with "FieldType" and "FieldValue"). Package requests carry "RebuildToken",
 * "FeatureSetReference" and "DiagnosisAddress" on the top level instead.
 */
public final class SfaJsonUtils {

	public static final String KEY_VIN = "VIN17";
	public static final String KEY_REQUESTS = "SecureTokenRequests";
	public static final String KEY_TOKENS = "SecureTokens";
	public static final String KEY_DIAG_ADDRESS = "DiagnosisAddress";
	public static final String KEY_FEATURE_ID = "FeatureId";
	public static final String KEY_ECU_UID = "EcuUid";
	public static final String KEY_ENABLE_TYPE = "EnableType";
	public static final String KEY_FEATURE_SPECIFIC_FIELDS = "FeatureSpecificFields";
	public static final String KEY_FIELD_TYPE = "FieldType";
	public static final String KEY_FIELD_VALUE = "FieldValue";

	private SfaJsonUtils() {
	}

	public static VIN getVINFromJson(JsonObject jsonObj) throws EsysException {
		return new VIN(JsonUtils.getAsJsonPrimitive(jsonObj, KEY_VIN).getAsString());
	}

	private static List<JsonObject> getEntries(JsonObject jsonObj) {
		List<JsonObject> result = new ArrayList<>();
		// Both keys are read in this order. A value that is not an array, and array elements that
		// are not objects, are skipped without error.
		for (String key : new String[] { KEY_REQUESTS, KEY_TOKENS }) {
			JsonElement element = jsonObj.get(key);
			if (element != null && element.isJsonArray()) {
				for (JsonElement entry : (JsonArray) element) {
					if (entry.isJsonObject()) {
						result.add(entry.getAsJsonObject());
					}
				}
			}
		}
		return result;
	}

	private static int getDiagAddress(JsonObject entry) throws EsysException {
		// Example: "0x10" is stripped to "10" and parsed as 16.
		return parseHex(JsonUtils.getAsJsonPrimitive(entry, KEY_DIAG_ADDRESS).getAsString());
	}

	private static long getFeatureId(JsonObject entry) throws EsysException {
		String value = JsonUtils.getAsJsonPrimitive(entry, KEY_FEATURE_ID).getAsString();
		// Read as a long because feature ids are wider than addresses. Example: "0x0000A1" becomes
		// "0000A1", which is 161.
		return HexUtils.hexStringToLong(strip0x(value));
	}

	private static int parseHex(String value) {
		return HexUtils.hexStringToInt(strip0x(value));
	}

	private static String strip0x(String value) {
		// Trims before checking the prefix, so " 0X1A " becomes "1A".
		String v = value.trim();
		return v.startsWith("0x") || v.startsWith("0X") ? v.substring(2) : v;
	}

	/**
	 * @return true if the file requests tokens for a secure ECU mode
	 */
	public static boolean isEcuModeRequest(JsonObject jsonObj) throws EsysException {
		return getTargetEcuMode(jsonObj) != null;
	}

	private static EcuMode getTargetEcuMode(JsonObject jsonObj) throws EsysException {
		// The first entry whose feature id maps to an EcuMode decides the result; modes of later
		// entries are ignored. Null means no entry maps to a mode.
		for (JsonObject entry : getEntries(jsonObj)) {
			EcuMode mode = EcuMode.fromFeatureId(getFeatureId(entry));
			if (mode != null) {
				return mode;
			}
		}
		return null;
	}

	/**
	 * @return the name of the ECU mode the tokens switch to, or null if they switch no mode
	 */
	public static String getTargetEcuModeFromJson(JsonObject jsonObj) throws EsysException {
		EcuMode mode = getTargetEcuMode(jsonObj);
		return mode == null ? null : mode.toShortString();
	}

	public static List<DiagAddress> getDiagAddressesFromJson(JsonObject jsonObj) throws EsysException {
		List<DiagAddress> result = new ArrayList<>();
		for (JsonObject entry : getEntries(jsonObj)) {
			DiagAddress address = new DiagAddress(getDiagAddress(entry));
			// Duplicates are dropped by DiagAddress equality while first-seen order is kept.
			// Example: entries 0x10, 0x40, 0x10 give [0x10, 0x40].
			if (!result.contains(address)) {
				result.add(address);
			}
		}
		return result;
	}

	private static FeatureRequestCto toFeatureRequest(JsonObject entry) throws EsysException {
		JsonPrimitive uid = JsonUtils.getAsJsonPrimitive(entry, KEY_ECU_UID, false);
		// An entry with an EcuUid links the token to that ECU UID; an entry without one links it
		// to the VIN.
		SfaLinkTypeEto linkType = uid == null ? SfaLinkTypeEto.VIN : SfaLinkTypeEto.ECU_UID;
		FeatureRequestBuilder builder = FeatureRequestCto.getFeatureRequestBuilder(new FeatureIdCto(getFeatureId(entry)), linkType);
		if (uid != null) {
			builder = builder.withEcuUid(new EcuUidCto(uid.getAsString()));
		}
		JsonPrimitive enableType = JsonUtils.getAsJsonPrimitive(entry, KEY_ENABLE_TYPE, false);
		// A missing EnableType is passed on as -1.
		builder = builder.withEnableType(enableType == null ? -1 : enableType.getAsInt());
		JsonElement fields = entry.get(KEY_FEATURE_SPECIFIC_FIELDS);
		if (fields != null && fields.isJsonArray()) {
			List<FeatureSpecificFieldCto> list = new ArrayList<>();
			for (JsonElement field : (JsonArray) fields) {
				// Each field must be a JSON object; Gson's getAsJsonObject throws for any other
				// element.
				JsonObject fieldObj = field.getAsJsonObject();
				list.add(new FeatureSpecificFieldCto(JsonUtils.getAsJsonPrimitive(fieldObj, KEY_FIELD_TYPE).getAsInt(),
						JsonUtils.getAsJsonPrimitive(fieldObj, KEY_FIELD_VALUE).getAsString()));
			}
			builder = builder.withFeatureSpecificFields(list);
		}
		return builder.build();
	}

	/**
	 * The feature requests of the file for the ECUs of the list; requests for other ECUs are left
	 * out.
	 */
	public static Map<ECUIdentifierCto, Set<FeatureRequestCto>> getSecureTokenRequestsFromJson(JsonObject jsonObj, List<ECUIdentifier> ecuList)
			throws EsysException {
		Map<ECUIdentifierCto, Set<FeatureRequestCto>> result = new HashMap<>();
		for (JsonObject entry : getEntries(jsonObj)) {
			int address = getDiagAddress(entry);
			for (ECUIdentifier ecu : ecuList) {
				// Only the first listed ECU with the entry's address receives the request, because
				// of the break. Entries whose address matches no listed ECU are dropped.
				if (ecu.getDiagAddress().getOffsetAsInt() == address) {
					// Several entries for the same ECU collect in one set. This relies on equal
					// converted ECUIdentifierCto keys hitting the same map slot.
					result.computeIfAbsent(EcuIdentifierUtil.convertPsdzEcuToPsdzEcuCto(ecu), k -> new HashSet<>()).add(toFeatureRequest(entry));
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Key distribution requests all go to the KDS master ECU.
	 */
	public static Map<ECUIdentifierCto, Set<FeatureRequestCto>> getKdsSecureTokenRequestsFromJson(JsonObject jsonObj, ECUIdentifierCto masterEcu)
			throws EsysException {
		Set<FeatureRequestCto> requests = new HashSet<>();
		for (JsonObject entry : getEntries(jsonObj)) {
			// Every entry goes to the master ECU regardless of its diagnosis address.
			requests.add(toFeatureRequest(entry));
		}
		Map<ECUIdentifierCto, Set<FeatureRequestCto>> result = new HashMap<>();
		// With no entries the map stays empty rather than mapping the master ECU to an empty set.
		if (!requests.isEmpty()) {
			result.put(masterEcu, requests);
		}
		return result;
	}
}
