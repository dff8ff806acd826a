package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ReadLongStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.DiscoverFeatureStatusResultMapper;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.FeatureIdMapper;
import com.torvatec.psdz.facade.mapper.ReadLongStatusResultMapper;
import com.torvatec.psdz.facade.mapper.ReadShortStatusResultMapper;
import com.torvatec.psdz.facade.mapper.ReadStatusResultMapper;
import com.torvatec.psdz.facade.mapper.StatusRequestFeatureTypeMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import java.util.HashSet;
import java.util.Set;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Business Facade class, provides additional functionality to
 * {@code SecureEcuModesAndFeatureActivation} class. Add customizations in this
 * class, e.g. logging etc.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {

  /**
   * Decides which requested ECUs are valid for a given SVT and builds the merged failure set for
   * the ECU-set operations.
   */
  private final EcuSvtFilterBCI mEcuSvtFilterBCI;

  /**
   * Clears one feature on one ECU. All three arguments must be non-null, and the result status is
   * derived only from the failure responses the service returns.
   */
  private static final GenericPsdzResult clearFeature_aroundBody30(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureIdCto, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
    Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");
    final Set ecuFailureResponse =
        getSessionScopedService(pConnection).clearFeature(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifier),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto));

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponse);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(ecuFailureResponse),
        status);
  }

  // Logs before and after the call; PSdZ runtime exceptions are also reported as warn events.
  private static final Object clearFeature_aroundBody31$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureIdCto,
      final JoinPoint thisJoinPoint, final APILoggingAspect ajc$aspectInstance,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = clearFeature_aroundBody30(ajc$this, pConnection, pEcuIdentifier, pFeatureIdCto,
          pProceedingJoinPoint);
      // The after-execution log is written only on normal return. An exception skips it and goes
      // to the throwable logger instead.
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      // Only PSdZRuntimeException also raises a warn event. Any other Throwable is logged and
      // rethrown without one.
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      // The original throwable is rethrown unchanged, so callers see the same exception type that
      // the body threw.
      throw throwable;
    }
  }

  /**
   * Verifies secure tokens for a set of ECUs against pSvt. pConnection and pEcuIdentifiers must
   * not be null.
   */
  private static final GenericPsdzResult verifySecureTokens_aroundBody32(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final Set pEcuIdentifiers, final SVT pSvt, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifiers, "pEcuIdentifiers");
    Set ecuFailureResponses = new HashSet<>();
    // Only ECUs that mEcuSvtFilterBCI accepts for pSvt are sent to the service. The full requested
    // set is mapped again below, so ECUs filtered out here still reach getEcuFailureResponses.
    final Set validEcus = ajc$this.mEcuSvtFilterBCI.filterValidECUs(
        EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcuIdentifiers), pSvt);
    // With no valid ECUs the service is not called, and ecuFailureResponses stays an empty set
    // rather than null. getEcuFailureResponses then gets only the filter's view of the requested
    // ECUs.
    if (!validEcus.isEmpty()) {
      ecuFailureResponses = getSessionScopedService(pConnection).verifySecureTokens(validEcus, pSvt);
    }

    // The final failure set is built from the requested ECUs, pSvt and the service failures.
    // Status and result below both use this combined set, not the raw service response.
    final Set allEcuFailureResponses =
        ajc$this.mEcuSvtFilterBCI.getEcuFailureResponses(
            EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcuIdentifiers), pSvt,
            ecuFailureResponses);

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(allEcuFailureResponses);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(allEcuFailureResponses),
        status);
  }

  /**
   * Wraps the ECU-set variant of verifySecureTokens with the same before, after and throwable
   * logging as clearFeature.
   */
  private static final Object verifySecureTokens_aroundBody33$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final Set pEcuIdentifiers, final SVT pSvt, final JoinPoint thisJoinPoint,
      final APILoggingAspect ajc$aspectInstance, final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = verifySecureTokens_aroundBody32(ajc$this, pConnection, pEcuIdentifiers, pSvt,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Verifies secure tokens for the ECUs described by a previous read-status result. Unlike the
   * ECU-set variant, no SVT filtering is done here, and every argument must be non-null.
   */
  private static final GenericPsdzResult verifySecureTokens_aroundBody34(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ReadStatusResultCto pReadStatusResultCto, final SVT pSvt, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pReadStatusResultCto, "pReadStatusResultCto");
    Precondition.notNull(pSvt, "pSvt");

    // The service failures are used directly as the final failure set, with no merging step.
    final Set ecuFailureResponses =
        getSessionScopedService(pConnection).verifySecureTokens(
            ReadStatusResultMapper.INSTANCE.maptoInternal(pReadStatusResultCto), pSvt);

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(ecuFailureResponses),
        status);
  }

  /**
   * Wraps the ReadStatusResultCto variant of verifySecureTokens with the same logging and
   * warn-event handling.
   */
  private static final Object verifySecureTokens_aroundBody35$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ReadStatusResultCto pReadStatusResultCto, final SVT pSvt, final JoinPoint thisJoinPoint,
      final APILoggingAspect ajc$aspectInstance, final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = verifySecureTokens_aroundBody34(ajc$this, pConnection, pReadStatusResultCto, pSvt,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Deletes the secure token of one feature on one ECU. The service returns a set of failure
   * responses, which is both mapped into the result and used for the status.
   */
  private static final GenericPsdzResult deleteSecureToken_aroundBody36(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureId, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
    Precondition.notNull(pFeatureId, "pFeatureId");

    final Set deletSecureTokenResult =
        getSessionScopedService(pConnection).deleteSecureToken(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifier),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureId));

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(deletSecureTokenResult);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(deletSecureTokenResult),
        status);
  }

  /**
   * Wraps deleteSecureToken with the same logging and warn-event handling.
   */
  private static final Object deleteSecureToken_aroundBody37$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureId,
      final JoinPoint thisJoinPoint, final APILoggingAspect ajc$aspectInstance,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = deleteSecureToken_aroundBody36(ajc$this, pConnection, pEcuIdentifier, pFeatureId,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Discovers the status of all features. Only pConnection is checked before the service call.
   */
  private static final GenericPsdzResult discoverAllFeatureStatus_aroundBody38(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final SVT pSvt, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");

    final DiscoverFeatureStatusResult discoverFeatureStatusResult =
        getSessionScopedService(pConnection).discoverAllFeatureStatus(pSvt);

    // This result carries a single failure from getFailure, so it uses the discover-specific
    // status helper rather than the set-based one.
    final PsdzResultStatusEto status = GenericPsdzStatusHelper
        .getStatusDiscoverFeatureStatus(discoverFeatureStatusResult.getFailure());

    final DiscoverFeatureStatusResultCto discoverFeatureStatusResultCto =
        DiscoverFeatureStatusResultMapper.INSTANCE.mapToCto(discoverFeatureStatusResult);

    return new GenericPsdzResult(discoverFeatureStatusResultCto, status);
  }

  /**
   * Wraps discoverAllFeatureStatus with the same logging and warn-event handling.
   */
  private static final Object discoverAllFeatureStatus_aroundBody39$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final SVT pSvt, final JoinPoint thisJoinPoint, final APILoggingAspect ajc$aspectInstance,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = discoverAllFeatureStatus_aroundBody38(ajc$this, pConnection, pSvt,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Reads the short status of one feature on one ECU. The failure set inside the result decides
   * the overall status.
   */
  private static final GenericPsdzResult readShortStatus_aroundBody40(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifierCto, "pEcuIdentifier");
    Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");

    final ReadShortStatusResult readShortStatusResult =
        getSessionScopedService(pConnection).readShortStatus(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto));

    final ReadShortStatusResultCto readShortStatusResultCto =
        ReadShortStatusResultMapper.INSTANCE.mapToCto(readShortStatusResult);

    final PsdzResultStatusEto status = GenericPsdzStatusHelper
        .getStatusSetOfFailureResponse(readShortStatusResult.getFailures());

    return new GenericPsdzResult(readShortStatusResultCto, status);
  }

  /**
   * Wraps readShortStatus with the same logging and warn-event handling.
   */
  private static final Object readShortStatus_aroundBody41$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint thisJoinPoint, final APILoggingAspect ajc$aspectInstance,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = readShortStatus_aroundBody40(ajc$this, pConnection, pEcuIdentifierCto, pFeatureIdCto,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Reads the long status of one feature on one ECU, with the status derived the same way as in
   * readShortStatus.
   */
  private static final GenericPsdzResult readLongStatus_aroundBody42(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifierCto, "pEcuIdentifier");
    Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");

    final ReadLongStatusResult readLongStatusResult =
        getSessionScopedService(pConnection).readLongStatus(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto));

    final ReadLongStatusResultCto readLongStatusResultCto =
        ReadLongStatusResultMapper.INSTANCE.mapToCto(readLongStatusResult);

    final PsdzResultStatusEto status = GenericPsdzStatusHelper
        .getStatusSetOfFailureResponse(readLongStatusResult.getFailures());

    return new GenericPsdzResult(readLongStatusResultCto, status);
  }

  /**
   * Wraps readLongStatus with the same logging and warn-event handling.
   */
  private static final Object readLongStatus_aroundBody43$advice(
      final SecureEcuModesAndFeatureActivationBF ajc$this, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint thisJoinPoint, final APILoggingAspect ajc$aspectInstance,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = readLongStatus_aroundBody42(ajc$this, pConnection, pEcuIdentifierCto, pFeatureIdCto,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Reads feature status for a set of ECUs in the given SVT. pFeatureType, pConnection, pSvt and
   * pEcus must not be null; a null value fails in Precondition before any mapping or service call.
   */
  private static final GenericPsdzResult readStatus_aroundBody44(
      final SecureEcuModesAndFeatureActivationBF ajc$this,
      final StatusRequestFeatureTypeEto pFeatureType, final Connection pConnection, final SVT pSvt,
      final Set pEcus, final boolean pExtendedStatus, int pRetries,
      int pTimeBetweenRetries, final JoinPoint point) {
    Precondition.notNull(pFeatureType, "pFeatureType");
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pSvt, "pSvt");
    Precondition.notNull(pEcus, "pEcus");

    Set ecuFailureResponsesFromRedStatus = new HashSet<>();
    ReadStatusResult readStatusResult = new ReadStatusResult();

    // The same filtering as in verifySecureTokens over an ECU set. Retries and the time between
    // retries are passed to the service unchanged and only apply to the ECUs kept here.
    final Set validEcus = ajc$this.mEcuSvtFilterBCI.filterValidECUs(
        EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvt);

    // Without valid ECUs the default ReadStatusResult built above is kept and
    // ecuFailureResponsesFromRedStatus stays empty. The method still returns a mapped result
    // instead of null.
    if (!validEcus.isEmpty()) {
      readStatusResult = getSessionScopedService(pConnection).readStatus(
          StatusRequestFeatureTypeMapper.INSTANCE.mapToInternal(pFeatureType), pSvt, validEcus,
          pExtendedStatus, pRetries, pTimeBetweenRetries);
      ecuFailureResponsesFromRedStatus = readStatusResult.getFailures();
    }

    // The requested ECUs are mapped again rather than reusing validEcus, so the filter sees the
    // original request together with the failures the service reported.
    final Set ecuFailureResponses =
        ajc$this.mEcuSvtFilterBCI.getEcuFailureResponses(
            EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvt,
            ecuFailureResponsesFromRedStatus);

    // overall status from all failures
    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

    // and inject failures
    readStatusResult.setFailures(ecuFailureResponses);

    // Mapping must happen after setFailures, otherwise the returned object would carry only the
    // service failures and not the combined set that the status was computed from.
    final ReadStatusResultCto readStatusResultCto =
        ReadStatusResultMapper.INSTANCE.mapToCto(readStatusResult);

    return new GenericPsdzResult(readStatusResultCto, status);
  }

}
