/*
 * Runs ECU resets through diagnostic jobs in two ways: an immediate reset of one ECU and a delayed
 * reset of a batch of ECUs planned in the session's topology. Both paths get a job wrapper from
 * the factory, fill its request parameters, execute it, and close the wrapper in a finally block
 * whatever the outcome. The immediate reset fills gateway and target addresses, communication
 * parameters and a bootloader flag, and on success passes the job's response to the topology
 * handling. The delayed reset first validates the planned ECU map against repository rules and
 * stores the result on the topology. It then builds one list entry per ECU with its bus name,
 * gateway, TCP/IP settings and dependency value. The session data given at construction selects
 * which topology and topology manager are fetched from the registry.
 */
package com.torvatec.psdz.tasks.extensions.facade;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.repository.delayedresetmapping.DelayedResetRepository;
import com.torvatec.psdz.tasks.extensions.modechange.ModeChangeHelper;
import com.torvatec.psdz.tasks.extensions.spec.ResetJobBCI;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class ResetJob implements ResetJobBCI {

    private static final Logger LOGGER = LoggerFactory.create();
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    /**
     * Creates every job wrapper used here, so both reset paths share the same job source.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final ConnectionSessionData mConnectionSessionData;
    /**
     * Fetched from the registry once at construction, so an event manager must already be
     * registered when a ResetJob is built; it is used only to warn on the one recognised
     * delayed-reset error code.
     */
    private final EventManagerInternal mEventManager;

    public ResetJob(@Nonnull JobWrapperFactoryInternalBCI pJobWrapperFactory,
        @Nonnull ConnectionSessionData pConnectionSessionData) {
        super();
        // Both arguments are checked up front, so a null factory or session fails here rather than
        // at the first reset.
        Precondition.notNull(pJobWrapperFactory, "pJobWrapperFactory");
        Precondition.notNull(pConnectionSessionData, "pConnectionSessionData");
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mConnectionSessionData = pConnectionSessionData;
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    /**
     * A job-layer MCDException while filling or executing is turned into a FAILED result, while
     * other exceptions propagate to the caller. A non-success job result is returned unchanged and
     * skips the topology handling.
     */
    @Override
    public TAResult performECUReset(ECUIdentifier pEcuToBeReset, boolean pIsBLUpdate,
        ECUIdentifier pGatewayOfEcuToBeReset, String pBusName, Map<String, String> pCommunicationParameters) {
        // Only the communication map is checked here; the ECU identifiers and bus name go into the
        // parameter helpers as given.
        Precondition.notNull(pCommunicationParameters, "pCommunicationParameters");
        sMonitorLogger.trace("performECUReset started");
        JobWrapperFactory.JobWrapper jobWrapper = null;
        try {
            jobWrapper = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("RESET_ECU_NEW");
            jobWrapper.setRequestParameter("BUSNAME", pBusName);
            MCDRequestParameters jobsRequestParameters = jobWrapper.getRequestParameters();
            // Whether IP recovery is available depends on the session data and controls how the
            // communication parameters are written into the request.
            boolean isIPRecoveryAvailable = JobVersionHelper.isIPRecoveryAvailable(mConnectionSessionData);
            ParameterUtil.handleCommunicationParameters(pCommunicationParameters, jobsRequestParameters,
                isIPRecoveryAvailable, false);
            // The gateway and the reset target sit in separate parameter structures, "GW_ECU" and
            // "RESET_ECU", and each is filled from its own ECU identifier.
            MCDRequestParameters forPhysicVehicleLinkGw =
                jobsRequestParameters.getItemByName("GW_ECU").getParameters();
            ParameterUtil.fillDiagAddressAndBaseVariant(forPhysicVehicleLinkGw, pGatewayOfEcuToBeReset);
            MCDRequestParameters resetECUParameters = jobsRequestParameters.getItemByName("RESET_ECU").getParameters();
            ParameterUtil.fillDiagAddressAndBaseVariant(resetECUParameters, pEcuToBeReset);
            // Maps the boolean onto the job's integer flag: true becomes 1 and false becomes 0.
            int forBootloaderUpdateParameter = pIsBLUpdate
                ? 1
                : 0;
            jobWrapper.setRequestParameter("IS_BLU", Integer.valueOf(forBootloaderUpdateParameter));
            LOGGER.debug("Start executing the job.");
            TAResult result = jobWrapper.execute();

            if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                // The response parameters are read here, before the finally block closes the
                // wrapper; moving this call after the close would leave no response to read.
                ModeChangeHelper.handleTopologyChangeAfterReset(jobWrapper.getResponseParameters(), mConnectionSessionData,
                        Registry.getInstance().get(TopologyManager.class, mConnectionSessionData));
            }
            return result;
        } catch (MCDException ignored) {
            sMonitorLogger.trace("Caught exception " + ignored + " in order to return with FAILED.");
        } finally {
            sMonitorLogger.trace("performECUReset finished");
            closeJobWrapper(jobWrapper);
        }
        // Reached only when the MCDException catch has run, since every path through the try block
        // returns the job result.
        return new TAResult(TAReturnCode.FAILED);
    }

    /**
     * Creates a value on the structure's "BUSNAME" item and writes the bus name into it as a
     * Unicode string.
     */
    private static void fillBusName(MCDRequestParameters pToBeFilled, String pBusName) throws MCDException {
        MCDValue busNameValue = pToBeFilled.getItemByName("BUSNAME")
            .createValue();
        busNameValue.setUnicode2string(pBusName);
    }

    /**
     * Writes the gateway's base variant and its diagnostic address, the offset in hex form, into
     * the gateway-specific items of one ECU entry.
     */
    private static void fillDiagAddressAndBaseVariantForGateway(MCDRequestParameters pToBeFilled,
        ECUIdentifier pReadFrom) throws MCDException {
        MCDValue baseVariantValue = pToBeFilled.getItemByName("BV_GW").createValue();
        baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());

        MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS_GW").createValue();
        diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsHex());
    }

    /**
     * Writes the integer from the delayed-reset map into the entry's "RESULT_PROG_DEP" item as an
     * unsigned 32-bit value.
     */
    private static void fillResultProgDependencies(MCDRequestParameters pToBeFilled, int pProgDependencies)
        throws MCDException {
        MCDValue baseVariantValue = pToBeFilled.getItemByName("RESULT_PROG_DEP").createValue();
        baseVariantValue.setUint32(pProgDependencies);
    }

    /**
     * The validated map is stored on the topology before the empty check, so even a run that
     * creates no job replaces the topology's delayed-reset map with the validated one.
     */
    @Override
    public TAResult performDelayedReset() throws PSdZMCDErrorException {
        final Topology upToDateTopology = getTopology();
        final DelayedResetRepository delayedResetRules = getDelayedResetRepository();
        final Map<ECUIdentifier, Integer> ecusToBeResetWithDelayedReset =
            upToDateTopology.getEcusToBeResetWithDelayedReset();

        // The map comes from the topology fetched for this session; validation may drop or change
        // entries, and the log shows input and output side by side.
        sMonitorLogger.debug("About to validate the planned DelayedResets. Input: " + ecusToBeResetWithDelayedReset);
        final Map<ECUIdentifier, Integer> validatedResets =
            delayedResetRules.validateDelayedResets(ecusToBeResetWithDelayedReset);
        sMonitorLogger.debug("Received the validated DelayedResets. Output: " + validatedResets);
        upToDateTopology.setEcuForDelayedResetMap(validatedResets);

        // The check reads the validated map, after it has already been stored on the topology.
        // An empty or null validated map returns SUCCESS without creating any job.
        if (validatedResets == null || validatedResets.isEmpty()) {
            sMonitorLogger.info(
                "Will not execute delayed reset, because there is no ECUs to be delayed reset. This is not an error.");
            return new TAResult(TAReturnCode.SUCCESS);
        }
        // The job builder reads the ECU list back from the topology after the validated map has
        // been stored, not from the local variable.
        return createJobWrapperAndExecuteDelayedResetWithUpToDateTopology(upToDateTopology);
    }

    private TAResult createJobWrapperAndExecuteDelayedResetWithUpToDateTopology(final Topology upToDateTopology)
        throws PSdZMCDErrorException {
        sMonitorLogger.trace("performDelayedReset started");
        JobWrapperFactory.JobWrapper jobWrapper = null;

        try {
            jobWrapper = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("DELAYED_RESET");
            MCDRequestParameters requestParamsOfDelayedResetJob = jobWrapper.getRequestParameters();

            fillRequestParametersForDelayedResetJob(upToDateTopology, requestParamsOfDelayedResetJob);

            return jobWrapper.execute();
        } catch (PSdZMCDErrorException mcdErrorException) {
            // Only the error code 0xC020 is handled here: it raises a warning event and returns
            // CANCEL_ECU_REQUIRES_FINALIZE with the exception attached. Any other code is rethrown
            // from this catch block, so the Throwable catch below does not see it, though the
            // finally block still closes the wrapper.
            final int error = mcdErrorException.getErrorCode();
            if (error != 0xC020) {
                throw mcdErrorException;
            }
            mEventManager.firePSdZEvent(new PSdZWarnEvent(this, null,
                PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED, mEventManager.getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL), (new Object[] {mcdErrorException, new Object[]{ "DELAYED_RESET", }})));
            sMonitorLogger.warn("Delayed reset could not be executed! Something went wrong: " + mcdErrorException.getMessage());
            return new TAResult(TAReturnCode.CANCEL_ECU_REQUIRES_FINALIZE, mcdErrorException);
        } catch (final Throwable thorawable) {
            sMonitorLogger.warn("Delayed reset could not be executed! Something went wrong: " + thorawable.getMessage());
            return new TAResult(TAReturnCode.CANCEL_ECU_REQUIRES_FINALIZE, thorawable);
        } finally {
            sMonitorLogger.trace("performDelayedReset finished");
            closeJobWrapper(jobWrapper);
        }
    }

    /**
     * The top-level bus name comes from the master gateway, so getBusName takes its
     * non-programming branch for it.
     */
    private static void fillRequestParametersForDelayedResetJob(final Topology upToDateTopology,
            final MCDRequestParameters requestParamsOfDelayedResetJob) throws MCDException {
        fillBusName(requestParamsOfDelayedResetJob, getBusName(upToDateTopology, upToDateTopology.getMasterGateway()));
        fillRequestParamsWithEcusThatMustBeDelayedReset(upToDateTopology, requestParamsOfDelayedResetJob);

        // The master gateway's communication parameters are copied into the request only when both
        // the TCP/IP address and the port are non-null; otherwise the request keeps only the bus
        // name and the ECU list.
        final AccessLink accessLinkForMasterGateway = upToDateTopology.getAccessLinkToMasterGateway();
        final Map<String, String> communicationParameters = accessLinkForMasterGateway.getComParams();
        final String ipAddress = communicationParameters.get("TCPIP_Address");
        final String ipPort = communicationParameters.get("TCPIP_Port");
        if (ipAddress != null && ipPort != null) {
            ParameterUtil.setCommunicationParamaters(requestParamsOfDelayedResetJob, communicationParameters, false);
        }
    }

    /**
     * Struct entries are created first and then filled by position in map iteration order. For
     * example, with three ECUs, addParameters(3) creates entries 0, 1 and 2, and the counter pairs
     * each map entry with the next index.
     */
    private static void fillRequestParamsWithEcusThatMustBeDelayedReset(@Nonnull final Topology pTopology,
            @Nonnull final MCDRequestParameters pToFill) throws MCDException {
        final Map<ECUIdentifier, Integer> ecusMustBeDelayedReset = pTopology.getEcusToBeResetWithDelayedReset();

        sMonitorLogger.info("DelayedReset is planned for ECUs: " + ecusMustBeDelayedReset.keySet());
        MCDRequestParameter delayedResetEcus = pToFill.getItemByName("DELAYED_RESET_ECU_LIST");
        // The list is sized to the map before the loop, so the counter never runs past the created
        // entries; an empty map adds no entries and the loop does not run.
        delayedResetEcus.addParameters(ecusMustBeDelayedReset.size());
        MCDRequestParameters delayedResetStruct = delayedResetEcus.getParameters();

        int counterForMcdRequestParameters = 0;
        for (Map.Entry<ECUIdentifier, Integer> currentEcuId : ecusMustBeDelayedReset.entrySet()) {
            MCDRequestParameters currECURequestParameterS =
                    delayedResetStruct.getItemByIndex(counterForMcdRequestParameters).getParameters();

            ParameterUtil.fillDiagAddressAndBaseVariant(currECURequestParameterS, currentEcuId.getKey());
            fillBusName(currECURequestParameterS, getBusName(pTopology, currentEcuId.getKey()));
            final Node nodeOfEcuDelayedReset = pTopology.getNode(currentEcuId.getKey());
            // An ECU whose node has no gateway uses its own identifier for the gateway fields, so
            // BV_GW and DIAG_ADDRESS_GW are always filled.
            final Node nodeOfGatewayOfDelayedResetEcu = nodeOfEcuDelayedReset.getGateway();
            fillDiagAddressAndBaseVariantForGateway(currECURequestParameterS, nodeOfGatewayOfDelayedResetEcu != null ?
                nodeOfGatewayOfDelayedResetEcu.getECUId() : nodeOfEcuDelayedReset.getECUId());
            fillTcpIpParameters(currECURequestParameterS, pTopology, currentEcuId.getKey());
            // The map value is unboxed here, so a null dependency value throws a
            // NullPointerException, which the caller turns into a cancel result.
            fillResultProgDependencies(currECURequestParameterS, currentEcuId.getValue().intValue());

            ++counterForMcdRequestParameters;
        }
    }

    /**
     * Only a node in programming mode that is not the master gateway tries its own access link
     * first. If that link lacks an address or a port, or the node fails the first test, the master
     * gateway's values are used, and when those are missing too nothing is written.
     */
    private static void fillTcpIpParameters(@Nonnull final MCDRequestParameters pToFill, @Nonnull final Topology pTopology,
            @Nonnull final ECUIdentifier pEcuIdentifier) throws MCDException {
        final Node nodeForEcuToBeDelayedReset = pTopology.getNode(pEcuIdentifier);

        if (nodeForEcuToBeDelayedReset.isInProgrammingMode() && !pTopology.getMasterGateway().equals(pEcuIdentifier)) {
            // fill TCPIP address and port of node itself (flash node)
            AccessLink accessLinkOfNodeOrOfMasterGatewayWhenNotAvailable =
                    pTopology.getAccessLink(nodeForEcuToBeDelayedReset.getDiagAddress());
            Map<String, String> commParams = accessLinkOfNodeOrOfMasterGatewayWhenNotAvailable.getComParams();
            if (areTcpIpParametersAvailableAndSet(commParams)) {
                ParameterUtil.setTcpIpParameters(pToFill, commParams.get("TCPIP_Address"), commParams.get("TCPIP_Port"));
                return;
            }
        }
        // Fall back to the TCPIP address and port of the master gateway, if they are set
        AccessLink accessLinkForMasterGateway = pTopology.getAccessLinkToMasterGateway();
        final Map<String, String> commParamsOfMasterGateway = accessLinkForMasterGateway.getComParams();
        if (areTcpIpParametersAvailableAndSet(commParamsOfMasterGateway)) {
            ParameterUtil.setTcpIpParameters(pToFill, commParamsOfMasterGateway.get("TCPIP_Address"),
                    commParamsOfMasterGateway.get("TCPIP_Port"));
        }
    }

    /**
     * Both keys must be present with non-null values; for example, a map with an address but a
     * null port returns false and leads to the fallback.
     */
    private static boolean areTcpIpParametersAvailableAndSet(Map<String, String> commParams) {
        return commParams.containsKey("TCPIP_Address") && commParams.containsKey("TCPIP_Port")
                && commParams.get("TCPIP_Address") != null && commParams.get("TCPIP_Port") != null;
    }

    /**
     * Determines the bus name to be passed to the job for the given ECU, based on its node in the topology.
     */
    private static String getBusName(final Topology pTopology, final ECUIdentifier pEcuIdentifier) {
        // The choice follows the same test as fillTcpIpParameters, so an ECU's bus name and TCP/IP
        // settings come from the same source.
        final Node nodeForEcuToBeDelayedReset = pTopology.getNode(pEcuIdentifier);
        final String busName;
        if (nodeForEcuToBeDelayedReset.isInProgrammingMode() && !pTopology.getMasterGateway().equals(pEcuIdentifier)) {

            // A programming-mode ECU other than the master gateway gets a bus string built from
            // its diagnostic bus name together with its own diagnostic address.
            busName = BusNames.createBusAsStringWith(nodeForEcuToBeDelayedReset.getDiagnosticBus().getName(),
                pEcuIdentifier.getDiagAddress());
        }
        else {
            AccessLink accessLinkForMasterGateway = pTopology.getAccessLinkToMasterGateway();
            BusName ofTheMasterGateway = accessLinkForMasterGateway.getBusName();
            // A missing bus name on the master gateway link falls back to the node's own
            // diagnostic bus name.
            if(ofTheMasterGateway != null)
                busName = ofTheMasterGateway.toString();
            else
                busName = nodeForEcuToBeDelayedReset.getDiagnosticBus().getName().toString();
        }
        return busName;
    }

    private Topology getTopology() {
        // Keyed by session data, so each connection session reads its own topology.
        return Registry.getInstance().get(Topology.class, mConnectionSessionData);
    }

    private static DelayedResetRepository getDelayedResetRepository() {
        return Registry.getInstance().get(DelayedResetRepository.class);
    }

    /**
     * Null-tolerant because the wrapper stays null when its creation throws, and the finally
     * blocks still call this.
     */
    private static void closeJobWrapper(JobWrapperFactory.JobWrapper jobWrapper) {
        if (jobWrapper != null) {
            jobWrapper.close();
        }
    }
}
