/*
 * Implements the SecureCoding API as a facade that checks arguments, converts data and delegates
 * the real work to injected services. Each public method wraps its arguments in an AspectJ join
 * point and passes them to a static advice method. The advice logs entry, runs a static body and
 * logs exit, or logs any failure and rethrows it. Bodies reject null arguments with Precondition,
 * turn API transfer objects into internal types through mapper singletons, call a service and map
 * the answer back. The join point static parts are built once when the class is initialised, which
 * must happen before any public method uses them. The deprecated Map overloads turn their map into
 * a RequestNcdEto list and call the List overload through its public method, so that inner call is
 * logged as a call of its own.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdAvailabilityResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdInfoForBtldCafdCombiResultEto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdAvailabilityResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdInfoForBtldCafdCombiResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.CalculationNcdResultMapper;
import com.torvatec.psdz.facade.mapper.CheckNcdAvailabilityResultMapper;
import com.torvatec.psdz.facade.mapper.CheckNcdInfoForBtldCafdCombiResultMapper;
import com.torvatec.psdz.facade.mapper.CheckNcdResultMapper;
import com.torvatec.psdz.facade.mapper.CheckSwlSecurityPermissionsResultMapper;
import com.torvatec.psdz.facade.mapper.RequestNcdListMapper;
import com.torvatec.psdz.facade.mapper.RequestNcdSignatureResponseMapper;
import com.torvatec.psdz.facade.mapper.SecureCodingConfigMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SgbmNumberMapper;
import com.torvatec.psdz.securecoding.backend.bci.SecureCodingBackendServiceBCI;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds only final service references and static join point parts, so an instance has no mutable
 * state of its own; every public method follows the same path of join point, then advice, then
 * body.
 */
public class SecureCodingBF implements SecureCoding {

	/**
	 * These fields are set once in the constructor and never reassigned. The static bodies reach
	 * them through their self parameter.
	 */
	private final NcdCommonServiceBCI ncdCommonService;
	/**
	 * Used by the availability checks and by generateFP, which derives the FP that both
	 * calculation bodies need.
	 */
	private final LogicInternal logicInternal;
	/**
	 * Reached only from the List-based offline calculation body, which sends it the filtered
	 * request list, the JSON request file and the FA.
	 */
	private final SecureCodingBackendServiceBCI secureCodingBackendService;
	/**
	 * Serves the online-calculation filter, the signature request, both calculation requests and
	 * the SWL permission check; the advice bodies reach it through their self parameter.
	 */
	private final SecureCodingServiceBCI secureCodingService;

	/**
	 * Stores the services the static bodies call. Nothing is null-checked here, so a null service
	 * only shows up as a NullPointerException when a body first calls through it.
	 */
	public SecureCodingBF(NcdCommonServiceBCI pNcdCommonServiceBci, LogicInternal pLogicInternal,
			SecureCodingBackendServiceBCI pSecureCodingBackendServiceBci,  
			SecurityBackendServiceBCI pSecurityBackendServiceBci,
			SecureCodingServiceBCI pSecureCodingServiceBci) {
		ncdCommonService = pNcdCommonServiceBci;
		logicInternal = pLogicInternal;
		secureCodingBackendService = pSecureCodingBackendServiceBci;
		secureCodingService = pSecureCodingServiceBci;
	}

	@Override
	public String serializeNcd(@Nonnull NCD ncd) {
		// Builds the runtime join point for this call from its prebuilt static part, with this
		// object as both the executing object and the target; a single argument can be passed to
		// makeJP directly, without an array.
		JoinPoint joinPoint = Factory.makeJP(serializeNcdJoinPoint, this, this, ncd);
		// aspectOf() supplies the aspect instance. The same join point is passed both as a plain
		// join point and cast to ProceedingJoinPoint, which the loggers use. The Object the advice
		// returns is cast back to String.
		return (String) serializeNcdAdvice(this, ncd, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public NCD deserializeNcd(@Nonnull String ncdAsString) {
		// Same pattern as serializeNcd: a one-argument join point, then the advice, whose Object
		// result is cast back to NCD.
		JoinPoint joinPoint = Factory.makeJP(deserializeNcdJoinPoint, this, this, ncdAsString);
		return (NCD) deserializeNcdAdvice(this, ncdAsString, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public void saveNcdToFile(NCD ncd, SGBMID bootloaderSgbmId, File directory, VIN vin)
			throws PSdZResourceException {
		// With more than one argument, makeJP takes an Object array. Its order must follow the
		// parameter-name list registered for this static part, so that each logged name lines up
		// with its value.
		JoinPoint joinPoint = Factory.makeJP(saveNcdToFileBootloaderJoinPoint, this, this,
				new Object[] {ncd, bootloaderSgbmId, directory, vin});
		// The advice returns null for this void method and the value is dropped; a
		// PSdZResourceException from the service passes through to the caller unchanged.
		saveNcdToFileBootloaderAdvice(this, ncd, bootloaderSgbmId, directory, vin, joinPoint, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) joinPoint);
	}

	@Override
	public void saveNcdToFile(NCD ncd, String btldSgbmNumber, SGBMID cafdSgbmId, File directory, VIN vin)
			throws PSdZResourceException {
		// Each saveNcdToFile overload has its own static part, so their parameter-type lists keep
		// them apart in the logs.
		JoinPoint joinPoint = Factory.makeJP(saveNcdToFileCafdJoinPoint, this, this,
				new Object[] {ncd, btldSgbmNumber, cafdSgbmId, directory, vin});
		// Unlike the SGBMID overload, this one takes the bootloader as a hex number string, which
		// the body converts before storing.
		saveNcdToFileCafdAdvice(this, ncd, btldSgbmNumber, cafdSgbmId, directory, vin, joinPoint, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) joinPoint);
	}

	@Override
	public void saveNcdToFile(NCD ncd, String btldSgbmNumber, File directory, VIN vin)
			throws PSdZResourceException {
		// The array holds four elements in the declared order: NCD, bootloader number string,
		// directory, VIN.
		JoinPoint joinPoint = Factory.makeJP(saveNcdToFileNumberJoinPoint, this, this,
				new Object[] {ncd, btldSgbmNumber, directory, vin});
		saveNcdToFileNumberAdvice(this, ncd, btldSgbmNumber, directory, vin, joinPoint, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) joinPoint);
	}

	@Override
	public NCD readNcdFromFile(File directory, VIN vin, SGBMID sgbmId, SGBMID bootloaderSgbmId)
			throws PSdZResourceException {
		// The two SGBMIDs are passed in the order the signature declares: the module SGBMID first,
		// then the bootloader SGBMID.
		JoinPoint joinPoint = Factory.makeJP(readNcdFromFileJoinPoint, this, this,
				new Object[] {directory, vin, sgbmId, bootloaderSgbmId});
		return (NCD) readNcdFromFileAdvice(this, directory, vin, sgbmId, bootloaderSgbmId, joinPoint, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) joinPoint);
	}

	@Override
	@Deprecated
	public Set<SecurityBackendRequestFailureCto> requestCalculationNcdAndSignatureOffline(
			Map<SGBMID, SGBMID> sgbmidsForNcdCalculation, File jsonRequestFile,
			SecureCodingConfigCto secureCodingConfigCto, VIN vin, FA fa) {
		// The deprecated Map variant gets its own static part, so it is logged apart from the List
		// variant it forwards to.
		JoinPoint joinPoint = Factory.makeJP(requestCalculationNcdAndSignatureOfflineMapJoinPoint, this, this,
				new Object[] {sgbmidsForNcdCalculation, jsonRequestFile, secureCodingConfigCto, vin, fa});
		// The cast to a parameterised Set is unchecked. It holds because the body returns the Set
		// built by the List overload's failure mapper.
		return (Set<SecurityBackendRequestFailureCto>) requestCalculationNcdAndSignatureOfflineMapAdvice(this, sgbmidsForNcdCalculation,
				jsonRequestFile, secureCodingConfigCto, vin, fa, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public Set<SecurityBackendRequestFailureCto> requestCalculationNcdAndSignatureOffline(
			List<RequestNcdEto> sgbmidsForNcdCalculation, File jsonRequestFile,
			SecureCodingConfigCto secureCodingConfigCto, VIN vin, FA fa) {
		// The list elements go on to RequestNcdListMapper inside the body; no Precondition check
		// runs on this path.
		JoinPoint joinPoint = Factory.makeJP(requestCalculationNcdAndSignatureOfflineListJoinPoint, this, this,
				new Object[] {sgbmidsForNcdCalculation, jsonRequestFile, secureCodingConfigCto, vin, fa});
		// The result is the set of backend request failures mapped to transfer objects.
		return (Set<SecurityBackendRequestFailureCto>) requestCalculationNcdAndSignatureOfflineListAdvice(this, sgbmidsForNcdCalculation,
				jsonRequestFile, secureCodingConfigCto, vin, fa, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public RequestNcdSignatureResponseCto requestSignatureOnline(List<RequestSignatureNcdEto> ncdsToSign,
			SecureCodingConfigCto secureCodingParameters, VIN vin) {
		// The three arguments are null-checked inside the body, after the advice has already
		// logged entry.
		JoinPoint joinPoint = Factory.makeJP(requestSignatureOnlineJoinPoint, this, this,
				new Object[] {ncdsToSign, secureCodingParameters, vin});
		return (RequestNcdSignatureResponseCto) requestSignatureOnlineAdvice(this, ncdsToSign, secureCodingParameters, vin, joinPoint,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Deprecated
	@Override
	public CheckNcdAvailabilityResultCto checkNcdAvailabilityForTal(TAL tal, File ncdDirectory, VIN vin) {
		// Deprecated variant that returns CheckNcdAvailabilityResultCto;
		// checkNcdAvailabilityForGivenTal takes the same arguments but returns a
		// CheckNcdResultEto.
		JoinPoint joinPoint = Factory.makeJP(checkNcdAvailabilityForTalJoinPoint, this, this,
				new Object[] {tal, ncdDirectory, vin});
		return (CheckNcdAvailabilityResultCto) checkNcdAvailabilityForTalAdvice(this, tal, ncdDirectory, vin, joinPoint,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public CheckNcdResultEto checkNcdAvailabilityForGivenTal(TAL tal, File ncdDirectory, VIN vin) {
		// Has the same argument shape as checkNcdAvailabilityForTal but its own static part, and
		// its body calls a different LogicInternal method.
		JoinPoint joinPoint = Factory.makeJP(checkNcdAvailabilityForGivenTalJoinPoint, this, this,
				new Object[] {tal, ncdDirectory, vin});
		return (CheckNcdResultEto) checkNcdAvailabilityForGivenTalAdvice(this, tal, ncdDirectory, vin, joinPoint,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public CheckNcdInfoForBtldCafdCombiResultEto checkNcdAvailabilityWithoutCarConnection(PotentialCafdsResultCto potentialCafdsResultCto, File ncdDirectory, VIN vin) {
		// The potential-CAFDs result object is handed through to LogicInternal as it is; only the
		// answer is mapped.
		JoinPoint joinPoint = Factory.makeJP(checkNcdAvailabilityWithoutCarConnectionJoinPoint, this, this,
				new Object[] {potentialCafdsResultCto, ncdDirectory, vin});
		return (CheckNcdInfoForBtldCafdCombiResultEto) checkNcdAvailabilityWithoutCarConnectionAdvice(this, potentialCafdsResultCto,
				ncdDirectory, vin, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Deprecated
	@Override
	public CalculationNcdResultCto requestCalculationNcd(Map<SGBMID, SGBMID> cafsForNcdCalculation, FA fa,
			SecureCodingConfigCto secureCodingConfigCto, CodingType codingType) {
		// The Map overload of requestCalculationNcd; its body forwards to the List overload
		// through the public method.
		JoinPoint joinPoint = Factory.makeJP(requestCalculationNcdMapJoinPoint, this, this,
				new Object[] {cafsForNcdCalculation, fa, secureCodingConfigCto, codingType});
		return (CalculationNcdResultCto) requestCalculationNcdMapAdvice(this, cafsForNcdCalculation, fa, secureCodingConfigCto,
				codingType, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Deprecated
	@Override
	public CalculationNcdResultCto requestCalculationNcd(List<RequestNcdEto> cafsForNcdCalculation, FA fa,
			SecureCodingConfigCto secureCodingConfigCto, CodingType codingType) {
		// The List overload, whose result is mapped without partial-success information.
		JoinPoint joinPoint = Factory.makeJP(requestCalculationNcdListJoinPoint, this, this,
				new Object[] {cafsForNcdCalculation, fa, secureCodingConfigCto, codingType});
		return (CalculationNcdResultCto) requestCalculationNcdListAdvice(this, cafsForNcdCalculation, fa, secureCodingConfigCto,
				codingType, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public CalculationNcdResultCto requestCalculationNcdWithPartialSuccess(List<RequestNcdEto> pCafsForNcdCalculationEto,
			FA pFa, SecureCodingConfigCto pSecureCodingConfigCto, CodingType pCodingType) {
		// Follows the same path as the List overload of requestCalculationNcd; only the final
		// result mapper differs.
		JoinPoint joinPoint = Factory.makeJP(requestCalculationNcdWithPartialSuccessJoinPoint, this, this,
				new Object[] {pCafsForNcdCalculationEto, pFa, pSecureCodingConfigCto, pCodingType});
		return (CalculationNcdResultCto) requestCalculationNcdWithPartialSuccessAdvice(this, pCafsForNcdCalculationEto, pFa,
				pSecureCodingConfigCto, pCodingType, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public SwlSecurityPermissionResponseCto checkSwlSecurityPermissions(SecureCodingConfigCto pSecureCodingConfigCto,
			List<SGBMID> pSGBMIDs, List<VIN> pVINs) {
		// The SGBMID list reaches both the service and the result mapper in the body.
		JoinPoint joinPoint = Factory.makeJP(checkSwlSecurityPermissionsJoinPoint, this, this,
				new Object[] {pSecureCodingConfigCto, pSGBMIDs, pVINs});
		return (SwlSecurityPermissionResponseCto) checkSwlSecurityPermissionsAdvice(this, pSecureCodingConfigCto, pSGBMIDs, pVINs,
				joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}


	// =======================================
	// AspectJ generated code
	// =======================================
	
	private static JoinPoint.StaticPart serializeNcdJoinPoint;
	/**
	 * Like the other StaticPart fields, this is assigned exactly once in initJoinPoints and never
	 * changed afterwards; each public method reads only its own field.
	 */
	private static JoinPoint.StaticPart deserializeNcdJoinPoint;
	private static JoinPoint.StaticPart saveNcdToFileBootloaderJoinPoint;
	private static JoinPoint.StaticPart saveNcdToFileCafdJoinPoint;
	private static JoinPoint.StaticPart saveNcdToFileNumberJoinPoint;
	private static JoinPoint.StaticPart readNcdFromFileJoinPoint;
	/**
	 * The Map and List offline overloads need separate static parts because they share a method
	 * name and differ only in the first parameter type.
	 */
	private static JoinPoint.StaticPart requestCalculationNcdAndSignatureOfflineMapJoinPoint;
	private static JoinPoint.StaticPart requestCalculationNcdAndSignatureOfflineListJoinPoint;
	private static JoinPoint.StaticPart requestSignatureOnlineJoinPoint;
	private static JoinPoint.StaticPart checkNcdAvailabilityForTalJoinPoint;
	private static JoinPoint.StaticPart checkNcdAvailabilityForGivenTalJoinPoint;
	private static JoinPoint.StaticPart checkNcdAvailabilityWithoutCarConnectionJoinPoint;
	/**
	 * Paired with requestCalculationNcdListJoinPoint; the two differ only in the first parameter
	 * type, java.util.Map versus java.util.List.
	 */
	private static JoinPoint.StaticPart requestCalculationNcdMapJoinPoint;
	private static JoinPoint.StaticPart requestCalculationNcdListJoinPoint;
	private static JoinPoint.StaticPart requestCalculationNcdWithPartialSuccessJoinPoint;
	private static JoinPoint.StaticPart checkSwlSecurityPermissionsJoinPoint;
	
	static {
		// Runs when the class is initialised, before any instance can exist. This fills every
		// StaticPart field before a public method passes one to Factory.makeJP; without it makeJP
		// would receive a null static part.
		initJoinPoints();
	}
	
	// =======================================
	// serializeNcd advice and body
	// =======================================
	
	private static final String serializeNcdBody(SecureCodingBF self, NCD ncd, JoinPoint joinPoint) {
		// A null NCD is rejected here, before the service is reached. Entry has already been
		// logged by then, so the rejected call still shows in the log.
		Precondition.notNull(ncd, "NCD");
		// Serialisation is left entirely to the NCD common service; this body adds only the null
		// check.
		String ncdAsString = self.ncdCommonService.serializeNcd(ncd);
		return ncdAsString;
	}

	/**
	 * Every advice method has this shape: log entry, run the body, log exit and return; on any
	 * Throwable, log it, raise a warning event if it is a PSdZRuntimeException, then rethrow the
	 * same object.
	 */
	private static final Object serializeNcdAdvice(SecureCodingBF self, NCD ncd, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		// Starts as null and is replaced by the body's value before it is returned.
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		// Entry is logged before the body runs, so even calls that fail their argument checks show
		// up in the log.
		beforeExecutionLogger.log();
		try {
			result = serializeNcdBody(self, ncd, proceedingJoinPoint);
			// The exit logger sits inside the try. A normal return is therefore logged as exit,
			// and an exception from the exit logger itself lands in the catch and is logged as a
			// failure.
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			// The throwable logger is built from the same join point, so a failure is logged under
			// the same method signature and arguments as the entry.
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			// Only PSdZRuntimeException produces a warning event. Other throwables, such as
			// NullPointerException or NumberFormatException, are logged but raise no event.
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			// Java's precise rethrow rule allows this without declaring Throwable, because the try
			// block can only throw unchecked exceptions here; the caller receives the original
			// exception, not a wrapper.
			throw throwable;
		}
	}
	
	// =======================================
	// deserializeNcd advice and body
	// =======================================
	
	private static final NCD deserializeNcdBody(SecureCodingBF self, String ncdAsString, JoinPoint joinPoint) {
		// Rejects a null string. An empty string still passes this check and goes on to the
		// service.
		Precondition.notNull(ncdAsString, "NCD as String");
		// Parsing is left to the NCD common service; its result is returned unchanged.
		NCD ncd = self.ncdCommonService.deserializeNcd(ncdAsString);
		return ncd;
	}

	/**
	 * Same logging shape as serializeNcdAdvice, but the value handed back is the deserialised NCD.
	 */
	private static final Object deserializeNcdAdvice(SecureCodingBF self, String ncdAsString, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// The body runs with the proceeding join point; the result is cast back to NCD by the
			// public method.
			result = deserializeNcdBody(self, ncdAsString, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			// A PSdZRuntimeException from the service's deserialisation is logged here and also
			// raises a warning event.
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// saveNcdToFileBootloader advice and body
	// =======================================
	
	private static final void saveNcdToFileBootloaderBody(SecureCodingBF self, NCD ncd, SGBMID bootloaderSgbmId, File directory, VIN vin, JoinPoint joinPoint)
			throws PSdZResourceException {
		// All four arguments are checked in declaration order, so when several are null the NCD
		// check is the one that fails.
		Precondition.notNull(ncd, "NCD");
		Precondition.notNull(bootloaderSgbmId, "Bootloader");
		Precondition.notNull(directory, "Directory");
		Precondition.notNull(vin, "VIN");
		// The SGBMID goes through untouched; the two String-based saveNcdToFile overloads build
		// one before calling into the service.
		self.ncdCommonService.saveNcdToFile(ncd, bootloaderSgbmId, directory, vin);
	}

	/**
	 * Declares PSdZResourceException because the body can throw that checked exception; precise
	 * rethrow lets it pass through the Throwable catch without declaring anything broader.
	 */
	private static final Object saveNcdToFileBootloaderAdvice(SecureCodingBF self, NCD ncd, SGBMID bootloaderSgbmId, File directory, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint)
			throws PSdZResourceException {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			saveNcdToFileBootloaderBody(self, ncd, bootloaderSgbmId, directory, vin, proceedingJoinPoint);
			// The body returns nothing, so null is what the void public method receives and drops.
			result = null;
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// saveNcdToFileCafd advice and body
	// =======================================
	
	private static final void saveNcdToFileCafdBody(SecureCodingBF self, NCD ncd, String btldSgbmNumber, SGBMID cafdSgbmId, File directory, VIN vin, JoinPoint joinPoint)
			throws PSdZResourceException {
		// Five checks run before any parsing, so a null bootloader string is rejected here rather
		// than failing inside parseLong.
		Precondition.notNull(ncd, "NCD");
		Precondition.notNull(btldSgbmNumber, "Bootloader");
		Precondition.notNull(cafdSgbmId, "CAFD");
		Precondition.notNull(directory, "Directory");
		Precondition.notNull(vin, "VIN");
		// The bootloader number is read as hexadecimal, so "1A2B" gives 6699. An empty or non-hex
		// string, or a value above 7FFFFFFFFFFFFFFF, throws NumberFormatException, which the
		// advice logs without a warning event.
		long btldSgbmNo = Long.parseLong(btldSgbmNumber, 16);
		// Builds a bootloader SGBMID from the parsed number, with process class PC_BTLD and the
		// other three constructor arguments fixed at 0.
		SGBMID bootloaderSgbmId = new SGBMID(ProcessClass.PC_BTLD, btldSgbmNo, 0, 0, 0);
		// Uses the service overload that takes both the synthesised bootloader SGBMID and the
		// caller's CAFD SGBMID.
		self.ncdCommonService.saveNcdToFile(ncd, bootloaderSgbmId, cafdSgbmId, directory, vin);
	}

	private static final Object saveNcdToFileCafdAdvice(SecureCodingBF self, NCD ncd, String btldSgbmNumber, SGBMID cafdSgbmId, File directory, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint)
			throws PSdZResourceException {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// Any NumberFormatException from the hex parse reaches the catch below like any other
			// failure.
			saveNcdToFileCafdBody(self, ncd, btldSgbmNumber, cafdSgbmId, directory, vin, proceedingJoinPoint);
			result = null;
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// saveNcdToFileNumber advice and body
	// =======================================
	
	private static final void saveNcdToFileNumberBody(SecureCodingBF self, NCD ncd, String btldSgbmNumber, File directory, VIN vin, JoinPoint joinPoint)
			throws PSdZResourceException {
		// A null bootloader string is caught here, before the hex parse.
		Precondition.notNull(ncd, "NCD");
		Precondition.notNull(btldSgbmNumber, "Bootloader");
		Precondition.notNull(directory, "Directory");
		Precondition.notNull(vin, "VIN");
		// Same hexadecimal parsing as the CAFD variant: "FF" becomes 255, and a leading minus sign
		// is accepted, so "-1" gives -1.
		long btldSgbmNo = Long.parseLong(btldSgbmNumber, 16);
		// Builds the bootloader SGBMID the same way as the CAFD variant: PC_BTLD, the parsed
		// number, then three zeros.
		SGBMID sgbmid = new SGBMID(ProcessClass.PC_BTLD, btldSgbmNo, 0, 0, 0);
		// Ends in the same service overload as the SGBMID-based saveNcdToFile, so both paths pass
		// the service an equal SGBMID for the same number and zero parts.
		self.ncdCommonService.saveNcdToFile(ncd, sgbmid, directory, vin);
	}

	private static final Object saveNcdToFileNumberAdvice(SecureCodingBF self, NCD ncd, String btldSgbmNumber, File directory, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint)
			throws PSdZResourceException {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			saveNcdToFileNumberBody(self, ncd, btldSgbmNumber, directory, vin, proceedingJoinPoint);
			result = null;
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// readNcdFromFile advice and body
	// =======================================
	
	private static final NCD readNcdFromFileBody(SecureCodingBF self, File directory, VIN vin, SGBMID sgbmId, SGBMID bootloaderSgbmId, JoinPoint joinPoint)
			throws PSdZResourceException {
		// Checks run in the parameter order: directory, VIN, module SGBMID, bootloader SGBMID.
		Precondition.notNull(directory, "Directory");
		Precondition.notNull(vin, "VIN");
		Precondition.notNull(sgbmId, "SGBMID");
		Precondition.notNull(bootloaderSgbmId, "Bootloader");
		// The argument order given to the service matches the public method's order: directory,
		// VIN, SGBMID, bootloader.
		NCD ncd = self.ncdCommonService.readNcdFromFile(directory, vin, sgbmId, bootloaderSgbmId);
		return ncd;
	}

	private static final Object readNcdFromFileAdvice(SecureCodingBF self, File directory, VIN vin, SGBMID sgbmId, SGBMID bootloaderSgbmId, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint)
			throws PSdZResourceException {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// The NCD read by the service is returned as Object and cast back by the public
			// method.
			result = readNcdFromFileBody(self, directory, vin, sgbmId, bootloaderSgbmId, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// requestCalculationNcdAndSignatureOfflineMap advice and body
	// =======================================
	
	private static final Set requestCalculationNcdAndSignatureOfflineMapBody(SecureCodingBF self, Map sgbmidsForNcdCalculation, File jsonRequestFile, SecureCodingConfigCto secureCodingConfigCto, VIN vin, FA fa, JoinPoint joinPoint) {
		// Collects the map's pairs in entrySet iteration order; the map's keys are unique, so the
		// list holds no two entries with the same key.
		List<RequestNcdEto> cafdBtldPairsList = new ArrayList<>();
		// The raw map's entry set is cast unchecked to SGBMID pairs. Each key becomes the first
		// RequestNcdEto argument and each value the second. An empty map gives an empty list,
		// which is still forwarded; a null map fails at entrySet.
		for (Map.Entry<SGBMID, SGBMID> cafdBtldPairs : (Set<Map.Entry<SGBMID, SGBMID>>) sgbmidsForNcdCalculation.entrySet()) {
			cafdBtldPairsList.add(new RequestNcdEto(cafdBtldPairs.getKey(), cafdBtldPairs.getValue()));
		}
		// Calls the public List overload rather than its body, so the forwarded call runs through
		// its own advice. It is logged as a second API call, and an exception from it is logged
		// there and again by this method's advice.
		return self.requestCalculationNcdAndSignatureOffline(cafdBtldPairsList, jsonRequestFile, secureCodingConfigCto, vin, fa);
	}

	private static final Object requestCalculationNcdAndSignatureOfflineMapAdvice(SecureCodingBF self, Map sgbmidsForNcdCalculation, File jsonRequestFile, SecureCodingConfigCto secureCodingConfigCto, VIN vin, FA fa, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// The result is whatever the List overload returned, already mapped to transfer
			// objects.
			result = requestCalculationNcdAndSignatureOfflineMapBody(self, sgbmidsForNcdCalculation, jsonRequestFile, secureCodingConfigCto, vin, fa, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// requestCalculationNcdAndSignatureOfflineList advice and body
	// =======================================
	
	private static final Set requestCalculationNcdAndSignatureOfflineListBody(SecureCodingBF self, List sgbmidsForNcdCalculation, File jsonRequestFile, SecureCodingConfigCto secureCodingConfigCto, VIN vin, FA fa, JoinPoint joinPoint) {
		// Converts the API request list to internal form first, because both filter steps and the
		// backend service work on the internal list.
		List sgbmidsForNcdCalculationFiltered = RequestNcdListMapper.INSTANCE.mapToInternal(sgbmidsForNcdCalculation);
		// The internal config is needed only by the online-calculation filter below; the
		// unsigned-NCD filter reads the directory straight from the transfer object.
		SecureCodingConfig secureCodingConfig = SecureCodingConfigMapper.INSTANCE.mapToInternal(secureCodingConfigCto);
		// The first filter step uses the NCD directory from the config transfer object and the
		// VIN; its result replaces the working list. The getNcdDirectory call means a null config
		// cannot get past this line.
		sgbmidsForNcdCalculationFiltered = self.ncdCommonService.filterUnsignedNcd(sgbmidsForNcdCalculationFiltered, secureCodingConfigCto.getNcdDirectory(), vin);
		// The second filter step sees only what the first one kept, so swapping the two lines
		// would change which entries each filter is given.
		sgbmidsForNcdCalculationFiltered = self.secureCodingService.filterOnlyOnlineCalcAllowed(sgbmidsForNcdCalculationFiltered, secureCodingConfig, vin);
		// The backend service receives only the list left after both filters, together with the
		// JSON request file and the FA; the VIN is not passed to it.
		Set backendRequestFailures = self.secureCodingBackendService.requestCalculationNcdAndSignatureOffline(sgbmidsForNcdCalculationFiltered, jsonRequestFile, fa);
		// The raw set of backend failures is mapped into SecurityBackendRequestFailureCto objects
		// for the API caller.
		return SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(backendRequestFailures);
	}

	private static final Object requestCalculationNcdAndSignatureOfflineListAdvice(SecureCodingBF self, List sgbmidsForNcdCalculation, File jsonRequestFile, SecureCodingConfigCto secureCodingConfigCto, VIN vin, FA fa, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// The failure set built by the body comes back through this Object result.
			result = requestCalculationNcdAndSignatureOfflineListBody(self, sgbmidsForNcdCalculation, jsonRequestFile, secureCodingConfigCto, vin, fa, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// requestSignatureOnline advice and body
	// =======================================
	
	private static final RequestNcdSignatureResponseCto requestSignatureOnlineBody(SecureCodingBF self, List ncdsToSign, SecureCodingConfigCto secureCodingParameters, VIN vin, JoinPoint joinPoint) {
		// These three checks guard the mappers and the service call below against null.
		Precondition.notNull(ncdsToSign, "NCDs to Sign");
		Precondition.notNull(secureCodingParameters, "Secure Coding Congig");
		Precondition.notNull(vin, "VIN");
		// The signature request takes the internal config form, so the transfer object is mapped
		// first.
		SecureCodingConfig secureCodingConfig = SecureCodingConfigMapper.INSTANCE.mapToInternal(secureCodingParameters);
		// SgbmNumberMapper turns the list of NCDs to sign into bootloader SGBMID objects before
		// the service call, so the service never sees the API list type.
		SwlSecResult swlSecResult = self.secureCodingService.requestSignature(SgbmNumberMapper.INSTANCE.mapSgbmNumbersToSgbmidObjectsForBtldAsList(ncdsToSign), secureCodingConfig, vin);
		// The service's SwlSecResult is mapped to the response transfer object the API returns.
		return RequestNcdSignatureResponseMapper.INSTANCE.mapSwlSecResultToCto(swlSecResult);
	}

	private static final Object requestSignatureOnlineAdvice(SecureCodingBF self, List ncdsToSign, SecureCodingConfigCto secureCodingParameters, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// The response transfer object from the body is returned as Object.
			result = requestSignatureOnlineBody(self, ncdsToSign, secureCodingParameters, vin, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// checkNcdAvailabilityForTal advice and body
	// =======================================
	
	private static final CheckNcdAvailabilityResultCto checkNcdAvailabilityForTalBody(SecureCodingBF self, TAL tal, File ncdDirectory, VIN vin, JoinPoint joinPoint) {
		// The TAL, NCD directory and VIN are checked before LogicInternal is called.
		Precondition.notNull(tal, "TAL");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");
		// The check is left to LogicInternal, not to the secure coding services; its internal
		// result type is mapped below.
		CheckNcdAvailabilityResult checkNcdAvailabilityResult = self.logicInternal.checkNcdAvailabilityForTal(tal, ncdDirectory, vin);
		// CheckNcdAvailabilityResultMapper turns the internal result into the deprecated
		// CheckNcdAvailabilityResultCto.
		CheckNcdAvailabilityResultCto checkNcdAvailabilityResultCto = CheckNcdAvailabilityResultMapper.INSTANCE.mapToCto(checkNcdAvailabilityResult);
		return checkNcdAvailabilityResultCto;
	}

	private static final Object checkNcdAvailabilityForTalAdvice(SecureCodingBF self, TAL tal, File ncdDirectory, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			// The mapped CTO from the body is what the public method casts back.
			result = checkNcdAvailabilityForTalBody(self, tal, ncdDirectory, vin, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// checkNcdAvailabilityForGivenTal advice and body
	// =======================================
	
	private static final CheckNcdResultEto checkNcdAvailabilityForGivenTalBody(SecureCodingBF self, TAL tal, File ncdDirectory, VIN vin, JoinPoint joinPoint) {
		// The same three null checks as the deprecated TAL variant.
		Precondition.notNull(tal, "TAL");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");
		// Calls a different LogicInternal method from the deprecated variant, which returns a
		// CheckNcdResult.
		CheckNcdResult checkNcdResult = self.logicInternal.checkNcdAvailabilityForGivenTal(tal, ncdDirectory, vin);
		// Mapped with mapToEto, so the caller gets an ETO rather than a CTO.
		CheckNcdResultEto checkNcdResultEto = CheckNcdResultMapper.INSTANCE.mapToEto(checkNcdResult);
		return checkNcdResultEto;
	}

	private static final Object checkNcdAvailabilityForGivenTalAdvice(SecureCodingBF self, TAL tal, File ncdDirectory, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			result = checkNcdAvailabilityForGivenTalBody(self, tal, ncdDirectory, vin, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// checkNcdAvailabilityWithoutCarConnection advice and body
	// =======================================
	
	private static final CheckNcdInfoForBtldCafdCombiResultEto checkNcdAvailabilityWithoutCarConnectionBody(SecureCodingBF self, PotentialCafdsResultCto potentialCafdsResultCto, File ncdDirectory, VIN vin, JoinPoint joinPoint) {
		// A null potential-CAFDs result is rejected before LogicInternal sees it.
		Precondition.notNull(potentialCafdsResultCto, "Potential Cafds Result");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");
		// The potential-CAFDs result is passed to LogicInternal as it is, with no mapping on the
		// way in.
		CheckNcdInfoForBtldCafdCombiResult checkNcdInfoForBtldCafdCombiResult = self.logicInternal.checkNcdAvailabilityWithoutCarConnection(potentialCafdsResultCto, ncdDirectory, vin);
		// This mapper is called through a static method, not through an INSTANCE singleton like
		// the other mappers here.
		CheckNcdInfoForBtldCafdCombiResultEto checkNcdInfoEto = CheckNcdInfoForBtldCafdCombiResultMapper.mapToEto(checkNcdInfoForBtldCafdCombiResult);
		return checkNcdInfoEto;
	}

	private static final Object checkNcdAvailabilityWithoutCarConnectionAdvice(SecureCodingBF self, PotentialCafdsResultCto potentialCafdsResultCto, File ncdDirectory, VIN vin, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			result = checkNcdAvailabilityWithoutCarConnectionBody(self, potentialCafdsResultCto, ncdDirectory, vin, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// requestCalculationNcdMap advice and body
	// =======================================
	
	private static final CalculationNcdResultCto requestCalculationNcdMapBody(SecureCodingBF self, Map cafsForNcdCalculation, FA fa, SecureCodingConfigCto secureCodingConfigCto, CodingType codingType, JoinPoint joinPoint) {
		// Builds the RequestNcdEto list the same way as the deprecated offline Map variant: key
		// first, value second, in iteration order.
		List<RequestNcdEto> cafdBtldPairsList = new ArrayList<>();
		// The cast is unchecked; keys or values that are not SGBMIDs fail with ClassCastException
		// inside this loop.
		for (Map.Entry<SGBMID, SGBMID> cafdBtldPairs : (Set<Map.Entry<SGBMID, SGBMID>>) cafsForNcdCalculation.entrySet()) {
			cafdBtldPairsList.add(new RequestNcdEto(cafdBtldPairs.getKey(), cafdBtldPairs.getValue()));
		}
		// Calls the public List overload, so the forwarded call is logged again through that
		// overload's own advice.
		return self.requestCalculationNcd(cafdBtldPairsList, fa, secureCodingConfigCto, codingType);
	}

	private static final Object requestCalculationNcdMapAdvice(SecureCodingBF self, Map cafsForNcdCalculation, FA fa, SecureCodingConfigCto secureCodingConfigCto, CodingType codingType, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			result = requestCalculationNcdMapBody(self, cafsForNcdCalculation, fa, secureCodingConfigCto, codingType, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// requestCalculationNcdList advice and body
	// =======================================
	
	private static final CalculationNcdResultCto requestCalculationNcdListBody(SecureCodingBF self, List cafsForNcdCalculation, FA fa, SecureCodingConfigCto secureCodingConfigCto, CodingType codingType, JoinPoint joinPoint) {
		// There are no null checks on this path; the config goes straight to the mapper.
		SecureCodingConfig secureCodingConfig = SecureCodingConfigMapper.INSTANCE.mapToInternal(secureCodingConfigCto);
		// The FP is derived from the FA by LogicInternal before the request, because
		// requestCalculation takes both the FA and its FP.
		FP fp = self.logicInternal.generateFP(fa);
		// The request list is mapped inline; the service receives internal request objects, the
		// FA, the derived FP, the config and the coding type.
		CalculationNcdResult calculationNcdResult = self.secureCodingService.requestCalculation(RequestNcdListMapper.INSTANCE.mapToInternal(cafsForNcdCalculation), fa, fp, secureCodingConfig, codingType);
		// This line is the only difference from the partial-success variant: the result goes
		// through mapToCtoWithoutPartialSuccess instead of mapToCto.
		return CalculationNcdResultMapper.INSTANCE.mapToCtoWithoutPartialSuccess(calculationNcdResult);
	}

	private static final Object requestCalculationNcdListAdvice(SecureCodingBF self, List cafsForNcdCalculation, FA fa, SecureCodingConfigCto secureCodingConfigCto, CodingType codingType, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			result = requestCalculationNcdListBody(self, cafsForNcdCalculation, fa, secureCodingConfigCto, codingType, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// requestCalculationNcdWithPartialSuccess advice and body
	// =======================================
	
	private static final CalculationNcdResultCto requestCalculationNcdWithPartialSuccessBody(SecureCodingBF self, List pCafsForNcdCalculationEto, FA pFa, SecureCodingConfigCto pSecureCodingConfigCto, CodingType pCodingType, JoinPoint joinPoint) {
		// Same order of steps as requestCalculationNcdListBody: map the config, derive the FP,
		// request the calculation.
		SecureCodingConfig secureCodingConfig = SecureCodingConfigMapper.INSTANCE.mapToInternal(pSecureCodingConfigCto);
		// A null FA goes straight to generateFP, because this path makes no Precondition checks.
		FP fp = self.logicInternal.generateFP(pFa);
		CalculationNcdResult calculationNcdResult = self.secureCodingService.requestCalculation(RequestNcdListMapper.INSTANCE.mapToInternal(pCafsForNcdCalculationEto), pFa, fp, secureCodingConfig, pCodingType);
		// mapToCto keeps whatever partial-success data the mapper carries over, unlike the
		// deprecated List overload.
		return CalculationNcdResultMapper.INSTANCE.mapToCto(calculationNcdResult);
	}

	private static final Object requestCalculationNcdWithPartialSuccessAdvice(SecureCodingBF self, List pCafsForNcdCalculationEto, FA pFa, SecureCodingConfigCto pSecureCodingConfigCto, CodingType pCodingType, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			result = requestCalculationNcdWithPartialSuccessBody(self, pCafsForNcdCalculationEto, pFa, pSecureCodingConfigCto, pCodingType, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// checkSwlSecurityPermissions advice and body
	// =======================================
	
	private static final SwlSecurityPermissionResponseCto checkSwlSecurityPermissionsBody(SecureCodingBF self, SecureCodingConfigCto pSecureCodingConfigCto, List pSGBMIDs, List pVINs, JoinPoint joinPoint) {
		// There are no null checks here either; the config is mapped and both lists are passed on
		// as they are.
		SecureCodingConfig secureCodingConfig = SecureCodingConfigMapper.INSTANCE.mapToInternal(pSecureCodingConfigCto);
		// The SGBMID list goes both to the service and, with the service result, to the result
		// mapper, so the mapper gets the requested SGBMIDs alongside the answer.
		return CheckSwlSecurityPermissionsResultMapper.INSTANCE.mapSwlSecResultToCto(self.secureCodingService.checkSwlSecurityPermissions(secureCodingConfig, pSGBMIDs, pVINs),
				pSGBMIDs);
	}

	private static final Object checkSwlSecurityPermissionsAdvice(SecureCodingBF self, SecureCodingConfigCto pSecureCodingConfigCto, List pSGBMIDs, List pVINs, JoinPoint joinPoint, APILoggingAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(proceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			result = checkSwlSecurityPermissionsBody(self, pSecureCodingConfigCto, pSGBMIDs, pVINs, proceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(proceedingJoinPoint);
			afterExecutionLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger throwableLogger = new ThrowableLogger(proceedingJoinPoint);
			throwableLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
	
	// =======================================
	// aspectJ specific methods to init jointpoints
	// =======================================

	private static void initJoinPoints() {
		// The Factory is bound to this class and file name, and every static part built below
		// records them.
		Factory factory = new Factory("SecureCodingBF.java", SecureCodingBF.class);
		// Each static part is a method-execution signature built from modifiers ("1" being public
		// in java.lang.reflect.Modifier), method name, declaring class, colon-separated parameter
		// types and names, declared exceptions (empty when none) and return type.
		serializeNcdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "serializeNcd", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.caf.NCD", "ncd", "", "java.lang.String"), 79);
		deserializeNcdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deserializeNcd", "com.torvatec.psdz.facade.SecureCodingBF", "java.lang.String", "ncdAsString", "", "com.torvatec.psdz.api.data.caf.NCD"), 89);
		// The assignment order differs from the field order, which is harmless because each field
		// is set exactly once and none is read until class initialisation finishes.
		checkNcdAvailabilityForGivenTalJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkNcdAvailabilityForGivenTal", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.tal.TAL:java.io.File:com.torvatec.psdz.api.data.VIN", "tal:ncdDirectory:vin", "", "com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto"), 254);
		checkNcdAvailabilityWithoutCarConnectionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkNcdAvailabilityWithoutCarConnection", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto:java.io.File:com.torvatec.psdz.api.data.VIN", "potentialCafdsResultCto:ncdDirectory:vin", "", "com.torvatec.psdz.api.data.securecoding.CheckNcdInfoForBtldCafdCombiResultEto"), 270);
		// Both requestCalculationNcd signatures share a name; only the parameter-type list,
		// java.util.Map versus java.util.List, sets them apart. The type strings carry no generic
		// arguments.
		requestCalculationNcdMapJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCalculationNcd", "com.torvatec.psdz.facade.SecureCodingBF", "java.util.Map:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:com.torvatec.psdz.api.data.CodingType", "cafsForNcdCalculation:fa:secureCodingConfigCto:codingType", "", "com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto"), 290);
		requestCalculationNcdListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCalculationNcd", "com.torvatec.psdz.facade.SecureCodingBF", "java.util.List:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:com.torvatec.psdz.api.data.CodingType", "cafsForNcdCalculation:fa:secureCodingConfigCto:codingType", "", "com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto"), 310);
		// The parameter names recorded here are the p-prefixed ones the public method declares, so
		// logs show them under those names.
		requestCalculationNcdWithPartialSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCalculationNcdWithPartialSuccess", "com.torvatec.psdz.facade.SecureCodingBF", "java.util.List:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:com.torvatec.psdz.api.data.CodingType", "pCafsForNcdCalculationEto:pFa:pSecureCodingConfigCto:pCodingType", "", "com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto"), 325);
		checkSwlSecurityPermissionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkSwlSecurityPermissions", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:java.util.List:java.util.List", "pSecureCodingConfigCto:pSGBMIDs:pVINs", "", "com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto"), 343);
		// The three saveNcdToFile signatures list PSdZResourceException as the declared exception
		// and void as the return type, matching the public methods.
		saveNcdToFileBootloaderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveNcdToFile", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID:java.io.File:com.torvatec.psdz.api.data.VIN", "ncd:bootloaderSgbmId:directory:vin", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "void"), 99);
		saveNcdToFileCafdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveNcdToFile", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.caf.NCD:java.lang.String:com.torvatec.psdz.api.data.SGBMID:java.io.File:com.torvatec.psdz.api.data.VIN", "ncd:btldSgbmNumber:cafdSgbmId:directory:vin", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "void"), 114);
		saveNcdToFileNumberJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveNcdToFile", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.caf.NCD:java.lang.String:java.io.File:com.torvatec.psdz.api.data.VIN", "ncd:btldSgbmNumber:directory:vin", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "void"), 133);
		readNcdFromFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "readNcdFromFile", "com.torvatec.psdz.facade.SecureCodingBF", "java.io.File:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SGBMID:com.torvatec.psdz.api.data.SGBMID", "directory:vin:sgbmId:bootloaderSgbmId", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.NCD"), 151);
		// Its return type is recorded as the raw java.util.Set, as for the List offline overload
		// below.
		requestCalculationNcdAndSignatureOfflineMapJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCalculationNcdAndSignatureOffline", "com.torvatec.psdz.facade.SecureCodingBF", "java.util.Map:java.io.File:com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.FA", "sgbmidsForNcdCalculation:jsonRequestFile:secureCodingConfigCto:vin:fa", "", "java.util.Set"), 168);
		requestCalculationNcdAndSignatureOfflineListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCalculationNcdAndSignatureOffline", "com.torvatec.psdz.facade.SecureCodingBF", "java.util.List:java.io.File:com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.FA", "sgbmidsForNcdCalculation:jsonRequestFile:secureCodingConfigCto:vin:fa", "", "java.util.Set"), 185);
		requestSignatureOnlineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSignatureOnline", "com.torvatec.psdz.facade.SecureCodingBF", "java.util.List:com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto:com.torvatec.psdz.api.data.VIN", "ncdsToSign:secureCodingParameters:vin", "", "com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto"), 214);
		checkNcdAvailabilityForTalJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkNcdAvailabilityForTal", "com.torvatec.psdz.facade.SecureCodingBF", "com.torvatec.psdz.api.data.tal.TAL:java.io.File:com.torvatec.psdz.api.data.VIN", "tal:ncdDirectory:vin", "", "com.torvatec.psdz.api.data.securecoding.CheckNcdAvailabilityResultCto"), 235);
	}

}
