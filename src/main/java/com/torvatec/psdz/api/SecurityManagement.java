/*
 * Declares the service for reading and writing security memory objects on ECUs over a Connection
 * and SVT, for getting certificates, bindings and keypacks from a backend, and for switching ECU
 * security features. Backend work happens in two steps: a request call returns a
 * SecurityBackendRequestIdEto, and fetchCertificatesBindingsAndKeypacks and releaseResult each
 * take that id. The offline variants replace the id with a request file and a response file.
 * Several deprecated methods repeat a current one under another name, with ECUIdentifier in place
 * of ECUIdentifierCto, or with an extra trust store list.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuAuthResultCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The registry annotation names the implementing class and gives it SINGLETON scope.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.SecurityManagementBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecurityManagement extends Service {
   /**
    * Reads memory objects of one type from the given ECUs; the type is a single value per call, so
    * reading several types takes several calls.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readSecurityMemoryObjects(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus, @Nonnull SecurityMemoryObjectTypeEto memoryObjectType);

   /**
    * Deprecated twin of readSecurityMemoryObjects that takes ECUIdentifier instead of
    * ECUIdentifierCto and returns the same result type.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readCertMemoryObjects(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifier> ecus, @Nonnull SecurityMemoryObjectTypeEto memoryObjectType);

   /**
    * Unlike the read call, no ECU set is passed; the result holds a set of EcuFailureResponseCto
    * rather than a success value.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecurityMemoryObjects(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<SecurityMemoryObjectEto> memoryObjects);

   /**
    * Deprecated name for writeSecurityMemoryObjects, with identical parameters and result.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<Set<EcuFailureResponseCto>> writeCertMemoryObjects(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<SecurityMemoryObjectEto> memoryObjects);

   /**
    * Deprecated overload that adds a nullable list of trust store files; the current overload
    * below drops that parameter.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(@Nonnull Set<SecurityMemoryObjectEto> memoryObjects, @Nonnull List<String> backendUrls, @Nonnull String clientId, @Nonnull String system, VIN vin, int retries, int timeout, @Nullable List<File> trustStores);

   /**
    * Returns a request id instead of the data, and that id is what
    * fetchCertificatesBindingsAndKeypacks needs; retries and timeout are plain ints, and vin has
    * no null annotation.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(@Nonnull Set<SecurityMemoryObjectEto> memoryObjects, @Nonnull List<String> backendUrls, @Nonnull String clientId, @Nonnull String system, VIN vin, int retries, int timeout);

   /**
    * Deprecated name with the same parameters as the deprecated trust store overload above.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   SecurityBackendRequestIdEto requestBindingCalculation(@Nonnull Set<SecurityMemoryObjectEto> memoryObjects, @Nonnull List<String> backendUrls, @Nonnull String clientId, @Nonnull String system, VIN vin, int retries, int timeout, @Nullable List<File> trustStores);

   /**
    * Needs no Connection or object set, because the request id is its only input.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacks(@Nonnull SecurityBackendRequestIdEto requestId);

   /**
    * Deprecated name for fetchCertificatesBindingsAndKeypacks.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalculation(@Nonnull SecurityBackendRequestIdEto requestId);

   /**
    * Offline counterpart of the request: it takes a requestFile instead of backend URLs, retries
    * and timeout, and returns a set of request failures instead of an id;
    * fetchCertificatesBindingsAndKeypacksOffline reads the matching response.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestCertificatesBindingsAndKeypacksOffline(@Nonnull Set<SecurityMemoryObjectEto> memoryObjects, @Nonnull File requestFile, @Nonnull String clientId, @Nonnull String system, VIN vin);

   /**
    * Deprecated name for requestCertificatesBindingsAndKeypacksOffline.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestBindingCalculationOffline(@Nonnull Set<SecurityMemoryObjectEto> memoryObjects, @Nonnull File requestFile, @Nonnull String clientId, @Nonnull String system, VIN vin);

   /**
    * Reads the backend result from a response file and yields the same result type as the online
    * fetch.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacksOffline(@Nonnull File responseFile);

   /**
    * Deprecated name for fetchCertificatesBindingsAndKeypacksOffline.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchBindingCalculationOffline(@Nonnull File responseFile);

   /**
    * First half of a request and fetch pair; it and fetchEcuSecChecking take the same connection,
    * SVT, ECU set and retry count.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuSecChecking(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus, int retries);

   /**
    * Deprecated twin of requestEcuSecChecking taking ECUIdentifier instead of ECUIdentifierCto.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuCertChecking(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifier> ecus, int retries);

   /**
    * Second half of the pair begun by requestEcuSecChecking; it gets the ECUs again instead of a
    * request id.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuSecChecking(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus, int retries);

   /**
    * Deprecated twin of fetchEcuSecChecking taking ECUIdentifier instead of ECUIdentifierCto.
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuCertChecking(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifier> ecus, int retries);

   /**
    * Works only on the two object sets, with no Connection, and returns a plain Set without the
    * GenericPsdzResult wrapper that the ECU calls use.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   Set<SecurityMemoryObjectEto> calculateBindingDistribution(@Nonnull Set<SecurityMemoryObjectEto> bindings, @Nonnull Set<SecurityMemoryObjectEto> certificates);

   /**
    * Like calculateBindingDistribution, it takes no Connection and returns a plain Set.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   Set<SecurityMemoryObjectEto> deleteCertificatesWithRole(@Nonnull String role, @Nonnull Set<ECUIdentifierCto> ecus, @Nonnull Set<SecurityMemoryObjectEto> memoryObjects);

   /**
    * Deprecated; its caller annotation lists CASCADE alone, and it returns a bare list rather than
    * a GenericPsdzResult.
    */
   @Deprecated
   @PsdzCaller(PsdzCallerConstants.CASCADE)
   List<PSdZResponseCto<String>> checkCbbConnection(@Nonnull List<String> backendUrls, @Nullable List<File> trustStores, int retries);

   /**
    * Deprecated overload with trust stores; like the overload below, it has neither a PsdzCaller
    * annotation nor null annotations.
    */
   @Deprecated
   GenericPsdzResult<List<PSdZResponseCto<String>>> checkBackendConnection(List<String> backendUrls, List<File> trustStores, int retries);

   /**
    * Current backend check, with the same result type as the overload above but no trust store
    * list.
    */
   GenericPsdzResult<List<PSdZResponseCto<String>>> checkBackendConnection(List<String> backendUrls, int retries);

   /**
    * The ECU set comes before the SVT here, unlike in the other ECU calls, and only the connection
    * is marked non-null.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<ReadEcuUidResultCto> readEcuUid(@Nonnull Connection connection, Set<ECUIdentifierCto> ecus, SVT svt);

   /**
    * Accepts the id issued by a backend request call, the same id that is given to
    * fetchCertificatesBindingsAndKeypacks.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   void releaseResult(@Nonnull SecurityBackendRequestIdEto requestId);

   /**
    * Targets a single ECU with no SVT and takes the counter as a long; failures come back as
    * EcuFailureResponseCto entries.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<Set<EcuFailureResponseCto>> setSecOcCounter(@Nonnull Connection connection, @Nonnull ECUIdentifierCto ecu, long counter);

   /**
    * Single-ECU read counterpart of setSecOcCounter, also without an SVT.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<GetSecOcCounterCto> getSecOcCounter(@Nonnull Connection connection, @Nonnull ECUIdentifierCto ecu);

   /**
    * The activate, deactivate and lock calls for IPsec share one signature and the
    * IPSecEcuResultCto result type and differ only by name.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<IPSecEcuResultCto> activateIPSecECUs(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus);

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<IPSecEcuResultCto> deactivateIPSecECUs(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus);

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<IPSecEcuResultCto> lockIPSecECUs(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus);

   /**
    * The ECU authentication trio mirrors the IPsec trio but returns EcuAuthResultCto.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<EcuAuthResultCto> activateEcuAuth(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus);

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<EcuAuthResultCto> deactivateEcuAuth(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus);

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   GenericPsdzResult<EcuAuthResultCto> lockEcuAuth(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecus);

   /**
    * Takes no Connection; both address sets are nullable, so a caller may pass only an include
    * set, only an exclude set, or neither.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   Set<ECUIdentifierCto> filterEcusForSecOcBypassDeactivation(@Nonnull SVT svt, @Nullable Set<DiagAddressCto> includedDiagAddresses, @Nullable Set<DiagAddressCto> excludedDiagAddresses);
}
