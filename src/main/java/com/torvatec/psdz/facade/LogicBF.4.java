package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.specification.SweBCI;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.xml.sax.InputSource;

/**
 * Public facade for the Logic API. Each operation is split into a body method, which forwards to
 * mLogicInternal, mSweBCI or FilterAndTALModifier, and an advice method of APILoggingAspect that
 * surrounds that body with logging. Edits to an operation's behaviour go in its body method. The
 * advice methods all follow one pattern and should stay identical.
 */
public class LogicBF implements Logic {

	/**
	 * Receives almost every call. Public Connection arguments are unwrapped to ConnectionInternal
	 * before they reach it.
	 */
	private final LogicInternal mLogicInternal;
	/**
	 * Used only by requestSweList with the ignore-delete flag. requestSWEList with a TAL alone
	 * goes to mLogicInternal instead.
	 */
	private final SweBCI mSweBCI;

	/**
	 * The JoinPoint parameter is unused here. It exists so the advice can call every body method
	 * with the same trailing argument.
	 */
	private static final Set getErkennbareIStufen_aroundBody52(LogicBF self, FA pFA, JoinPoint point) {
		return self.mLogicInternal.getErkennbareIStufen(pFA);
	}

	/**
	 * Logging wrapper around getErkennbareIStufen. The loggers are built from the
	 * ProceedingJoinPoint, so they report the intercepted public call rather than this helper. The
	 * other advice methods below follow the same order and rules.
	 */
	private static final Object getErkennbareIStufen_aroundBody53$advice(LogicBF self, FA pFA,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		// The before-log runs ahead of the body, so a call is recorded even if the body throws
		// immediately.
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = getErkennbareIStufen_aroundBody52(self, pFA, pProceedingJoinPoint);
			// The after-log is reached only when the body returns normally. A failed call gets the
			// throwable log instead, never both.
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			// Only PSdZRuntimeException also raises a warn event through the aspect's event
			// manager. Any other throwable is only logged.
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			// Rethrows the same instance, so callers see the original type and stack trace, not a
			// wrapper.
			throw e;
		}
	}

	/**
	 * Does not touch mLogicInternal. Filtering is a static call on FilterAndTALModifier, so self
	 * is unused here.
	 */
	private static final TAL filterTAL_aroundBody54(LogicBF self, TAL pTAL, TALFilter pTALFilter, JoinPoint point) {
		// The result comes straight from FilterAndTALModifier. This method adds no null handling
		// of its own for the TAL or the filter.
		return FilterAndTALModifier.filterTAL(pTAL, pTALFilter);
	}

	private static final Object filterTAL_aroundBody55$advice(LogicBF self, TAL pTAL, TALFilter pTALFilter,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = filterTAL_aroundBody54(self, pTAL, pTALFilter, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * SVT actual and target, the SWT action, the CSEQ input and the VIN are passed through
	 * unchanged. Only the connection is converted.
	 */
	private static final TAL requestHDDUpdateTAL_aroundBody56(LogicBF self, Connection pConnection,
			StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa,
			JoinPoint point) {
		// The internal layer takes ConnectionInternal, so the public Connection must be unwrapped
		// before the call. Skipping this step would not compile against LogicInternal.
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction,
				pCSEQFile, vinFromFa);
	}

	private static final Object requestHDDUpdateTAL_aroundBody57$advice(LogicBF self, Connection pConnection,
			StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = requestHDDUpdateTAL_aroundBody56(self, pConnection, pSVTIst, pSVTSoll, pSWTAction, pCSEQFile,
					vinFromFa, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * Pure data call with no connection. Baureihe and FP go to mLogicInternal as given.
	 */
	private static final FP generateFPInterpretation_aroundBody58(LogicBF self, String pBaureihe, FP pFP,
			JoinPoint point) {
		return self.mLogicInternal.generateFPInterpretation(pBaureihe, pFP);
	}

	private static final Object generateFPInterpretation_aroundBody59$advice(LogicBF self, String pBaureihe, FP pFP,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateFPInterpretation_aroundBody58(self, pBaureihe, pFP, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * pSABCheck is a primitive and is forwarded as is. The other arguments are passed unchanged
	 * after the connection is unwrapped.
	 */
	private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody60(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck,
			JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll,
				pOptions, pSABCheck);
	}

	private static final Object generateSollverbauungMontageFortschritt_aroundBody61$advice(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungMontageFortschritt_aroundBody60(self, pConnection, pSVTIst, pFASoll,
					pOptions, pSABCheck, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * pECUsToBeFlashed is forwarded as the same raw List reference. Any restriction on its
	 * contents or emptiness is left to mLogicInternal.
	 */
	private static final Sollverbauung generateSollverbauungEinzelflash_aroundBody62(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			List pECUsToBeFlashed, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.generateSollverbauungEinzelflash(unwrappedConnection, pSVTIst, pFASoll, pOptions,
				pECUsToBeFlashed);
	}

	private static final Object generateSollverbauungEinzelflash_aroundBody63$advice(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			List pECUsToBeFlashed, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungEinzelflash_aroundBody62(self, pConnection, pSVTIst, pFASoll, pOptions,
					pECUsToBeFlashed, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * Same shape as the Einzelflash variant but without an ECU list.
	 */
	private static final Sollverbauung generateSollverbauungGesamtflash_aroundBody64(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.generateSollverbauungGesamtflash(unwrappedConnection, pSVTIst, pFASoll, pOptions);
	}

	private static final Object generateSollverbauungGesamtflash_aroundBody65$advice(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungGesamtflash_aroundBody64(self, pConnection, pSVTIst, pFASoll, pOptions,
					pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * Returns an SVT rather than a Sollverbauung. The target I-Stufe is given here as a String,
	 * unlike the IStufe objects taken by generateSollverbauungForDaWerk.
	 */
	private static final SVT generateSollverbauungVorschau_aroundBody66(LogicBF self, Connection pConnection,
			FA pFASoll, String pIStufeSoll, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.generateSollverbauungVorschau(unwrappedConnection, pFASoll, pIStufeSoll);
	}

	private static final Object generateSollverbauungVorschau_aroundBody67$advice(LogicBF self,
			Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungVorschau_aroundBody66(self, pConnection, pFASoll, pIStufeSoll,
					pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * Takes both a build and a target IStufe plus a single DiagAddress to flash. All of them are
	 * forwarded after the connection is unwrapped.
	 */
	private static final Sollverbauung generateSollverbauungForDaWerk_aroundBody68(LogicBF self,
			Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel,
			DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.generateSollverbauungForDaWerk(unwrappedConnection, pSvtIst, pIStufeBau, pFaZiel,
				pIStufeZiel, pZuFlashendeDA, pOption);
	}

	private static final Object generateSollverbauungForDaWerk_aroundBody69$advice(LogicBF self,
			Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel,
			DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungForDaWerk_aroundBody68(self, pConnection, pSvtIst, pIStufeBau, pFaZiel,
					pIStufeZiel, pZuFlashendeDA, pOption, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * TAL-only variant that delegates to mLogicInternal with no argument checks here.
	 */
	private static final List requestSWEList_aroundBody70(LogicBF self, TAL pTAL, JoinPoint point) {
		return self.mLogicInternal.requestSWEList(pTAL);
	}

	private static final Object requestSWEList_aroundBody71$advice(LogicBF self, TAL pTAL, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = requestSWEList_aroundBody70(self, pTAL, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * This is the only body method that validates its input before delegating. A null TAL fails in
	 * Precondition before mSweBCI is reached.
	 */
	private static final List requestSweList_aroundBody72(LogicBF self, TAL pTal, boolean pIgnoreSwDelete,
			JoinPoint point) {
		// The second argument of each Precondition call is the name it uses for the checked value.
		Precondition.notNull(pTal, "TAL");
		Precondition.notNull(pIgnoreSwDelete, "IgnoreSwDelete");
		// Routed to mSweBCI, not mLogicInternal. The flag decides whether SW-delete entries are
		// ignored when the list is built.
		return self.mSweBCI.requestSweList(pTal, pIgnoreSwDelete);
	}

	private static final Object requestSweList_aroundBody73$advice(LogicBF self, TAL pTal, boolean pIgnoreSwDelete,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = requestSweList_aroundBody72(self, pTal, pIgnoreSwDelete, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	/**
	 * Forwards the Brv string and the StandardSVT to mLogicInternal and returns its StandardSVT
	 * result.
	 */
	private static final StandardSVT fillBntnNames_aroundBody74(LogicBF self, String pBrv, StandardSVT pSvt,
			JoinPoint point) {
		return self.mLogicInternal.fillBntnNames(pBrv, pSvt);
	}

}
