/*
 * Implements the public programming API as a thin facade over one internal ProgrammingBCI that is
 * held for the object's whole life. Most methods unwrap the caller's Connection into a
 * ConnectionInternal through ConnectionBF. They convert API-level configuration or NCD keys into
 * internal types and then delegate. TAL and HDD executions start asynchronously and return an ID
 * string. Later calls pass that ID back alone, without a connection, to query, wait on, cancel or
 * release the execution. Three methods bypass the delegate and fetch a session-scoped service from
 * the Registry, keyed by the connection's session data: SWT diagnostics, programming preconditions
 * and the BAT switch status. Precondition and BAT results are mapped from internal transfer
 * objects to CTOs before they are returned.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProgrammingPreConditionCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.BatHafSwitch1StatusMapper;
import com.torvatec.psdz.facade.mapper.ProgrammingPreConditionToMapper;
import com.torvatec.psdz.facade.mapper.RequestNcdMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.facade.util.TALExecutionConfigInternalWrapper;
import com.torvatec.psdz.programmer.spec.SwtDiagServicesBCI;
import com.torvatec.psdz.programming.spec.ProgrammingBCI;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.bci.RequestBatHafSwitch1StatusBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * A facade to perform and administrate the actual programming process.
 */
public class ProgrammingBF implements Programming {

    /**
     * Delegate for every method except callSWTDiagService, checkProgrammingPreConditions and
     * requestBatHafSwitch1Status, which look up their services in the Registry instead.
     */
    private final ProgrammingBCI mProgrammingInternal;

    /**
     * Marker searched for in ECU base variants by requestBatHafSwitch1Status. Matching uses
     * String.contains, so it is a case-sensitive substring test, not an equality test.
     */
    private static final String BAT = "BAT";

    /**
     * Constructor
     *
     * @param pProgrammingInternal The internal business functionality.
     */
    public ProgrammingBF(final ProgrammingBCI pProgrammingInternal) {
        super();
        // The delegate is not null-checked, so a null argument only surfaces as a
        // NullPointerException on the first delegated call.
        this.mProgrammingInternal = pProgrammingInternal;
    }

    /**
     * Start the execution of the TAL including coding and calculation of NCDs. Asynchronous version.
     *
     * @param pConnection The connection.
     * @param pTAL The TAL.
     * @param pSVTSoll The Separate Vehicle Target Configuration used for coding.
     * @param pFA The used FA.
     * @param pFDL The FDL (Feature Deploy List).
     * @param pVIN The VIN of the vehicle used in coding or null.
     * @param pTALExecutionConfig The configuration for the actual execution.
     * @return An ID which can be used to control the execution
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public String executeAsync(final Connection pConnection, final TAL pTAL, final SVT pSVTSoll,
        final FA pFA, final FDL pFDL, final VIN pVIN,
        final TALExecutionConfig pTALExecutionConfig) {
        // This overload lets the internal layer compute NCDs, so it rejects NCD_PROVIDED. Callers
        // holding precomputed NCDs must use one of the map overloads. A null config throws
        // NullPointerException here, before any precondition message.
        Precondition.check(CodingType.NCD_PROVIDED != pTALExecutionConfig.getCodingType(), "CodingType");
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The internal BCI accepts only the internal config form, so every execution path converts
        // the API config this way before delegating.
        TALExecutionConfigInternal talExecutionConfigInternal = TALExecutionConfigInternalWrapper.getInternal(pTALExecutionConfig);
        return mProgrammingInternal.executeAsync(connection, pTAL, pSVTSoll, pFA, pFDL, pVIN, talExecutionConfigInternal);
    }

    /**
     * Overload for precomputed NCDs keyed by SGBMID. Its coding-type check is the exact opposite
     * of the first overload's, so the config's coding type decides which overload is accepted.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public String executeAsync(final Connection pConnection, final TAL pTAL, final SVT pSVTSoll,
        VIN pVIN, final Map<SGBMID, NCD> pMapSgbmidToNcd, final TALExecutionConfig pTALExecutionConfig) {
        // The null check runs before the coding-type check, so a null map is reported first even
        // when the coding type is also wrong.
        Precondition.notNull(pMapSgbmidToNcd, "pMapSgbmidToNcd");
        Precondition.check(CodingType.NCD_PROVIDED == pTALExecutionConfig.getCodingType(), "CodingType");
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        TALExecutionConfigInternal talExecutionConfigInternal = TALExecutionConfigInternalWrapper.getInternal(pTALExecutionConfig);
        // Rebuilds the map with internal keys, because the internal executeAsync takes RequestNcd
        // keys rather than SGBMIDs.
        Map<RequestNcd, NCD> mapNcd = new HashMap<>();
        for (SGBMID s : pMapSgbmidToNcd.keySet()) {
            // Each key is wrapped in a RequestNcd built from the SGBMID alone. For example,
            // {s1→n1, s2→n2} becomes {RequestNcd(s1)→n1, RequestNcd(s2)→n2}. Values, including
            // null ones, pass through unchanged.
            mapNcd.put(new RequestNcd(s), pMapSgbmidToNcd.get(s));
        }
        // Both map-based overloads end in this same internal call and differ only in how the
        // RequestNcd keys are produced.
        return mProgrammingInternal.executeAsync(connection, pTAL, pSVTSoll, pVIN, mapNcd, talExecutionConfigInternal);
    }

    /**
     * Same as the SGBMID overload, but the keys arrive as RequestNcdEto and are converted by
     * RequestNcdMapper instead of the RequestNcd constructor.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public String executeAsyncNcdProvided(final Connection pConnection, final TAL pTAL,
        final SVT pSVTSoll, VIN pVIN, final Map<RequestNcdEto, NCD> pMapCafBtldSgbmidToNcd,
        final TALExecutionConfig pTALExecutionConfig) {
        Precondition.notNull(pMapCafBtldSgbmidToNcd, "pMapCafBtldSgbmidToNcd");
        Precondition.check(pTALExecutionConfig.getCodingType() == CodingType.NCD_PROVIDED, "CodingType");
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        TALExecutionConfigInternal talExecutionConfigInternal = TALExecutionConfigInternalWrapper.getInternal(pTALExecutionConfig);

        Map<RequestNcd, NCD> mapNcd = new HashMap<>();
        for (RequestNcdEto key : pMapCafBtldSgbmidToNcd.keySet()) {
            // The NCD is fetched with the original Eto key, so each value stays paired with the
            // mapped form of its own key.
            mapNcd.put(RequestNcdMapper.INSTANCE.mapToInternal(key), pMapCafBtldSgbmidToNcd.get(key));
        }
        return mProgrammingInternal.executeAsync(connection, pTAL, pSVTSoll, pVIN, mapNcd, talExecutionConfigInternal);
    }

    /**
     * Takes only the ID returned by executeAsync, so the execution state must be held by the
     * delegate and looked up by that string.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public TAL requestExecutionStatus(final String pTalExecutionId) {
        return mProgrammingInternal.requestExecutionStatus(pTalExecutionId);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public TAL cancel(final String pTalExecutionId) {
        return mProgrammingInternal.cancel(pTalExecutionId);
    }

    /**
     * Passed through unchanged; any blocking behaviour belongs to the delegate.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public TAL join(final String pTalExecutionId) {
        return mProgrammingInternal.join(pTalExecutionId);
    }

    /**
     * Same as the untimed join, with the caller's millisecond limit forwarded as given.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public TAL join(String pTalExecutionId, long pWaitMillis) {
        return mProgrammingInternal.join(pTalExecutionId, pWaitMillis);
    }

    /**
     * Ends the facade's use of this ID; what the delegate frees is decided there.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public void release(final String pTalExecutionId) {
        mProgrammingInternal.release(pTalExecutionId);
    }

    /**
     * The ECU identifier, job ID and input parameters are forwarded untouched; only the connection
     * is converted.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public Map<String, Object> executeASAMJob(final Connection pConnection, final ECUIdentifier pECUIdentifier,
        final String pJobID, final Map<String, ?> pInputParameter) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.executeASAMJob(connection, pECUIdentifier, pJobID, pInputParameter);
    }

    /**
     * Multi-ECU variant: it takes no ECU identifier, so the job's target set is chosen by the
     * delegate from the job ID and parameters.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public Map<String, Object> executeAsamJobForMultipleEcus(final Connection pConnection, final String pJobID,
        final Map<String, ?> pInputParameterMap) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.executeAsamJobForMultipleEcus(connection, pJobID, pInputParameterMap);
    }

    /**
     * Queries SWT status for one ECU identified by pECU.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public SWTAction requestSWTStatus(final Connection pConnection, final ECUIdentifier pECU,
        final SWTApplicationID pSWID, final boolean pPeriodicalCheck) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.requestSWTStatus(connection, pECU, pSWID, pPeriodicalCheck);
    }

    /**
     * Same query, but scoped by an SVT instead of a single ECU, and with an extra flag for FSC
     * retrieval.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public SWTAction requestSWTStatus(final Connection pConnection, final SVT pSVT,
        final SWTApplicationID pSWID, final boolean pPeriodicalCheck, final boolean pFSCGetEnabled) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.requestSWTStatus(connection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }

    /**
     * Connection-wide variant with only the periodical-check flag; neither an ECU nor an SVT is
     * given.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public SWTAction requestSWTStatus(final Connection pConnection, final boolean pPeriodicalCheck) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.requestSWTStatus(connection, pPeriodicalCheck);
    }

    /**
     * Batch MSM entry point taking both the actual and the target SVT. The facade enforces no
     * ordering between this and the single MSM steps below.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(final Connection pConnection,
        final boolean pComplete, final SVT pSVTIst, final SVT pSVTSoll) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        mProgrammingInternal.msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(connection, pComplete, pSVTIst, pSVTSoll);
    }

    /**
     * Single MSM step delegated as is. Each of the following MSM methods is likewise one
     * independent call, with no state kept in the facade.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public void msm_F310_generateAndStoreTSL(final Connection pConnection, final StandardSVT pSVT) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        mProgrammingInternal.msmF310GenerateAndStoreTSL(connection, pSVT);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(final Connection pConnection,
        final StandardSVT pSVTSoll) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        mProgrammingInternal.msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(connection, pSVTSoll);
    }

    /**
     * Passes the caller's diagnostic address list and target SVT through unchanged; the
     * verification result comes entirely from the delegate.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(final Connection pConnection,
        final List<DiagAddress> pDiagAdrs, final StandardSVT pSVTSoll) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.msmF25CheckMsmSystemInitialisation(connection, pDiagAdrs, pSVTSoll);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public F50SignalKeyDeployResult msm_F50_distributeVehicleKey(final Connection pConnection) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.msmF50DistributeVehicleKey(connection);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public MSMResultF11 msm_F11_readStatus(final Connection pConnection) throws PSdZRuntimeException {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.msmF11ReadStatus(connection);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public MSMResult msm_F310_checkStoreTSL(final Connection pConnection) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.msmF310CheckStoreTSL(connection);
    }

    /**
     * Dispatches one SWT diagnostic service by enum value. Each case reads only the parameters
     * that service needs and returns the service's result directly.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public SWTDiagServiceResult callSWTDiagService(final Connection pConnection,
        final ECUIdentifier pECUIdentifier, final SWTDiagServices pService,
        Map<SWTDiagServiceParams, ?> pParams) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The SWT service is fetched per call from the Registry for this connection's session
        // rather than through the delegate, so each session gets its own instance.
        final SwtDiagServicesBCI swtDiagServices = Registry.getInstance().get(SwtDiagServicesBCI.class, connection.getConnectionSessionData());
        // The SWID and certificate type are read and cast for every service, even those that
        // ignore them. A wrongly typed value under either key throws ClassCastException for any
        // service, and a null pParams throws NullPointerException even for the functional request.
        SWTApplicationID swid = (SWTApplicationID) pParams.get(SWTDiagServiceParams.ParamSWID);
        String certType = (String) pParams.get(SWTDiagServiceParams.ParamCertificateType);
        // These stay null unless their case reads them. Only store FSC, store certificate and
        // write VIN use them, and a missing parameter is passed on as null.
        byte[] fsc = null;
        byte[] vin = null;
        byte[] cert = null;
        switch (pService) {
            // A functional request, so neither the ECU identifier nor the SWID is used.
            case ServiceGetSoftwareIDFunctional:
                return swtDiagServices.requestSoftwareId();
            case ServiceGetSID:
                return swtDiagServices.requestSID(pECUIdentifier, swid);
            case ServiceGetStatus:
                return swtDiagServices.requestStatus(pECUIdentifier);
            case ServiceCheckCert:
                return swtDiagServices.checkCertificate(pECUIdentifier, swid, certType);
            case ServiceGetCert:
                return swtDiagServices.requestCertificate(pECUIdentifier, swid, certType);
            case ServiceStoreFSC:
                fsc = (byte[]) pParams.get(SWTDiagServiceParams.ParamFSC);
                return swtDiagServices.storeFsc(pECUIdentifier, swid, fsc);
            case ServiceStoreCert:
                cert = (byte[]) pParams.get(SWTDiagServiceParams.ParamCertificate);
                return swtDiagServices.storeCertificate(pECUIdentifier, swid, cert, certType);
            case ServiceCheckFSC:
                return swtDiagServices.checkFsc(pECUIdentifier, swid);
            case ServiceDisableFSC:
                return swtDiagServices.disableFsc(pECUIdentifier, swid);
            case ServiceGetFSC:
                return swtDiagServices.requestFsc(pECUIdentifier, swid);
            case ServicePeriodicalCheck:
                return swtDiagServices.periodicalCheck(pECUIdentifier, swid);
            case ServiceGetKeyFactor:
                return swtDiagServices.requestKeyFactor(pECUIdentifier);
            case ServiceReadDataByIdentifierVIN:
                return swtDiagServices.requestVin(pECUIdentifier);
            case ServiceWriteDataByIdentifierVIN:
                vin = (byte[]) pParams.get(SWTDiagServiceParams.ParamVIN);
                return swtDiagServices.writeVin(pECUIdentifier, vin);
            // Reached by any enum constant without a case above. A null pService never gets here,
            // because switching on a null enum throws NullPointerException.
            default:
                throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_SWT_SERVICE__, pService);
        }
    }

    /**
     * The parallel flag and TAL are forwarded; the returned TAL is whatever the delegate produces
     * for the estimate.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public TAL getExecutionTimeEstimate(final Connection pConnection, final TAL pTAL, final boolean pParallel) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return mProgrammingInternal.getExecutionTimeEstimate(connection, pTAL, pParallel);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
        // Keyed only by the execution ID, like the status methods; the target directory is
        // forwarded unchanged.
        mProgrammingInternal.requestBackupdata(pTALExecutionID, pTargetDir);
    }

    /**
     * Uses the same config conversion as executeAsync, but takes no SVT or FDL. Its returned ID is
     * later queried through requestHDDUpdateStatus.
     */
    @Override
    @SuppressWarnings("unused")
    @APILog
    public String executeHDDUpdate(Connection pConnection, TAL pTAL, FA pFA, VIN pVIN,
        TALExecutionConfig pTalExecutionConfig) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        TALExecutionConfigInternal talExecutionConfigInternal = TALExecutionConfigInternalWrapper.getInternal(pTalExecutionConfig);
        return mProgrammingInternal.executeHDDUpdate(connection, pTAL, pFA, pVIN, talExecutionConfigInternal);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public TAL requestHDDUpdateStatus(String pTALExecutionID) {
        return mProgrammingInternal.requestHDDUpdateStatus(pTALExecutionID);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public List<ECUIdentifier> checkProgrammingCounter(Connection pConnection, TAL pTAL) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return mProgrammingInternal.checkProgrammingCounter(connection, pTAL);
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(@Nonnull Connection pConnection,
        @Nonnull List<ECUIdentifier> pECUIdentifier) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The map from the delegate is returned as received, keyed by diagnostic address.
        final Map<DiagAddress, byte[]> result = mProgrammingInternal.requestSwtStatusAsByteArray(connection, pECUIdentifier);
        return result;
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public Map<ECUIdentifier, List<ProgrammingPreConditionCto>> checkProgrammingPreConditions(Connection pConnection,
        List<ECUIdentifier> pEcusToCheckPreConditions) {
        // Fetches the precondition service for this session, asks it for the given ECUs, then
        // converts the TO lists into CTO lists.
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        ProgrammingPreconditionBCI preconditionBCI = getProgrammingPreconditionBci(connection);
        Map<ECUIdentifier, List<ProgrammingPreConditionTo>> result = preconditionBCI.requestProgrammingPreConditions(pEcusToCheckPreConditions);
        Map<ECUIdentifier, List<ProgrammingPreConditionCto>> resultCto = createPrecondCtoFromPrecondTo(result);
        return resultCto;
    }

    /**
     * Get the BCI resource for programming preconditions.
     *
     * @param pConnection The connection
     * @return The programming precondition BCI
     */
    private static ProgrammingPreconditionBCI getProgrammingPreconditionBci(ConnectionInternal pConnection) {
        // A null connection yields null session data, which is then passed to the Registry lookup
        // as is.
        return Registry.getInstance().get(ProgrammingPreconditionBCI.class, getConnectionSessionData(pConnection));
    }

    /**
     * Get the Connection Session Data if a Connection is available.
     *
     * @param pConnection The connection
     * @return The session data
     */
    private static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
        // Null stays the result when no connection is given, instead of throwing here.
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = pConnection.getConnectionSessionData();
        }
        return connectionSessionData;
    }

    /**
     * Create a CTO of the result from the TO one.
     *
     * @param toToMap Result from the internal service
     * @return Result to return by the CTO service
     */
    private Map<ECUIdentifier, List<ProgrammingPreConditionCto>> createPrecondCtoFromPrecondTo(
        Map<ECUIdentifier, List<ProgrammingPreConditionTo>> toToMap) {

        // The result has the same keys as the input, and an empty input gives an empty map.
        Map<ECUIdentifier, List<ProgrammingPreConditionCto>> resultMap = new HashMap<>();
        for (Map.Entry<ECUIdentifier, List<ProgrammingPreConditionTo>> ecu : toToMap.entrySet()) {
            // This re-fetches the list by key, which equals ecu.getValue(). A null list for an ECU
            // would throw NullPointerException in the loop below.
            Collection<ProgrammingPreConditionTo> entryPrecondCtos = toToMap.get(ecu.getKey());
            List<ProgrammingPreConditionCto> precondCtos = new ArrayList<>();
            for (ProgrammingPreConditionTo precondTo : entryPrecondCtos) {
                // Items are mapped one by one in iteration order, so each CTO list keeps the order
                // of its TO list.
                precondCtos.add(ProgrammingPreConditionToMapper.INSTANCE.mapToCto(precondTo));
            }
            resultMap.put(ecu.getKey(), precondCtos);
        }
        return resultMap;
    }

    @Override
    @SuppressWarnings("unused")
    @APILog
    public GenericPsdzResult<BatHafSwitch1StatusCto> requestBatHafSwitch1Status(Connection pConnection,
        SVT pSvt) {

        // The session data is read once and used for both the job-availability check and the
        // Registry lookup.
        final ConnectionSessionData connectionSessionData = ConnectionBF.unwrapConnectionInternal(pConnection)
            .getConnectionSessionData();

        // Runs before the service lookup and the ECU search, so the availability check applies
        // even when the SVT has no BAT ECU.
        JobVersionHelper.checkBatHafJobsAvailable(connectionSessionData);

        RequestBatHafSwitch1StatusBCI batHafService = Registry.getInstance().get(RequestBatHafSwitch1StatusBCI.class,
            connectionSessionData);

        // resultStatus is always overwritten below, so its initial null is never returned.
        PsdzResultStatusEto resultStatus = null;
        BatHafSwitch1Status batHafSwitchStatusResult = null;

        // Picks an ECU whose base variant contains the marker. findAny does not promise the first
        // match when several ECUs qualify, and an ECU with a null base variant throws
        // NullPointerException here.
        ECU batEcu = pSvt.getECUs().stream().filter(ecu -> ecu.getBaseVariant().contains(BAT)).findAny().orElse(null);
        if (batEcu != null) {
            // The identifier is built from the ECU's primary diagnostic address and base variant,
            // as the service expects.
            ECUIdentifier batEcuIdentifier = new ECUIdentifier(batEcu.getPrimaryDiagAddress(), batEcu.getBaseVariant());
            batHafSwitchStatusResult = batHafService.requestBatHafSwitch1Status(batEcuIdentifier);
        } else {
            // With no matching ECU the call fails here, so the status code below only runs for a
            // found ECU.
            throw new PSdZResourceException(PSdZErrorCodes.BAT_ECU_NOT_CONTAINED_IN_SVT);
        }

        // Failures reported in the result are turned into a status rather than thrown, so callers
        // must inspect the status alongside the data.
        resultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(batHafSwitchStatusResult.getFailures());

        // Data and status are returned together; the data is mapped to its CTO even when failures
        // were reported.
        return new GenericPsdzResult<>(BatHafSwitch1StatusMapper.INSTANCE.mapToCto(batHafSwitchStatusResult), resultStatus);
    }
}
