package com.torvatec.esys.domain.cert;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import com.google.gson.JsonObject;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.BlackWhiteListUtils;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCertUtil;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;

/**
 * Certificate management of the vehicle: reads the certificate requests (CSRs) of the ECUs, has the
 * certificate backend (CBB) calculate certificates and bindings (online, or offline through request
 * and response files), writes the results to the ECUs, and checks them.
 * <p>
 * Request files are JSON with the VIN and the memory objects; the library's own offline request
 * file is written next to it (suffix "_offline").
 */
public class CertLogic extends AbstractCertLogic {

	/** Roles of certificates that can be removed from a request. */
	public enum CertRolesForVehicle {
		ECU("ECU"), VEHICLE("Vehicle"), DIAGNOSIS("Diagnosis"), BACKEND("Backend");

		private final String roleName;

		private CertRolesForVehicle(String roleName) {
			this.roleName = roleName;
		}

		public String getRoleName() {
			return roleName;
		}

		@Override
		public String toString() {
			return roleName;
		}
	}

	/** Identifies this program at the backend. */
	static final String CLIENT_ID = PsdzCallerConstants.ESYS;

	static final String SYSTEM = PsdzCallerConstants.ESYS;

	private static final int POLL_INTERVAL_MS = 1000;

	private static SVT sSvtModel;

	public CertLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(CertLogic.class));
	}

	/**
	 * @return the SVT the certificate functions work on, or null
	 */
	public static synchronized SVT getSvtModel() {
		return sSvtModel;
	}

	public void setSvtModel(SVT svt) {
		synchronized (CertLogic.class) {
			sSvtModel = svt;
		}
	}

	private SVT svt() throws EsysException {
		SVT svt = getSvtModel();
		if (svt == null) {
			throw new EsysAppException("D028");
		}
		return svt;
	}

	/**
	 * @return the certificate capable ECUs of the SVT, limited by the lists (files of hex addresses,
	 *         null for none)
	 */
	public Set<ECUIdentifierCto> generateEcuCtoSet(File whitelist, File blacklist) throws EsysException {
		return BlackWhiteListUtils.generateEcuCtoSet(svt(), whitelist, blacklist, EcuFilterTypeEto.CERTENABLED, null, false);
	}

	public RequestEcuSecCheckingResultCto requestCheckingResult(Set<ECUIdentifierCto> ecus, int retries) throws EsysException {
		return new CertCheckingLogic(getIProgress()).requestCheckingResult(svt(), ecus, retries);
	}

	public FetchEcuSecCheckingResultCto fetchCheckingResult(Set<ECUIdentifierCto> ecus, int retries) throws EsysException {
		return new CertCheckingLogic(getIProgress()).fetchCheckingResult(svt(), ecus, retries);
	}

	/**
	 * Reads the certificate requests (CSRs) of the ECUs from the vehicle.
	 */
	private Set<SecurityMemoryObjectEto> readCsrs(List<EcuIdentifierCert> ecus, boolean withKeys) throws EsysException {
		Set<ECUIdentifierCto> ecuSet = EcuIdentifierCertUtil.getECUIdentifierCtoSet(ecus);
		Set<SecurityMemoryObjectEto> objects = new LinkedHashSet<>(read(ecuSet, SecurityMemoryObjectTypeEto.CERTIFICATE));
		if (withKeys) {
			objects.addAll(read(ecuSet, SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST));
		}
		return objects;
	}

	private Set<SecurityMemoryObjectEto> read(Set<ECUIdentifierCto> ecus, SecurityMemoryObjectTypeEto type) throws EsysException {
		GenericPsdzResult<ReadSecurityMemoryObjectResultCto> result = PsdzSecurityManagement.getInstance().readSecurityMemoryObjects(svt(), ecus,
				type);
		printStatus("Status readSecurityMemoryObjects " + type + ": " + result.getStatus());
		ReadSecurityMemoryObjectResultCto read = result.getResultObject();
		if (read == null) {
			return new HashSet<>();
		}
		handleEcuFailureResponseCto(read.getFailedEcus());
		return read.getMemoryObjects() == null ? new HashSet<>() : read.getMemoryObjects();
	}

	private static VIN vin(String vin) throws EsysException {
		if (vin == null || !VIN.isValid(vin)) {
			throw new EsysAppException("C902", vin);
		}
		return new VIN(vin);
	}

	/**
	 * Writes a request file for the certificate backend: the given memory objects, or the CSRs read
	 * from the ECUs.
	 * 
	 * @return the request file
	 */
	public File startGenerateJSONRequestFile(String vin, List<EcuIdentifierCert> ecus, Set<SecurityMemoryObjectEto> memoryObjects,
			String clientId, String system, boolean withKeys) throws EsysException {
		VIN vehicle = vin(vin);
		printStatus("L001", new Object[] { "CBB request" });
		Set<SecurityMemoryObjectEto> objects = memoryObjects != null ? memoryObjects : readCsrs(ecus, withKeys);
		File requestFile = CertFileNameUtils.getJsonFilename(vehicle.getVIN() + "_CbbRequest");
		CertJsonUtils.saveMemoryObjects(requestFile, vehicle, objects);
		File offlineFile = new File(requestFile.getParentFile(), requestFile.getName().replace("[JSON].txt", "_offline[JSON].txt"));
		GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> failures = PsdzSecurityManagement.getInstance()
				.requestCertificatesBindingsAndKeypacksOffline(objects, offlineFile, clientId == null ? CLIENT_ID : clientId,
						system == null ? SYSTEM : system, vehicle);
		if (failures.getResultObject() != null && !failures.getResultObject().isEmpty()) {
			printStatus(PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failures.getResultObject()));
		}
		printStatus("C687", new Object[] { requestFile.getAbsolutePath() });
		printStatus("L002", new Object[] { "CBB request" });
		return requestFile;
	}

	/**
	 * Removes the certificates of the role from the request file.
	 */
	public void deleteCertRole(String roleName, String requestFilePath) throws EsysException {
		CertJsonUtils.MemoryObjectsFile request = CertJsonUtils.readMemoryObjects(JsonUtils.readJsonFile(requestFilePath));
		Set<ECUIdentifierCto> ecus = new HashSet<>();
		for (SecurityMemoryObjectEto object : request.memoryObjects) {
			ecus.add(object.getEcu());
		}
		Set<SecurityMemoryObjectEto> remaining = PsdzSecurityManagement.getInstance().deleteCertificatesWithRole(roleName, ecus,
				request.memoryObjects);
		CertJsonUtils.saveMemoryObjects(new File(requestFilePath), request.vin == null ? null : new VIN(request.vin), remaining);
		printStatus("Role " + roleName + ": " + (request.memoryObjects.size() - remaining.size()) + " certificates removed from "
				+ requestFilePath);
	}

	/**
	 * Sends the request of the file to the backend, waits for the result and saves it.
	 * 
	 * @return the result file, or null if the backend calculated nothing
	 */
	public String sendBindingsRequestOnlineWithFile(File requestFile, boolean writeToVehicle, String system) throws EsysException {
		CertJsonUtils.MemoryObjectsFile request = CertJsonUtils.readMemoryObjects(JsonUtils.readJsonFile(requestFile.getAbsolutePath()));
		return sendOnline(vin(request.vin), request.memoryObjects, system, writeToVehicle);
	}

	/**
	 * Reads the CSRs of the ECUs, sends them to the backend, waits for the result and saves it.
	 * 
	 * @return the result file, or null if the backend calculated nothing
	 */
	public String sendBindingsRequestOnline(String vin, List<EcuIdentifierCert> ecus, String clientId, String system, boolean writeToVehicle)
			throws EsysException {
		return sendOnline(vin(vin), readCsrs(ecus, false), clientId, system, writeToVehicle);
	}

	private String sendOnline(VIN vin, Set<SecurityMemoryObjectEto> objects, String system, boolean writeToVehicle) throws EsysException {
		return sendOnline(vin, objects, null, system, writeToVehicle);
	}

	private String sendOnline(VIN vin, Set<SecurityMemoryObjectEto> objects, String clientId, String system, boolean writeToVehicle)
			throws EsysException {
		CertUtils.checkSendRequestOnlinePreconditions();
		int retries = PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_BACKEND_CONNECTION_RETRIES,
				Integer.parseInt(PropertyConstants.DEFAULT_BACKEND_CONNECTION_RETRIES));
		int timeout = PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_BACKEND_CONNECTION_TIME_BETWEEN_RETRIES,
				Integer.parseInt(PropertyConstants.DEFAULT_BACKEND_CONNECTION_TIME_BETWEEN_RETRIES));
		SecurityBackendRequestIdEto requestId = PsdzSecurityManagement.getInstance().requestCertificatesBindingsAndKeypacks(objects,
				CertUtils.getCertServerUrls(), clientId == null ? CLIENT_ID : clientId, system == null ? SYSTEM : system, vin, retries, timeout);
		printStatus("C698", new Object[] { requestId.getValue() });
		FetchCertificatesBindingsAndKeypacksCalculationResultCto result;
		do {
			TimeUtils.sleep(POLL_INTERVAL_MS);
			result = PsdzSecurityManagement.getInstance().fetchCertificatesBindingsAndKeypacks(requestId).getResultObject();
		} while (result != null && result.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING);
		if (result == null || result.getProgressStatus() != SecurityBackendRequestProgressStatusTo.SUCCESS) {
			if (result != null && result.getFailures() != null) {
				printStatus(PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(result.getFailures()));
			}
			throw new EsysAppException("D029", new Object[] { result == null ? null : result.getProgressStatus() });
		}
		Set<SecurityMemoryObjectEto> calculated = new LinkedHashSet<>(CertJsonUtils.toMemoryObjects(result.getCalculatedCertificates()));
		calculated.addAll(CertJsonUtils.toMemoryObjects(result.getCalculatedBindings()));
		calculated.addAll(CertJsonUtils.toMemoryObjects(result.getCalculatedKeypacks()));
		if (calculated.isEmpty()) {
			return null;
		}
		File resultFile = CertFileNameUtils.getJsonFilename(vin.getVIN() + "_" + CertFileNameUtils.FETCH_CERT_CALCULATION_RESULT_CTO);
		CertJsonUtils.save(resultFile, result);
		printStatus("C687", new Object[] { resultFile.getAbsolutePath() });
		if (writeToVehicle) {
			startWriteCertMemoryObjects(calculated);
		}
		return resultFile.getAbsolutePath();
	}

	private FetchCertificatesBindingsAndKeypacksCalculationResultCto readResponse(File responseFile) throws EsysException {
		// a result saved by this program, else the library's offline response file
		JsonObject json = JsonUtils.readJsonFile(responseFile.getAbsolutePath());
		FetchCertificatesBindingsAndKeypacksCalculationResultCto result = CertJsonUtils.readResponse(json);
		if (result != null && (result.getCalculatedCertificates() != null || result.getCalculatedBindings() != null)) {
			return result;
		}
		return PsdzSecurityManagement.getInstance().fetchCertificatesBindingsAndKeypacksOffline(responseFile).getResultObject();
	}

	/**
	 * Writes all memory objects of the backend response to the ECUs (those of the lists only, if
	 * given).
	 */
	public void startWriteMemoryObjectsAllAtOnce(File responseFile, File whitelist, File blacklist, boolean withKeys) throws EsysException {
		FetchCertificatesBindingsAndKeypacksCalculationResultCto result = readResponse(responseFile);
		if (result == null) {
			throw new EsysAppException("D029", new Object[] { responseFile.getName() });
		}
		Set<SecurityMemoryObjectEto> objects = new LinkedHashSet<>(CertJsonUtils.toMemoryObjects(result.getCalculatedCertificates()));
		objects.addAll(CertJsonUtils.toMemoryObjects(result.getCalculatedBindings()));
		if (withKeys) {
			objects.addAll(CertJsonUtils.toMemoryObjects(result.getCalculatedKeypacks()));
		}
		if (whitelist != null || blacklist != null) {
			Set<ECUIdentifierCto> allowed = generateEcuCtoSet(whitelist, blacklist);
			objects.removeIf(o -> allowed.stream().noneMatch(e -> e.getDiagAddress().equals(o.getEcu().getDiagAddress())));
		}
		startWriteCertMemoryObjects(objects);
	}

	/**
	 * Writes the memory objects to the ECUs.
	 */
	public void startWriteCertMemoryObjects(Set<SecurityMemoryObjectEto> objects) throws EsysException {
		printStatus("L001", new Object[] { "writeSecurityMemoryObjects" });
		GenericPsdzResult<Set<EcuFailureResponseCto>> result = PsdzSecurityManagement.getInstance().writeSecurityMemoryObjects(svt(), objects);
		printStatus("Status writeSecurityMemoryObjects: " + result.getStatus() + " (" + objects.size() + ")");
		handleEcuFailureResponseCto(result.getResultObject());
		printStatus("L002", new Object[] { "writeSecurityMemoryObjects" });
	}

	/**
	 * Saves each binding of the backend response as a file of its own.
	 */
	public void startExtractBindings(File responseFile, File targetDir) throws EsysException {
		FetchCertificatesBindingsAndKeypacksCalculationResultCto result = readResponse(responseFile);
		if (result == null) {
			throw new EsysAppException("D029", new Object[] { responseFile.getName() });
		}
		for (SecurityMemoryObjectEto binding : CertJsonUtils.toMemoryObjects(result.getCalculatedBindings())) {
			ECUIdentifierCto ecu = binding.getEcu();
			File file = CertFileNameUtils.getFilenameByType(binding.getType(), ecu == null ? "" : ecu.getBaseVariant(),
					ecu == null ? "" : ecu.getDiagAddress().getOffsetAsHex(), CertFileNameUtils.RESPONSE_BINDING_RESULTS, ".txt", targetDir);
			EsysFileUtils.saveFileEncodingUTF8(file, binding.getSerializedCertificate());
			printStatus("C687", new Object[] { file.getAbsolutePath() });
		}
	}

	/**
	 * Calculates which ECU gets which other binding, from the bindings of the backend response
	 * and/or those read from the vehicle, and saves the distribution.
	 */
	public File startCalcBindDist(String vin, boolean fromCbb, boolean fromVehicle, JsonObject cbbJson, JsonObject vehicleJson)
			throws EsysException {
		Set<SecurityMemoryObjectEto> bindings = new LinkedHashSet<>();
		if (fromCbb && cbbJson != null) {
			bindings.addAll(CertJsonUtils.getBindingContainersFromJson(cbbJson));
		}
		Set<SecurityMemoryObjectEto> vehicle = new LinkedHashSet<>();
		if (fromVehicle && vehicleJson != null) {
			vehicle.addAll(CertJsonUtils.readMemoryObjects(vehicleJson).memoryObjects);
		}
		Set<SecurityMemoryObjectEto> distribution = PsdzSecurityManagement.getInstance().calculateBindingDistribution(bindings, vehicle);
		File file = CertFileNameUtils.getJsonFilename(vin(vin).getVIN() + "_" + CertFileNameUtils.CALCULATED_BINDING_DISTRIBUTION_RESULTS);
		CertJsonUtils.saveMemoryObjects(file, new VIN(vin), distribution);
		printStatus("C687", new Object[] { file.getAbsolutePath() });
		return file;
	}

	/**
	 * Reads the bindings of the ECUs from the vehicle and saves them as a file for the binding
	 * distribution.
	 */
	public File startGenerateJSONOtherBindingsFile(String vin, List<EcuIdentifierCert> ecus) throws EsysException {
		Set<ECUIdentifierCto> ecuSet = EcuIdentifierCertUtil.getECUIdentifierCtoSet(ecus);
		Set<SecurityMemoryObjectEto> bindings = new LinkedHashSet<>(read(ecuSet, SecurityMemoryObjectTypeEto.BINDING));
		bindings.addAll(read(ecuSet, SecurityMemoryObjectTypeEto.OTHER_BINDING));
		File file = CertFileNameUtils.getJsonFilename(vin(vin).getVIN() + "_VehicleBindings");
		CertJsonUtils.saveMemoryObjects(file, new VIN(vin), bindings);
		printStatus("C687", new Object[] { file.getAbsolutePath() });
		return file;
	}
}
