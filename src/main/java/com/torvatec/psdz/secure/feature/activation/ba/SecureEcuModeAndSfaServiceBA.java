/*
 * Maps session-level requests about ECU life-cycle states, secure mode, secure tokens, feature
 * status and resets onto the jobs of the injected job object. Most methods loop over a raw Set
 * whose elements are cast to ECUIdentifier, run one job per ECU and catch PSdZRuntimeException per
 * ECU, so such an exception on one ECU does not stop the others. Raw job answers are converted by
 * the private helpers at the end, which parse hex feature ids and map numeric statuses through
 * transfer enums of the same constant names. Only resetEcus uses the connection, to find the
 * master gateway.
 */
package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.bci.SecureEcuModeAndSfaServiceBCI;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;
import com.torvatec.psdz.secure.feature.activation.data.FeatureCondition;
import com.torvatec.psdz.secure.feature.activation.data.FeatureLongStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureShortStatus;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.DiscoveredFeatureStatus;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatus;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;
import com.torvatec.psdz.secure.feature.activation.data.ValidationStatus;
import com.torvatec.psdz.vehicle.connection.ba.SecureEcuModeAndSfaBA;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureConditionRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.xml.bind.DatatypeConverter;

/**
 * The session's LCS, secure ECU mode, secure token, feature status and reset service: runs the vehicle jobs of
 * {@link SecureEcuModeAndSfaBA} ECU by ECU and turns an ECU's failure into an {@link EcuFailureResponse}.
 */
public class SecureEcuModeAndSfaServiceBA implements SecureEcuModeAndSfaServiceBCI {

    /**
     * Source of every vehicle job called in this class.
     */
    private final SecureEcuModeAndSfaBA mJobs;

    /**
     * Used only by resetEcus, for the access link to the master gateway and its communication
     * parameters.
     */
    private final ConnectionInternal mConnection;

    public SecureEcuModeAndSfaServiceBA(SecureEcuModeAndSfaBA pJobs, ConnectionInternal pConnection) {
        this.mJobs = pJobs;
        this.mConnection = pConnection;
    }

    /**
     * One readLcs job per ECU; each raw entry becomes an EcuLcsValue of that ECU with its LCS
     * number and value, kept in insertion order by the LinkedHashSet. The SVT is not used, and an
     * ECU whose job throws adds one failure and no values.
     */
    @Override
    public ReadLcsResult readLcs(SVT pSvt, Set pEcus) {
        Set<EcuLcsValue> values = new LinkedHashSet<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (Object ecuObject : pEcus) {
            ECUIdentifier ecu = (ECUIdentifier) ecuObject;
            try {
                for (EcuLcsValueRawType raw : this.mJobs.readLcs(ecu)) {
                    values.add(new EcuLcsValue(ecu, Integer.valueOf(raw.getLcsNumber()), Integer.valueOf(raw.getLcsValue())));
                }
            } catch (PSdZRuntimeException e) {
                failures.add(failure(ecu, e));
            }
        }
        ReadLcsResult result = new ReadLcsResult();
        result.setEcuLcsValues(values);
        result.setFailures(failures);
        return result;
    }

    /**
     * Each value is written by its own job, so an ECU listed with two LCS numbers gets two jobs
     * and can give two failures; failures come back as a List in the iteration order of the given
     * set.
     */
    @Override
    public List setLcs(Set pLcsValues) {
        List<EcuFailureResponse> failures = new ArrayList<>();
        for (Object valueObject : pLcsValues) {
            EcuLcsValue value = (EcuLcsValue) valueObject;
            try {
                this.mJobs.setLcs(value.getEcu(), value.getLcsNumber().intValue(), value.getLcsValue().intValue());
            } catch (PSdZRuntimeException e) {
                failures.add(failure(value.getEcu(), e));
            }
        }
        return failures;
    }

    /**
     * One switch job per ECU; the SVT is not used, and an empty set gives an empty answer.
     */
    @Override
    public Set switchToSecureEcuModeField(Set pEcus, SVT pSvt) {
        return eachEcu(pEcus, this.mJobs::switchToSecureEcuModeField);
    }

    /**
     * Unlike the set-based methods, nothing is caught here: a failing job's PSdZRuntimeException
     * reaches the caller.
     */
    @Override
    public SoftwareVersionResult readSoftwareVersion(ECUIdentifier pEcu) {
        SfaSoftwareVersion version = this.mJobs.readSfaSoftwareVersion(pEcu);
        SoftwareVersionResult result = new SoftwareVersionResult();
        result.setEcu(pEcu);
        result.setSoftwareVersion(version.getSfaVersion());
        return result;
    }

    @Override
    public ReadSecureEcuModeResult readSecureEcuMode(Set pEcus, SVT pSvt) {
        Map<ECUIdentifier, SecureEcuMode> modes = new LinkedHashMap<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (Object ecuObject : pEcus) {
            ECUIdentifier ecu = (ECUIdentifier) ecuObject;
            try {
                String mode = this.mJobs.readSecureEcuMode(ecu);
                try {
                    // The job answers with text, which is trimmed and upper-cased with the root
                    // locale before the constant lookup, so an answer " abc " is looked up as ABC.
                    modes.put(ecu, SecureEcuMode.valueOf(mode.trim().toUpperCase(Locale.ROOT)));
                } catch (IllegalArgumentException e) {
                    // An unknown mode is rethrown as a PSdZRuntimeException so the outer catch
                    // records it as that ECU's failure, the same way as a failed job.
                    throw new PSdZRuntimeException(PSdZErrorCodes.JOB_FAILED_WITH__, new Object[] { "unknown secure ECU mode " + mode });
                }
            } catch (PSdZRuntimeException e) {
                failures.add(failure(ecu, e));
            }
        }
        ReadSecureEcuModeResult result = new ReadSecureEcuModeResult();
        result.setSecureEcuModes(modes);
        result.setEcuFailureResponse(failures);
        return result;
    }

    /**
     * Writes the tokens ECU by ECU (all tokens of an ECU in one job); a token the ECU refuses makes
     * a failure of that ECU.
     */
    @Override
    public Set writeSecureTokens(Set<SecureToken> pTokens, SVT pSvt) {
        // The LinkedHashMap keeps ECUs in the order their first token appears, and collects all
        // tokens of one ECU for a single write job.
        Map<ECUIdentifier, List<SecureTokenRawType>> byEcu = new LinkedHashMap<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (SecureToken token : pTokens) {
            try {
                // Each token's hex text is decoded to bytes before any job runs; odd-length or
                // non-hex text makes parseHexBinary throw IllegalArgumentException, which drops
                // only that token with a failure naming its token id and feature, while the ECU's
                // other tokens are still written.
                byEcu.computeIfAbsent(token.getEcuIdentifier(), k -> new ArrayList<>()).add(new SecureTokenRawType(token.getEcuIdentifier(),
                        token.getFeatureId().getValue(), token.getTokenId(), DatatypeConverter.parseHexBinary(token.getSerializedSecureToken())));
            } catch (IllegalArgumentException e) {
                failures.add(new EcuFailureResponse(token.getEcuIdentifier(), new LocalizableMessage(
                        PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN, new Object[] { token.getTokenId(), token.getFeatureId() })));
            }
        }
        for (Map.Entry<ECUIdentifier, List<SecureTokenRawType>> ecu : byEcu.entrySet()) {
            try {
                // The job's answer maps each refused entry's key to a value, and each pair becomes
                // its own failure of that ECU; a thrown job instead fails the ECU as a whole.
                for (Map.Entry<String, String> refused : this.mJobs.writeSecureTokens(ecu.getKey(), ecu.getValue()).getFailedFeatures()
                        .entrySet()) {
                    failures.add(new EcuFailureResponse(ecu.getKey(), new LocalizableMessage(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN,
                            new Object[] { refused.getKey(), refused.getValue() })));
                }
            } catch (PSdZRuntimeException e) {
                failures.add(failure(ecu.getKey(), e));
            }
        }
        return failures;
    }

    @Override
    public Set clearFeature(ECUIdentifier pEcu, FeatureId pFeatureId) {
        // Set.of rejects a null ECU with NullPointerException before any job runs; otherwise this
        // is a one-ECU eachEcu call, so at most one failure comes back.
        return eachEcu(Set.of(pEcu), ecu -> this.mJobs.clearFeature(ecu, pFeatureId.getValue()));
    }

    /**
     * Has each ECU check the tokens it stores; an ECU that finds one not valid answers negatively.
     */
    @Override
    public Set verifySecureTokens(Set pEcus, SVT pSvt) {
        return eachEcu(pEcus, this.mJobs::verifySecureToken);
    }

    /**
     * Verifies the tokens of the ECUs whose features the status result holds.
     */
    @Override
    public Set verifySecureTokens(ReadStatusResult pStatus, SVT pSvt) {
        // Each ECU is collected once, in the order of the status set; a null status set gives no
        // ECUs, so no job runs and the answer is empty.
        Set<ECUIdentifier> ecus = new LinkedHashSet<>();
        if (pStatus.getFeatureStatusSet() != null) {
            for (FeatureLongStatus status : pStatus.getFeatureStatusSet()) {
                ecus.add(status.getECUIdentifier());
            }
        }
        return verifySecureTokens(ecus, pSvt);
    }

    @Override
    public Set deleteSecureToken(ECUIdentifier pEcu, FeatureId pFeatureId) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        try {
            this.mJobs.deleteSecureToken(pEcu, pFeatureId.getValue());
        } catch (PSdZRuntimeException e) {
            // Unlike failure(), the message uses the delete error code with the feature, the ECU
            // and the exception's localized text, not the exception's own code and arguments.
            failures.add(new EcuFailureResponse(pEcu, new LocalizableMessage(PSdZErrorCodes.FAILED_TO_DELETE_SECURE_TOKEN______,
                    new Object[] { pFeatureId, pEcu, e.getLocalizedMessage() })));
        }
        return failures;
    }

    /**
     * Asks the vehicle for the features of all ECUs of the SVT at once; a failure of the job is the result's failure.
     */
    @Override
    public DiscoverFeatureStatusResult discoverAllFeatureStatus(SVT pSvt) {
        DiscoverFeatureStatusResult result = new DiscoverFeatureStatusResult();
        Set<DiscoveredFeatureStatus> statuses = new LinkedHashSet<>();
        try {
            // The SVT's installed ECUs are copied into a LinkedHashSet and passed to one job for
            // all of them, so there is no per-ECU failure: a thrown job records its localized
            // message as the result's one failure and leaves the status set empty.
            for (FeatureStatusRawType raw : this.mJobs.discoverAllFeatureIds(new LinkedHashSet<>(pSvt.getInstalledEcus()))) {
                DiscoveredFeatureStatus status = new DiscoveredFeatureStatus();
                status.setFeatureId(featureId(raw.getFeatureId()));
                // A raw entry without an ECU identifier gets a null diagnosis address instead of
                // failing.
                status.setDiagAddress(raw.getEcuIdentifier() == null ? null : raw.getEcuIdentifier().getDiagAddress());
                status.setFeatureStatus(featureStatus(raw.getFeatureStatusEnum()));
                status.setValidationStatus(validationStatus(raw.getValidationStatus()));
                statuses.add(status);
            }
        } catch (PSdZRuntimeException e) {
            result.setFailure(e.getLocalizedMessage());
        }
        result.setFeatureStatusSet(statuses);
        return result;
    }

    @Override
    public ReadShortStatusResult readShortStatus(ECUIdentifier pEcu, FeatureId pFeatureId) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        // Stays null when the job fails, so the result then carries a null status and one failure.
        FeatureShortStatus status = null;
        try {
            FeatureShortStatusRawType raw = this.mJobs.readShortStatus(pEcu, pFeatureId.getValue());
            status = new FeatureShortStatus(featureId(raw.getFeatureId()), featureStatus(raw.getFeatureStatus().intValue()));
        } catch (PSdZRuntimeException e) {
            failures.add(failure(pEcu, e));
        }
        return new ReadShortStatusResult(status, failures);
    }

    @Override
    public ReadLongStatusResult readLongStatus(ECUIdentifier pEcu, FeatureId pFeatureId) {
        ReadLongStatusResult result = new ReadLongStatusResult();
        Set<EcuFailureResponse> failures = new HashSet<>();
        // The long status is set only when the job succeeds; on failure only the failure set is
        // filled.
        try {
            result.setFeatureStatus(longStatus(this.mJobs.readLongStatus(pEcu, pFeatureId.getValue())));
        } catch (PSdZRuntimeException e) {
            failures.add(failure(pEcu, e));
        }
        result.setFailures(failures);
        return result;
    }

    /**
     * Reads the features of the given type of each ECU; detailed, each feature's long status is read
     * as well.
     */
    @Override
    public ReadStatusResult readStatus(StatusRequestFeatureType pType, SVT pSvt, Set pEcus, boolean pDetailed,
            int pRetries, int pTimeBetweenRetries) {
        // The request type is turned into its number through the transfer enum constant of the
        // same name; a type without such a constant throws IllegalArgumentException before any ECU
        // is read.
        int type = StatusRequestFeatureTypeEto.valueOf(pType.name()).getNumericalValue();
        Set<FeatureLongStatus> statuses = new LinkedHashSet<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (Object ecuObject : pEcus) {
            ECUIdentifier ecu = (ECUIdentifier) ecuObject;
            try {
                // Retries and the pause between them go to the job as given. In detailed mode each
                // listed feature costs one more readLongStatus job whose answer replaces the
                // listed entry; if one of those jobs fails, the ECU's statuses already added stay
                // and its remaining features are skipped.
                for (FeatureLongStatusRawType raw : this.mJobs.readSfaFeatureStatus(ecu, type, pRetries, pTimeBetweenRetries)) {
                    statuses.add(longStatus(pDetailed ? this.mJobs.readLongStatus(ecu, featureId(raw.getFeatureId()).getValue()) : raw));
                }
            } catch (PSdZRuntimeException e) {
                failures.add(failure(ecu, e));
            }
        }
        return new ReadStatusResult(statuses, failures);
    }

    /**
     * Resets the ECUs one by one through the master gateway (the ECU of the SVT at the connection's access link).
     */
    @Override
    public Set resetEcus(SVT pSvt, Set pEcus) {
        AccessLink access = this.mConnection.getAccessLinkToMasterGateway();
        // The master gateway is looked up in the SVT by the numeric offset of the access link's
        // diagnosis address; when the SVT holds no ECU there, an identifier is built from that
        // address with null as its second argument.
        ECU gateway = pSvt.getEcu(access.getDiagAddress().getOffsetAsInt());
        ECUIdentifier gatewayId = gateway != null ? gateway.getPrimaryKey() : new ECUIdentifier(access.getDiagAddress(), null);
        // Each reset job gets its own HashMap copy of the access link's communication parameters,
        // so a job that changes its map does not affect the next ECU.
        return eachEcu(pEcus, ecu -> this.mJobs.resetEcu(ecu, gatewayId, new HashMap<>(access.getComParams())));
    }

    /** Runs the job on each ECU; an ECU whose job fails gives a failure. */
    private static Set<EcuFailureResponse> eachEcu(Set<?> pEcus, Consumer<ECUIdentifier> pJob) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (Object ecuObject : pEcus) {
            // The cast expects every element to be an ECUIdentifier; any other element throws
            // ClassCastException, which is not caught.
            ECUIdentifier ecu = (ECUIdentifier) ecuObject;
            try {
                pJob.accept(ecu);
            } catch (PSdZRuntimeException e) {
                failures.add(failure(ecu, e));
            }
        }
        return failures;
    }

    /**
     * Builds a FeatureLongStatus from a raw one, converting feature id, status and validation
     * status with the helpers below and each condition into a FeatureCondition whose byte value is
     * printed as upper-case hex, for example bytes 0x0A, 0xFF as "0AFF".
     */
    private static FeatureLongStatus longStatus(FeatureLongStatusRawType pRaw) {
        List<FeatureCondition> conditions = new ArrayList<>();
        for (FeatureConditionRawType condition : pRaw.getConditions()) {
            ConditionType[] types = ConditionType.values();
            // The raw condition type indexes ConditionType.values(), so it is an ordinal; a number
            // at or past the constant count gives a null type instead of an exception, and the
            // last FeatureCondition argument is always null.
            conditions.add(new FeatureCondition(condition.getConditionType() < types.length ? types[condition.getConditionType()] : null,
                    condition.getLength(), DatatypeConverter.printHexBinary(condition.getValue()), null));
        }
        return new FeatureLongStatus(pRaw.getEcuIdentifier(), featureId(pRaw.getFeatureId()), featureStatus(pRaw.getFeatureStatus()),
                validationStatus(pRaw.getValidationStatus()), pRaw.getTokenId(), pRaw.getMileageOfActivation(), pRaw.getTimeOfActivation(),
                conditions);
    }

    /** The feature id as the ECU gives it: hex text, with or without "0x". */
    private static FeatureId featureId(String pHex) {
        FeatureId featureId = new FeatureId();
        // Example: " 0x00A1 " trims to "0x00A1", loses its prefix and parses base 16 to 161; text
        // that is not hex throws NumberFormatException, which the callers' PSdZRuntimeException
        // handlers do not catch.
        featureId.setValue(Long.parseLong(pHex.trim().replaceFirst("^0[xX]", ""), 16));
        return featureId;
    }

    /**
     * Finds the FeatureStatusEto with the given number and returns the FeatureStatus of the same
     * name; a number no transfer constant has gives INVALID, while a matching Eto name missing
     * from FeatureStatus would throw IllegalArgumentException.
     */
    private static FeatureStatus featureStatus(int pValue) {
        for (FeatureStatusEto status : FeatureStatusEto.values()) {
            if (status.getNumericalValue() == pValue) {
                return FeatureStatus.valueOf(status.name());
            }
        }
        return FeatureStatus.INVALID;
    }

    /**
     * E_OTHER is skipped in the search and is the answer for an unmatched number; every other
     * ValidationStatus needs a ValidationStatusEto of the same name, or valueOf throws
     * IllegalArgumentException during the search.
     */
    private static ValidationStatus validationStatus(int pValue) {
        for (ValidationStatus status : ValidationStatus.values()) {
            if (status != ValidationStatus.E_OTHER && ValidationStatusEto.valueOf(status.name()).getNumericalValue() == pValue) {
                return status;
            }
        }
        return ValidationStatus.E_OTHER;
    }

    /**
     * Keeps the exception's error code and arguments so the message can be localized later, tied
     * to the ECU that failed.
     */
    private static EcuFailureResponse failure(ECUIdentifier pEcu, PSdZRuntimeException pCause) {
        return new EcuFailureResponse(pEcu, new LocalizableMessage(pCause.getPSdZErrorCode(), pCause.getArgs()));
    }
}
