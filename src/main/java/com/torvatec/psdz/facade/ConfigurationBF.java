/*
 * Exposes the Configuration API as a facade over ConfigurationBCI and four further back-end
 * components, wrapping every public call in the same logging. Each public method builds an AspectJ
 * join point from its static descriptor and its arguments, then passes it to a matching private
 * static advice method. The advice logs entry, runs the matching body method and logs exit. On any
 * Throwable it logs the throwable, raises a warn event for PSdZRuntimeException and rethrows. Most
 * bodies only forward to ConfigurationBCI, while the root-directory, PDX-import, TAL-estimate and
 * ODX-override bodies combine other components. The static initializer must fill the join point
 * descriptors before any public method runs.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ODXOverrideResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.ODXOverrideResultMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanion;
import com.torvatec.psdz.vehicle.connection.bci.ComParamOverrideBCI;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements Configuration and keeps no per-call data in fields: each call's inputs live in its
 * join point and locals. The only instance state is the five collaborators fixed in the
 * constructor.
 */
public class ConfigurationBF implements Configuration {
   /**
    * Class-wide logger, created in the static initializer after initJoinPoints; only importPDXBody
    * writes to it, at the UC_TIMING level.
    */
   private static final Logger SLOGGER;
   /**
    * Receives every call whose body is a single forwarding statement; 17 of the 23 public methods
    * reach no other collaborator. It also takes part in setting and unsetting the root directory.
    */
   private final ConfigurationBCI mConfigurationBCI;
   /**
    * Used only by importPDXBody, and only after any root directory that was set has been unset.
    */
   private final PdxImportBCI mPdxImportBCI;
   /**
    * Used only by setRootDirectoryBody, which clears its decisions cache before the root directory
    * changes.
    */
   private final LogicInternal mLogicInternal;
   /**
    * Used only by unsetRootDirectoryBody, which calls cancelAllUnfinishedCbbRequests right after
    * the root directory is unset.
    */
   private final BindingServiceBCI mBindingServiceBCI;
   /**
    * Used only by the two ODX override bodies, each handing it the ConnectionInternal unwrapped
    * from the caller's Connection.
    */
   private final ComParamOverrideBCI mComParamOverrideBCI;
   /**
    * The static descriptors, one per public method, are filled once by initJoinPoints from the
    * static initializer. Factory.makeJP reads them on every call, so they are in place before the
    * first call can happen.
    */
   private static JoinPoint.StaticPart GET_ROOT_DIRECTORY_JP;
   private static JoinPoint.StaticPart SET_ROOT_DIRECTORY_JP;
   private static JoinPoint.StaticPart UNSET_ROOT_DIRECTORY_JP;
   private static JoinPoint.StaticPart SHUTDOWN_PSDZ_JP;
   private static JoinPoint.StaticPart IS_ROOT_DIRECTORY_SET_JP;
   private static JoinPoint.StaticPart IMPORT_PDX_JP;
   private static JoinPoint.StaticPart EXISTS_FILE_FOR_SGBMID_JP;
   private static JoinPoint.StaticPart REQUEST_SWES_FOR_PROCESS_CLASS_JP;
   private static JoinPoint.StaticPart GET_PSDZ_PROPERTIES_JP;
   private static JoinPoint.StaticPart SET_PSDZ_PROPERTIES_JP;
   private static JoinPoint.StaticPart GET_AVAILABLE_BUSSES_JP;
   private static JoinPoint.StaticPart GET_VERSION_JP;
   private static JoinPoint.StaticPart LOAD_INTERFACE_CHANNEL_CONFIG_JP;
   private static JoinPoint.StaticPart REQUEST_INSTALLED_ISTUFEN_JP;
   private static JoinPoint.StaticPart DELETE_ISTUFEN_JP;
   private static JoinPoint.StaticPart DISABLE_TAL_EXECUTION_TIME_ESTIMATES_JP;
   private static JoinPoint.StaticPart REQUEST_BAUREIHENVERBUND_JP;
   private static JoinPoint.StaticPart SET_SESSION_ID_JP;
   private static JoinPoint.StaticPart SET_CALLER_APPLICATION_JP;
   private static JoinPoint.StaticPart REQUEST_MAINSERIES_JP;
   private static JoinPoint.StaticPart GET_PROGRAMMIERBARE_ISTUFEN_BEZEICHNER_JP;
   private static JoinPoint.StaticPart CONFIGURE_ODX_OVERRIDE_JP;
   private static JoinPoint.StaticPart RESET_ODX_OVERRIDE_JP;

   /**
    * Stores the collaborators without checking them. A null one only shows up as a
    * NullPointerException when a body that dereferences that field runs.
    */
   public ConfigurationBF(ConfigurationBCI pConfigurationBCI, PdxImportBCI pPdxImportBCI, LogicInternal pLogicInternal, BindingServiceBCI pBindingServiceBCI, ComParamOverrideBCI pComParamOverrideBCI) {
      this.mConfigurationBCI = pConfigurationBCI;
      this.mPdxImportBCI = pPdxImportBCI;
      this.mLogicInternal = pLogicInternal;
      this.mBindingServiceBCI = pBindingServiceBCI;
      this.mComParamOverrideBCI = pComParamOverrideBCI;
   }

   /**
    * Every public method has this shape: build a join point from its static descriptor, with this
    * as both executing object and target, hand it to the matching advice, and cast the Object that
    * comes back to the declared type.
    */
   public File getRootDirectory() {
      JoinPoint joinPoint = Factory.makeJP(GET_ROOT_DIRECTORY_JP, this, this);
      // The advice returns exactly what getRootDirectoryBody returned, so a null from
      // ConfigurationBCI reaches the caller unchanged.
      return (File)getRootDirectoryAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void setRootDirectory(File pRootDirectory) throws PSdZArgumentException, PSdZStateException, PSdZRuntimeException, PSdZCommunicationException {
      // pRootDirectory is recorded as the join point's single argument, which is what the before,
      // after and throwable loggers get to see.
      JoinPoint joinPoint = Factory.makeJP(SET_ROOT_DIRECTORY_JP, this, this, pRootDirectory);
      setRootDirectoryAdvice(this, pRootDirectory, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void unsetRootDirectory() {
      // Unsetting also cancels all unfinished Cbb requests in the binding service; see
      // unsetRootDirectoryBody for the order of those two steps.
      JoinPoint joinPoint = Factory.makeJP(UNSET_ROOT_DIRECTORY_JP, this, this);
      unsetRootDirectoryAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public boolean shutdownPsdz() {
      JoinPoint joinPoint = Factory.makeJP(SHUTDOWN_PSDZ_JP, this, this);
      // The advice hands back a Boolean, which Conversions.booleanValue unboxes into the primitive
      // result.
      return Conversions.booleanValue(shutdownPsdzAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint));
   }

   public boolean isRootDirectorySet() {
      // Also called from importPDXBody, so each PDX import logs this check as a separate call of
      // its own.
      JoinPoint joinPoint = Factory.makeJP(IS_ROOT_DIRECTORY_SET_JP, this, this);
      return Conversions.booleanValue(isRootDirectorySetAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint));
   }

   /**
    * The argument list recorded for IMPORT_PDX_JP must follow this parameter order. Reordering
    * parameters means updating the join point array and initJoinPoints together.
    */
   public void importPDX(@Nonnull File pImportFolder, @Nonnull File[] pPdxContainerFiles, boolean pCutOffAfterIStufe, boolean pVerifyODXData, @Nullable String pProjectName) throws PSdZRuntimeException, PSdZArgumentException {
      // The two flags are boxed with Conversions.booleanObject because the join point's argument
      // array holds only objects. pProjectName may be null per its annotation and is stored as
      // null.
      JoinPoint joinPoint = Factory.makeJP(IMPORT_PDX_JP, this, this, new Object[]{pImportFolder, pPdxContainerFiles, Conversions.booleanObject(pCutOffAfterIStufe), Conversions.booleanObject(pVerifyODXData), pProjectName});
      importPDXAdvice(this, pImportFolder, pPdxContainerFiles, pCutOffAfterIStufe, pVerifyODXData, pProjectName, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   @Override
   public boolean existsFileForSGBMID(SGBMID pSGBMID) {
      JoinPoint joinPoint = Factory.makeJP(EXISTS_FILE_FOR_SGBMID_JP, this, this, pSGBMID);
      // Existence check forwarded unchanged to ConfigurationBCI; the advice boxes the answer and
      // this line unboxes it.
      return Conversions.booleanValue(existsFileForSGBMIDAdvice(this, pSGBMID, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint));
   }

   public Set<SGBMID> requestSWEsForProcessClass(ProcessClass pProcessClass) {
      JoinPoint joinPoint = Factory.makeJP(REQUEST_SWES_FOR_PROCESS_CLASS_JP, this, this, pProcessClass);
      // The body returns a raw Set, so this cast to Set<SGBMID> is unchecked; the elements are
      // whatever ConfigurationBCI put in.
      return (Set<SGBMID>) requestSWEsForProcessClassAdvice(this, pProcessClass, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public Properties getPSdZProperties() {
      JoinPoint joinPoint = Factory.makeJP(GET_PSDZ_PROPERTIES_JP, this, this);
      // The Properties object from ConfigurationBCI is returned as is; this layer adds logging
      // only.
      return (Properties)getPSdZPropertiesAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void setPSdZProperties(Properties pProperties) {
      JoinPoint joinPoint = Factory.makeJP(SET_PSDZ_PROPERTIES_JP, this, this, pProperties);
      setPSdZPropertiesAdvice(this, pProperties, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public BusName[] getAvailableBusses() {
      JoinPoint joinPoint = Factory.makeJP(GET_AVAILABLE_BUSSES_JP, this, this);
      // The array is passed through untouched; its JVM type name is what GET_AVAILABLE_BUSSES_JP
      // records as the return type.
      return (BusName[])getAvailableBussesAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public VersionInfo getVersion() {
      JoinPoint joinPoint = Factory.makeJP(GET_VERSION_JP, this, this);
      return (VersionInfo)getVersionAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void loadInterfaceChannelConfig(File pInterfaceChannelConfigFile) {
      JoinPoint joinPoint = Factory.makeJP(LOAD_INTERFACE_CHANNEL_CONFIG_JP, this, this, pInterfaceChannelConfigFile);
      loadInterfaceChannelConfigAdvice(this, pInterfaceChannelConfigFile, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public List<String> requestInstalledIStufen() {
      JoinPoint joinPoint = Factory.makeJP(REQUEST_INSTALLED_ISTUFEN_JP, this, this);
      // The body returns a raw List, so this cast to List<String> is unchecked, like the Set cast
      // in requestSWEsForProcessClass.
      return (List<String>) requestInstalledIStufenAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void deleteIStufen(Set<IStufe> pIStufen) {
      // The whole set is recorded as one join point argument, so the loggers show it as a single
      // value rather than one entry per IStufe.
      JoinPoint joinPoint = Factory.makeJP(DELETE_ISTUFEN_JP, this, this, pIStufen);
      deleteIStufenAdvice(this, pIStufen, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Touches no instance field. Its body clears a static flag on TALExecutionCompanion, so the
    * effect reaches every user of that class, not just this facade, and no method in this class
    * sets the flag back.
    */
   public void disableTALExecutionTimeEstimates() {
      JoinPoint joinPoint = Factory.makeJP(DISABLE_TAL_EXECUTION_TIME_ESTIMATES_JP, this, this);
      disableTALExecutionTimeEstimatesAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * This parameter is named baureihe both here and in REQUEST_BAUREIHENVERBUND_JP's signature; if
    * it is renamed, the recorded parameter name has to change with it.
    */
   public Baureihenverbund requestBaureihenverbund(Baureihe baureihe) {
      JoinPoint joinPoint = Factory.makeJP(REQUEST_BAUREIHENVERBUND_JP, this, this, baureihe);
      return (Baureihenverbund)requestBaureihenverbundAdvice(this, baureihe, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * The argument is named pExecutionId but is handed to ConfigurationBCI.setSessionId as the
    * session id.
    */
   public void setSessionId(String pExecutionId) {
      JoinPoint joinPoint = Factory.makeJP(SET_SESSION_ID_JP, this, this, pExecutionId);
      setSessionIdAdvice(this, pExecutionId, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public void setCallerApplication(String pCallerApplication) {
      JoinPoint joinPoint = Factory.makeJP(SET_CALLER_APPLICATION_JP, this, this, pCallerApplication);
      setCallerApplicationAdvice(this, pCallerApplication, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public String[] requestMainseries() {
      JoinPoint joinPoint = Factory.makeJP(REQUEST_MAINSERIES_JP, this, this);
      return (String[])requestMainseriesAdvice(this, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   public String[] getProgrammierbareIStufenBezeichner(String pBaureihenVerbund) {
      JoinPoint joinPoint = Factory.makeJP(GET_PROGRAMMIERBARE_ISTUFEN_BEZEICHNER_JP, this, this, pBaureihenVerbund);
      return (String[])getProgrammierbareIStufenBezeichnerAdvice(this, pBaureihenVerbund, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Unlike the other calls, this returns a result that carries a status next to the data;
    * configureODXOverrideBody shows how the status is derived from the override's errors.
    */
   public GenericPsdzResult<ODXOverrideResultCto> configureODXOverride(Connection pConnection, File pOverrideConfiguration) {
      JoinPoint joinPoint = Factory.makeJP(CONFIGURE_ODX_OVERRIDE_JP, this, this, pConnection, pOverrideConfiguration);
      return (GenericPsdzResult<ODXOverrideResultCto>) configureODXOverrideAdvice(this, pConnection, pOverrideConfiguration, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Same result shape as configureODXOverride, built by resetODXOverrideBody without an override
    * file.
    */
   public GenericPsdzResult<ODXOverrideResultCto> resetODXOverride(Connection pConnection) {
      JoinPoint joinPoint = Factory.makeJP(RESET_ODX_OVERRIDE_JP, this, this, pConnection);
      return (GenericPsdzResult<ODXOverrideResultCto>) resetODXOverrideAdvice(this, pConnection, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Body methods hold the actual work and are called only from their advice, so they run between
    * the before and after log entries.
    */
   private static final File getRootDirectoryBody(ConfigurationBF self, JoinPoint joinPoint) {
      return self.mConfigurationBCI.getRootDirectory();
   }

   // Woven logging advice: logs before and after the call, logs failures and raises a warn event for PSdZ runtime exceptions.
   private static final Object getRootDirectoryAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      // The void-shaped advice methods also assign null explicitly, so every advice can share the
      // Object return type.
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      // This runs before the try, so a failure inside BeforeExecutionLogger skips the body and
      // never reaches the ThrowableLogger or the warn event.
      beforeLogger.log();

      try {
         // The ProceedingJoinPoint passed in is the same object the public method created; it
         // fills the body's plain JoinPoint parameter.
         result = getRootDirectoryBody(self, proceedingJoinPoint);
         // After-logging sits inside the try. If it throws, the body's result is dropped and the
         // catch treats that throwable as the call's failure.
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         // instanceof also matches subclasses of PSdZRuntimeException; any other throwable is only
         // logged and raises no warn event.
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         // The same object is rethrown, so callers see the original type, message and stack trace.
         throw throwable;
      }
   }

   private static final void setRootDirectoryBody(ConfigurationBF self, File rootDirectory, JoinPoint joinPoint) {
      // The cache is cleared first. If ConfigurationBCI.setRootDirectory then throws, the cache
      // stays cleared and the root directory is whatever that component left behind.
      self.mLogicInternal.clearDecisionsCache();
      self.mConfigurationBCI.setRootDirectory(rootDirectory);
   }

   /**
    * Returns null after the body runs; setRootDirectory ignores the value.
    */
   private static final Object setRootDirectoryAdvice(ConfigurationBF self, File rootDirectory, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         setRootDirectoryBody(self, rootDirectory, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void unsetRootDirectoryBody(ConfigurationBF self, JoinPoint joinPoint) {
      // Unset comes first and cancel second. If unsetRootDirectory throws, the cancel step never
      // runs and the exception goes to the advice.
      self.mConfigurationBCI.unsetRootDirectory();
      self.mBindingServiceBCI.cancelAllUnfinishedCbbRequests();
   }

   /**
    * importPDXBody calls the public unsetRootDirectory, so this advice also runs nested inside an
    * import's own log entries.
    */
   private static final Object unsetRootDirectoryAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         unsetRootDirectoryBody(self, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final boolean shutdownPsdzBody(ConfigurationBF self, JoinPoint joinPoint) {
      // The back end's boolean is returned unchanged, and the advice boxes it.
      return self.mConfigurationBCI.shutdownPsdz();
   }

   private static final Object shutdownPsdzAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         // Conversions.booleanObject boxes the primitive so it fits the Object result;
         // shutdownPsdz unboxes it again. A throwing body produces no value at all.
         result = Conversions.booleanObject(shutdownPsdzBody(self, proceedingJoinPoint));
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final boolean isRootDirectorySetBody(ConfigurationBF self, JoinPoint joinPoint) {
      // Answers straight from ConfigurationBCI; this class keeps no copy of the root-directory
      // state.
      return self.mConfigurationBCI.isRootDirectorySet();
   }

   /**
    * Reached both from callers and from importPDXBody through the public method, so an import adds
    * one logged call of this advice.
    */
   private static final Object isRootDirectorySetAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = Conversions.booleanObject(isRootDirectorySetBody(self, proceedingJoinPoint));
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void importPDXBody(ConfigurationBF self, File importFolder, File[] pdxContainerFiles, boolean cutOffAfterIStufe, boolean verifyODXData, String projectName, JoinPoint joinPoint) {
      // Order: log the start and system info, drop any current root directory, import, then always
      // log system info and the finish, even when the import throws.
      try {
         // The start and finish lines at UC_TIMING bracket the import, so the interval between
         // them covers the unset step and the import itself.
         SLOGGER.log(LogLevel.UC_TIMING, "importPDXIntern started");
         SystemInfoLogger.log();
         // This goes through the public methods rather than the collaborators, so both calls get
         // their own join points and log entries, and unsetting also cancels unfinished
         // binding-service requests. Example: with a root set, one import logs isRootDirectorySet,
         // unsetRootDirectory and importPDX, in that order.
         if (self.isRootDirectorySet()) {
            self.unsetRootDirectory();
         }

         // All five arguments are passed on unchanged, including a null projectName.
         self.mPdxImportBCI.importPDX(importFolder, pdxContainerFiles, cutOffAfterIStufe, verifyODXData, projectName);
      } finally {
         SystemInfoLogger.log();
         SLOGGER.log(LogLevel.UC_TIMING, "importPDXIntern finished");
      }

   }

   /**
    * The body receives the two flags as primitives, while the loggers see the boxed values stored
    * in the join point's argument array.
    */
   private static final Object importPDXAdvice(ConfigurationBF self, File importFolder, File[] pdxContainerFiles, boolean cutOffAfterIStufe, boolean verifyODXData, String projectName, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         importPDXBody(self, importFolder, pdxContainerFiles, cutOffAfterIStufe, verifyODXData, projectName, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final boolean existsFileForSGBMIDBody(ConfigurationBF self, SGBMID sgbmid, JoinPoint joinPoint) {
      // Plain forward; the SGBMID is not checked here.
      return self.mConfigurationBCI.existsFileForSGBMID(sgbmid);
   }

   /**
    * Boxes the flag from existsFileForSGBMIDBody. A lookup that throws is logged and rethrown, not
    * turned into false.
    */
   private static final Object existsFileForSGBMIDAdvice(ConfigurationBF self, SGBMID sgbmid, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = Conversions.booleanObject(existsFileForSGBMIDBody(self, sgbmid, proceedingJoinPoint));
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Declared with a raw Set; the public method applies the generic cast.
    */
   private static final Set requestSWEsForProcessClassBody(ConfigurationBF self, ProcessClass processClass, JoinPoint joinPoint) {
      return self.mConfigurationBCI.requestSWEsForProcessClass(processClass);
   }

   /**
    * Passes the body's raw Set through as Object; requestSWEsForProcessClass restores the generic
    * type.
    */
   private static final Object requestSWEsForProcessClassAdvice(ConfigurationBF self, ProcessClass processClass, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestSWEsForProcessClassBody(self, processClass, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final Properties getPSdZPropertiesBody(ConfigurationBF self, JoinPoint joinPoint) {
      return self.mConfigurationBCI.getPSdZProperties();
   }

   /**
    * Returns the body's Properties untouched; a failure to read them is logged and rethrown.
    */
   private static final Object getPSdZPropertiesAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getPSdZPropertiesBody(self, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void setPSdZPropertiesBody(ConfigurationBF self, Properties properties, JoinPoint joinPoint) {
      // The Properties object is handed to ConfigurationBCI as received; no merging or validation
      // happens in this class.
      self.mConfigurationBCI.setPSdZProperties(properties);
   }

   /**
    * Returns null once the body completes, since setPSdZProperties has no result.
    */
   private static final Object setPSdZPropertiesAdvice(ConfigurationBF self, Properties properties, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         setPSdZPropertiesBody(self, properties, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final BusName[] getAvailableBussesBody(ConfigurationBF self, JoinPoint joinPoint) {
      return self.mConfigurationBCI.getAvailableBusses();
   }

   /**
    * The returned BusName array passes through as Object and is cast back in getAvailableBusses.
    */
   private static final Object getAvailableBussesAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getAvailableBussesBody(self, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final VersionInfo getVersionBody(ConfigurationBF self, JoinPoint joinPoint) {
      return self.mConfigurationBCI.getVersion();
   }

   /**
    * The VersionInfo comes from ConfigurationBCI alone; this advice adds logging only.
    */
   private static final Object getVersionAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getVersionBody(self, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void loadInterfaceChannelConfigBody(ConfigurationBF self, File interfaceChannelConfigFile, JoinPoint joinPoint) {
      // The file is forwarded without any existence or readability check here.
      self.mConfigurationBCI.loadInterfaceChannelConfig(interfaceChannelConfigFile);
   }

   /**
    * A failing load of the interface channel config is logged, raises a warn event if it is a
    * PSdZRuntimeException, and then reaches the caller.
    */
   private static final Object loadInterfaceChannelConfigAdvice(ConfigurationBF self, File interfaceChannelConfigFile, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         loadInterfaceChannelConfigBody(self, interfaceChannelConfigFile, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Declared with a raw List; requestInstalledIStufen applies the List<String> cast.
    */
   private static final List requestInstalledIStufenBody(ConfigurationBF self, JoinPoint joinPoint) {
      return self.mConfigurationBCI.requestInstalledIStufen();
   }

   private static final Object requestInstalledIStufenAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestInstalledIStufenBody(self, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * The set arrives raw and goes to ConfigurationBCI.deleteIStufen as received; an empty set is
    * passed on like any other.
    */
   private static final void deleteIStufenBody(ConfigurationBF self, Set iStufen, JoinPoint joinPoint) {
      self.mConfigurationBCI.deleteIStufen(iStufen);
   }

   /**
    * Returns null after the deletion; a PSdZRuntimeException raised while deleting triggers the
    * warn event before being rethrown.
    */
   private static final Object deleteIStufenAdvice(ConfigurationBF self, Set iStufen, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         deleteIStufenBody(self, iStufen, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void disableTALExecutionTimeEstimatesBody(ConfigurationBF self, JoinPoint joinPoint) {
      // A static setter, so the flag is shared by everything that reads TALExecutionCompanion, not
      // tied to this instance.
      TALExecutionCompanion.setEstimateEnabled(false);
   }

   /**
    * Even this call, which only changes a static flag, goes through the full logging wrapper, so
    * every API call here logs alike.
    */
   private static final Object disableTALExecutionTimeEstimatesAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         disableTALExecutionTimeEstimatesBody(self, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final Baureihenverbund requestBaureihenverbundBody(ConfigurationBF self, Baureihe baureihe, JoinPoint joinPoint) {
      // The Baureihe is forwarded as is; the lookup and any failure for an unknown value belong to
      // ConfigurationBCI.
      return self.mConfigurationBCI.requestBaureihenverbund(baureihe);
   }

   /**
    * The Baureihenverbund from the body passes through as Object and is cast back in
    * requestBaureihenverbund.
    */
   private static final Object requestBaureihenverbundAdvice(ConfigurationBF self, Baureihe baureihe, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestBaureihenverbundBody(self, baureihe, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void setSessionIdBody(ConfigurationBF self, String executionId, JoinPoint joinPoint) {
      // The value named executionId is the one stored as session id by ConfigurationBCI.
      self.mConfigurationBCI.setSessionId(executionId);
   }

   /**
    * Returns null after the session id is handed on.
    */
   private static final Object setSessionIdAdvice(ConfigurationBF self, String executionId, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         setSessionIdBody(self, executionId, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final void setCallerApplicationBody(ConfigurationBF self, String callerApplication, JoinPoint joinPoint) {
      // The caller application string is forwarded unchanged, null included.
      self.mConfigurationBCI.setCallerApplication(callerApplication);
   }

   /**
    * Returns null after the body runs; failures follow the shared log-and-rethrow path.
    */
   private static final Object setCallerApplicationAdvice(ConfigurationBF self, String callerApplication, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         setCallerApplicationBody(self, callerApplication, proceedingJoinPoint);
         result = null;
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final String[] requestMainseriesBody(ConfigurationBF self, JoinPoint joinPoint) {
      // The String array from ConfigurationBCI is returned without filtering or sorting.
      return self.mConfigurationBCI.requestMainseries();
   }

   /**
    * Passes the array through as Object; requestMainseries casts it back to String[].
    */
   private static final Object requestMainseriesAdvice(ConfigurationBF self, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = requestMainseriesBody(self, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   private static final String[] getProgrammierbareIStufenBezeichnerBody(ConfigurationBF self, String baureihenVerbund, JoinPoint joinPoint) {
      // The series-group string is forwarded unparsed; the result array comes from
      // ConfigurationBCI as is.
      return self.mConfigurationBCI.getProgrammierbareIStufenBezeichner(baureihenVerbund);
   }

   /**
    * Same wrapper as the other calls; the String array is cast back in
    * getProgrammierbareIStufenBezeichner.
    */
   private static final Object getProgrammierbareIStufenBezeichnerAdvice(ConfigurationBF self, String baureihenVerbund, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = getProgrammierbareIStufenBezeichnerBody(self, baureihenVerbund, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Steps: unwrap the public Connection, run the override, turn its error list into a status, map
    * the result to a CTO, then pair the two in a GenericPsdzResult.
    */
   private static final GenericPsdzResult configureODXOverrideBody(ConfigurationBF self, Connection connection, File overrideConfiguration, JoinPoint joinPoint) {
      // ConnectionBF.unwrapConnectionInternal turns the API-level Connection into the internal
      // handle that ComParamOverrideBCI takes.
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(connection);
      ODXOverrideResult odxOverrideResult = self.mComParamOverrideBCI.configureODXOverride(connectionInternal, overrideConfiguration);
      // Errors are copied into a HashSet, so equal entries collapse: an error list of A, A, B
      // becomes the set A, B. getErrors must not return null, because new HashSet(null) throws
      // NullPointerException.
      PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(new HashSet(odxOverrideResult.getErrors()));
      // The mapper receives the whole ODXOverrideResult, not the deduplicated set built for the
      // status.
      ODXOverrideResultCto resultCto = ODXOverrideResultMapper.mapToCto(odxOverrideResult);
      // Errors reported inside the result become status here rather than an exception thrown by
      // this method, so callers have to read the status.
      GenericPsdzResult result = new GenericPsdzResult(resultCto, status);
      return result;
   }

   /**
    * A PSdZRuntimeException from the unwrap or the override is logged and rethrown. Errors carried
    * inside ODXOverrideResult come back in the result's status instead.
    */
   private static final Object configureODXOverrideAdvice(ConfigurationBF self, Connection connection, File overrideConfiguration, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = configureODXOverrideBody(self, connection, overrideConfiguration, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   /**
    * Mirrors configureODXOverrideBody, except that ComParamOverrideBCI.resetODXOverride takes no
    * override file; the status and mapping steps are the same.
    */
   private static final GenericPsdzResult resetODXOverrideBody(ConfigurationBF self, Connection connection, JoinPoint joinPoint) {
      ConnectionInternal connectionInternal = ConnectionBF.unwrapConnectionInternal(connection);
      ODXOverrideResult odxOverrideResult = self.mComParamOverrideBCI.resetODXOverride(connectionInternal);
      // The same HashSet step as in configureODXOverrideBody: duplicate errors collapse, and a
      // null error list would throw NullPointerException.
      PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(new HashSet(odxOverrideResult.getErrors()));
      ODXOverrideResultCto resultCto = ODXOverrideResultMapper.mapToCto(odxOverrideResult);
      GenericPsdzResult result = new GenericPsdzResult(resultCto, status);
      return result;
   }

   /**
    * Same split as configureODXOverrideAdvice: thrown runtime exceptions go through the logger and
    * warn event, while reported errors travel in the returned status.
    */
   private static final Object resetODXOverrideAdvice(ConfigurationBF self, Connection connection, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(proceedingJoinPoint);
      beforeLogger.log();

      try {
         result = resetODXOverrideBody(self, connection, proceedingJoinPoint);
         AfterExecutionLogger afterLogger = new AfterExecutionLogger(proceedingJoinPoint);
         afterLogger.log();
         return result;
      } catch (Throwable throwable) {
         ThrowableLogger exceptionLogger = new ThrowableLogger(proceedingJoinPoint);
         exceptionLogger.log(throwable);
         if (throwable instanceof PSdZRuntimeException) {
            APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
         }

         throw throwable;
      }
   }

   // Builds the static join point descriptors used by the logging advice.
   private static void initJoinPoints() {
      // The file name and class given here label every static part built below.
      Factory factory = new Factory("ConfigurationBF.java", ConfigurationBF.class);
      // makeMethodSig takes modifiers, name, declaring type, colon-separated parameter types and
      // names, declared exceptions and return type; "1" is the java.lang.reflect.Modifier value
      // for public.
      GET_ROOT_DIRECTORY_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRootDirectory", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "java.io.File"), 66);
      // The declared exceptions are colon-separated and follow the order of setRootDirectory's
      // throws clause.
      SET_ROOT_DIRECTORY_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setRootDirectory", "com.torvatec.psdz.facade.ConfigurationBF", "java.io.File", "pRootDirectory", "com.torvatec.psdz.api.exceptions.PSdZArgumentException:com.torvatec.psdz.api.exceptions.PSdZStateException:com.torvatec.psdz.api.exceptions.PSdZRuntimeException:com.torvatec.psdz.api.exceptions.PSdZCommunicationException", "void"), 71);
      // Array return types use JVM names, so BusName[] is written in the [L...; form.
      GET_AVAILABLE_BUSSES_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAvailableBusses", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "[Lcom.torvatec.psdz.api.data.ecu.BusName;"), 140);
      GET_VERSION_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVersion", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "com.torvatec.psdz.api.data.VersionInfo"), 145);
      LOAD_INTERFACE_CHANNEL_CONFIG_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "loadInterfaceChannelConfig", "com.torvatec.psdz.facade.ConfigurationBF", "java.io.File", "pInterfaceChannelConfigFile", "", "void"), 150);
      // Generic type arguments are not recorded: the return type is the raw java.util.List.
      REQUEST_INSTALLED_ISTUFEN_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestInstalledIStufen", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "java.util.List"), 155);
      // The parameter type is the raw java.util.Set, matching deleteIStufen's erased signature.
      DELETE_ISTUFEN_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteIStufen", "com.torvatec.psdz.facade.ConfigurationBF", "java.util.Set", "pIStufen", "", "void"), 161);
      DISABLE_TAL_EXECUTION_TIME_ESTIMATES_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "disableTALExecutionTimeEstimates", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "void"), 166);
      // The recorded parameter name is baureihe, matching the public method's parameter exactly.
      REQUEST_BAUREIHENVERBUND_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestBaureihenverbund", "com.torvatec.psdz.facade.ConfigurationBF", "com.torvatec.psdz.api.data.Baureihe", "baureihe", "", "com.torvatec.psdz.api.data.Baureihenverbund"), 171);
      SET_SESSION_ID_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSessionId", "com.torvatec.psdz.facade.ConfigurationBF", "java.lang.String", "pExecutionId", "", "void"), 176);
      SET_CALLER_APPLICATION_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCallerApplication", "com.torvatec.psdz.facade.ConfigurationBF", "java.lang.String", "pCallerApplication", "", "void"), 181);
      REQUEST_MAINSERIES_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestMainseries", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "[Ljava.lang.String;"), 186);
      // Fields are not assigned in declaration order, but each one is still set exactly once.
      UNSET_ROOT_DIRECTORY_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unsetRootDirectory", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "void"), 78);
      GET_PROGRAMMIERBARE_ISTUFEN_BEZEICHNER_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgrammierbareIStufenBezeichner", "com.torvatec.psdz.facade.ConfigurationBF", "java.lang.String", "pBaureihenVerbund", "", "[Ljava.lang.String;"), 191);
      // Two parameters, so both the types and the names are colon-separated, in
      // configureODXOverride's parameter order.
      CONFIGURE_ODX_OVERRIDE_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "configureODXOverride", "com.torvatec.psdz.facade.ConfigurationBF", "com.torvatec.psdz.api.Connection:java.io.File", "pConnection:pOverrideConfiguration", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 196);
      RESET_ODX_OVERRIDE_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "resetODXOverride", "com.torvatec.psdz.facade.ConfigurationBF", "com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.to.GenericPsdzResult"), 217);
      SHUTDOWN_PSDZ_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdownPsdz", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "boolean"), 84);
      IS_ROOT_DIRECTORY_SET_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isRootDirectorySet", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "boolean"), 89);
      // The five types and five names must line up with importPDX's parameters and with the
      // argument array built in that method.
      IMPORT_PDX_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "importPDX", "com.torvatec.psdz.facade.ConfigurationBF", "java.io.File:[Ljava.io.File;:boolean:boolean:java.lang.String", "pImportFolder:pPdxContainerFiles:pCutOffAfterIStufe:pVerifyODXData:pProjectName", "com.torvatec.psdz.api.exceptions.PSdZRuntimeException:com.torvatec.psdz.api.exceptions.PSdZArgumentException", "void"), 94);
      EXISTS_FILE_FOR_SGBMID_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "existsFileForSGBMID", "com.torvatec.psdz.facade.ConfigurationBF", "com.torvatec.psdz.api.data.SGBMID", "pSGBMID", "", "boolean"), 120);
      REQUEST_SWES_FOR_PROCESS_CLASS_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWEsForProcessClass", "com.torvatec.psdz.facade.ConfigurationBF", "com.torvatec.psdz.api.data.ProcessClass", "pProcessClass", "", "java.util.Set"), 125);
      GET_PSDZ_PROPERTIES_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPSdZProperties", "com.torvatec.psdz.facade.ConfigurationBF", "", "", "", "java.util.Properties"), 130);
      SET_PSDZ_PROPERTIES_JP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPSdZProperties", "com.torvatec.psdz.facade.ConfigurationBF", "java.util.Properties", "pProperties", "", "void"), 135);
   }

   static {
      // Class initialization finishes before any constructor or static use, so every descriptor is
      // set before makeJP can read it. SLOGGER is created after the descriptors; neither step
      // needs the other.
      initJoinPoints();
      SLOGGER = LoggerFactory.create();
   }
}
