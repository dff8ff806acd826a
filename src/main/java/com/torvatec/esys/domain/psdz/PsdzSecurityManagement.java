/*
 * Each method fetches the library's SecurityManagement service through PsdzCalls.service, forwards
 * its arguments unchanged and returns the library's answer. A RuntimeException from the library is
 * rethrown as whatever PsdzCalls.wrap builds from the operation name and the cause. Every method
 * that hands a Connection to the library first calls PsdzConnection.checkConnection(). Some of
 * these take the Connection as a parameter; the rest use PsdzConnection.getConnection(). The
 * backend, binding-distribution and deletion calls pass no Connection and skip the check. Online
 * backend work runs in two steps: the request returns a SecurityBackendRequestIdEto, and the fetch
 * call takes that id. The file variants pair a request file with a response file.
 */
package com.torvatec.esys.domain.psdz;

import java.io.File;
import java.util.List;
import java.util.Set;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Wrapper of the library's security management service (certificates, bindings, checks).
 */
public final class PsdzSecurityManagement {

	/**
	 * This is the only field, so the wrapper keeps no state of its own between calls.
	 */
	private static final PsdzSecurityManagement INSTANCE = new PsdzSecurityManagement();

	private PsdzSecurityManagement() {
	}

	public static PsdzSecurityManagement getInstance() {
		return INSTANCE;
	}

	/**
	 * The service is looked up on every call rather than cached, so each call uses whatever
	 * PsdzCalls.service returns at that moment.
	 */
	private SecurityManagement service() {
		return PsdzCalls.service(SecurityManagement.class);
	}

	public GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuSecChecking(Connection pConnection, SVT pSvt,
			Set<ECUIdentifierCto> pEcus, int pRetries) throws EsysException {
		// The check sits outside the try, so whatever it throws does not pass through
		// PsdzCalls.wrap, and the library is not called at all.
		PsdzConnection.checkConnection();
		try {
			// This is the request half of a check; fetchEcuCertChecking below is the fetch half
			// and takes the same kinds of arguments. pRetries goes to the library unchanged.
			return service().requestEcuSecChecking(pConnection, pSvt, pEcus, pRetries);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestEcuSecChecking", e);
		}
	}

	/**
	 * The public name says Cert, but the library operation and the wrap label are both
	 * fetchEcuSecChecking, so error messages show that name.
	 */
	public GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuCertChecking(Connection pConnection, SVT pSvt,
			Set<ECUIdentifierCto> pEcus, int pRetries) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().fetchEcuSecChecking(pConnection, pSvt, pEcus, pRetries);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("fetchEcuSecChecking", e);
		}
	}

	/**
	 * No Connection is passed and none is checked; the library gets only the binding set and the
	 * certificate set.
	 */
	public Set<SecurityMemoryObjectEto> calculateBindingDistribution(Set<SecurityMemoryObjectEto> pBindings,
			Set<SecurityMemoryObjectEto> pCertificates) throws EsysException {
		try {
			return service().calculateBindingDistribution(pBindings, pCertificates);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("calculateBindingDistribution", e);
		}
	}

	/**
	 * The library argument order here is connection, ECUs, SVT, not the SVT-first order of the two
	 * checking calls above.
	 */
	public GenericPsdzResult<ReadEcuUidResultCto> readEcuUid(Connection pConnection, Set<ECUIdentifierCto> pEcus, SVT pSvt)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().readEcuUid(pConnection, pEcus, pSvt);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("readEcuUid", e);
		}
	}

	/** IP security switch of ECUs. */
	public enum IpSecAction {
		/**
		 * switchIpSec sends every value other than ACTIVATE and DEACTIVATE to the lock operation.
		 * A constant added here would therefore also lock unless switchIpSec gets its own case for
		 * it.
		 */
		ACTIVATE, DEACTIVATE, LOCK
	}

	public GenericPsdzResult<IPSecEcuResultCto> switchIpSec(IpSecAction pAction, SVT pSvt, Set<ECUIdentifierCto> pEcus) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			// A null pAction makes this switch throw NullPointerException inside the try. The
			// catch then wraps it with the label "null IPSec".
			switch (pAction) {
			case ACTIVATE:
				return service().activateIPSecECUs(PsdzConnection.getConnection(), pSvt, pEcus);
			case DEACTIVATE:
				return service().deactivateIPSecECUs(PsdzConnection.getConnection(), pSvt, pEcus);
			default:
				return service().lockIPSecECUs(PsdzConnection.getConnection(), pSvt, pEcus);
			}
		} catch (RuntimeException e) {
			// The label is the constant name plus " IPSec", so DEACTIVATE gives "DEACTIVATE
			// IPSec".
			throw PsdzCalls.wrap(pAction + " IPSec", e);
		}
	}

	/**
	 * Reads the counter of a single ECU over the connection from PsdzConnection.getConnection(),
	 * not over a parameter.
	 */
	public GenericPsdzResult<GetSecOcCounterCto> getSecOcCounter(ECUIdentifierCto pEcu) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().getSecOcCounter(PsdzConnection.getConnection(), pEcu);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("getSecOcCounter", e);
		}
	}

	/**
	 * pCounter is a long and is passed as is. The result holds the failure responses for the
	 * write.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> setSecOcCounter(ECUIdentifierCto pEcu, long pCounter) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().setSecOcCounter(PsdzConnection.getConnection(), pEcu, pCounter);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("setSecOcCounter", e);
		}
	}

	/**
	 * pType selects which kind of security memory object the library reads from the given ECUs.
	 */
	public GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readSecurityMemoryObjects(SVT pSvt, Set<ECUIdentifierCto> pEcus,
			SecurityMemoryObjectTypeEto pType) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().readSecurityMemoryObjects(PsdzConnection.getConnection(), pSvt, pEcus, pType);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("readSecurityMemoryObjects", e);
		}
	}

	/**
	 * No ECU set is passed; the library gets only the SVT and the objects to write.
	 */
	public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecurityMemoryObjects(SVT pSvt, Set<SecurityMemoryObjectEto> pObjects)
			throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().writeSecurityMemoryObjects(PsdzConnection.getConnection(), pSvt, pObjects);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("writeSecurityMemoryObjects", e);
		}
	}

	/**
	 * The backend URLs come from the caller here, not from the settings. Client id, system, VIN,
	 * retry count and timeout also go to the library unchanged. The returned id is what
	 * fetchCertificatesBindingsAndKeypacks takes.
	 */
	public SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(Set<SecurityMemoryObjectEto> pObjects, List<String> pUrls,
			String pClientId, String pSystem, VIN pVin, int pRetries, int pTimeout) throws EsysException {
		try {
			return service().requestCertificatesBindingsAndKeypacks(pObjects, pUrls, pClientId, pSystem, pVin, pRetries, pTimeout);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestCertificatesBindingsAndKeypacks", e);
		}
	}

	/**
	 * This is the second step of the online exchange and needs only the request id returned above.
	 */
	public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacks(
			SecurityBackendRequestIdEto pRequestId) throws EsysException {
		try {
			return service().fetchCertificatesBindingsAndKeypacks(pRequestId);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("fetchCertificatesBindingsAndKeypacks", e);
		}
	}

	/**
	 * This is the file counterpart of the online request: it takes a request file instead of URLs
	 * and has no retry count or timeout.
	 */
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestCertificatesBindingsAndKeypacksOffline(
			Set<SecurityMemoryObjectEto> pObjects, File pRequestFile, String pClientId, String pSystem, VIN pVin) throws EsysException {
		try {
			return service().requestCertificatesBindingsAndKeypacksOffline(pObjects, pRequestFile, pClientId, pSystem, pVin);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestCertificatesBindingsAndKeypacksOffline", e);
		}
	}

	/**
	 * Takes a response file and returns the same result type as the online fetch.
	 */
	public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacksOffline(
			File pResponseFile) throws EsysException {
		try {
			return service().fetchCertificatesBindingsAndKeypacksOffline(pResponseFile);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("fetchCertificatesBindingsAndKeypacksOffline", e);
		}
	}

	/**
	 * Works only on the given role, ECU set and object set, without a connection, and returns the
	 * library's set of objects.
	 */
	public Set<SecurityMemoryObjectEto> deleteCertificatesWithRole(String pRole, Set<ECUIdentifierCto> pEcus,
			Set<SecurityMemoryObjectEto> pObjects) throws EsysException {
		try {
			return service().deleteCertificatesWithRole(pRole, pEcus, pObjects);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("deleteCertificatesWithRole", e);
		}
	}
}
