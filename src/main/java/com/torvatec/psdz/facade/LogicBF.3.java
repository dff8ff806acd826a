package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.coding1.spec.FDLFactory;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.coding.coding3.spec.Fdl3FactoryBCI;
import com.torvatec.psdz.coding.coding3.spec.ValidateFpBCI;
import com.torvatec.psdz.coding.coding3.spec.ValidateNcdBCI;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.SGBMIDMapper;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;

import java.io.File;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Facade for Logic. Each operation is split into a body method that does the work and an advice
 * method of APILoggingAspect that wraps it with entry, exit and failure logging. The body ignores
 * its joinPoint argument.
 */
public class LogicBF implements Logic {

	private final LogicInternal mLogicInternal;

	private final NcdGeneratorBCI mNcdGenerator;
	private final CommonCodingServiceBCI mCommonCodingService;
	private final Fdl2FactoryBCI mFdl2Factory;
	private final Fdl3FactoryBCI mFdl3Factory;
	private final ValidateFpBCI mValidateFpBCI;
	private final ValidateNcdBCI mValidateNcdBCI;
	private static int[] $SWITCH_TABLE$com$bmw$psdz$coding$common$data$CodingVersion;

	/**
	 * Builds an FDL from an NCD, using the factory that matches the coding version of the given
	 * CAF. Both arguments are checked for null before the coding service is asked for the version,
	 * so a null input fails without any service call.
	 */
	private static final FDL generateFDL_aroundBody6(final LogicBF THIS, final NCD pNCD, final SGBMID pCAF, final JoinPoint joinPoint) {
		Precondition.notNull(pNCD, "pNCD");
		Precondition.notNull(pCAF, "pSgbmid");
		FDL result = null;

		final CodingVersion cv = THIS.mCommonCodingService.getCodingVersionOfCaf(pCAF);
		// the switch table maps each coding version to its case number
		switch ($SWITCH_TABLE$com$bmw$psdz$coding$common$data$CodingVersion()[cv.ordinal()]) {
		// Case numbers 1 and 4 are served by the same factory.
		case 1:
		case 4:
			// This factory is fetched from the Registry on every call instead of being held in a
			// field like the other two.
			final FDLFactory fdlFactory = Registry.getInstance().get(FDLFactory.class);
			result = fdlFactory.createFdl(pCAF, pNCD);
			break;

		case 2:
			result = THIS.mFdl2Factory.createFdl2(pCAF, pNCD);
			break;

		case 3:
			result = THIS.mFdl3Factory.createFdl(pCAF, pNCD);
			break;

		// Any other case number leaves result null, and that null is returned to the caller.
		default:
			break;
		}

		return result;
	}

	/**
	 * Logs before the call, after a successful call, and on any Throwable. The caught Throwable is
	 * rethrown unchanged, so callers see the same exception they would without the wrapper.
	 */
	private static final Object generateFDL_aroundBody7$advice(final LogicBF THIS, final NCD pNCD, final SGBMID pCAF,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = generateFDL_aroundBody6(THIS, pNCD, pCAF, THAT);

			// The after-log runs inside the try. If it throws, that Throwable is logged and
			// rethrown like a failure of the body.
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			// Only PSdZRuntimeException also raises a warn event. Other throwables are logged but
			// raise no event.
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			// This compiles without a throws clause because e is effectively final and the try
			// block throws only unchecked exceptions.
			throw e;
		}
	}

	/**
	 * Unlike the other bodies, this one makes no null checks. All three arguments go to the NCD
	 * generator as given.
	 */
	private static final NCD[] generateNCD_aroundBody8(final LogicBF THIS, final FA faIst, final FP pFAVehicle, final FDL[] pCAFs, final JoinPoint joinPoint) {
		return THIS.mNcdGenerator.generateNcdFromFdl(faIst, pFAVehicle, pCAFs);
	}

	/**
	 * Same logging and rethrow pattern as the generateFDL advice.
	 */
	private static final Object generateNCD_aroundBody9$advice(final LogicBF THIS, final FA pFA, final FP pFP, final FDL[] pCAFs,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = generateNCD_aroundBody8(THIS, pFA, pFP, pCAFs, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Only the SGBMID array is checked for null. Its elements are passed on as they are.
	 */
	private static final NCD[] generateNCD_aroundBody10(final LogicBF THIS, final SGBMID[] pSGBMIDs, final JoinPoint joinPoint) {
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		return THIS.mNcdGenerator.generateNcdSpecial(pSGBMIDs);
	}

	private static final Object generateNCD_aroundBody11$advice(final LogicBF THIS, final SGBMID[] pSGBMIDs,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = generateNCD_aroundBody10(THIS, pSGBMIDs, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Array variant. A null check fails in the order pSGBMIDs, pFP, pFA, so the first null in that
	 * order is the one reported.
	 */
	private static final NCD[] generateNoVehicleNCD_aroundBody12(final LogicBF THIS, final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint) {
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		Precondition.notNull(pFP, "pFP");
		Precondition.notNull(pFA, "pFA");
		final NCD[] result = THIS.mNcdGenerator.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
		return result;
	}

	private static final Object generateNoVehicleNCD_aroundBody13$advice(final LogicBF THIS, final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = generateNoVehicleNCD_aroundBody12(THIS, pSGBMIDs, pFA, pFP, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Map variant of the call above. The raw Map is passed in and returned without any element
	 * type being checked here.
	 */
	private static final Map generateNoVehicleNCD_aroundBody14(final LogicBF THIS, final Map pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint) {
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		Precondition.notNull(pFP, "pFP");
		Precondition.notNull(pFA, "pFA");
		final Map result = THIS.mNcdGenerator.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
		return result;
	}

	private static final Object generateNoVehicleNCD_aroundBody15$advice(final LogicBF THIS, final Map pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = generateNoVehicleNCD_aroundBody14(THIS, pSGBMIDs, pFA, pFP, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Delegates to LogicInternal without a null check on pFA.
	 */
	private static final FP generateFP_aroundBody16(final LogicBF THIS, final FA pFA, final JoinPoint joinPoint) {
		return THIS.mLogicInternal.generateFP(pFA);
	}

	private static final Object generateFP_aroundBody17$advice(final LogicBF THIS, final FA pFA, final JoinPoint joinPoint, final APILoggingAspect aspect,
			final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = generateFP_aroundBody16(THIS, pFA, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Result comes straight from the FP validator; the mapping file is passed through unopened.
	 */
	private static final boolean verifyFpAgainstFa_aroundBody18(final LogicBF THIS, final FA pFa, final FP pFp, final File pFA2FPMapping,
			final JoinPoint joinPoint) {
		return THIS.mValidateFpBCI.verifyFpAgainstFa(pFa, pFp, pFA2FPMapping);
	}

	private static final Object verifyFpAgainstFa_aroundBody19$advice(final LogicBF THIS, final FA pFa, final FP pFp, final File pFA2FPMapping, 
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = verifyFpAgainstFa_aroundBody18(THIS, pFa, pFp, pFA2FPMapping, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * The null-check message for pNcd reads "pNCD", so log text differs from the parameter name.
	 */
	private static final boolean verifyNcdAgainstCafAndFp_aroundBody20(final LogicBF THIS, final NCD pNcd, final SGBMIDCto pSgbmidCto, final FP pFahrzeugprofil,
			final JoinPoint joinPoint) {
		Precondition.notNull(pNcd, "pNCD");
		Precondition.notNull(pSgbmidCto, "pSgbmidCto");
		Precondition.notNull(pFahrzeugprofil, "pFahrzeugprofil");

		// The transfer object is mapped to an internal SGBMID only after all three checks pass, so
		// the mapper never sees a null argument from this method.
		final SGBMID sgbmidInternal = SGBMIDMapper.INSTANCE.mapToInternal(pSgbmidCto);

		return THIS.mValidateNcdBCI.verifyNcdAgainstCafAndFp(pNcd, sgbmidInternal, pFahrzeugprofil);
	}

	/**
	 * Same logging pattern. The boolean result is boxed as an Object by the wrapper.
	 */
	private static final Object verifyNcdAgainstCafAndFp_aroundBody21$advice(final LogicBF THIS, final NCD pNcd, final SGBMIDCto pSgbmidCto,
			final FP pFahrzeugprofil, final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = verifyNcdAgainstCafAndFp_aroundBody20(THIS, pNcd, pSgbmidCto, pFahrzeugprofil, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}

			throw e;
		}
	}

	/**
	 * Returns whatever array LogicInternal produces for the FA. There is no check here for null or
	 * empty.
	 */
	private static final String[] getPossibleIStufe_aroundBody22(final LogicBF THIS, final FA pFA, final JoinPoint joinPoint) {
		return THIS.mLogicInternal.getPossibleIStufe(pFA);
	}

	private static final Object getPossibleIStufe_aroundBody23$advice(final LogicBF THIS, final FA pFA,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();

		try {
			result = getPossibleIStufe_aroundBody22(THIS, pFA, THAT);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Connection overload. The public Connection is unwrapped to its internal form before
	 * LogicInternal sees it, so the caller's Connection must be one that ConnectionBF can unwrap.
	 */
	private static final SVT generateSVTSoll_aroundBody24(final LogicBF THIS, final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint) {
		final ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return THIS.mLogicInternal.generateSVTSoll(unwrappedConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll);
	}

	private static final Object generateSVTSoll_aroundBody25$advice(final LogicBF THIS, final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();
		try {
			result = generateSVTSoll_aroundBody24(THIS, pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll, THAT);
			final AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();
			return result;
		} catch (Throwable e) {
			final ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * Overload without a connection. All six arguments are forwarded unchanged.
	 */
	private static final SVT generateSVTSoll_aroundBody26(final LogicBF THIS, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint) {
		return THIS.mLogicInternal.generateSVTSoll(pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll);
	}

	private static final Object generateSVTSoll_aroundBody27$advice(final LogicBF THIS, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint THAT) {
		Object result = null;
		final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(THAT);
		beforeLogger.log();
		try {
			result = generateSVTSoll_aroundBody26(THIS, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll, THAT);
			final AfterExecutionLogger afterLogger = new AfterExecutionLogger(THAT);
			afterLogger.log();
			return result;
		} catch (Throwable e) {
			final ThrowableLogger exceptionLogger = new ThrowableLogger(THAT);
			exceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

}
