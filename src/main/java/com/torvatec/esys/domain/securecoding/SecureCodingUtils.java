package com.torvatec.esys.domain.securecoding;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.blmap.BlmapObject;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.jaxb.blmap.Properties;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;

/**
 * Paths, backend addresses and request lists of the secure coding (signed NCDs).
 */
public final class SecureCodingUtils {

	private SecureCodingUtils() {
	}

	private static File getNcdRoot() {
		String root = PropertyManager.getProperty(PropertyConstants.PROPERTY_NCD_FDL_ROOT);
		if (root != null && !root.trim().isEmpty()) {
			return new File(root.trim());
		}
		return new File(PropertyManager.getProperty(PropertyConstants.PROPERTY_HOME_PATH, "."), EsysConstants.DataDirectory.NCDESYSDIR);
	}

	/**
	 * @return the directory of the signed NCDs
	 */
	public static File getSignedNCDPath() {
		return new File(getNcdRoot(), EsysConstants.NcdDirectory.SIGNEDDIR);
	}

	/**
	 * @return the directory of the NCD test data
	 */
	public static File getNcdTestDataPath() {
		return new File(getNcdRoot(), EsysConstants.NcdDirectory.TESTDATADIR);
	}

	/**
	 * @return whether the backend signs coding data (setting "backend.signature.calculation")
	 */
	public static BackendSignatureEto getBackendSignatureCalculationFromProperties() {
		String value = PropertyManager.getProperty(PropertyConstants.BACKEND_SIGNATURE_CALCULATION,
				PropertyConstants.DEFAULT_BACKEND_SIGNATURE_CALCULATION);
		try {
			return BackendSignatureEto.valueOf(value.trim().toUpperCase());
		} catch (IllegalArgumentException ex) {
			return BackendSignatureEto.valueOf(PropertyConstants.DEFAULT_BACKEND_SIGNATURE_CALCULATION);
		}
	}

	/**
	 * @return true unless the backend must not be asked for signatures
	 */
	public static boolean isBackendReqPossible() {
		return getBackendSignatureCalculationFromProperties() != BackendSignatureEto.MUST_NOT;
	}

	/**
	 * @return true unless the internet access point is chosen
	 */
	private static boolean isIntranet() {
		return !EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty()
				.equalsIgnoreCase(CodingPropertiesUtils.getSwlSecAccessPointType());
	}

	/**
	 * @return the URLs of the permission check with user and password, for the chosen access point
	 */
	public static List<String> getCheckPermissionUrlsBasicAuth() {
		return isIntranet()
				? PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_01_URL_CHECK_PERMISSION_BASIC,
						PropertyConstants.DEFAULT_SWL_SEC_BACKEND_01_URL_CHECK_PERMISSION_BASIC)
				: PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_02_URL_CHECK_PERMISSION_BASIC,
						PropertyConstants.DEFAULT_SWL_SEC_BACKEND_02_URL_CHECK_PERMISSION_BASIC);
	}

	/**
	 * @return the URLs of the permission check with client certificate, for the chosen access point
	 */
	public static List<String> getCheckPermissionUrlsSsl() {
		return isIntranet()
				? PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_03_URL_CHECK_PERMISSION_SSL,
						PropertyConstants.DEFAULT_SWL_SEC_BACKEND_03_URL_CHECK_PERMISSION_SSL)
				: PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_04_URL_CHECK_PERMISSION_SSL,
						PropertyConstants.DEFAULT_SWL_SEC_BACKEND_04_URL_CHECK_PERMISSION_SSL);
	}

	/**
	 * @return the URLs of the NCD signing for the chosen access point and authentication
	 */
	public static List<String> getSignNcdUrls(boolean ssl) {
		if (ssl) {
			return isIntranet()
					? PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_03_URL_SIGN_NCD_SSL,
							PropertyConstants.DEFAULT_SWL_SEC_BACKEND_03_URL_SIGN_NCD_SSL)
					: PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_04_URL_SIGN_NCD_SSL,
							PropertyConstants.DEFAULT_SWL_SEC_BACKEND_04_URL_SIGN_NCD_SSL);
		}
		return isIntranet()
				? PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_01_URL_SIGN_NCD_BASIC,
						PropertyConstants.DEFAULT_SWL_SEC_BACKEND_01_URL_SIGN_NCD_BASIC)
				: PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SWL_SEC_BACKEND_02_URL_SIGN_NCD_BASIC,
						PropertyConstants.DEFAULT_SWL_SEC_BACKEND_02_URL_SIGN_NCD_BASIC);
	}

	/**
	 * @return the URLs of the secure coding backend (setting "scb.backend.url", ";"-separated)
	 */
	public static List<String> getScbUrls() {
		return PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_SCB_BACKEND_URL, null);
	}

	public static boolean isScbUrlDefined() {
		return !getScbUrls().isEmpty();
	}

	/**
	 * One request per CAFD of each ECU of the SVT, with the ECU's bootloader.
	 */
	public static List<RequestNcdEto> getRequestNcdListFromSvt(SVT svt) {
		List<RequestNcdEto> result = new ArrayList<>();
		for (ECU ecu : svt.getECUList()) {
			if (ecu.getSVK() == null) {
				continue;
			}
			SGBMID btld = first(ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD));
			for (SGBMID cafd : ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD)) {
				result.add(new RequestNcdEto(cafd, btld));
			}
		}
		return result;
	}

	private static SGBMID first(List<SGBMID> list) {
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * One request per CAFD that the TAL codes, with the bootloader the TAL flashes or expects for
	 * the same ECU.
	 */
	public static List<RequestNcdEto> getRequestNcdListFromTal(TAL tal) {
		List<RequestNcdEto> result = new ArrayList<>();
		for (TALLine line : tal.getLines(TACategories.CD_DEPLOY)) {
			SGBMID btld = findBtld(tal, line);
			for (TA ta : line.getTACategory().getTAs()) {
				if (ta.getSGBMID() != null) {
					result.add(new RequestNcdEto(ta.getSGBMID(), btld));
				}
			}
		}
		return result;
	}

	/**
	 * @return the bootloader the TAL flashes or expects for the ECU of the coding line, or null
	 */
	public static SGBMID findBtld(TAL tal, TALLine cdLine) {
		for (TALLine line : tal.getTALLines()) {
			if (!line.getECUIdentifier().equals(cdLine.getECUIdentifier())) {
				continue;
			}
			for (SGBMID expected : line.getTACategory().getExpectedSGBMIDs()) {
				if (expected.getProcessClass() == ProcessClass.PC_BTLD) {
					return expected;
				}
			}
			if (line.getTACategories() == TACategories.BL_FLASH) {
				for (TA ta : line.getTACategory().getTAs()) {
					if (ta.getSGBMID() != null) {
						return ta.getSGBMID();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Reads the bootloader map: for each base variant the bootloaders mapped to it.
	 */
	public static List<BlmapObject> readBlmapObjects(File blmap) {
		Map<String, BlmapObject> byVariant = new LinkedHashMap<>();
		try {
			for (Properties.Entry entry : new BlmapLogic().getEntryListFromBlmap(blmap)) {
				byVariant.computeIfAbsent(entry.getValue(), BlmapObject::new).addBtldId(entry.getKey());
			}
		} catch (EsysException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
		return new ArrayList<>(byVariant.values());
	}
}
