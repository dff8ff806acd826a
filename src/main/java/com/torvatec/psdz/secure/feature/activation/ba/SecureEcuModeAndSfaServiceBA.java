package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.bci.SecureEcuModeAndSfaServiceBCI;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;
import com.torvatec.psdz.vehicle.connection.ba.SecureEcuModeAndSfaBA;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The session's LCS and secure ECU mode service: runs the vehicle jobs of {@link SecureEcuModeAndSfaBA} ECU by ECU
 * and turns an ECU's failure into an {@link EcuFailureResponse}.
 */
public class SecureEcuModeAndSfaServiceBA implements SecureEcuModeAndSfaServiceBCI {

    private final SecureEcuModeAndSfaBA mJobs;

    public SecureEcuModeAndSfaServiceBA(SecureEcuModeAndSfaBA pJobs) {
        this.mJobs = pJobs;
    }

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

    @Override
    public Set switchToSecureEcuModeField(Set pEcus, SVT pSvt) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (Object ecuObject : pEcus) {
            ECUIdentifier ecu = (ECUIdentifier) ecuObject;
            try {
                this.mJobs.switchToSecureEcuModeField(ecu);
            } catch (PSdZRuntimeException e) {
                failures.add(failure(ecu, e));
            }
        }
        return failures;
    }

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
        throw notAvailable("readSecureEcuMode");
    }

    @Override
    public Set writeSecureTokens(Set<SecureToken> pTokens, SVT pSvt) {
        throw notAvailable("writeSecureTokens");
    }

    @Override
    public Set clearFeature(ECUIdentifier pEcu, FeatureId pFeatureId) {
        throw notAvailable("clearFeature");
    }

    @Override
    public Set verifySecureTokens(Set pEcus, SVT pSvt) {
        throw notAvailable("verifySecureTokens");
    }

    @Override
    public Set verifySecureTokens(ReadStatusResult pStatus, SVT pSvt) {
        throw notAvailable("verifySecureTokens");
    }

    @Override
    public Set deleteSecureToken(ECUIdentifier pEcu, FeatureId pFeatureId) {
        throw notAvailable("deleteSecureToken");
    }

    @Override
    public DiscoverFeatureStatusResult discoverAllFeatureStatus(SVT pSvt) {
        throw notAvailable("discoverAllFeatureStatus");
    }

    @Override
    public ReadShortStatusResult readShortStatus(ECUIdentifier pEcu, FeatureId pFeatureId) {
        throw notAvailable("readShortStatus");
    }

    @Override
    public ReadLongStatusResult readLongStatus(ECUIdentifier pEcu, FeatureId pFeatureId) {
        throw notAvailable("readLongStatus");
    }

    @Override
    public ReadStatusResult readStatus(StatusRequestFeatureType pType, SVT pSvt, Set pEcus, boolean pDetailed,
            int pRetries, int pTimeBetweenRetries) {
        throw notAvailable("readStatus");
    }

    @Override
    public Set resetEcus(SVT pSvt, Set pEcus) {
        throw notAvailable("resetEcus");
    }

    private static EcuFailureResponse failure(ECUIdentifier pEcu, PSdZRuntimeException pCause) {
        return new EcuFailureResponse(pEcu, new LocalizableMessage(pCause.getPSdZErrorCode(), pCause.getArgs()));
    }

    private static PSdZStateException notAvailable(String pFunction) {
        return new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__,
                new Object[] { pFunction + " is not available in this service" });
    }
}
