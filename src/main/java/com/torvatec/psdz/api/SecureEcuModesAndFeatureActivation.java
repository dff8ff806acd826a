package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ReadLongStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service contract for secure ECU modes, secure tokens, lcs values and feature status. The
 * registry creates it as a single shared instance, so any state the implementation keeps between
 * calls is shared by every caller.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF")
public interface SecureEcuModesAndFeatureActivation extends Service {

   /**
    * Reads the current secure-ecu-mode for a collection of ECUs.
    * 
    * @param connection  A valid connection to an installation base.
    * @param ecuDeviceCtos  A collection of ECUs. At least one ECU must be requested.
    * @param vin             The vin of the car that should be read.
    * @return A collection of {@link ReadSecureEcuModeResultCto} for every requested ECU.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<ReadSecureEcuModeResultCto> readSecureEcuMode(@Nonnull Connection connection, @Nonnull Set<ECUIdentifierCto> ecuDeviceCtos, @Nonnull SVT vin);

   /**
    * Sets up the supplied features secure-tokens on the supplied ECU.
    * 
    * @param connection   A valid connection to an installation base.
    * @param secureTokenCtoList collection of secure-tokens.
    * @param vin               The vin of the car that should be worked on.
    * @return A collection of error information.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(@Nonnull Connection connection, @Nonnull Set<SecureTokenEto> secureTokenCtoList, @Nonnull SVT vin);

   /**
    * Removes the supplied features secure tokens from the supplied ECU.
    * 
    * @param connection   A valid connection to an installation base.
    * @param deviceCto    {@link ECUIdentifierCto}
    * @param featureIdCto A collection of landing point ids. Those features secure tokens
    *                     will be removed.
    * @return A collection of error information.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<Set<EcuFailureResponseCto>> deleteSecureToken(@Nonnull Connection connection, @Nonnull ECUIdentifierCto deviceCto, @Nonnull FeatureIdCto featureIdCto);

   /**
    * <p>
    * The method <code>switchToSecureEcuModeField</code> changes the mode of an Ecu. Only Ecu's in
    * secured-mode are able to execute status readouts.
    * </p>
    * 
    * @param connection       A valid connection to an installation base.
    * @param ecuDeviceCtoList set of one or more {@link ECUIdentifierCto}s
    * @param vin              The vin of the car that should be worked on.
    * @return           a set of {@link EcuFailureResponseCto}
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(@Nonnull Connection connection, @Nonnull Set<ECUIdentifierCto> ecuDeviceCtoList, @Nonnull SVT vin);

   /**
    * This method requests on-the-fly calculation of secure tokens for a single feature type and a single application case.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param requestTypeEto Defines the type of the secure token, currently supported: CTEK
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param signatureFiles A list of files that should act as a certificate to the security backend. PSDZ can choose automatically the right certificate by the identifier
    * @param customerIdVin (optional) Vin used by backend to distinguish between e.g. test cars or higher security requirements
    * @param applicationIdComment (optional) Used by backend to identify where calculation request belongs to
    * @param requestSecureTokensCto (optional) Further customer identifiers
    * @param svt
    */
   @PsdzCaller({PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   @Deprecated
   public SecurityBackendRequestIdEto requestCalculationSecureTokens(@Nonnull SecureTokenRequestTypeEto requestTypeEto, @Nonnull List<String> featureIdKeys, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nullable List<File> signatureFiles, @Nonnull VIN customerIdVin, @Nullable String applicationIdComment,
         @Nullable SecureTokenRequestCto requestSecureTokensCto, @Nonnull SVT svt);

   /**
    * This method requests direct on-the-fly calculation of secure tokens for a single feature type and a single application case.
    * The response will be delivered in one package.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param signatureFiles A list of files that should act as a certificate to the security backend. PSDZ can choose automatically the right certificate by the identifier
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svt
    * @param requestSecureTokensCto
    */
   @Deprecated
   public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(@Nonnull List<String> featureIdKeys, @Nullable List<File> signatureFiles, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nonnull VIN customerIdVin, @Nonnull SVT svt,
         @Nonnull SecureTokenRequestCto requestSecureTokensCto);

   /**
    * This method requests direct on-the-fly calculation of secure tokens for a single feature type and a single application case.
    * The response will be delivered in one package.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svt
    * @param requestSecureTokensCto
    */
   public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(@Nonnull List<String> featureIdKeys, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nonnull VIN customerIdVin, @Nonnull SVT svt,
         @Nonnull SecureTokenRequestCto requestSecureTokensCto);

   /**
    * Offline variant of the direct secure token package request.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param file The file used for the offline request.
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param customerIdVin
    * @param svt
    * @param requestSecureTokensCto
    * @return A collection of request failures.
    */
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(@Nonnull File file, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, @Nonnull VIN customerIdVin, @Nonnull SVT svt, @Nonnull SecureTokenRequestCto requestSecureTokensCto);

   /**
    * This method requests the secure token package for the offline resource "individual secure tokens for order".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param signatureFiles A list of files that should act as a certificate to the security backend. PSDZ can choose automatically the right certificate by the identifier
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svtEto
    * @param ignoreVinFlag
    * @param orderNumber
    */
   @Deprecated
   public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(@Nonnull List<String> featureIdKeys, @Nullable List<File> signatureFiles, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nullable VIN customerIdVin, @Nonnull SVT svtEto, @Nonnull Boolean ignoreVinFlag,
         @Nullable String orderNumber);

   /**
    * This method requests the secure token package for the offline resource "individual secure tokens for order".
    * The response will be delivered in one package.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svtEto
    * @param ignoreVinFlag
    * @param orderNumber
    */
   public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(@Nonnull List<String> featureIdKeys, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nullable VIN customerIdVin, @Nonnull SVT svtEto, @Nonnull Boolean ignoreVinFlag,
         @Nullable String orderNumber);

   /**
    * Offline variant of the request for the resource "individual secure tokens for order".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param file The file used for the offline request.
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param customerIdVin
    * @param ignoreVinFlag
    * @param orderNumber
    * @return A collection of request failures.
    */
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(File file, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, @Nullable VIN customerIdVin, @Nonnull Boolean ignoreVinFlag, @Nullable String orderNumber);

   /**
    * This method requests the secure token package for the offline resource "newest secure tokens for vehicle".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param signatureFiles A list of files that should act as a certificate to the security backend. PSDZ can choose automatically the right certificate by the identifier
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svtEto
    * @param ignoreVinFlag
    */
   @Deprecated
   public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(@Nonnull List<String> featureIdKeys, @Nullable List<File> signatureFiles, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nonnull VIN customerIdVin, @Nonnull SVT svtEto, @Nonnull Boolean ignoreVinFlag);

   /**
    * This method requests the secure token package for the offline resource "newest secure tokens for vehicle".
    * The response will be delivered in one package.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svtEto
    * @param ignoreVinFlag
    */
   public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(@Nonnull List<String> featureIdKeys, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nonnull VIN customerIdVin, @Nonnull SVT svtEto, @Nonnull Boolean ignoreVinFlag);

   /**
    * Offline variant of the request for the resource "newest secure tokens for vehicle".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param file The file used for the offline request.
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param customerIdVin
    * @param ignoreVinFlag
    * @return A collection of request failures.
    */
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(File file, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, @Nonnull VIN customerIdVin, @Nonnull Boolean ignoreVinFlag);

   /**
    * This method requests the secure token package for the offline resource "newest secure tokens for ECU".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param signatureFiles A list of files that should act as a certificate to the security backend. PSDZ can choose automatically the right certificate by the identifier
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svtEto
    * @param ignoreVinFlag
    * @param ecuDeviceCto
    */
   @Deprecated
   public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(@Nonnull List<String> featureIdKeys, @Nullable List<File> signatureFiles, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nonnull VIN customerIdVin, @Nonnull SVT svtEto, @Nonnull Boolean ignoreVinFlag,
         @Nonnull ECUIdentifierCto ecuDeviceCto);

   /**
    * This method requests the secure token package for the offline resource "newest secure tokens for ECU".
    * The response will be delivered in one package.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param featureIdKeys List with unique ids that define the type of feature, for instance ["BtOEM", "SvtId", "Name"]
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param maxNumberResults Maximum number of ECUs. 0 means to return all results.
    * @param maxNumberResultsPerEcu Maximum number of keys per ECUs. 0 means to return all results.
    * @param customerIdVin
    * @param svtEto
    * @param ignoreVinFlag
    * @param ecuDeviceCto
    */
   public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(@Nonnull List<String> featureIdKeys, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, int maxNumberResults, int maxNumberResultsPerEcu, @Nonnull VIN customerIdVin, @Nonnull SVT svtEto, @Nonnull Boolean ignoreVinFlag,
         @Nonnull ECUIdentifierCto ecuDeviceCto);

   /**
    * Offline variant of the request for the resource "newest secure tokens for ECU".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param file The file used for the offline request.
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param customerIdVin
    * @param ignoreVinFlag
    * @param ecuDeviceCto
    * @return A collection of request failures.
    */
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(File file, @Nonnull String userIdentifier,
         @Nonnull String applicationCasesCustomerKey, @Nonnull VIN customerIdVin, @Nonnull Boolean ignoreVinFlag, @Nonnull ECUIdentifierCto ecuDeviceCto);

   /**
    * This method requests the secure token package for the offline resource "test".
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param testFlag
    * @param userIdentifier  A PSDZ internal identifier that specifies a requestor or responsible entity that is sent to the backend
    * @param applicationCasesCustomerKey A PSDZ internal identifier that specifies a concrete use case application
    * @param requestTypeEto
    * @param vin
    * @param comment
    * @param requestSecureTokensCto
    */
   @Deprecated
   @PsdzCaller({PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public Set<SecurityBackendRequestFailureCto> requestCalculationSecureTokensOffline(@Nonnull File testFlag, @Nonnull String userIdentifier, @Nonnull String applicationCasesCustomerKey, SecureTokenRequestTypeEto requestTypeEto,
         @Nonnull VIN vin, @Nullable String comment, @Nullable SecureTokenRequestCto requestSecureTokensCto);

   /**
    * This method reads the status of a secure token calculation request.
    * Used with combination of {@link #requestCalculationSecureTokensOffline(File, String, String, SecureTokenRequestTypeEto, VIN, String, SecureTokenRequestCto)}
    * <p>
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    * @param filename
    * @param vinEto vin
    * @return result
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(@Nonnull File filename, @Nonnull SVT vinEto);

   /**
    * This method reads the result of a secure token siganture request.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(@Nonnull SecurityBackendRequestIdEto requestIdEto);

   /**
    * This method releases the result of a secure token siganture request when no further requests like explicit
    * signature package handling is expected.
    * <p>
    * <b>NOTE: This method must not be used in production code!</b>
    * 
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public void releaseResult(@Nonnull SecurityBackendRequestIdEto requestIdEto);

   /**
    * Reads the current software version from ECU.
    * 
    * @param connection    A valid connection to an installation base.
    * @param ecuDeviceCto  Ecu identifier, address of the Ecu that should be worked on.
    * @return A {@code SoftwareVersionResultEto}.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<SoftwareVersionResultEto> readSoftwareVersion(@Nonnull Connection connection, @Nonnull ECUIdentifierCto ecuDeviceCto);

   /**
    * Reads the current landing point scope (lcs) for multiple ECUs.
    * 
    * @param connection
    *           A valid connection to an installation base.
    * @param vin
    *           A {@code VIN} class-related to the car that will be read.
    * @param ecuIdDeviceCtoList
    *           The collection of ECUs to be worked on. If it is empty, then it internally will get filled with the deviceNodes found in {@link Connection} object.
    * @return A {@code ReadLcsResultCto}.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<ReadLcsResultCto> readLcs(@Nonnull Connection connection, @Nonnull SVT vin, Collection<ECUIdentifierCto> ecuIdDeviceCtoList);

   /**
    * Writes the target landing point scope (lcs) onto the ECUs.
    * 
    * @param connection   A valid connection to an installation base.
    * @param lcsValues    List of ecus with desired lcs values.
    * @return             List of ecus that failed
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(@Nonnull Connection connection, Set<EcuLcsValueCto> lcsValues);

   /**
    * Deletes every status entry an ecu has for the given landing point group.
    * 
    * @param connection   A valid connection to an installation base.
    * @param ecuIdDeviceCto     The ECU the serves is requested for.
    * @param featureId    The feature id the deletion should be executed upon.
    * @return A collection of error information, if a request has failed and therefore some ecus might be skipped.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(@Nonnull Connection connection, @Nonnull ECUIdentifierCto ecuIdDeviceCto, @Nonnull FeatureIdCto featureId);

   /**
    * Verifies the installed secure-token certificates in an ECU.
    * 
    * @param connection
    *           A valid connection to an installation base.
    * @param ecuIdDeviceCtoList
    *           The collection of ECUs to be worked on. If it is empty, then it internally will get filled with the deviceNodes found in {@link Connection} object.
    * @param vin
    *           A {@code VIN} class-related to the car that will be read.
    * 
    * @return a collection of {@link EcuFailureResponseCto}
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(@Nonnull Connection connection, @Nonnull Set<ECUIdentifierCto> ecuIdDeviceCtoList, @Nonnull SVT vin);

   /**
    * Verifies the installed secure-token certificates in an ECU.
    * 
    * @param connection
    *           A valid connection to an installation base.
    * @param statusResult
    * @param vin
    *           A {@code VIN} class-related to the car that will be read.
    * 
    * @return a collection of {@link EcuFailureResponseCto}
    */
   @PsdzCaller(PsdzCallerConstants.CASCADE)
   public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(@Nonnull Connection connection, @Nonnull ReadStatusResultCto statusResult, @Nonnull SVT vin);

   /**
    * Reads the status for all discoverable landing point groups related to the model.
    * 
    * @param connection  A valid connection to an installation base.
    * @param vin           The vin of the car that should be worked on.
    * @return A map of landing point group ids and it's associated status (Activated, Deactivated).
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<DiscoverFeatureStatusResultCto> discoverAllFeatureStatus(@Nonnull Connection connection, @Nonnull SVT vin);

   /**
    * Reads the short status for a specific feature/landing-point-group.
    * 
    * @param connection   A valid connection to an installation base.
    * @param ecuIdDeviceCto     The EcuId Rest Beans the serves is requested for.
    * @param landingPointGroupId The landing point group id that should be looked for.
    * @return A collection of error information, if a request has failed and therefore some ecus might be skipped, and therefore excluded
    *         from {@link ReadShortStatusResultCto#getResultMap()}.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(@Nonnull Connection connection, @Nonnull ECUIdentifierCto ecuIdDeviceCto, @Nonnull FeatureIdCto landingPointGroupId);

   /**
    * Reads the long status for a specific feature/landing-point-group.
    * 
    * @param connection   A valid connection to an installation base.
    * @param ecuIdDeviceCto     The EcuId Rest Beans the serves is requested for.
    * @param landingPointGroupId The landing point group id that should be looked for.
    * 
    * @return A collection of error information, if a request has failed and therefore some ecus might be skipped, and therefore excluded
    *         from {@link ReadLongStatusResultCto#getResultMap()}.
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<ReadLongStatusResultCto> readLongStatus(@Nonnull Connection connection, @Nonnull ECUIdentifierCto ecuIdDeviceCto, @Nonnull FeatureIdCto landingPointGroupId);

   /**
    * Reads the status of feature activation.
    * 
    * @param statusRequestFeatureTypeEto
    *           Feature type.
    * @param connection
    *           A valid connection to an installation base.
    * @param vin
    *           The vin of the car that should be worked on.
    * @param ecuIdDeviceCtoList
    *           A collection of all ECUs that should be read. At least one ecuDeviceCto must be supplied.
    * @param currentStatus
    *           Variant to read the ACTUAL Properties from the ECU. Note: This might not always be the variant you expect, if the ECU is working on something.
    * @param maxAttempts
    *           The maximum number of attempts to read a status. The minimum is 1, which means the process will be attempted exactly once, which causes in failure of the
    *           function, if the request fails.
    * @param timeoutMillis
    *           The timeout in milliseconds. The minimum is 50, shorter timeouts will be adjusted.
    * 
    * @return ReadStatusResultCto
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<ReadStatusResultCto> readStatus(@Nonnull StatusRequestFeatureTypeEto statusRequestFeatureTypeEto, @Nonnull Connection connection, @Nonnull SVT vin, @Nonnull Set<ECUIdentifierCto> ecuIdDeviceCtoList, boolean currentStatus, int maxAttempts, int timeoutMillis);

   
   /**
    * The method filterEcuList filters the list of ECUs whenever an invalid ECU is found.
    * 
    * @param svt
    * @param validIdList  Valid IDs of the ECUs.
    * @param invalidIdList  Invalid IDs for the ECUs.
    * 
    * @return validEcuList
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public Set<ECUIdentifier> filterEcuList(@Nonnull SVT svt, @Nullable Set<DiagAddress> validIdList, @Nullable Set<DiagAddress> invalidIdList );
   
   /**
    * The method filterEcuList filters the list of ECUs whenever an invalid ECU is found.
    * 
    * @param svt
    * @param validIdList  Valid IDs of the ECUs.
    * @param invalidIdList  Invalid IDs for the ECUs.
    * @param ecuFilterTypeEto  ECU Filter Type Eto
    * 
    * @return validEcuList
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public Set<ECUIdentifierCto> filterEcuList(@Nonnull SVT svt, @Nullable Set<DiagAddressCto> validIdList, @Nullable Set<DiagAddressCto> invalidIdList, EcuFilterTypeEto ecuFilterTypeEto);
   
   /**
    * Reset ECUs.
    * 
    * @param connection A valid connection to an installation base.
    * @param svt
    * @param ecuList
    * @return a set of {@link EcuFailureResponseCto}
    */
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
   public GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(@Nonnull Connection connection, @Nonnull SVT svt, @Nonnull Set<ECUIdentifierCto> ecuList);

}
