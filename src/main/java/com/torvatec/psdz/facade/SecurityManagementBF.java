/*
 * Turns external transfer objects for ECU security operations into internal objects, calls the
 * matching service, and wraps the mapped answer in a GenericPsdzResult with a status. Most per-ECU
 * methods share one flow: the requested ECUs are filtered against the SVT, the service runs only
 * on the ECUs that pass, and the filter service then builds the final failure set from the full
 * request plus the service failures. That set is written back into the result and decides the
 * status. Session-scoped services come from the Registry, keyed by the connection's session data.
 * Backend requests register an empty result under a fresh id and return the id; fetch methods read
 * by that id, and releaseResult deregisters it.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuAuthResultCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.KeyListEto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.certificate.management.ba.CbbRequestParameter;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.certificate.management.bci.EcuAuthBCI;
import com.torvatec.psdz.certificate.management.bci.IpSecBCI;
import com.torvatec.psdz.certificate.management.bci.ReadEcuIdServiceBCI;
import com.torvatec.psdz.certificate.management.bci.SecurityServiceBCI;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.certificate.management.data.KeyList;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.configuration.spec.SecOcBypassBCI;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.DiagAdressMapper;
import com.torvatec.psdz.facade.mapper.EcuAuthResultMapper;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.FetchCertificatesBindingsAndKeypacksCalculationResultMapper;
import com.torvatec.psdz.facade.mapper.FetchEcuSecurityCheckingResultMapper;
import com.torvatec.psdz.facade.mapper.GetSecOcCounterMapper;
import com.torvatec.psdz.facade.mapper.IPSecEcuResultMapper;
import com.torvatec.psdz.facade.mapper.KeyListMapper;
import com.torvatec.psdz.facade.mapper.PSdZResponseMapper;
import com.torvatec.psdz.facade.mapper.ReadEcuUidResultMapper;
import com.torvatec.psdz.facade.mapper.ReadSecurityMemoryObjectResultMapper;
import com.torvatec.psdz.facade.mapper.RequestEcuSecurityCheckingResultMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectMapper;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectTypeMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class SecurityManagementBF implements SecurityManagement {
	/**
	 * Shared by all deprecated entry points, which log a warning on each call before doing any
	 * work.
	 */
	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * Logged by the deprecated overloads that hand off to a newer overload of the same operation.
	 */
	private static final String WARNING_FOR_USING_NEWER_METDOD_INTERNAL = "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs";

	/**
	 * Logged by the deprecated methods that have no newer overload to hand off to and still do the
	 * work themselves.
	 */
	private static final String WARNING_FOR_METHODS_WILL_BE_COMPLETELY_REMOVED = "This method is deprecated and will be completely removed with PSdZ 5.15. ";

	/**
	 * This and the following constants are the parameter names passed to Precondition.notNull, so
	 * a failed check reports which argument was null.
	 */
	private static final String P_CERTIFICATES = "pCertificates";

	private static final String P_MEMORY_OBJECTS = "pMemoryObject";

	private static final String P_CBB_URLS = "pCbbUrls";

	private static final String P_CLIENT = "pClient";

	private static final String P_SYSTEM = "pSystem";

	private static final String P_CONNECTION = "pConnection";

	private static final String P_ECUS = "pEcus";

	private static final String P_ECU = "pEcu";

	private static final String P_SVTIST = "pSvtIst";

	private static final String P_TYPE = "pType";

	private static final String P_BINDINGS_FILE = "pBindingsFile";

	private static final String P_BINDINGS_FROM_CBB = "pBindingsFromCbb";

	private static final String P_BINDINGS_FROM_VEHICLE = "pBindingsFromVehicle";

	private static final String P_REQUEST_FILE = "pRequestFile";

	private static final String P_REQUEST_ID = "pRequestId";

	private static final String P_ROLE = "pRole";

	private static final String P_SVT = "pSvt";

	/**
	 * Injected binding service, used for binding distribution, role-based certificate deletion and
	 * all backend request and fetch calls; unlike the per-connection services it is shared by
	 * every call.
	 */
	private final BindingServiceBCI mBindingServiceBci;
	/**
	 * Holds the per-request-id result entries that request methods register, that the empty case
	 * marks finished and that releaseResult removes; it also checks backend connections.
	 */
	private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;
	/**
	 * Filters ECU sets against the SVT and builds the final failure set; every filtered method
	 * calls it twice, before and after the service call.
	 */
	private final EcuSvtFilterBCI mEcuSvtFilterBCI;

	/**
	 * The second argument is stored as the security backend service, so any object passed there
	 * must support id generation, entry registration and lookup, deregistration and connection
	 * checks.
	 */
	public SecurityManagementBF(final BindingServiceBCI pBindingServiceBci,
			final SecurityBackendServiceBCI pCbbResponseStoreBA, EcuSvtFilterBCI pEcuSvtFilterBCI) {
		this.mBindingServiceBci = pBindingServiceBci;
		this.mSecurityBackendServiceBCI = pCbbResponseStoreBA;
		this.mEcuSvtFilterBCI = pEcuSvtFilterBCI;
	}

	/**
	 * Reads memory objects of the given type from the requested ECUs that pass the SVT filter. The
	 * ECU set is mapped to internal identifiers twice, once for filtering and once for the failure
	 * evaluation. Example: three ECUs requested, two in the SVT: the service reads from those two,
	 * and the filter service receives all three together with whatever the service reported as
	 * failed.
	 */
	@Override
	public GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readSecurityMemoryObjects(final Connection pConnection,
			final SVT pSvtIst, final Set<ECUIdentifierCto> pEcus, final SecurityMemoryObjectTypeEto pType) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pType, P_TYPE);

		// These defaults are what the method returns when no ECU survives the filter: an empty
		// result object and no service failures, so the rest of the flow still has an object to
		// fill.
		Set<EcuFailureResponse> serviceFailures = new HashSet<>();
		ReadSecurityMemoryObjectResult memoryObjectsResult = new ReadSecurityMemoryObjectResult();

		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI
				.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		// The lookup happens before the emptiness check, so a connection without a registered
		// certificate service is hit even when no ECU would be read.
		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);

		if (!validEcus.isEmpty()) {
			// The type is mapped to its internal enum value before the call; only the filtered set
			// is sent, never the raw request.
			memoryObjectsResult = sessionScopedCertificateService.readSecurityMemoryObjects(validEcus, pSvtIst,
					SecurityMemoryObjectTypeMapper.INSTANCE.mapToInternal(pType));
			serviceFailures = memoryObjectsResult.getFailedEcus();
		}

		// The full requested set is passed here, not validEcus, so ECUs dropped by the filter can
		// still appear among the failures the filter service returns.
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI.getEcuFailureResponses(
				EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst,
				serviceFailures);

		// Replaces the service's own failure set on the result, so the mapped result and the
		// status below describe the same failures.
		memoryObjectsResult.setFailedEcus(ecuFailureResponses);

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

		GenericPsdzResult<ReadSecurityMemoryObjectResultCto> result = new GenericPsdzResult<>(
				ReadSecurityMemoryObjectResultMapper.INSTANCE.mapToEntity(memoryObjectsResult), status);

		return result;
	}

	/**
	 * Unlike readSecurityMemoryObjects, takes internal ECU identifiers, skips the SVT filter and
	 * calls readSecurityMemoryObjectsOld with every given ECU. The status is derived from the
	 * service's failure set as it comes back, with no merge step.
	 */
	@Override
	public GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readCertMemoryObjects(final Connection pConnection,
			final SVT pSvtIst, final Set<ECUIdentifier> pEcus, final SecurityMemoryObjectTypeEto pType) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pType, P_TYPE);

		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
		ReadSecurityMemoryObjectResult memoryObjectsResult = sessionScopedCertificateService
				.readSecurityMemoryObjectsOld(pEcus, pSvtIst,
						SecurityMemoryObjectTypeMapper.INSTANCE.mapToInternal(pType));
		PsdzResultStatusEto status = GenericPsdzStatusHelper
				.getStatusSetOfFailureResponse(memoryObjectsResult.getFailedEcus());
		GenericPsdzResult<ReadSecurityMemoryObjectResultCto> result = new GenericPsdzResult<>(
				ReadSecurityMemoryObjectResultMapper.INSTANCE.mapToEntity(memoryObjectsResult), status);
		return result;

	}

	/**
	 * Writes memory objects to the ECUs installed in the SVT and reports failures for every ECU
	 * that was addressed. Example: three objects for ECUs A, A and B, with only A installed:
	 * ecuIds holds A and B, both A objects are written, and the failure evaluation sees B
	 * alongside any write failures for A.
	 */
	@Override
	public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecurityMemoryObjects(final Connection pConnection,
			final SVT pSvtIst, final Set<SecurityMemoryObjectEto> pCertificates) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pCertificates, P_CERTIFICATES);
		// The empty initial value is always replaced by the service's answer at the call below.
		Set<EcuFailureResponse> resultSet = new HashSet<>();
		Set<ECUIdentifier> ecuIds = new HashSet<>();
		Set<SecurityMemoryObject> certificates = new HashSet<>();

		// Only objects for ECUs installed in the SVT are written; all ECUs are kept for the failure evaluation
		for (SecurityMemoryObjectEto securityMemoryObjectEto : pCertificates) {
			// Collected before the installed check, so an ECU that is not in the SVT still reaches
			// the failure evaluation; as a set, several objects for one ECU count once.
			ecuIds.add(EcuIdentifierMapper.INSTANCE.mapToInternal(securityMemoryObjectEto.getEcu()));
			// Membership relies on the equality of the mapped ECUIdentifier against the SVT's
			// installed ECUs; the mapper is called again here rather than reusing the value from
			// the previous line.
			if (pSvtIst.getInstalledEcus().contains(EcuIdentifierMapper.INSTANCE.mapToInternal(securityMemoryObjectEto.getEcu())))
				certificates.add(SecurityMemoryObjectMapper.INSTANCE.mapEntityTo(securityMemoryObjectEto));
		}

		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
		// Called even when no object passed the installed check, in which case the service
		// receives an empty set.
		resultSet = sessionScopedCertificateService.writeSecurityMemoryObjects(certificates, pSvtIst);

		// Merges the addressed ECUs with the write failures; the returned set is both mapped for
		// the caller and used for the status.
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI.getEcuFailureResponses(ecuIds, pSvtIst,
				resultSet);

		Set<EcuFailureResponseCto> transformedResults = EcuFailureResponseMapper.INSTANCE
				.mapSetOfEcuFailureResponseToCto(ecuFailureResponses);

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

		GenericPsdzResult<Set<EcuFailureResponseCto>> result = new GenericPsdzResult<>(transformedResults, status);
		return result;

	}

	/**
	 * Writes every given object through writeSecurityMemoryObjectsOld without checking whether its
	 * ECU is installed in the SVT. The failures from the service are mapped one by one and also
	 * decide the status, with no merge through the filter service.
	 */
	@Override
	public GenericPsdzResult<Set<EcuFailureResponseCto>> writeCertMemoryObjects(final Connection pConnection,
			final SVT pSvtIst, final Set<SecurityMemoryObjectEto> pCertificates) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pCertificates, P_CERTIFICATES);
		Set<SecurityMemoryObject> certificates = new HashSet<>();

		for (SecurityMemoryObjectEto securityMemoryObjectEto : pCertificates) {
			certificates.add(SecurityMemoryObjectMapper.INSTANCE.mapEntityTo(securityMemoryObjectEto));
		}

		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
		Set<EcuFailureResponse> resultSet = sessionScopedCertificateService.writeSecurityMemoryObjectsOld(certificates,
				pSvtIst);

		Set<EcuFailureResponseCto> transformedResults = new HashSet<>();
		// Each failure is mapped individually; if two failures map to equal transfer objects, the
		// HashSet keeps only one of them.
		for (EcuFailureResponse response : resultSet) {
			transformedResults.add(EcuFailureResponseMapper.INSTANCE.mapToEntity(response));
		}

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(resultSet);

		GenericPsdzResult<Set<EcuFailureResponseCto>> result = new GenericPsdzResult<>(transformedResults, status);
		return result;

	}

	/**
	 * Starts the security check on the requested ECUs that pass the SVT filter; pRetries is passed
	 * to the service unchanged and is not range-checked here. When no ECU passes, the service is
	 * not called and the returned result is the empty default, with failures coming only from the
	 * filter service.
	 */
	@Override
	public GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuSecChecking(final Connection pConnection,
			final SVT pSvtIst, final Set<ECUIdentifierCto> pEcus, final int pRetries) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pEcus, P_ECUS);

		Set<EcuFailureResponse> ecuFailureResponsesFromEcuSecChecking = new HashSet<>();
		RequestEcuSecCheckingResult requestEcuCheckingResults = new RequestEcuSecCheckingResult();

		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI
				.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);

		if (!validEcus.isEmpty()) {
			requestEcuCheckingResults = sessionScopedCertificateService.requestEcuCertChecking(validEcus, pSvtIst,
					pRetries);
			ecuFailureResponsesFromEcuSecChecking = requestEcuCheckingResults.getFailedEcus();
		}

		// The full request goes in here so ECUs removed by the filter are still accounted for in
		// the failure set and in the status.
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI.getEcuFailureResponses(
				EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst,
				ecuFailureResponsesFromEcuSecChecking);

		// The merged set replaces whatever failures the service stored, so the mapped result
		// agrees with the status computed next.
		requestEcuCheckingResults.setFailedEcus(ecuFailureResponses);

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

		GenericPsdzResult<RequestEcuSecCheckingResultCto> result = new GenericPsdzResult<>(
				RequestEcuSecurityCheckingResultMapper.INSTANCE.mapToEntity(requestEcuCheckingResults), status);
		return result;
	}

	/**
	 * Sends the given internal ECU identifiers unfiltered to requestEcuCertCheckingOld; the status
	 * comes straight from the service's failure set.
	 */
	@Override
	public GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuCertChecking(final Connection pConnection,
			final SVT pSvtIst, final Set<ECUIdentifier> pEcus, final int pRetries) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pEcus, P_ECUS);
		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);
		RequestEcuSecCheckingResult requestEcuCheckingResults = sessionScopedCertificateService
				.requestEcuCertCheckingOld(pEcus, pSvtIst, pRetries);

		PsdzResultStatusEto status = GenericPsdzStatusHelper
				.getStatusSetOfFailureResponse(requestEcuCheckingResults.getFailedEcus());

		GenericPsdzResult<RequestEcuSecCheckingResultCto> result = new GenericPsdzResult<>(
				RequestEcuSecurityCheckingResultMapper.INSTANCE.mapToEntity(requestEcuCheckingResults), status);
		return result;
	}

	/**
	 * Fetches security check results for the requested ECUs that pass the SVT filter, following
	 * the same filter, call, merge and status steps as requestEcuSecChecking; it does not itself
	 * require that a request was made first.
	 */
	@Override
	public GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuSecChecking(final Connection pConnection,
			final SVT pSvtIst, final Set<ECUIdentifierCto> pEcus, final int pRetries) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pEcus, P_ECUS);

		Set<EcuFailureResponse> ecuFailureResponsesFromEcuSecChecking = new HashSet<>();

		FetchEcuSecCheckingResult fetchEcuSecCheckingResults = new FetchEcuSecCheckingResult();

		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI
				.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);

		if (!validEcus.isEmpty()) {
			fetchEcuSecCheckingResults = sessionScopedCertificateService.fetchEcuCertChecking(validEcus, pSvtIst,
					pRetries);
			ecuFailureResponsesFromEcuSecChecking = fetchEcuSecCheckingResults.getFailedEcus();
		}

		// Built from the full request, not only the ECUs that were fetched, so filtered-out ECUs
		// are reported here as well.
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI.getEcuFailureResponses(
				EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst,
				ecuFailureResponsesFromEcuSecChecking);

		fetchEcuSecCheckingResults.setFailedEcus(ecuFailureResponses);

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

		GenericPsdzResult<FetchEcuSecCheckingResultCto> result = new GenericPsdzResult<>(
				FetchEcuSecurityCheckingResultMapper.INSTANCE.mapToEntity(fetchEcuSecCheckingResults), status);
		return result;
	}

	/**
	 * Fetches through fetchEcuCertCheckingOld with the given ECUs as they are; there is no SVT
	 * filtering and no merge of failures.
	 */
	@Override
	public GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuCertChecking(final Connection pConnection,
			final SVT pSvtIst, final Set<ECUIdentifier> pEcus, final int pRetries) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pSvtIst, P_SVTIST);
		Precondition.notNull(pEcus, P_ECUS);

		SecurityServiceBCI sessionScopedCertificateService = getSessionScopedCertificateService(pConnection);

		FetchEcuSecCheckingResult fetchEcuSecCheckingResults = sessionScopedCertificateService
				.fetchEcuCertCheckingOld(pEcus, pSvtIst, pRetries);

		PsdzResultStatusEto status = GenericPsdzStatusHelper
				.getStatusSetOfFailureResponse(fetchEcuSecCheckingResults.getFailedEcus());

		GenericPsdzResult<FetchEcuSecCheckingResultCto> result = new GenericPsdzResult<>(
				FetchEcuSecurityCheckingResultMapper.INSTANCE.mapToEntity(fetchEcuSecCheckingResults), status);
		return result;
	}

	/**
	 * Needs no connection: both binding sets are mapped to internal objects, handed to the binding
	 * service, and its answer is mapped back. Because the mapping builds HashSets, inputs that map
	 * to equal internal objects collapse to one.
	 */
	@Override
	public Set<SecurityMemoryObjectEto> calculateBindingDistribution(
			final Set<SecurityMemoryObjectEto> pBindingsFromCbb,
			final Set<SecurityMemoryObjectEto> pBindingsFromVehicle) {
		Precondition.notNull(pBindingsFromCbb, P_BINDINGS_FROM_CBB);
		Precondition.notNull(pBindingsFromVehicle, P_BINDINGS_FROM_VEHICLE);

		Set<SecurityMemoryObject> bindingsFromCbb = mapSecurityMemObjectSetToInternal(pBindingsFromCbb);
		Set<SecurityMemoryObject> bindingsFromVehicle = mapSecurityMemObjectSetToInternal(pBindingsFromVehicle);
		Set<SecurityMemoryObject> calculationResult = mBindingServiceBci
				.calculateBindingDistribution(bindingsFromCbb, bindingsFromVehicle);
		Set<SecurityMemoryObjectEto> bindingDistribution = mapSecurityMemObjectSetToExternal(calculationResult);
		return bindingDistribution;
	}

	/**
	 * Hands the role, the internal ECU set and the mapped memory objects to the binding service
	 * and maps back whatever set it returns; the role string is passed as is.
	 */
	@Override
	public Set<SecurityMemoryObjectEto> deleteCertificatesWithRole(final String pRole, final Set<ECUIdentifierCto> pECUs,
			final Set<SecurityMemoryObjectEto> pMemoryObjects) {
		Precondition.notNull(pRole, P_ROLE);
		Precondition.notNull(pECUs, P_ECUS);
		Precondition.notNull(pMemoryObjects, P_MEMORY_OBJECTS);
		Set<SecurityMemoryObject> memoryObjects = mapSecurityMemObjectSetToInternal(pMemoryObjects);
		Set<ECUIdentifier> ecus = EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pECUs);
		Set<SecurityMemoryObject> deletionResult = mBindingServiceBci.deleteCertificatesWithRole(pRole, ecus,
				memoryObjects);
		Set<SecurityMemoryObjectEto> securityMems = mapSecurityMemObjectSetToExternal(deletionResult);
		return securityMems;
	}

	/**
	 * Checks the same four arguments as the seven-argument overload, logs the warning, then
	 * delegates to that overload with the remaining arguments.
	 */
	@Override
	@Deprecated
	public SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(
			final Set<SecurityMemoryObjectEto> pMemoryObjects, final List<String> pCbbUrls, final String pClient,
			final String pSystem, final VIN pVin, final int pRetries, final int pTimeout,
			@Nullable final List<File> pCrl) {
		Precondition.notNull(pMemoryObjects, P_MEMORY_OBJECTS);
		Precondition.notNull(pCbbUrls, P_CBB_URLS);
		Precondition.notNull(pClient, P_CLIENT);
		Precondition.notNull(pSystem, P_SYSTEM);

		LOGGER.warn(WARNING_FOR_USING_NEWER_METDOD_INTERNAL);

		return requestCertificatesBindingsAndKeypacks(pMemoryObjects, pCbbUrls, pClient, pSystem, pVin, pRetries,
				pTimeout);
	}

	/**
	 * Registers a result entry under a new id and returns that id; the request itself goes through
	 * requestCertificatesBindingsAndKeypacksOld. Callers poll fetchBindingCalculation with the id
	 * and should call releaseResult when done.
	 */
	@Override
	@Deprecated
	public SecurityBackendRequestIdEto requestBindingCalculation(final Set<SecurityMemoryObjectEto> pCertificates,
			final List<String> pCbbUrls, final String pClient, final String pSystem, final VIN pVin,
			final int pRetries, final int pTimeout, @Nullable final List<File> pCrl) {
		Precondition.notNull(pCertificates, P_CERTIFICATES);
		Precondition.notNull(pCbbUrls, P_CBB_URLS);
		Precondition.notNull(pClient, P_CLIENT);
		Precondition.notNull(pSystem, P_SYSTEM);

		LOGGER.warn(WARNING_FOR_METHODS_WILL_BE_COMPLETELY_REMOVED);

		Set<SecurityMemoryObject> certificates = mapSecurityMemObjectSetToInternal(pCertificates);

		// The id is created by the backend service and is the only handle the caller gets for
		// fetching and releasing.
		SecurityBackendRequestId requestID = mSecurityBackendServiceBCI.generateRandomId();
		SecurityBackendRequestIdEto bindingCalculation = SecurityBackendRequestIdMapper.INSTANCE
				.mapToCto(requestID);
		// Registering before sending means the returned id always has an entry, including in the
		// empty case below, which looks the entry up again to mark it finished.
		mSecurityBackendServiceBCI.registerEntry(requestID, new FetchCertificatesBindingsAndKeypacksResult());

		// Nothing to request: the registered entry is finished right away
		if (pCertificates.isEmpty()) {
			mSecurityBackendServiceBCI.fetchSecurityBackendResult(requestID)
					.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
			return bindingCalculation;
		}

		// Bundles the id with the certificates and the connection settings so the binding service
		// can fill the entry registered for this id.
		SendRequestToSecurityBackendParameter parameter = new CbbRequestParameter(requestID, certificates, pCbbUrls,
				pClient, pSystem, pVin, pRetries, pTimeout);

		mBindingServiceBci.requestCertificatesBindingsAndKeypacksOld(parameter);

		return bindingCalculation;
	}

	/**
	 * Looks up the backend result for the id through the binding service; the status comes from
	 * the result's own backend state rather than from a failure set, and the full result is mapped
	 * for the caller either way.
	 */
	@Override
	public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacks(
			final SecurityBackendRequestIdEto pRequestId) {
		Precondition.notNull(pRequestId, P_REQUEST_ID);
		SecurityBackendRequestId requestIdInternal = SecurityBackendRequestIdMapper
				.INSTANCE.mapToInternal(pRequestId);
		FetchCertificatesBindingsAndKeypacksResult fetchingResult = mBindingServiceBci
				.fetchCertificatesBindingsAndKeypacks(requestIdInternal);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(fetchingResult);

		FetchCertificatesBindingsAndKeypacksCalculationResultCto externalCalculationResult = FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE
				.mapToEntity(fetchingResult);
		GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> result = new GenericPsdzResult<>(
				externalCalculationResult, status);
		return result;
	}

	/**
	 * Same steps as fetchCertificatesBindingsAndKeypacks, but reads through
	 * fetchCertificatesBindingsAndKeypacksOld, matching ids created by requestBindingCalculation.
	 */
	@Override
	public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalculation(
			final SecurityBackendRequestIdEto pRequestId) {
		Precondition.notNull(pRequestId, P_REQUEST_ID);
		SecurityBackendRequestId requestIdInternal = SecurityBackendRequestIdMapper
				.INSTANCE.mapToInternal(pRequestId);
		FetchCertificatesBindingsAndKeypacksResult fetchingResult = mBindingServiceBci
				.fetchCertificatesBindingsAndKeypacksOld(requestIdInternal);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(fetchingResult);

		FetchCertificatesBindingsAndKeypacksCalculationResultCto externalCalculationResult = FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE
				.mapToEntity(fetchingResult);
		GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> result = new GenericPsdzResult<>(
				externalCalculationResult, status);
		return result;
	}

	/**
	 * Offline counterpart of the backend request: no id is registered; the mapped objects, request
	 * file, client, system and VIN go to the binding service, and the failures it returns decide
	 * the status. The VIN is not null-checked here.
	 */
	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestCertificatesBindingsAndKeypacksOffline(
			final Set<SecurityMemoryObjectEto> pCertificates, final File pRequestFile, final String pClient,
			final String pSystem, final VIN pVin) {
		Precondition.notNull(pCertificates, P_CERTIFICATES);
		Precondition.notNull(pRequestFile, P_REQUEST_FILE);
		Precondition.notNull(pClient, P_CLIENT);
		Precondition.notNull(pSystem, P_SYSTEM);
		Set<SecurityMemoryObject> certificatesInternal = mapSecurityMemObjectSetToInternal(pCertificates);

		Set<SecurityBackendRequestFailure> requestResult = mBindingServiceBci
				.requestCertificatesBindingsAndKeypacksOffline(certificatesInternal, pRequestFile, pClient, pSystem,
						pVin);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(requestResult);
		// Failures are mapped into a HashSet, so two failures that map to equal transfer objects
		// appear once.
		Set<SecurityBackendRequestFailureCto> bindingCalculationResult = mapBindingCalculationFailureSetToExternal(requestResult);
		GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> result = new GenericPsdzResult<>(
				bindingCalculationResult, status);
		return result;
	}

	/**
	 * Same as requestCertificatesBindingsAndKeypacksOffline but routed to
	 * requestCertificatesBindingsAndKeypacksOfflineOld.
	 */
	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestBindingCalculationOffline(
			final Set<SecurityMemoryObjectEto> pCertificates, final File pRequestFile, final String pClient,
			final String pSystem, final VIN pVin) {
		Precondition.notNull(pCertificates, P_CERTIFICATES);
		Precondition.notNull(pRequestFile, P_REQUEST_FILE);
		Precondition.notNull(pClient, P_CLIENT);
		Precondition.notNull(pSystem, P_SYSTEM);

		Set<SecurityMemoryObject> certificatesInternal = mapSecurityMemObjectSetToInternal(pCertificates);

		Set<SecurityBackendRequestFailure> requestResult = mBindingServiceBci
				.requestCertificatesBindingsAndKeypacksOfflineOld(certificatesInternal, pRequestFile, pClient, pSystem,
						pVin);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(requestResult);
		Set<SecurityBackendRequestFailureCto> bindingCalculationResult = mapBindingCalculationFailureSetToExternal(requestResult);
		GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> result = new GenericPsdzResult<>(
				bindingCalculationResult, status);
		return result;
	}

	/**
	 * Reads a result from the bindings file through the binding service; like the online fetch,
	 * the status comes from the result's backend state and not from a failure set.
	 */
	@Override
	public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacksOffline(
			final File pBindingsFile) {
		Precondition.notNull(pBindingsFile, P_BINDINGS_FILE);
		FetchCertificatesBindingsAndKeypacksResult calculationResult = mBindingServiceBci
				.fetchCertificatesBindingsAndKeypacksOffline(pBindingsFile);

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(calculationResult);

		FetchCertificatesBindingsAndKeypacksCalculationResultCto bindingCalculation = FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE
				.mapToEntity(calculationResult);
		GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> result = new GenericPsdzResult<>(
				bindingCalculation, status);
		return result;
	}

	/**
	 * Pure alias: delegates to fetchCertificatesBindingsAndKeypacksOffline, so both names behave
	 * the same.
	 */
	@Override
	public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalculationOffline(
			final File pBindingsFile) {
		return fetchCertificatesBindingsAndKeypacksOffline(pBindingsFile);
	}

	/**
	 * Returns the mapped connection responses without a status wrapper; the URL list and timeout
	 * go to the backend service unchanged and are not null-checked here.
	 */
	@Override
	@Deprecated
	public List<PSdZResponseCto<String>> checkCbbConnection(final List<String> pUrls, final List<File> pCrl,
			final int pTimeout) {

		LOGGER.warn(WARNING_FOR_METHODS_WILL_BE_COMPLETELY_REMOVED);

		return mapPSdZResponseListToExternal(
				mSecurityBackendServiceBCI.checkBackendConnection(pUrls, pTimeout));

	}

	/**
	 * Logs the warning and delegates to the two-argument checkBackendConnection, which adds a
	 * status computed from the responses.
	 */
	@Override
	@Deprecated
	public GenericPsdzResult<List<PSdZResponseCto<String>>> checkBackendConnection(final List<String> pUrls,
			final List<File> pCrl, final int pTimeout) {

		LOGGER.warn(WARNING_FOR_USING_NEWER_METDOD_INTERNAL);

		return checkBackendConnection(pUrls, pTimeout);

	}

	/**
	 * Keeps the order of the incoming list, so response i corresponds to the i-th checked URL if
	 * the backend service preserves order.
	 */
	private static List<PSdZResponseCto<String>> mapPSdZResponseListToExternal(final List<PSdZResponse<String>> pToMap) {
		List<PSdZResponseCto<String>> transferObjectMappingResult = new ArrayList<>();

		for (PSdZResponse<String> psdzResponse : pToMap) {
			transferObjectMappingResult.add(PSdZResponseMapper.mapToEntity(psdzResponse));
		}

		return transferObjectMappingResult;
	}

	/**
	 * Maps external memory objects to internal ones; shared by every method that passes memory
	 * objects to a service.
	 */
	private static Set<SecurityMemoryObject> mapSecurityMemObjectSetToInternal(
			final Set<SecurityMemoryObjectEto> pToMap) {
		Set<SecurityMemoryObject> transferObjectMappingResult = new HashSet<>();

		for (SecurityMemoryObjectEto securityMemoryObjectEto : pToMap) {
			transferObjectMappingResult.add(SecurityMemoryObjectMapper.INSTANCE.mapEntityTo(securityMemoryObjectEto));
		}

		return transferObjectMappingResult;
	}

	private static Set<KeyList> mapKeyListSetToInternal(final Set<KeyListEto> pToMap) {
		Set<KeyList> transferObjectMappingResult = new HashSet<>();

		for (KeyListEto securityMemoryObjectEto : pToMap) {
			transferObjectMappingResult.add(KeyListMapper.INSTANCE.mapEntityTo(securityMemoryObjectEto));
		}

		return transferObjectMappingResult;
	}

	/**
	 * Reverse of mapSecurityMemObjectSetToInternal, used on sets returned by the binding service.
	 */
	private static Set<SecurityMemoryObjectEto> mapSecurityMemObjectSetToExternal(
			final Set<SecurityMemoryObject> pToMap) {
		Set<SecurityMemoryObjectEto> transferObjectMappingResult = new HashSet<>();

		for (SecurityMemoryObject internalTo : pToMap) {
			transferObjectMappingResult.add(SecurityMemoryObjectMapper.INSTANCE.mapToEntity(internalTo));
		}

		return transferObjectMappingResult;
	}

	/**
	 * Maps backend request failures to transfer objects for the two offline request methods.
	 */
	private static Set<SecurityBackendRequestFailureCto> mapBindingCalculationFailureSetToExternal(
			final Set<SecurityBackendRequestFailure> pToMap) {
		Set<SecurityBackendRequestFailureCto> transferObjectMappingResult = new HashSet<>();

		for (SecurityBackendRequestFailure externalTo : pToMap) {
			transferObjectMappingResult.add(SecurityBackendRequestFailureMapper.INSTANCE.mapToEntity(externalTo));
		}

		return transferObjectMappingResult;
	}

	/**
	 * The certificate service is per connection: the public connection is unwrapped to reach its
	 * session data, and the Registry returns the instance bound to that session.
	 */
	private static SecurityServiceBCI getSessionScopedCertificateService(final Connection pConnection) {
		ConnectionSessionData connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection)
				.getConnectionSessionData();

		return Registry.getInstance().get(SecurityServiceBCI.class,
				connectionSessionData);
	}
	
	/**
	 * Same lookup pattern as the certificate service, for the service that reads ECU UIDs.
	 */
	private static ReadEcuIdServiceBCI getSessionScopedReadService(final Connection pConnection) {
		ConnectionSessionData connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection)
				.getConnectionSessionData();

		return Registry.getInstance()
				.get(ReadEcuIdServiceBCI.class, connectionSessionData);
	}

	/**
	 * Reads ECU UIDs with the same filter, call, merge and status steps as the memory object
	 * reads; when no ECU passes, the empty ReadEcuUidResult is returned carrying only the failures
	 * from the filter service.
	 */
	public GenericPsdzResult<ReadEcuUidResultCto> readEcuUid(@Nonnull Connection pConnection,
			Set<ECUIdentifierCto> pEcus, SVT pSvtIst) {
		
		Precondition.notNull(pConnection, "pConnection");
		Precondition.notNull(pEcus, "pEcus");
		Precondition.notNull(pSvtIst, "pSvtIst");
		Set<EcuFailureResponse> serviceFailures = new HashSet<>();
		ReadEcuUidResult readEcuUidResult = new ReadEcuUidResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		ReadEcuIdServiceBCI readService = getSessionScopedReadService(pConnection);
		
		if (!validEcus.isEmpty()) {
			readEcuUidResult = readService.readEcuUid(validEcus, pSvtIst);
			serviceFailures = readEcuUidResult.getEcuFailureResponse();
		}

		// The full request is used so ECUs rejected by the filter still appear in the failure set
		// stored on the result.
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE
						.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst, serviceFailures);
		readEcuUidResult.setEcuFailureResponse(ecuFailureResponses);
		
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		
		ReadEcuUidResultCto resultEcuUid = ReadEcuUidResultMapper.INSTANCE.mapToCto(readEcuUidResult);
		GenericPsdzResult<ReadEcuUidResultCto> result = new GenericPsdzResult<>(resultEcuUid, status);
		return result;
	}

	/**
	 * Removes the backend entry registered for the id by a request method; once released, the id
	 * no longer has an entry to fetch, so it should follow the last fetch.
	 */
	public void releaseResult(final SecurityBackendRequestIdEto pRequestIdEto) {
		mSecurityBackendServiceBCI.deregisterEntry(SecurityBackendRequestIdMapper.INSTANCE
				.mapToInternal(pRequestIdEto));

	}

	/**
	 * Works on a single ECU with no SVT filter; the counter value is passed to the IPSec service
	 * unchanged and not range-checked. The status is computed from the mapped failure set.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> setSecOcCounter(@Nonnull Connection pConnection,
			@Nonnull ECUIdentifierCto pEcu, long pCounterValueToSet) {

		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcu, P_ECU);

		IpSecBCI sessionScopedIPSecService = getSessionScopedIPSecService(pConnection);

		Set<EcuFailureResponse> setSecOcResult = sessionScopedIPSecService
				.setSecOcCounter(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu), pCounterValueToSet);

		Set<EcuFailureResponseCto> resultCto = EcuFailureResponseMapper.INSTANCE
				.mapSetOfEcuFailureResponseToCto(setSecOcResult);

		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(resultCto);

		GenericPsdzResult<Set<EcuFailureResponseCto>> result = new GenericPsdzResult<>(resultCto, status);
		return result;
	}

	/**
	 * Reads the counter from one ECU; the status comes from the failures carried inside the
	 * counter result, which is then mapped whole for the caller.
	 */
	public GenericPsdzResult<GetSecOcCounterCto> getSecOcCounter(@Nonnull Connection pConnection,
			@Nonnull ECUIdentifierCto pEcu) {

		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcu, P_ECU);

		IpSecBCI sessionScopedIPSecService = getSessionScopedIPSecService(pConnection);

		GetSecOcCounterResult getSecOcResult = sessionScopedIPSecService.getSecOcCounter(EcuIdentifierMapper.INSTANCE
				.mapToInternal(pEcu));

		PsdzResultStatusEto status = GenericPsdzStatusHelper
				.getStatusSetOfFailureResponse(getSecOcResult.getFailures());

		GetSecOcCounterCto resultEto = GetSecOcCounterMapper.INSTANCE.mapToEto(getSecOcResult);
		GenericPsdzResult<GetSecOcCounterCto> result = new GenericPsdzResult<>(resultEto, status);
		return result;
	}

	/**
	 * Same filter, call, merge and status steps as the certificate methods, but the IPSec service
	 * is looked up only when at least one ECU passes the filter.
	 */
	public GenericPsdzResult<IPSecEcuResultCto> activateIPSecECUs(@Nonnull Connection pConnection,
			@Nonnull SVT pSvtIst, @Nonnull Set<ECUIdentifierCto> pEcus) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pSvtIst, P_SVTIST);

		Set<EcuFailureResponse> ecuFailureResponsesFromactivateIPSecECUs = new HashSet<>();
		IPSecEcuResult ipSecResult = new IPSecEcuResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		if (!validEcus.isEmpty()) {
			ipSecResult = getSessionScopedIPSecService(pConnection).activateIpSec(validEcus, pSvtIst);
			ecuFailureResponsesFromactivateIPSecECUs = ipSecResult.getEcuSecFailureEcus();
		}
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
					pSvtIst , ecuFailureResponsesFromactivateIPSecECUs);
		// Overwrites the service's failure set with the merged one, so the mapped result matches
		// the status.
		ipSecResult.setEcuSecFailureEcus(ecuFailureResponses);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		IPSecEcuResultCto resultCto = IPSecEcuResultMapper.INSTANCE.mapToCto(ipSecResult);
		GenericPsdzResult<IPSecEcuResultCto> result = new GenericPsdzResult<>(resultCto, status);
		return result;
	}

	/**
	 * Mirror of activateIPSecECUs calling deactivateIpSec; with no valid ECUs the empty default
	 * result carries only the filter service's failures.
	 */
	public GenericPsdzResult<IPSecEcuResultCto> deactivateIPSecECUs(@Nonnull Connection pConnection,
			@Nonnull SVT pSvtIst, @Nonnull Set<ECUIdentifierCto> pEcus) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pSvtIst, P_SVTIST);
		
		Set<EcuFailureResponse> ecuFailureResponsesFromDeactivateIPSecECUs = new HashSet<>();
		IPSecEcuResult ipSecResult = new IPSecEcuResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		if (!validEcus.isEmpty()) {
			ipSecResult = getSessionScopedIPSecService(pConnection).deactivateIpSec(validEcus, pSvtIst);
			ecuFailureResponsesFromDeactivateIPSecECUs = ipSecResult.getEcuSecFailureEcus();
		}
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
					pSvtIst , ecuFailureResponsesFromDeactivateIPSecECUs); 
		ipSecResult.setEcuSecFailureEcus(ecuFailureResponses);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		IPSecEcuResultCto resultCto = IPSecEcuResultMapper.INSTANCE.mapToCto(ipSecResult);
		GenericPsdzResult<IPSecEcuResultCto> result = new GenericPsdzResult<>(resultCto, status);
		return result;
	}

	/**
	 * Mirror of activateIPSecECUs calling lockIpSec, with the same empty-set behaviour.
	 */
	public GenericPsdzResult<IPSecEcuResultCto> lockIPSecECUs(@Nonnull Connection pConnection, @Nonnull SVT pSvtIst,
			@Nonnull Set<ECUIdentifierCto> pEcus) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pSvtIst, P_SVTIST);

		Set<EcuFailureResponse> ecuFailureResponsesFromLockIPSecECUs = new HashSet<>();
		IPSecEcuResult ipSecResult = new IPSecEcuResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		if (!validEcus.isEmpty()) {
			ipSecResult = getSessionScopedIPSecService(pConnection).lockIpSec(validEcus, pSvtIst);
			ecuFailureResponsesFromLockIPSecECUs = ipSecResult.getEcuSecFailureEcus();
		}
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
					pSvtIst , ecuFailureResponsesFromLockIPSecECUs);
		ipSecResult.setEcuSecFailureEcus(ecuFailureResponses);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		IPSecEcuResultCto resultCto = IPSecEcuResultMapper.INSTANCE.mapToCto(ipSecResult);
		GenericPsdzResult<IPSecEcuResultCto> result = new GenericPsdzResult<>(resultCto, status);
		return result;

	}

	/**
	 * Uses the per-session ECU authentication service with the same filter, call, merge and status
	 * steps as the IPSec methods; the service is looked up only when at least one ECU passes the
	 * filter.
	 */
	public GenericPsdzResult<EcuAuthResultCto> activateEcuAuth(Connection pConnection, SVT pSvtIst,
			Set<ECUIdentifierCto> pEcus) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pSvtIst, P_SVTIST);

		Set<EcuFailureResponse> ecuFailureResponsesFromActivateEcuAuth = new HashSet<>();
		EcuAuthResult ecuAuthResult = new EcuAuthResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		if (!validEcus.isEmpty()) {
			ecuAuthResult = getSessionScopedEcuAuthService(pConnection).activateEcuAuth(validEcus, pSvtIst);
			ecuFailureResponsesFromActivateEcuAuth = ecuAuthResult.getEcuSecFailureEcus();
		}
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
					pSvtIst , ecuFailureResponsesFromActivateEcuAuth);
		ecuAuthResult.setEcuSecFailureEcus(ecuFailureResponses);
		
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		EcuAuthResultCto resultCto = EcuAuthResultMapper.INSTANCE.mapToCto(ecuAuthResult);
		return new GenericPsdzResult<>(resultCto, status);

	}

	/**
	 * Same flow as activateEcuAuth but calling deactivateEcuAuth on the filtered ECUs.
	 */
	public GenericPsdzResult<EcuAuthResultCto> deactivateEcuAuth(Connection pConnection, SVT pSvtIst,
			Set<ECUIdentifierCto> pEcus) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pSvtIst, P_SVTIST);
		
		Set<EcuFailureResponse> ecuFailureResponsesFromDeactivateEcuAuth = new HashSet<>();
		EcuAuthResult ecuAuthResult = new EcuAuthResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		if (!validEcus.isEmpty()) {
			ecuAuthResult = getSessionScopedEcuAuthService(pConnection).deactivateEcuAuth(validEcus, pSvtIst);
			ecuFailureResponsesFromDeactivateEcuAuth = ecuAuthResult.getEcuSecFailureEcus();
		}
		
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
					pSvtIst , ecuFailureResponsesFromDeactivateEcuAuth); 
		ecuAuthResult.setEcuSecFailureEcus(ecuFailureResponses);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		EcuAuthResultCto resultCto = EcuAuthResultMapper.INSTANCE.mapToCto(ecuAuthResult);
		return new GenericPsdzResult<>(resultCto, status);

	}

	/**
	 * Same flow as activateEcuAuth but calling lockEcuAuth on the filtered ECUs.
	 */
	public GenericPsdzResult<EcuAuthResultCto> lockEcuAuth(Connection pConnection, SVT pSvtIst,
			Set<ECUIdentifierCto> pEcus) {
		Precondition.notNull(pConnection, P_CONNECTION);
		Precondition.notNull(pEcus, P_ECUS);
		Precondition.notNull(pSvtIst, P_SVTIST);
		
		Set<EcuFailureResponse> ecuFailureResponsesFromLockEcuAuth = new HashSet<>();
		EcuAuthResult ecuAuthResult = new EcuAuthResult();
		Set<ECUIdentifier> validEcus = mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE
				.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

		if (!validEcus.isEmpty()) {
			ecuAuthResult = getSessionScopedEcuAuthService(pConnection).lockEcuAuth(validEcus, pSvtIst);
			ecuFailureResponsesFromLockEcuAuth = ecuAuthResult.getEcuSecFailureEcus();
		}
		
		Set<EcuFailureResponse> ecuFailureResponses = mEcuSvtFilterBCI
				.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
					pSvtIst , ecuFailureResponsesFromLockEcuAuth); 
		ecuAuthResult.setEcuSecFailureEcus(ecuFailureResponses);
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);
		EcuAuthResultCto resultCto = EcuAuthResultMapper.INSTANCE.mapToCto(ecuAuthResult);
		return new GenericPsdzResult<>(resultCto, status);
	}

	/**
	 * Per-connection IPSec service, found by unwrapping the connection and asking the Registry for
	 * the instance bound to its session data.
	 */
	private static IpSecBCI getSessionScopedIPSecService(final Connection pConnection) {
		ConnectionSessionData connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection)
				.getConnectionSessionData();
		IpSecBCI sessionScopedIPSecService = Registry.getInstance().get(IpSecBCI.class, connectionSessionData);
		return sessionScopedIPSecService;
	}

	/**
	 * Per-connection ECU authentication service, found the same way as the IPSec service.
	 */
	private static EcuAuthBCI getSessionScopedEcuAuthService(final Connection pConnection) {
		ConnectionSessionData connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection)
				.getConnectionSessionData();
		EcuAuthBCI sessionScopedEcuAuthService = Registry.getInstance().get(EcuAuthBCI.class, connectionSessionData);
		return sessionScopedEcuAuthService;
	}

	/**
	 * Only the SVT is null-checked; both diagnostic address sets go to the mapper as given and
	 * then to the bypass service, whose selected ECUs are mapped back to transfer objects.
	 */
	public Set<ECUIdentifierCto> filterEcusForSecOcBypassDeactivation(final SVT pSvt,
			final Set<DiagAddressCto> pWhiteList, final Set<DiagAddressCto> pBlackList) {

		Precondition.notNull(pSvt, P_SVT);

		// Looked up without session data, so this is not tied to any connection and needs none as
		// an argument.
		SecOcBypassBCI secOcBypass = Registry.getInstance().get(SecOcBypassBCI.class);

		Set<ECUIdentifier> ecusForSecOcBypass = secOcBypass.getEcusForSecOcBypassDeactivation(pSvt,
				DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pWhiteList),
				DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pBlackList));

		return EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifiersToCto(ecusForSecOcBypass);

	}

	/**
	 * Current form of the backend request: maps the objects, registers an empty result under a new
	 * id and returns the id; callers poll fetchCertificatesBindingsAndKeypacks and then call
	 * releaseResult. An empty input set finishes the entry at once without contacting the backend.
	 */
	@Override
	public SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(
			final Set<SecurityMemoryObjectEto> pMemoryObjects, final List<String> pCbbUrls, final String pClient,
			final String pSystem, final VIN pVin, final int pRetries, final int pTimeout) {
		Precondition.notNull(pMemoryObjects, P_MEMORY_OBJECTS);
		Precondition.notNull(pCbbUrls, P_CBB_URLS);
		Precondition.notNull(pClient, P_CLIENT);
		Precondition.notNull(pSystem, P_SYSTEM);

		Set<SecurityMemoryObject> memoryObjects = mapSecurityMemObjectSetToInternal(pMemoryObjects);

		// The id is the caller's only handle on this request; it is mapped to its transfer form
		// before anything is sent.
		SecurityBackendRequestId requestID = mSecurityBackendServiceBCI.generateRandomId();
		SecurityBackendRequestIdEto bindingCalculation = SecurityBackendRequestIdMapper.INSTANCE
				.mapToCto(requestID);
		// Registered before the request goes out, so the returned id always has an entry, which
		// the empty case below marks finished directly.
		mSecurityBackendServiceBCI.registerEntry(requestID, new FetchCertificatesBindingsAndKeypacksResult());

		// Nothing to request: the registered entry is finished right away
		if (pMemoryObjects.isEmpty()) {
			mSecurityBackendServiceBCI.fetchSecurityBackendResult(requestID)
					.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
			return bindingCalculation;
		}

		SendRequestToSecurityBackendParameter parameter = new CbbRequestParameter(requestID, memoryObjects, pCbbUrls,
				pClient, pSystem, pVin, pRetries, pTimeout);

		// Sends the request with the id, so the binding service can fill the entry registered
		// above.
		mBindingServiceBci.requestCertificatesBindingsAndKeypacks(parameter);

		return bindingCalculation;

	}

	/**
	 * Checks each URL within the timeout through the backend service and wraps the mapped
	 * responses with a status derived from the whole list.
	 */
	@Override
	public GenericPsdzResult<List<PSdZResponseCto<String>>> checkBackendConnection(final List<String> pUrls,
			final int pTimeout) {
		List<PSdZResponseCto<String>> responses = mapPSdZResponseListToExternal(
				mSecurityBackendServiceBCI.checkBackendConnection(pUrls, pTimeout));
		PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfPsdzResponseList(responses);
		GenericPsdzResult<List<PSdZResponseCto<String>>> result = new GenericPsdzResult<>(responses, status);
		return result;
	}
}
