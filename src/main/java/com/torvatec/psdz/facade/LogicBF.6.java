package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.EcusToActivateCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.EcusToActivateMapper;
import com.torvatec.psdz.facade.mapper.FWLMapper;
import com.torvatec.psdz.facade.mapper.OrderSfaMapper;
import com.torvatec.psdz.facade.mapper.PotentialCafdsResultMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.facade.mapper.SollSfaMapper;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.secure.feature.activation.bci.SfaSollBCI;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;
import com.torvatec.psdz.tal.TalGeneratorBCI;

import java.io.File;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Facade for the Logic API. Each operation maps external transfer objects to internal types,
 * delegates to a component, and maps the result back, with a logging wrapper around it.
 */
public class LogicBF implements Logic {
	/**
	 * The collaborators are final and set once. Only the TAL generator is looked up per call
	 * instead of being held here.
	 */
	private final LogicInternal mLogicInternal;
	private final NcdGeneratorBCI mNcdGenerator;
	private final Fwl2FactoryBCI mFwlFactory;
	private final KisBCI mKisBCI;
	private final SfaSollBCI mSfaSollBCI;

	// Each advice method logs before and after the call and reports PSdZ runtime
	// exceptions that were not logged yet, then rethrows them.
	private static final Object getAllSWEsForOneIStufe_aroundBody115$advice(LogicBF logic, IStufe pIStufe,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			// The body gets the proceeding join point as its own point argument. The result is
			// returned unchanged, and only the logging differs from a direct call.
			result = getAllSWEsForOneIStufe_aroundBody114(logic, pIStufe, pProceedingJoinPoint);
			// The after-logger runs only when the body returns normally. On any throwable the
			// ThrowableLogger runs instead.
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			// Only PSdZRuntimeException raises a warn event. Other throwables are logged but
			// create no event.
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			// The same throwable is rethrown, so callers see the original type and stack, not a
			// wrapper.
			throw throwable;
		}
	}

	/**
	 * The update horizon goes from the selected target up to the given target level, as KIS
	 * reports it.
	 */
	private static final IStufe[] getUpdateHorizont_aroundBody116(LogicBF logic, TargetSelector pTs,
			String pTargetIStufe, JoinPoint point) {
		// Each string from KIS becomes one IStufe in the same position. An empty array gives an
		// empty result, and any string that IStufe.valueOf rejects ends the whole call.
		final String[] lUpdateHorizont = logic.mKisBCI.getUpdateHorizont(pTs, pTargetIStufe);
		// The result has the same length and order as the strings, so two strings give two levels.
		final IStufe[] ret = new IStufe[lUpdateHorizont.length];
		for (int lInd = 0; lInd < lUpdateHorizont.length; lInd++) {
			ret[lInd] = IStufe.valueOf(lUpdateHorizont[lInd]);
		}
		return ret;
	}

	private static final Object getUpdateHorizont_aroundBody117$advice(LogicBF logic, TargetSelector pTs,
			String pTargetIStufe, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = getUpdateHorizont_aroundBody116(logic, pTs, pTargetIStufe, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	/**
	 * Calculates the CAFDs that could apply for the target level and vehicle orders. Neither may
	 * be null.
	 */
	private static final PotentialCafdsResultCto calculatePotentialCAFDs_aroundBody118(LogicBF logic,
			String pSollIStufe, FA[] pFahrzeugauftraege, JoinPoint point) {
		// Both arguments are checked before IStufe.valueOf runs, so a null fails with a message
		// naming the argument instead of failing inside the parse.
		Precondition.notNull(pSollIStufe, "IStufe");
		Precondition.notNull(pFahrzeugauftraege, "FAs");
		final IStufe lSollIStufe = IStufe.valueOf(pSollIStufe);
		// The parsed level and the vehicle orders go to KIS, and its internal result is mapped
		// back to the transfer object.
		final PotentialCafdsResult lPotentialCAFDs = logic.mKisBCI.calculatePotentialCAFDs(lSollIStufe,
				pFahrzeugauftraege);
		return PotentialCafdsResultMapper.INSTANCE.mapToCto(lPotentialCAFDs);
	}

	private static final Object calculatePotentialCAFDs_aroundBody119$advice(LogicBF logic, String pSollIStufe,
			FA[] pFahrzeugauftraege, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = calculatePotentialCAFDs_aroundBody118(logic, pSollIStufe, pFahrzeugauftraege,
					pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher_aroundBody120(
			LogicBF logic, SVT pSvtIst, FA pFaSoll, SollverbauungGenerateConfig pOptions, JoinPoint point) {
		// No null checks happen here. Argument rules for the target build-state generation belong
		// to the internal logic.
		return logic.mLogicInternal.generateSollverbauungGesamtflashWithMatcher(pSvtIst, pFaSoll, pOptions);
	}

	private static final Object generateSollverbauungGesamtflashWithMatcher_aroundBody121$advice(LogicBF logic,
			SVT pSvtIst, FA pFaSoll, SollverbauungGenerateConfig pOptions, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateSollverbauungGesamtflashWithMatcher_aroundBody120(logic, pSvtIst, pFaSoll, pOptions,
					pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final SollSfaCto generateSfaSollStand_aroundBody122(LogicBF logic, Set pOrderFeatures,
			Set pTokenPack, JoinPoint point) {
		// This overload has no SVT, so it passes null for it. It goes through the public
		// three-argument method rather than calling the body directly, so that method's handling
		// applies to this path too.
		return logic.generateSfaSollStand(null, pOrderFeatures, pTokenPack);
	}

	private static final Object generateSfaSollStand_aroundBody123$advice(LogicBF logic, Set pOrderFeatures,
			Set pTokenPack, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateSfaSollStand_aroundBody122(logic, pOrderFeatures, pTokenPack, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final SollSfaCto generateSfaSollStand_aroundBody124(LogicBF logic, SVT pSvt, Set pOrderFeatures,
			Set pTokenPack, JoinPoint point) {
		// Both sets are mapped to internal types before the component sees them. pSvt is not
		// checked here and is null when called from the overload without an SVT.
		final Set lOrderSfas = OrderSfaMapper.INSTANCE.mapSetToInternal(pOrderFeatures);
		final Set lSecTokenList = SecureTokenMapper.INSTANCE.mapSetOfSecureTokenEtoToInternal(pTokenPack);
		final SollSfa lSollSfa = logic.mSfaSollBCI.generateSfaSollStand(pSvt, lOrderSfas, lSecTokenList);
		return SollSfaMapper.INSTANCE.mapToCto(lSollSfa);
	}

	private static final Object generateSfaSollStand_aroundBody125$advice(LogicBF logic, SVT pSvt,
			Set pOrderFeatures, Set pTokenPack, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateSfaSollStand_aroundBody124(logic, pSvt, pOrderFeatures, pTokenPack,
					pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final TAL generateTAL_aroundBody126(LogicBF logic, Connection pConn, SVT pSVTIst,
			Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, VIN vinFromFa,
			EcusToActivateCto pEcusToActivate, JoinPoint point) {
		// Only these four arguments must be non-null. pSWTAction, vinFromFa and pEcusToActivate
		// are passed on unchecked, null included.
		Precondition.notNull(pConn, "Connection");
		Precondition.notNull(pSVTIst, "SVTIst");
		Precondition.notNull(pSollverbauung, "Sollverbauung");
		Precondition.notNull(pTALFilter, "TALFilter");
		// The generator is fetched from the registry on every call, so it must be registered
		// before the first TAL request.
		final TalGeneratorBCI lTalGen = Registry.getInstance().get(TalGeneratorBCI.class);
		// The generator works on the internal connection, so the caller's Connection is unwrapped
		// first.
		final ConnectionInternal lConnInternal = ConnectionBF.unwrapConnectionInternal(pConn);
		// The ECU activation object is mapped to its internal form even when it is null, and the
		// mapper alone decides what a null becomes.
		final EcusToActivate lECUsToActivate = EcusToActivateMapper.INSTANCE.mapToInternal(pEcusToActivate);
		return lTalGen.generateTAL(lConnInternal, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, vinFromFa,
				lECUsToActivate);
	}

	private static final Object generateTAL_aroundBody127$advice(LogicBF logic, Connection pConn, SVT pSVTIst,
			Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, VIN vinFromFa,
			EcusToActivateCto pEcusToActivate, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateTAL_aroundBody126(logic, pConn, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
					vinFromFa, pEcusToActivate, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final NCD[] generateNCD_aroundBody128(LogicBF logic, FWLCto[] pFWLs, JoinPoint point) {
		// A null array is rejected. Each FWL transfer object is mapped to its internal FWL before
		// NCDs are generated from the whole array.
		Precondition.notNull(pFWLs, "pFWLs");
		final FWL[] lFWLs = FWLMapper.INSTANCE.mapToInternal(pFWLs);
		return logic.mNcdGenerator.generateNcdFromFwl(lFWLs);
	}

	private static final Object generateNCD_aroundBody129$advice(LogicBF logic, FWLCto[] pFWLs,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateNCD_aroundBody128(logic, pFWLs, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final FWLCto parseFwl_aroundBody130(LogicBF logic, File pFwlFile, JoinPoint point) {
		// The file must be non-null. Reading and parsing it are left to the factory, and the
		// internal FWL it returns is mapped to the external type.
		Precondition.notNull(pFwlFile, "pFwlFile");
		final FWL lFwlInternal = logic.mFwlFactory.createFwl(pFwlFile);
		return FWLMapper.INSTANCE.mapToExternal(lFwlInternal);
	}

	private static final Object parseFwl_aroundBody131$advice(LogicBF logic, File pFwlFile, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = parseFwl_aroundBody130(logic, pFwlFile, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	/**
	 * This updateCps takes a VIN. The overload below takes a vehicle order, and both require
	 * non-null arguments before delegating.
	 */
	private static final NCD updateCps_aroundBody132(LogicBF logic, NCD pNCD, VIN pVin, JoinPoint point) {
		Precondition.notNull(pNCD, "pNCD");
		Precondition.notNull(pVin, "pVin");
		return logic.mLogicInternal.updateCps(pNCD, pVin);
	}

	private static final Object updateCps_aroundBody133$advice(LogicBF logic, NCD pNCD, VIN pVin,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = updateCps_aroundBody132(logic, pNCD, pVin, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	/**
	 * This overload uses the vehicle order instead of a VIN. It has the same null rules and
	 * delegates to the same internal method name.
	 */
	private static final NCD updateCps_aroundBody134(LogicBF logic, NCD pNcd, FA pFa, JoinPoint point) {
		Precondition.notNull(pNcd, "pNcd");
		Precondition.notNull(pFa, "pFa");
		return logic.mLogicInternal.updateCps(pNcd, pFa);
	}

	private static final Object updateCps_aroundBody135$advice(LogicBF logic, NCD pNcd, FA pFa,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = updateCps_aroundBody134(logic, pNcd, pFa, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}
}
