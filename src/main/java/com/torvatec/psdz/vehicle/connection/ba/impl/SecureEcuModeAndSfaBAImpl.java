/*
 * Runs named diagnostic jobs against vehicle ECUs to read and switch secure ECU mode, write,
 * verify, clear and delete secure tokens, read and set LCS values, query feature status and reset
 * an ECU. Nearly every public method follows the same sequence: a JobVersionHelper check against
 * the connection's session data, a JobWrapper from the factory, request parameters,
 * execute().terminateOnError(), typed response reads through conversion helpers, and close() in a
 * finally block. The connection and the job wrapper factory are the only state, both set once in
 * the constructor and shared by all methods. resetEcu also fills nested parameter groups and turns
 * MCDException into PSdZRuntimeException.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.connection.ba.SecureEcuModeAndSfaBA;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureConditionRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

public class SecureEcuModeAndSfaBAImpl implements SecureEcuModeAndSfaBA {

    /**
     * resetEcu puts this key into the caller's communication parameter map with the value "true"
     * before ParameterUtil reads that map.
     */
    private static final String SHOULD_PREVENT_SETUP_LOGICAL_LINK_UDS =
            "SHOULD_PREVENT_SETUP_LOGICAL_LINK_UDS";

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * GW_ECU and RESET_ECU name the nested request parameter items of the RESET_ECU_NEW job,
     * looked up with getItemByName, so they must match that job's parameter structure exactly.
     */
    private static final String GW_ECU = "GW_ECU";

    private static final String RESET_ECU = "RESET_ECU";

    /**
     * Supplies session data for every availability check and, for the multi-ECU jobs, the master
     * gateway access bus.
     */
    private final ConnectionInternal mConnection;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    /**
     * Stores both collaborators as given; nothing is checked or called until a method runs.
     */
    public SecureEcuModeAndSfaBAImpl(ConnectionInternal pConnection,
            JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;
    }

    @Override
    public String readSecureEcuMode(ECUIdentifier pEcuIdentifier) {
        // The availability check runs before any wrapper is created, so if it fails there is
        // nothing to close.
        JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("readSecureEcuModeJob started");

        JobWrapper readSecureEcuModeJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "READ_SECURE_ECU_MODE");

        try {
            // The response parameter is read only after terminateOnError has returned for the
            // executed job.
            readSecureEcuModeJob.execute().terminateOnError();
            return readSecureEcuModeJob.getResponseParameter("SECURE_ECU_MODE", //$NON-NLS-1$
                    ParameterConversions.asString());
        } finally {
            // Runs whether execution, reading or conversion threw, so the wrapper is always
            // released and the finish trace is logged on both success and failure.
            readSecureEcuModeJob.close();
            S_LOGGER.trace("readSecureEcuModeJob finished");
        }
    }

    @Override
    public SecureTokenFailures writeSecureTokens(ECUIdentifier pEcuIdentifier,
            List<SecureTokenRawType> pSecureTokens) {
        JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("writeSecureTokens started");

        JobWrapper writeSecureTokensJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "WRITE_SECURE_TOKENS");

        try {
            // Request parameters must be set before execute; the token list is converted into the
            // job's parameter form here.
            writeSecureTokensJob.setRequestParameter("SECURE_TOKENS", //$NON-NLS-1$
                    ParameterConversions.fromSecureTokens(pSecureTokens));
            writeSecureTokensJob.execute().terminateOnError();
            // The result holds the token failures the job reports under FAILED_SECURE_TOKENS,
            // converted by the SecureTokenFailures helper.
            return writeSecureTokensJob.getResponseParameter("FAILED_SECURE_TOKENS", //$NON-NLS-1$
                    SecureTokenFailures.asWriteSecureTokenFailures());
        } finally {
            writeSecureTokensJob.close();
            S_LOGGER.trace("writeSecureTokens finished");
        }
    }

    @Override
    public void deleteSecureToken(ECUIdentifier pEcuIdentifier, long pFeatureId) {
        // SFA jobs are gated by checkSfaJobsAvailable, while the secure ECU mode methods use
        // checkSecureEcuModeJobsAvailable.
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("deleteSecureToken started");

        // The job name string must match the job name known to the job wrapper factory exactly.
        JobWrapper deleteSecureTokenJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_DELEATE_SECURE_TOKEN");

        // Long.toHexString gives lowercase hex with no prefix or padding, e.g. 255 becomes "ff"; a
        // negative id such as -1 becomes "ffffffffffffffff".
        String input = Long.toHexString(pFeatureId);

        try {
            // The input parameter name carries the DSTI_ prefix, unlike the CSTI_, RSFSI_ and
            // RLFSI_ prefixes the other feature jobs use.
            deleteSecureTokenJob.setRequestParameter("DSTI_FEATURE_ID", input);
            deleteSecureTokenJob.execute().terminateOnError();
        } finally {
            deleteSecureTokenJob.close();
            S_LOGGER.trace("deleteSecureToken finished");
        }
    }

    @Override
    public void switchToSecureEcuModeField(ECUIdentifier pEcuIdentifier) {
        JobVersionHelper.checkSecureEcuModeJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("switchToSecureEcuModeField started");

        JobWrapper switchToSecureEcuModeFieldJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SWITCH_TO_SECURE_FIELD_MODE");

        try {
            switchToSecureEcuModeFieldJob.execute().terminateOnError();
        } finally {
            switchToSecureEcuModeFieldJob.close();
            S_LOGGER.trace("switchToSecureEcuModeField finished");
        }
    }

    @Override
    public void verifySecureToken(ECUIdentifier pEcuIdentifier) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("verifySecureToken started");

        JobWrapper verifySecureTokenJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_VERIFY_SECURE_TOKEN");

        try {
            // The job takes no request parameters; success is signalled only by terminateOnError
            // returning.
            verifySecureTokenJob.execute().terminateOnError();
        } finally {
            verifySecureTokenJob.close();
            S_LOGGER.trace("verifySecureToken finished");
        }
    }

    @Override
    public void setLcs(ECUIdentifier pEcuIdentifier, int pLcsNumber, int pLcsValue) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("setLcs started");

        JobWrapper setLcsJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "SFA_SET_LCS");

        try {
            // Number and value go to the job as two separate Integer parameters; no range check is
            // made here.
            setLcsJob.setRequestParameter("LCS_NUMBER", new Integer(pLcsNumber)); //$NON-NLS-1$
            setLcsJob.setRequestParameter("LCS_VALUE", new Integer(pLcsValue)); //$NON-NLS-1$
            setLcsJob.execute().terminateOnError();
        } finally {
            setLcsJob.close();
            S_LOGGER.trace("setLcs finished");
        }
    }

    @Override
    public void clearFeature(ECUIdentifier pEcuIdentifier, long pFeatureId) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("clearFeature started");

        JobWrapper clearFeatureJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_CLEAR_SECURE_TOKEN");

        // Uses the same lowercase hex form as deleteSecureToken, e.g. 4096 becomes "1000", but
        // under the CSTI_FEATURE_ID parameter of a different job.
        String input = Long.toHexString(pFeatureId);

        try {
            clearFeatureJob.setRequestParameter("CSTI_FEATURE_ID", input);
            clearFeatureJob.execute().terminateOnError();
        } finally {
            clearFeatureJob.close();
            S_LOGGER.trace("clearFeature finished");
        }
    }

    /**
     * Builds a name of the form base_ADDR_bus, with the address in uppercase hex padded to at
     * least two digits and never truncated. For example, ("BV", 5, "BUS") gives "BV_05_BUS", 0x1A
     * gives "1A" and 0x1A3 gives "1A3".
     */
    protected String createLogicalLinkName(String pBaseVariant, long pDiagAddress, String pBusName) {
        String da = Long.toHexString(pDiagAddress).toUpperCase();
        if (da.length() < 2) {
            da = '0' + da;
        }
        String linkName = pBaseVariant + '_' + da + '_' + pBusName;
        return linkName;
    }

    @Override
    public SfaSoftwareVersion readSfaSoftwareVersion(ECUIdentifier pEcuIdentifier) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("readSoftwareVersion started");

        JobWrapper readSoftwareVersionJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_READ_SFA_SOFTWARE_VERSION");

        try {
            readSoftwareVersionJob.execute().terminateOnError();
            // Both versions arrive as Integer and become decimal strings, e.g. 3 and 12 give
            // SfaSoftwareVersion("3", "12").
            Integer sfaVersion = readSoftwareVersionJob.getResponseParameter("SFA_VERSION", //$NON-NLS-1$
                    ParameterConversions.asInt());
            Integer tokenVersion = readSoftwareVersionJob.getResponseParameter("TOKEN_VERSION", //$NON-NLS-1$
                    ParameterConversions.asInt());

            SfaSoftwareVersion result =
                    new SfaSoftwareVersion(Integer.toString(sfaVersion.intValue()),
                            Integer.toString(tokenVersion.intValue()));

            return result;
        } finally {
            readSoftwareVersionJob.close();
            S_LOGGER.trace("readSoftwareVersion finished");
        }
    }

    @Override
    public List<EcuLcsValueRawType> readLcs(ECUIdentifier pEcuIdentifier) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("readLcs started");

        JobWrapper readLcsJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "SFA_READ_LCS");

        try {
            readLcsJob.execute().terminateOnError();
            // The LCS_STATUS response is returned as the list built by EcuLcsValueRawType's
            // conversion.
            List<EcuLcsValueRawType> result = readLcsJob.getResponseParameter("LCS_STATUS", //$NON-NLS-1$
                    EcuLcsValueRawType.asEcuLcsValue());
            return result;
        } finally {
            readLcsJob.close();
            S_LOGGER.trace("readLcs finished");
        }
    }

    @Override
    public FeatureShortStatusRawType readShortStatus(ECUIdentifier pEcuIdentifier, long pFeatureId) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("readShortStatus started");

        JobWrapper readShortStatusJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_READ_SHORT_FEATURE_STATUS");

        try {
            // The feature id is sent in the same lowercase hex form as the other feature jobs,
            // here as RSFSI_FEATURE_ID.
            String input = Long.toHexString(pFeatureId);

            readShortStatusJob.setRequestParameter("RSFSI_FEATURE_ID", input);
            readShortStatusJob.execute().terminateOnError();

            // The result uses the feature id read back from the ECU response (RSFSO_), not the hex
            // string that was sent.
            String fId = readShortStatusJob.getResponseParameter("RSFSO_FEATURE_ID", //$NON-NLS-1$
                    ParameterConversions.asString());
            Integer featureStatus = readShortStatusJob.getResponseParameter("FEATURE_STATUS", //$NON-NLS-1$
                    ParameterConversions.asInt());

            FeatureShortStatusRawType result = new FeatureShortStatusRawType(fId, featureStatus);

            return result;
        } finally {
            readShortStatusJob.close();
            S_LOGGER.trace("readShortStatus finished");
        }
    }

    @Override
    public FeatureLongStatusRawType readLongStatus(ECUIdentifier pEcuIdentifier, long pFeatureId) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("readLongStatus started");

        JobWrapper readLongStatusJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_READ_LONG_FEATURE_STATUS");

        try {
            String input = Long.toHexString(pFeatureId);

            readLongStatusJob.setRequestParameter("RLFSI_FEATURE_ID", input);
            readLongStatusJob.execute().terminateOnError();

            // The returned status carries the caller's ECU identifier, since the response
            // parameters read here hold no ECU identity.
            ECUIdentifier ecu = pEcuIdentifier;

            String fId = readLongStatusJob.getResponseParameter("RLFSO_FEATURE_ID", //$NON-NLS-1$
                    ParameterConversions.asString());
            Integer featureStatus = readLongStatusJob.getResponseParameter("FEATURE_STATUS", //$NON-NLS-1$
                    ParameterConversions.asInt());
            Integer validationStatus = readLongStatusJob.getResponseParameter("VALIDATION_STATUS", //$NON-NLS-1$
                    ParameterConversions.asInt());

            // printHexBinary writes uppercase hex, so the bytes {0x0A, 0xFF} become "0x0AFF".
            String tokenId = "0x" + DatatypeConverter.printHexBinary(readLongStatusJob.getResponseParameter("TOKEN_ID", //$NON-NLS-1$
                    ParameterConversions.asBytes()));

            Integer mileage = readLongStatusJob.getResponseParameter("MILEAGE_OF_ACTIVATION", //$NON-NLS-1$
                    ParameterConversions.asInt());

            // BigInteger reads the bytes as big-endian two's complement and longValue keeps the
            // low 64 bits; {0x00, 0x01, 0x00} gives 256.
            BigInteger helper = new BigInteger(readLongStatusJob.getResponseParameter("TIME_OF_ACTIVATION", //$NON-NLS-1$
                    ParameterConversions.asBytes()));
            long time = helper.longValue();
            // The value is treated as seconds and scaled for Date, e.g. 256 becomes 256000 ms,
            // which is 256 seconds after the epoch.
            time *= 1000; // to millis

            Date timeOfActivation = new Date(time);

            List<FeatureConditionRawType> featureCondition = readLongStatusJob.getResponseParameter("CONDITIONS", //$NON-NLS-1$
                    FeatureConditionRawType.asFeatureCondition());

            // The Integer responses are unboxed here, after all response parameters have been
            // read.
            FeatureLongStatusRawType result =
                    new FeatureLongStatusRawType(ecu, fId, featureStatus.intValue(),
                            validationStatus.intValue(), tokenId, mileage.intValue(),
                            timeOfActivation, featureCondition);

            return result;
        } finally {
            readLongStatusJob.close();
            S_LOGGER.trace("readLongStatus finished");
        }
    }

    @Override
    public List<FeatureLongStatusRawType> readSfaFeatureStatus(ECUIdentifier pEcuIdentifier,
            int pFeatureType, int pRetries, int pTimeBetweenRetries) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("readSfaFeatureStatus started");

        JobWrapper readSfaFeatureStatusJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "SFA_DISCOVER_ECU_FEATURE_STATUS_IDS");

        try {
            // Retry count and interval are only forwarded to the job under RETRIES and INTERVALL;
            // this method executes the job once and does no retrying or waiting of its own.
            readSfaFeatureStatusJob.setRequestParameter("FEATURE_TYPE", Integer.valueOf(pFeatureType));
            readSfaFeatureStatusJob.setRequestParameter("RETRIES", Integer.valueOf(pRetries));
            readSfaFeatureStatusJob.setRequestParameter("INTERVALL", Integer.valueOf(pTimeBetweenRetries));

            readSfaFeatureStatusJob.execute().terminateOnError();

            List<FeatureStatusRawType> response = readSfaFeatureStatusJob.getResponseParameter("FEATURE_STATUS", //$NON-NLS-1$
                    FeatureStatusRawType.asFeatureStatusRawTypeList());

            List<FeatureLongStatusRawType> result = new ArrayList<>();

            // Each discovered entry becomes a long status holding only the requested ECU, feature
            // id, status enum and validation status; an empty response yields an empty list.
            for (FeatureStatusRawType status : response) {
                FeatureLongStatusRawType entry =
                        new FeatureLongStatusRawType(pEcuIdentifier, status.getFeatureId(),
                                status.getFeatureStatusEnum(), status.getValidationStatus());
                result.add(entry);
            }

            return result;
        } finally {
            readSfaFeatureStatusJob.close();
            S_LOGGER.trace("readSfaFeatureStatus finished");
        }
    }

    @Override
    public List<FeatureStatusRawType> discoverAllFeatureIds(Set<ECUIdentifier> pInstalledEcuList) {
        JobVersionHelper.checkSfaJobsAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("discoverAllFeatureIds started");

        // This job is not bound to one ECU; the installed ECUs are passed to it as the IEL
        // parameter.
        JobWrapper discoverAllFeatureIdsJob =
                this.mJobWrapperFactory.createJobWrapperForMultipleEcus("SFA_DISCOVER_FEATURE_IDS");

        try {
            discoverAllFeatureIdsJob.setRequestParameter("IEL",
                    ParameterConversions.fromEcuIdentifiers(pInstalledEcuList));

            // Here the bus is sent as its toString form, while resetEcu passes the bus object
            // itself.
            String busname = this.mConnection.getMasterGatewayAccessBus().toString();

            discoverAllFeatureIdsJob.setRequestParameter("BUSNAME", busname);
            discoverAllFeatureIdsJob.execute().terminateOnError();

            List<FeatureStatusRawType> result = discoverAllFeatureIdsJob.getResponseParameter("FEATURE_STATUS", //$NON-NLS-1$
                    FeatureStatusRawType.asFeatureStatusRawTypeList());

            return result;
        } finally {
            discoverAllFeatureIdsJob.close();

            S_LOGGER.trace("discoverAllFeatureIds finished");
        }
    }

    @Override
    public void resetEcu(ECUIdentifier pEcuToBeReset, ECUIdentifier pMasterGatewayEcuIdentifier,
            Map<String, String> pCommunicationParameters) {
        // Reset is gated by its own check for the additional reset job parameter, not by the SFA
        // or secure ECU mode checks.
        JobVersionHelper.checkAdditionalResetJobParameterAvailable(this.mConnection.getConnectionSessionData());

        S_LOGGER.trace("Reset of ECU: [" + pEcuToBeReset + "] started.");

        // Starts as null so the finally block can tell whether the factory call itself failed
        // before a wrapper existed.
        JobWrapper resetEcuJobWrapper = null;

        try {
            resetEcuJobWrapper = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("RESET_ECU_NEW");

            resetEcuJobWrapper.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus());

            MCDRequestParameters requestParameters = resetEcuJobWrapper.getRequestParameters();

            // Whether IP recovery is available is taken from the session data and passed on to the
            // communication parameter handling below, together with the flag true.
            boolean isIPRecoveryAvailable =
                    JobVersionHelper.isIPRecoveryAvailable(this.mConnection.getConnectionSessionData());

            // This writes into the caller's map, so the map must be modifiable (an unmodifiable
            // map throws UnsupportedOperationException), and the entry is still there after the
            // method returns.
            pCommunicationParameters.put(SHOULD_PREVENT_SETUP_LOGICAL_LINK_UDS, Boolean.TRUE.toString());

            ParameterUtil.handleCommunicationParameters(pCommunicationParameters, requestParameters,
                    isIPRecoveryAvailable, true);

            /* GW ECU */
            MCDRequestParameters gwECU = requestParameters.getItemByName(GW_ECU).getParameters();

            // The gateway group gets the master gateway's diagnostic address and base variant, and
            // the reset group below gets the target ECU's; both must be filled before execute.
            ParameterUtil.fillDiagAddressAndBaseVariant(gwECU, pMasterGatewayEcuIdentifier);

            /* Ecu to be reset */
            MCDRequestParameters resetECU = requestParameters.getItemByName(RESET_ECU).getParameters();

            ParameterUtil.fillDiagAddressAndBaseVariant(resetECU, pEcuToBeReset);

            resetEcuJobWrapper.execute().terminateOnError();
        } catch (MCDException e) {
            S_LOGGER.error(e);
            throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_RESET_ECU__WITH_ERROR__,
                    new Object[] {pEcuToBeReset, e.getLocalizedMessage()});
        } finally {
            // The wrapper is null only when createJobWrapperForMultipleEcus threw, and then there
            // is nothing to close.
            if (resetEcuJobWrapper != null) {
                resetEcuJobWrapper.close();
            }

            S_LOGGER.trace("Reset of ECU: [" + pEcuToBeReset + "] finished.");
        }
    }
}
