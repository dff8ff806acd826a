/*
 * Defines the shared behaviour of tasks that write coding data (CD deploy TAs) to a single ECU.
 * When the task list is assembled, each task registers its dependencies: its TAL-line
 * prerequisites, every vehicle-coding preparation task, and the CAF decryption task for each of
 * its CAFs. Before coding runs, the inner CodingPreparation step marks TAs whose CAF decryption
 * did not finish as not executable. It then reads the SVK, checks a BN2000 ECU's coding index and
 * the expected SGBMIDs, and calls a subclass hook. Subclasses use the secure-coding helpers to
 * have NCDs calculated or signed by the secure backend and stored on their TAs.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.base.annotations.DecryptCaf;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Abstract base class for coding tasks.
 * 
 */
@Coding
abstract class AbstractCodingTask extends SingleEcuTask {

    /**
     * One logger for the whole class hierarchy, so messages from all coding strategies share a
     * category.
     */
    private static final Logger S_LOGGER_CODING = LoggerFactory.create();

    /**
     * Full task list, searched later by getDecryptCafTask; it is kept separately from the list
     * passed to extractAndRegisterTasksIDependOn.
     */
    private final TaskList mTaskList;
    /**
     * Fixed at construction from the coding-priority map and returned unchanged by
     * getExecutionPriority.
     */
    private final long mExecPriority;
    private final SadBCI mSadBCI;
    private final EventManagerInternal mEventManager;
    /**
     * Created once per task and handed out by getEcuPreparation, so the ECU preparation step
     * always runs against this task's TAL line.
     */
    private final CodingPreparation mCodingPreparation;
    private final SecureCodingServiceBCI mSecureCodingService;
    private final NcdCommonServiceBCI mNcdCommonService;

    private static final int AVARAGE_CODING_SIGNATURE_CHECK_MS = 1000;

    public AbstractCodingTask(final DiagAddress pEcuAddress, final TALLine pTALLine, final TaskApi pTaskApi,
            final TaskList pTaskList, final TALExecutionParams pParams, final TopologyManager pTopology,
            final SadBCI pSad, final EventManagerInternal pEventManager,
            final SecureCodingServiceBCI pSecureCodingService, final NcdCommonServiceBCI pCommonCodingService) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        this.mTaskList = pTaskList;
        this.mSadBCI = pSad;
        this.mEventManager = pEventManager;

        // Priority lookup is keyed by the TAL line's ECU identifier; an ECU missing from the map
        // gets priority 0.
        final ECUIdentifier ecuid = pTALLine.getECUIdentifier();
        final Long prio = this.getTaskApi().getCodingPriorities().get(ecuid);
        this.mExecPriority = prio != null ? prio.longValue() : 0L;

        // Coding tasks switch off the inherited variant identification.
        this.mDoVariantIdentification = false;
        // The preparation element takes the next preparation ID from the task API and is attached
        // to the TAL line, so the TAL reports the preparation step under that ID.
        final Preparation preparationTalElement = new Preparation();
        preparationTalElement.setIDReference(this.getTaskApi().getNextPreparationID());
        this.mCodingPreparation = new CodingPreparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);

        this.mSecureCodingService = pSecureCodingService;
        this.mNcdCommonService = pCommonCodingService;
    }

    /**
     * Adds dependencies in three groups; a CAF that has no decryption task adds nothing, and a CAF
     * that appears in several TAs is looked up once for each TA.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {

        final Collection<Integer> taIds = Prerequisites.toInteger(this.getTALLine().getPrerequisites());
        // The following Tasks have to executed successfully before this task:
        // * All which are present in the prerequisite list
        this.addDependencies(pOn.getSingleEcuTasksForIDs(taIds));

        // * All tasks annotated with @PrepareVehicleCoding
        this.addDependencies(pOn.getTasksByAnnotation(PrepareVehicleCoding.class));

        // * All Decrypt CAF Tasks with CAF-IDs as needed in this task
        for (final SGBMID sgbmId : getCafIds()) {
            final AbstractDecryptCafTask decryptCafTask = getDecryptCafTask(sgbmId);
            if (decryptCafTask != null) {
                this.addDependency(decryptCafTask);
            }
        }
    }

    /**
     * Collects the SGBMID of every CD deploy TA in TA order, keeping duplicates; these are treated
     * as the CAF IDs for dependency lookup.
     */
    private Iterable<SGBMID> getCafIds() {
        final List<SGBMID> sgbmIds = new ArrayList<>();
        for (final TA ta : this.getTAs()) {
            sgbmIds.add(ta.getSGBMID());
        }
        return sgbmIds;
    }

    /**
     * Searches for a DecryptCafTask associated with the given caf id.
     * 
     * @param pSgbmId
     *            the caf id for which the decryption task shall be retrieved
     * @return the desired task or null if there is no such task
     */
    protected AbstractDecryptCafTask getDecryptCafTask(final SGBMID pSgbmId) {
        // Assumes every task annotated with DecryptCaf is an AbstractDecryptCafTask, because each
        // one is cast without a check. The first task whose SGBMID equals the argument is
        // returned.
        for (final Task task : this.mTaskList.getTasksByAnnotation(DecryptCaf.class)) {
            if (pSgbmId.equals(((AbstractDecryptCafTask) task).getSgbmid())) {
                return (AbstractDecryptCafTask) task;
            }
        }
        return null;
    }

    /**
     * Adds a per-TA cost to reset and authentication times; returns 0 when the task does nothing.
     * Example: TAs with an NCD needing 3 transactions and one without an NCD give 3*500 + 1000 =
     * 2500. The reset time and authentication time + 1000 are then added to that.
     */
    @Override
    public long getEstimatedDuration() {
        long codingTime = 0;
        if (this.doesSomething()) {
            final int authenticationTime = this.getFlashTimingParameters().getAuthenticationTime();

            final List<TA> tas = this.getTAs();
            final int n = tas.size();
            for (int i = 0; i < n;) {
                // Every TA of this task is assumed to be a CDDeployTA; the cast fails otherwise.
                final CDDeployTA cdDeployTA = (CDDeployTA) tas.get(i);
                if (cdDeployTA.getNCD() != null) {
                    // With an NCD present, the cost scales with the subclass's transaction count
                    // at 500 per transaction; without one, a flat 1000 is charged.
                    codingTime += this.determineNumberOfCodingTransactions(cdDeployTA) * 500L;
                } else {
                    codingTime += 1000L;
                }
                ++i;
            }

            codingTime += (this.getFlashTimingParameters().getResetTime());
            codingTime += (authenticationTime + 1000);
        }
        return codingTime;
    }

    /**
     * Subclasses report how many coding transactions the TA's NCD needs; only getEstimatedDuration
     * uses this here.
     */
    abstract int determineNumberOfCodingTransactions(final CDDeployTA pCdDeployTA);

    @Override
    public long getExecutionPriority() {
        return this.mExecPriority;
    }

    @Override
    protected List<TA> getTAs() {
        return this.getTALLine().getCDDeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return this.getTALLine().getCDDeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.CD_DEPLOY;
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return this.mCodingPreparation;
    }

    /**
     * @return {@code true}, all TAs are repeated on a TA repeat.
     */
    @Override
    protected boolean repeatAllTasOnTaRepeat() {
        return true;
    }

    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        // Before a repeat, preparation and authentication run again.
        return true;
    }

    @Override
    protected boolean resetTaRepeatCounterAfterSuccessfulProcessedTa() {
        // The repeat counter is kept after a TA succeeds, so repeats count across all TAs of the
        // task.
        return false;
    }

    /**
     * Copies the TAs into a new array and sorts that copy, so the TAL line's own list keeps its
     * order. The ECU identifier argument is not used, and the comparator gets null.
     */
    @Override
    protected TA[] sortTAs(final ECUIdentifier ecuIdentifier) {
        final TA[] result = this.getTAs().toArray(new TA[this.getTAs().size()]);
        Arrays.sort(result, new TaComparator(null));
        return result;
    }

    protected SadBCI getSad() {
        return this.mSadBCI;
    }

    protected EventManagerInternal getEventManager() {
        return this.mEventManager;
    }

    /**
     * The preparation step run before coding; as an inner class it reads the enclosing task's TAL
     * line, SVK, link and parameters directly.
     */
    class CodingPreparation extends AbstractPreparation {

        public CodingPreparation(final Preparation pPreparationTalElement, final SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, AbstractCodingTask.this.getTaskApi(), pPreparationTalElement);
        }

        /**
         * Requires the SVK read before execution. Passes when the expected list is null or empty,
         * or when the filtered lists contain each other. Because containsAll is used in both
         * directions, order and duplicates are ignored: actual [A, B, B] and expected [B, A]
         * match. On mismatch it fires an error event and throws with both lists and their
         * differences.
         */
        private void checkExpectedSgbmIds() {
            Precondition.notNull(AbstractCodingTask.this.getSvkBeforeExecution(),
                    "SVK not initialized in TALLineTask");
            final ECUIdentifier ecuID = AbstractCodingTask.this.getTALLine().getECUIdentifier();
            final List<SGBMID> expectedSGBMIDs = AbstractCodingTask.this.getTALLine().getCDDeploy().getExpectedSGBMIDs();

            if (expectedSGBMIDs == null || expectedSGBMIDs.isEmpty()) {
                // Nothing to check, thus return.
                return;
            }

            final List<SGBMID> actualSGBMIDs = AbstractCodingTask.this.getSvkBeforeExecution().getSGBMIDs();

            // filter process classes in list of sgbmids, that are not related to coding
            final List<SGBMID> preFilteredActualSgbmids = filterSgbmidsByProcessClass(actualSGBMIDs,
                    unrelevantProcessClasses, false);

            final List<SGBMID> preFilteredExpectedSgbmids = filterSgbmidsByProcessClass(expectedSGBMIDs,
                    unrelevantProcessClasses, false);

            // Mutual containment is the equality test; failing either direction falls through to
            // the error path.
            if (preFilteredActualSgbmids.containsAll(preFilteredExpectedSgbmids)) {
                if (preFilteredExpectedSgbmids.containsAll(preFilteredActualSgbmids)) {
                    return;
                }
            }

            // The error event is fired before the exception so listeners see the preparation end
            // with an error even though the exception ends the step.
            final ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                    PSdZProgrammingStatus.prepareECUforCoding, ecuID,
                    AbstractCodingTask.this.getTransactionsCategory(), null, null);
            AbstractCodingTask.this.getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
                            ProgressInfo.ACTION_FINISHED_WITH_ERROR, PSdZProgrammingStatus.prepareECUforCoding, ecuID,
                            AbstractCodingTask.this.mEventManager.getCurrentEventID()));
            throw new PSdZCommunicationException(
                    PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__, context,
                    new Object[] { ecuID, preFilteredExpectedSgbmids, preFilteredActualSgbmids,
                            getMissingSgbmids(preFilteredActualSgbmids, preFilteredExpectedSgbmids),
                            getSurplusSgbmids(preFilteredActualSgbmids, preFilteredExpectedSgbmids) });

        }

        /**
         * Process classes left out of both sides of the SGBMID comparison; the list is built once
         * for each preparation instance.
         */
        private final List<ProcessClass> unrelevantProcessClasses = Arrays.asList(ProcessClass.PC_CAFD,
                ProcessClass.PC_ENTD, ProcessClass.PC_NAVD, ProcessClass.PC_BLUP, ProcessClass.PC_SWUP,
                ProcessClass.PC_FLUP, ProcessClass.PC_SWIP, ProcessClass.PC_SWFK, ProcessClass.PC_GWTB,
                ProcessClass.PC_UNKNOWN_A, ProcessClass.PC_UNKNOWN_B);

        /**
         * Order matters: decryption status is applied to the TAs before anything else, and a
         * failed SVK read returns at once with its result. Only after a successful read does the
         * start event fire and the checks run. The checks throw instead of returning, so a
         * returned result is always built from a SUCCESS TA result.
         */
        @Override
        public TaskResult doExecute() {

            checkDecryptCafTasksStatus();

            final TaskResult readSvkResult = this.readSvk();
            final Throwable throwable = readSvkResult.getThrowable();
            if (throwable != null) {
                return readSvkResult;
            }
            final ECUIdentifier ecuID = AbstractCodingTask.this.getTALLine().getECUIdentifier();
            AbstractCodingTask.this.getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_CODING_STARTED,
                            ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareECUforCoding, ecuID,
                            AbstractCodingTask.this.mEventManager.getCurrentEventID()));
            final TAResult taResult = new TAResult(TAReturnCode.SUCCESS);

            // The BN2000 check runs only when a link exists and reports BN2000.
            if (AbstractCodingTask.this.mLink != null && AbstractCodingTask.this.mLink.isBN2000()) {
                this.treatBN2000Ecu();
            }

            // Expected SGBMID validation can be switched off through the TAL execution config;
            // then only a debug line is logged.
            if (AbstractCodingTask.this.getTALExecutionParams().getTALExecutionConfig()
                    .isExpectedSgbmidValidationActive()) {
                checkExpectedSgbmIds();
            } else {
                S_LOGGER_CODING.debug("Expected SGBMID Validation is disabled. No check performed");
            }

            // Subclass hook, run last, only after all checks above passed.
            executeAdditionalCodingStrategySpecificPreparationActions();

            return TaskResults.convertToTaskResult(taResult);
        }

        /**
         * Checks if all DecryptCafTasks are processed as expected or if one has to set all TA for the enclosed CAF to {@code Not Executable}.
         */
        private void checkDecryptCafTasksStatus() {
            // Each TA's decryption action is looked up by the string form of its SGBMID. When no
            // action exists the TA is left as it is.
            for (final TA ta : AbstractCodingTask.this.getTAs()) {
                final TechnicalTALExecutionAction decryptCafTechnicalTalExecutionAction = this.getTaskApiFromTaskStep()
                        .getTechnicalTalExecutionAction(
                                AbstractDecryptCafTask.getToStringRepresentation(ta.getSGBMID()));
                // Any status other than finished or finished with warnings blocks the TA. The TA
                // then points to the decryption action by ID reference and takes over its failure
                // causes.
                if ((decryptCafTechnicalTalExecutionAction != null) && (!ExecutionStatuses.statusImpliesFinishedOrFinishedWithWarnings((decryptCafTechnicalTalExecutionAction.getStatus())))) {
                    ta.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                    ta.addCauseReferenceID(decryptCafTechnicalTalExecutionAction.getIDReference());
                    ta.addFailureCauses(decryptCafTechnicalTalExecutionAction.getFailureCauses());
                }
            }
        }

        /**
         * A BN2000 ECU must have exactly one CAF; any other count throws without firing an error
         * event. The SVK read before execution is required.
         */
        private void treatBN2000Ecu() {
            final ECUIdentifier ecuID = AbstractCodingTask.this.getTALLine().getECUIdentifier();
            final List<TA> tas = AbstractCodingTask.this.getTAs();
            if (tas.size() != 1) {
                throw new PSdZStateException(PSdZErrorCodes.ONLY_ONE_CAF_ALLOWED_FOR_BN2000_ECU,
                        new ExecutionContext(ContextCategory.TAL, ecuID));
            }

            Precondition.notNull(AbstractCodingTask.this.getSvkBeforeExecution(),
                    "mSvkBeforeExecution in TALLineTask");

            // A minimal ECU made from the diagnostic address, base variant and SVK is built only
            // so the converter can map it to an MECU and read its coding index.
            final List<DiagAddress> diagAddresses = new ArrayList<>();
            diagAddresses.add(ecuID.getDiagAddress());
            final ECU ecu = new ECU();
            ecu.setDiagAddresses(diagAddresses);
            ecu.setBaseVariant(ecuID.getBaseVariant());
            ecu.setSVK(AbstractCodingTask.this.getSvkBeforeExecution());

            final MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance()
                    .get(MischverbauConverterBCI.class);

            final MECU mecu = mischverbauConverterBCI.mapECUtoMECU(ecu);

            // The CAF's main version must equal the ECU's coding index. Example: main version 5
            // against index 5 passes, while 4 against 5 fires the error event and throws with both
            // values.
            final int cafMainVersion = tas.get(0).getSGBMID().getMainVersionAsInt();
            final int codingIndex = mecu.getIDBN2000().getCodierIndex();

            if (cafMainVersion != codingIndex) {
                AbstractCodingTask.this.getTaskApi()
                        .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, PSdZProgrammingStatus.prepareECUforCoding,
                                ecuID, AbstractCodingTask.this.mEventManager.getCurrentEventID()));
                throw new PSdZStateException(
                        PSdZErrorCodes.NO_MATCHING_CAF_FOUND_FOR_CODING_INDEX__CAF_MAIN_VERSION__AND_ECU__,
                        new ExecutionContext(ContextCategory.TAL, ecuID),
                        new Object[] { codingIndex, cafMainVersion, ecuID });
            }
        }

    }

    /**
     * Runs at the end of a successful CodingPreparation, after the checks above.
     */
    protected abstract void executeAdditionalCodingStrategySpecificPreparationActions();

    /**
     * Asks the decisions service four separate questions and bundles the answers. The
     * NCD-calculation questions use the config, VIN, CAF and bootloader; the signature questions
     * use only the config and bootloader. Both SGBMID arguments must be non-null because they are
     * formatted into the log messages.
     */
    protected static SecureCodingDecisions getSecureCodingDecisions(
            final SecureCodingDecisionsBCI pSecCodingDecisionsBCI,
            final SecureCodingConfig pSecureCodingParams, final VIN pVin, final SGBMID pCafSgbmid, final SGBMID pBootloaderId) {

        S_LOGGER_CODING.debug(MessageFormat.format("START getting Secure Coding Decisions for CAFD {0} with BTLD {1} ", pCafSgbmid.toString(), pBootloaderId.toString()));

        final boolean localNcdCalculationAllowed = pSecCodingDecisionsBCI
                .decisionIfLocalNCDCalculationAllowed(pSecureCodingParams, pVin, pCafSgbmid, pBootloaderId);

        final boolean localSignatureCalculationAllowed = pSecCodingDecisionsBCI
                .decisionIfLocalSignatureCalculationAllowed(pSecureCodingParams, pBootloaderId);

        final boolean onlineNCDCalculationAllowed = pSecCodingDecisionsBCI
                .decisionIfOnlineNCDCalculationAllowed(pSecureCodingParams, pVin, pCafSgbmid, pBootloaderId);

        final boolean onlineSignatureCalculationAllowed = pSecCodingDecisionsBCI
                .decisionIfOnlineSignatureCalculationAllowed(pSecureCodingParams, pBootloaderId);
        final SecureCodingDecisions result = new SecureCodingDecisions(localNcdCalculationAllowed,
                localSignatureCalculationAllowed, onlineNCDCalculationAllowed, onlineSignatureCalculationAllowed);

        S_LOGGER_CODING.debug(MessageFormat.format("END getting Secure Coding Decisions for CAFD {0} with BTLD {1} ", pCafSgbmid.toString(), pBootloaderId.toString()));
        return result;
    }

    /**
     * Sends the requests to the secure backend for calculation. It then turns the returned NCDs
     * into a map keyed by CAF and bootloader and writes them onto the given TAs through
     * updateTaAndSaveNCD.
     */
    protected void requestAndProcessNCDsFromScb(final List<RequestNcd> pRequestNcdInScb, final SecureCodingConfig pSecureCodingParams, final FA pFA,
            final FP pFP, final CodingType pCodingType, final Map<SGBMID, TA> pNcdsRequiredForTAs, final SGBMID pMasterBTLD, final VIN pVin) {
        final CalculationNcdResult calculationNcdResult = this.mSecureCodingService.requestCalculation(pRequestNcdInScb, pFA, pFP, pSecureCodingParams,
                pCodingType);
        final Map<RequestNcd, NCD> processedResult = processScbNcdResult(calculationNcdResult);
        updateTaAndSaveNCD(pSecureCodingParams, pNcdsRequiredForTAs, pMasterBTLD, pVin, processedResult);
    }

    /**
     * Sends the NCDs for signing, merges the returned signatures into the requests, and stores the
     * signed NCDs on the TAs the same way as calculated ones.
     */
    protected void requestOnlineSignatureFromScb(final List<RequestSignatureNcd> pRequestSignatureNcd, final Map<SGBMID, TA> pNcdSignaturesRequiredForTAs,
                                                 final SecureCodingConfig pSecureCodingParams, final SGBMID pMasterBTLD, final VIN pVin) {
        final SwlSecResult swlSecResult = this.mSecureCodingService.requestSignature(pRequestSignatureNcd, pSecureCodingParams, pVin);

        final List<RequestSignatureNcd> signedNcds = SecureCodingServiceHelper.fillSignatures(pRequestSignatureNcd, swlSecResult.getSignatureResults());

        final Map<RequestNcd, NCD> processedResult = processSignedNcds(signedNcds);
        updateTaAndSaveNCD(pSecureCodingParams, pNcdSignaturesRequiredForTAs, pMasterBTLD, pVin, processedResult);
    }

    /**
     * Passes the VIN and coding type from the execution parameters, together with the given byte
     * array, to the secure coding service for the listed signature requests.
     */
    protected void updateNcdsForSignatureRequest(List<RequestSignatureNcd> pRequestSignatureNcdInScb, final byte[] pVpc) {
        this.mSecureCodingService.updateNcdsForSignatureRequest(pRequestSignatureNcdInScb, this.getTALExecutionParams().getVin(), pVpc,
                this.getTALExecutionParams().getCodingType());
    }

    /**
     * For each required CAF, finds the matching NCD, checks its signature, sets it on the TA and
     * saves it to the configured NCD directory. It throws on the first CAF with no NCD, or with no
     * config or directory. Entries handled earlier stay set and saved.
     */
    private void updateTaAndSaveNCD(final SecureCodingConfig pSecureCodingParams, final Map<SGBMID, TA> pNcdsRequiredForTAs, final SGBMID pMasterBTLD,
                                    final VIN pVin, final Map<RequestNcd, NCD> processedResult) {
        for (final Map.Entry<SGBMID, TA> entry : pNcdsRequiredForTAs.entrySet()) {
            final TA currentTA = entry.getValue();
            final SGBMID cafdId = entry.getKey();
            // The master bootloader is used for every CAF in the map, and the key is resolved by
            // getRequestNcdKeyForNcdMap rather than by a direct lookup.
            final RequestNcd requestNcdKey = getRequestNcdKeyForNcdMap(new RequestNcd(cafdId, pMasterBTLD), processedResult);
            final NCD ncd = processedResult.get(requestNcdKey);
            if (ncd != null) {
                S_LOGGER_CODING.info("NCD calculation or signing for CAFD-ID: [" + cafdId.toHexString()
                        + "] and BTLD-ID: [" + pMasterBTLD + "] in secure backend successful.");
                // The signature check runs before the TA is changed, so an NCD that fails the
                // check is never set on the TA.
                checkNCDSignature(ncd);
                ((CDDeployTA) currentTA).setNCD(ncd);
                // The TA already holds the new NCD at this point, so a missing directory throws
                // after the TA was updated.
                if (pSecureCodingParams != null && pSecureCodingParams.getNcdDirectory() != null) {
                    this.mNcdCommonService.saveNcdToFile(ncd, pMasterBTLD, cafdId, pSecureCodingParams.getNcdDirectory(), pVin);
                    S_LOGGER_CODING.info("Calculated NCD successfully stored in directory:  [" + pSecureCodingParams.getNcdDirectory() + "]");
                } else {
                    throw new PSdZArgumentException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                            new Object[] { cafdId, "secure coding configuration not complete." });
                }
            } else {
                throw new PSdZArgumentException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                        new Object[] { cafdId, "calculation or signing ncd from secure backend failed." });
            }
        }
    }

    /**
     * Two passes. The first looks for an equal CAF with both bootloaders present and equal by ID.
     * The second falls back to the first entry with an equal CAF whatever its bootloader. A null
     * bootloader on either side therefore always ends in the CAF-only pass, and when several
     * entries share that CAF the choice follows map iteration order. Returns null when no CAF
     * matches.
     */
    private static RequestNcd getRequestNcdKeyForNcdMap(final RequestNcd pCafBtldCombinationFromTransaction, final Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd) {
        final Set<RequestNcd> requestNcdsFromMap = pMapCafBtldSgbmidToNcd.keySet();
        RequestNcd requestNcdKey = null;
        for (final RequestNcd requestNcdFromMap : requestNcdsFromMap) {
            if (requestNcdFromMap.getCafd().equals(pCafBtldCombinationFromTransaction.getCafd()) && requestNcdFromMap.getBtld() != null
                    && pCafBtldCombinationFromTransaction.getBtld() != null
                    && requestNcdFromMap.getBtld().getID().equals(pCafBtldCombinationFromTransaction.getBtld().getID())) {
                requestNcdKey = requestNcdFromMap;
                break;
            }
        }
        if (requestNcdKey == null) {
            for (final RequestNcd requestNcd : requestNcdsFromMap) {
                if (requestNcd.getCafd().equals(pCafBtldCombinationFromTransaction.getCafd())) {
                    requestNcdKey = requestNcd;
                    break;
                }
            }
        }
        return requestNcdKey;
    }

    /**
     * The check before a TA's NCD is written: an unsigned NCD is first signed by the SWL security backend when the
     * secure coding config of the execution allows it (the signed NCD replaces it on the TA and is saved).
     */
    void signOnlineAndCheckNcd(final CDDeployTA pTA) {
        // A secure coding config exists only when the execution config is the internal type;
        // otherwise no online signing is tried.
        final SecureCodingConfig config = getTALExecutionParams().getTALExecutionConfig() instanceof TALExecutionConfigInternal
                ? ((TALExecutionConfigInternal) getTALExecutionParams().getTALExecutionConfig()).getSecureCodingParamsInternal() : null;
        // The TA must already hold an NCD. Signing is requested only when that NCD is unsigned, a
        // config exists and the decisions service allows online signing.
        if (!pTA.getNCD().isSigned() && config != null && Registry.getInstance().get(SecureCodingDecisionsBCI.class)
                .decisionIfOnlineSignatureCalculationAllowed(config, pTA.getSGBMID())) {
            // The first bootloader in the SVK read before execution is used, or null when none
            // exists. With null, the key lookup falls back to matching by CAF alone.
            final List<SGBMID> btlds = getSvkBeforeExecution().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
            final SGBMID btld = btlds.isEmpty() ? null : btlds.get(0);
            // A one-element request and map make updateTaAndSaveNCD replace this TA's NCD and save
            // it, which needs the config's NCD directory.
            requestOnlineSignatureFromScb(List.of(new RequestSignatureNcd(pTA.getNCD(), btld, pTA.getSGBMID())),
                    Map.of(pTA.getSGBMID(), pTA), config, btld, getTALExecutionParams().getVin());
        }
        // Runs in every case, on the signed replacement when one was set, otherwise on the
        // original NCD.
        checkNCDSignature(pTA.getNCD());
    }

    /**
     * Subclasses decide how a signature is checked; it is called before any NCD is written onto a
     * TA.
     */
    abstract void checkNCDSignature(final NCD pNcd);

    /**
     * Holds the four answers from getSecureCodingDecisions; the setters let a caller change an
     * answer after construction.
     */
    protected static class SecureCodingDecisions {
        private boolean mLocalNcdCalculationAllowed = false;
        private boolean mLocalSignatureCalculationAllowed = false;
        private boolean mOnlineNCDCalculationAllowed = false;
        private boolean mOnlineSignatureCalculationAllowed = false;

        public SecureCodingDecisions(final boolean pLocalNcdCalculationAllowed, final boolean pLocalSignatureCalculationAllowed,
                final boolean pOnlineNCDCalculationAllowed,
                final boolean pOnlineSignatureCalculationAllowed) {
            super();
            this.setLocalNcdCalculationAllowed(pLocalNcdCalculationAllowed);
            this.setLocalSignatureCalculationAllowed(pLocalSignatureCalculationAllowed);
            this.setOnlineNCDCalculationAllowed(pOnlineNCDCalculationAllowed);
            this.setOnlineSignatureCalculationAllowed(pOnlineSignatureCalculationAllowed);
        }

        public boolean isLocalNcdCalculationAllowed() {
            return mLocalNcdCalculationAllowed;
        }

        public void setLocalNcdCalculationAllowed(final boolean pLocalNcdCalculationAllowed) {
            this.mLocalNcdCalculationAllowed = pLocalNcdCalculationAllowed;
        }

        public boolean isLocalSignatureCalculationAllowed() {
            return mLocalSignatureCalculationAllowed;
        }

        public void setLocalSignatureCalculationAllowed(final boolean pLocalSignatureCalculationAllowed) {
            this.mLocalSignatureCalculationAllowed = pLocalSignatureCalculationAllowed;
        }

        public boolean isOnlineNCDCalculationAllowed() {
            return mOnlineNCDCalculationAllowed;
        }

        public void setOnlineNCDCalculationAllowed(final boolean pOnlineNCDCalculationAllowed) {
            this.mOnlineNCDCalculationAllowed = pOnlineNCDCalculationAllowed;
        }

        public boolean isOnlineSignatureCalculationAllowed() {
            return mOnlineSignatureCalculationAllowed;
        }

        public void setOnlineSignatureCalculationAllowed(final boolean pOnlineSignatureCalculationAllowed) {
            this.mOnlineSignatureCalculationAllowed = pOnlineSignatureCalculationAllowed;
        }

        @Override
        public String toString() {
            return "SecureCodingDecisions [mLocalNcdCalculationAllowed=" + mLocalNcdCalculationAllowed
                    + ", mLocalSignatureCalculationAllowed=" + mLocalSignatureCalculationAllowed
                    + ", mOnlineNCDCalculationAllowed=" + mOnlineNCDCalculationAllowed
                    + ", mOnlineSignatureCalculationAllowed=" + mOnlineSignatureCalculationAllowed + "]";
        }

    }

    /**
     * Calculated NCDs arrive in the same request form as signed ones, so both results go through
     * one conversion.
     */
    private static Map<RequestNcd, NCD> processScbNcdResult(final CalculationNcdResult pCalculationNcdResult) {
        return processSignedNcds(pCalculationNcdResult.getCalculatedNcds());
    }

    /**
     * Keys each NCD by a new RequestNcd of its CAF and bootloader. When two entries produce equal
     * keys, the later one replaces the earlier.
     */
    private static Map<RequestNcd, NCD> processSignedNcds(List<RequestSignatureNcd> signedNcds) {
        final Map<RequestNcd, NCD> result = new HashMap<>();
        for (RequestSignatureNcd entry : signedNcds) {
            final RequestNcd requestNcd = new RequestNcd(entry.getCafdId(), entry.getBtld());
            result.put(requestNcd, entry.getNcd());
        }
        return result;
    }
}
