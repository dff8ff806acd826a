/*
 * Runs the SFA_DEPLOY category of one TAL line against a single ECU. The constructor builds
 * authentication, preparation and finalization steps, hands their status elements to the TAL line,
 * and registers one execution step per SFA write or delete TA, in the line's own order. The
 * authentication, preparation and finalization steps contact no ECU; they only fire start and
 * finish progress events through the EventManagerInternal looked up from the Registry. The write
 * step sends a token that was converted from hex text during construction, and the delete step
 * removes a token by feature ID; both go through the SecureEcuModeAndSfaJobsBCI bridge. Write and
 * delete failures are recorded as PSdZTALThrowable entries on the task's TAL element and returned
 * as FAILED instead of being thrown.
 */
package com.torvatec.psdz.tasks.sfa;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding;
import com.torvatec.psdz.tasks.base.annotations.SFA;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Marks this task type by annotation; extractAndRegisterTasksIDependOn shows that a TaskList can
 * select tasks through such annotations.
 */
@SFA
public class SfaTalExecutionTask extends SingleEcuTask
{
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Shared by both TA steps: the write step uses the field directly, the delete step reaches it
     * through the package-private getter.
     */
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;

    private final TaskStep mAuthentication;
    private final TaskStep mPreparation;
    private final TaskStep mFinalization;
    /**
     * Message of the last RuntimeException caught by the authentication or finalization step; it
     * stays null until one of them fails.
     */
    private String mError;
    /**
     * Looked up once per task; every progress event of the inner steps is fired through this
     * instance.
     */
    private final EventManagerInternal mEventManagerInternal;

    public SfaTalExecutionTask(final TALLine pTALLine, final TaskApi pTaskApi, final TALExecutionParams pParams,
            final TopologyManager pTopology, final SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI)
    {
        // The TAL line must carry an ECU identifier, since its diagnostic address is read here
        // before anything else.
        super(pTALLine.getECUIdentifier().getDiagAddress(), pTALLine, pTaskApi, pParams, pTopology);

        mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;

        // Set before the steps are built, because their doExecute methods read it back through
        // getEventManagerInternal.
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        final com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement =
                new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        // The authentication element takes its ID reference from the TaskApi; the step and the TAL
        // line then share this same element object.
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);

        final com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement =
                new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
        mPreparation = new Preparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);

        final com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement =
                new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        // The finalization element is linked to the line like the others, but no ID reference is
        // set on it.
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        // Walks the TAs in list order; any TA that is neither a write nor a delete gets no
        // execution step.
        for (final TA ta : getTAs())
        {
            if (ta instanceof SFAWriteTA)
            {
                // The token is converted while the task is built, so malformed hex text throws a
                // PSdZRuntimeException here, before any step runs. A missing token, or one without
                // an ECU identifier, maps to null, and the write step later reports that as a
                // token that was needed but not supplied.
                final SecureTokenRawType token =
                        mapSingleTokenToRawType(pTALLine.getECUIdentifier(), ((SFAWriteTA)ta).getSecureToken());
                addTaExecution(ta, new SfaWriteTaskStep((SFAWriteTA)ta, getTaskApi(), token));
            }
            else if (ta instanceof SFADeleteTA)
            {
                // The feature ID is read from the TA now and kept by the step; nothing is sent to
                // the ECU until the step executes.
                addTaExecution(ta,
                        new SfaDeleteTaskStep((SFADeleteTA)ta, getTaskApi(), ((SFADeleteTA)ta).getFeatureId()));
            }
        }

    }

    /**
     * Builds the raw token from the TAL line's ECU identifier, not the token's own; the token's
     * identifier only has to be non-null to pass the guard.
     */
    private SecureTokenRawType mapSingleTokenToRawType(final ECUIdentifier pEcuIdentifier,
            final SecureTokenForTal pSecureToken)
    {
        if ((pSecureToken == null) || (pSecureToken.getEcuIdentifier() == null))
        {
            return null;
        }

        final byte[] tokenBytes = convertTokenToHex(pSecureToken);

        return new SecureTokenRawType(pEcuIdentifier, pSecureToken.getFeatureId(), pSecureToken.getTokenId(),
                tokenBytes);
    }

    /**
     * Drops an optional lower-case "0x" prefix and parses the rest as hex, two characters per
     * byte: "0x0a1b" becomes "0a1b" and then the bytes 0x0A, 0x1B. An upper-case "0X" prefix is
     * kept and then fails to parse, because 'X' is not a hex digit.
     */
    private static byte[] convertTokenToHex(final SecureTokenForTal token)
    {
        byte[] tokenBytes = null;
        // Any Throwable is caught here, including the IllegalArgumentException from parseHexBinary
        // for odd length or non-hex characters and a NullPointerException when the serialized
        // token is null.
        try
        {
            String input = token.getSerializedSecureToken();
            if (input.startsWith("0x")) {
                input = token.getSerializedSecureToken().substring(2);
            }
            tokenBytes = DatatypeConverter.parseHexBinary(input);
        }
        catch (final Throwable t)
        {
            // The error names the base variant of the token's own ECU identifier, which the caller
            // has already checked is non-null.
            final Object[] obj =
                    { token.getEcuIdentifier().getBaseVariant(), t.getMessage() };
            throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, obj);
        }

        // This second path reports the raw serialized string instead of an exception message.
        if (tokenBytes == null)
        {
            final Object[] obj =
                    { token.getEcuIdentifier().getBaseVariant(), token.getSerializedSecureToken() };
            throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, obj);
        }
        return tokenBytes;
    }

    /**
     * The three step getters return the instances built in the constructor, so every call returns
     * the same step objects.
     */
    @Override
    protected TaskStep getEcuAuthentication()
    {
        return mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization()
    {
        return mFinalization;
    }

    @Override
    protected TaskStep getEcuPreparation()
    {
        return mPreparation;
    }

    /**
     * getTAs and getTransaction both read the line's SFADeploy category on each call, so the line
     * must provide one.
     */
    @Override
    protected List<TA> getTAs()
    {
        return getTALLine().getSFADeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction()
    {
        return getTALLine().getSFADeploy();
    }

    @Override
    protected TACategories getTransactionsCategory()
    {
        return TACategories.SFA_DEPLOY;
    }

    /**
     * The ECU identifier argument is not used. Each call returns a fresh array, so callers can
     * reorder it without affecting the list.
     */
    @Override
    protected TA[] sortTAs(final ECUIdentifier ecuIdentifier)
    {
        // keeps the TAL order, no sorting
        final TA[] result = getTAs().toArray(new TA[getTAs().size()]);
        return result;
    }

    /**
     * Every task in the list annotated with FinalizeVehicleCoding is registered as a dependency of
     * this task.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pTaskList)
    {
        addDependencies(pTaskList.getTasksByAnnotation(FinalizeVehicleCoding.class));
    }

    /**
     * This task adds no time to the estimate.
     */
    @Override
    public long getEstimatedDuration()
    {
        return 0;
    }

    /**
     * Authentication step with no ECU communication: it fires progress events around an immediate
     * FINISHED result.
     */
    private class Authentication extends TaskStep
    {

        public Authentication(final com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement)
        {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(SfaTalExecutionTask.this.getTaskApi());
        }

        /**
         * Each event takes the current event ID at the moment it fires. On a RuntimeException, for
         * example from an event listener, the step fires the error event, stores the message in
         * the task's error field and rethrows, so the failure propagates instead of being
         * returned.
         */
        @Override
        public TaskResult doExecute()
        {
            final ECUIdentifier ecuIdentifier = SfaTalExecutionTask.this.getTALLine().getECUIdentifier();
            final PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforSfa;
            TaskResult result;
            try
            {
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.AUTHENTICATE_ECUFOR_SFA_STARTED,
                                ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                result = new TaskResult(TaskReturnCode.FINISHED);

                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.AUTHENTICATE_ECUFOR_SFA_STARTED,
                                ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                return result;
            }
            catch (final RuntimeException e)
            {
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.AUTHENTICATE_ECUFOR_SFA_FINISHED_WITH_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                SfaTalExecutionTask.this.setError(e.getMessage());
                result = new TaskResult(TaskReturnCode.FAILED);
                throw e;
            }
        }

    }

    /**
     * Preparation step; AbstractPreparation receives the owning task, the TaskApi and the TAL
     * element through its constructor.
     */
    private class Preparation extends AbstractPreparation
    {

        public Preparation(final com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement,
                final SingleEcuTask pSingleEcuTask)
        {
            super(pSingleEcuTask, SfaTalExecutionTask.this.getTaskApi(), pPreparationTalElement);
        }

        /**
         * Same event pattern as authentication. On a RuntimeException it fires the error event and
         * rethrows without storing the message in the task's error field.
         */
        @Override
        public TaskResult doExecute()
        {
            final PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforSfa;
            final ECUIdentifier ecuIdentifier = SfaTalExecutionTask.this.getTALLine().getECUIdentifier();
            TaskResult result;
            try
            {
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PREPARE_ECUFOR_SFA_STARTED,
                                ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()

                                        .getCurrentEventID()));

                result = new TaskResult(TaskReturnCode.FINISHED);
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PREPARE_ECUFOR_SFA_FINISHED,
                                ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                return result;
            }
            catch (final RuntimeException e)
            {
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PREPARE_ECUFOR_SFA_FINISHED_WITH_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                result = new TaskResult(TaskReturnCode.FAILED);
                throw e;
            }
        }

    }

    /**
     * Finalization step for the SFA write; like authentication, it only brackets a FINISHED result
     * with progress events.
     */
    private class Finalization extends TaskStep
    {

        public Finalization(final com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement)
        {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(SfaTalExecutionTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute()
        {
            final ECUIdentifier ecuIdentifier = SfaTalExecutionTask.this.getTALLine().getECUIdentifier();
            final PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUSfaWrite;
            TaskResult result;
            try
            {
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUFOR_SFA_STARTED,
                                ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));

                result = new TaskResult(TaskReturnCode.FINISHED);
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUFOR_SFA_FINISHED,
                                ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                return result;

            }
            catch (final RuntimeException e)
            {
                SfaTalExecutionTask.this.getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUFOR_SFA_FINISHED_WITH_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier,
                                SfaTalExecutionTask.this.getEventManagerInternal()
                                        .getCurrentEventID()));
                SfaTalExecutionTask.this.setError(e.getMessage());

                result = new TaskResult(TaskReturnCode.FAILED);

                throw e;

            }
        }

    }

    /**
     * Writes one prepared secure token to the ECU; mSecureTokenFailures holds the bridge's answer
     * from the most recent execution.
     */
    private class SfaWriteTaskStep extends TAExecutionTaskStep
    {
        private final SFAWriteTA mTA;
        private final SecureTokenRawType mSecureToken;
        private SecureTokenFailures mSecureTokenFailures;

        SfaWriteTaskStep(final SFAWriteTA pTA, final TaskApi pTaskApi,
                final SecureTokenRawType pSecureToken)
        {
            mTA = pTA;
            mSecureToken = pSecureToken;
            // The TA itself serves as the step's TAL element, so status set by the base step lands
            // on the TA.
            super.setTALElement(mTA);
            super.setTaskApi(SfaTalExecutionTask.this.getTaskApi());
            super.setTransactionCounterInterface(
                    SfaTalExecutionTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute()
        {
            // A null token is checked first and the bridge is never called for it. The error names
            // the TA's feature ID in hex, so a feature ID of 26 gives "0x1a". Both the TA and the
            // task's TAL element are marked FINISHED_WITH_ERROR before FAILED is returned.
            if(mSecureToken == null) {
                final PSdZRuntimeException failure = new PSdZRuntimeException(
                        PSdZErrorCodes.SFA_TOKENS_WITH_FEATURE_ID__NEEDED_BUT_NOT_SUPPLIED,
                        new Object[]{"0x" + Long.toHexString(mTA.getFeatureId())}
                );
                final PSdZTALThrowable throwable = new PSdZTALThrowable(failure,
                        SfaTalExecutionTask.this.getAccordingTalElement(),
                        SfaTalExecutionTask.this.getTaskApi().getNextExceptionID());
                SfaTalExecutionTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
                mTA.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                SfaTalExecutionTask.this.getAccordingTalElement()
                        .setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                return new TaskResult(TaskReturnCode.FAILED);
            }

            TaskResult result = null;
            try
            {
                // The bridge takes a list, so the single token is wrapped in a one-element list.
                List<SecureTokenRawType> tokens = new ArrayList<>();
                tokens.add(mSecureToken);
                mSecureTokenFailures =
                        mSecureEcuModeAndSfaJobsBCI.writeSecureTokens(SfaTalExecutionTask.this.getEcuIdentifier(), tokens);
            }
            catch (final PSdZRuntimeException e)
            {
                SfaTalExecutionTask.this.addCause(e);
                final Object[] obj =
                        { SfaTalExecutionTask.this.getEcuIdentifier(), e.getMessage() };
                final PSdZRuntimeException exception =
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, obj);
                final PSdZTALThrowable throwable =
                        new PSdZTALThrowable(exception, SfaTalExecutionTask.this.getAccordingTalElement(),
                                SfaTalExecutionTask.this.getTaskApi().getNextExceptionID());
                SfaTalExecutionTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
                result = new TaskResult(TaskReturnCode.FAILED);
                return result;
            }

            // The write counts as successful only when the bridge reports no failed features.
            if (mSecureTokenFailures.getFailedFeatures().isEmpty())
            {
                result = new TaskResult(TaskReturnCode.FINISHED);
            }
            else
            {

                // Each failed entry is added to the error message through formatToString, and one
                // throwable is recorded on the task's TAL element.
                result = new TaskResult(TaskReturnCode.FAILED);
                final Object[] obj =
                        { SfaTalExecutionTask.this.getEcuIdentifier(), formatToString(mSecureTokenFailures) };
                final PSdZRuntimeException exception =
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, obj);
                final PSdZTALThrowable throwable =
                        new PSdZTALThrowable(exception, SfaTalExecutionTask.this.getAccordingTalElement(),
                                SfaTalExecutionTask.this.getTaskApi().getNextExceptionID());
                SfaTalExecutionTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
            }
            return result;
        }

        /**
         * Both accessors return objects fixed at construction, namely the step's TA and the owning
         * task's TAL line.
         */
        @Override
        public TA getTA()
        {
            return mTA;
        }

        @Override
        public TALLine getTALine()
        {
            return SfaTalExecutionTask.this.getTALLine();
        }

    }

    /**
     * Deletes one secure token by feature ID. Unlike the write step, it catches every
     * RuntimeException from the bridge.
     */
    private class SfaDeleteTaskStep extends TAExecutionTaskStep
    {
        private final SFADeleteTA mTA;
        private final Long mFeatureId;

        SfaDeleteTaskStep(final SFADeleteTA pTA, final TaskApi pTaskApi,
                final Long pFeatureId)
        {
            mTA = pTA;
            mFeatureId = pFeatureId;
            super.setTALElement(mTA);
            super.setTaskApi(SfaTalExecutionTask.this.getTaskApi());
            super.setTransactionCounterInterface(
                    SfaTalExecutionTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute()
        {
            TaskResult result = null;
            try {
                SfaTalExecutionTask.this.getSecureEcuModeAndSfaJobsBCI()
                        .deleteSecureToken(SfaTalExecutionTask.this.getEcuIdentifier(), mFeatureId);
                result = new TaskResult(TaskReturnCode.FINISHED);
                return result;
            } catch (final RuntimeException e) {
                SfaTalExecutionTask.this.addCause(e);
                // The message arguments are the feature ID as a long, then the ECU identifier,
                // then the cause's message.
                final Object[] obj =
                        { mFeatureId.longValue(), SfaTalExecutionTask.this.getEcuIdentifier(), e.getMessage() };
                final PSdZRuntimeException exception =
                        new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_DELETE_SECURE_TOKEN______, obj);
                final PSdZTALThrowable throwable =
                        new PSdZTALThrowable(exception, SfaTalExecutionTask.this.getAccordingTalElement(),
                                SfaTalExecutionTask.this.getTaskApi().getNextExceptionID());
                SfaTalExecutionTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
                result = new TaskResult(TaskReturnCode.FAILED);

                return result;
            }
        }

        @Override
        public TA getTA()
        {
            return mTA;
        }

        @Override
        public TALLine getTALine()
        {
            return SfaTalExecutionTask.this.getTALLine();
        }

    }

    /**
     * Returns null unless the authentication or finalization step has failed.
     */
    public String getError()
    {
        return mError;
    }

    /**
     * Package-private so the inner delete step can reach the bridge.
     */
    SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI()
    {
        return mSecureEcuModeAndSfaJobsBCI;
    }

    /**
     * Called by the inner steps; a later failure overwrites an earlier message.
     */
    public void setError(final String mError)
    {
        this.mError = mError;
    }

    public EventManagerInternal getEventManagerInternal()
    {
        return mEventManagerInternal;
    }

    /**
     * Exposes the class-wide logger created once by LoggerFactory.
     */
    public static Logger getLogger()
    {
        return S_LOGGER;
    }
    /**
     * Joins the failed entries as "TokenID: <key> FeatureID: <value>" separated by commas, in map
     * iteration order. For example, two entries t1→f1 and t2→f2 give "TokenID: t1 FeatureID:
     * f1,TokenID: t2 FeatureID: f2".
     */
    private String formatToString(SecureTokenFailures pSecureTokenFailures) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> entry : pSecureTokenFailures.getFailedFeatures().entrySet() ) {
            s.append("TokenID: ").append(entry.getKey()).append(" FeatureID: ").append(entry.getValue()).append(",");
        }
        // Removes the trailing comma; the guard keeps an empty map from calling deleteCharAt(-1),
        // which would throw, so an empty map yields "".
        if(s.length() > 0) {
            s.deleteCharAt(s.length() - 1);
        }
        return s.toString();
    }
}
