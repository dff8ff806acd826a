package com.torvatec.psdz.tal.facade;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Input of the secure feature activation TAL: the features in the ECUs (ist), the features wanted
 * (soll), the tokens to write, feature id white and black lists and how to calculate.
 */
public class TALGenerationForSfaConfigParams {

    private final Set<FeatureLongStatusForTal> mIstSfa;
    private final Set<EcuFeatureTokenRelationForTal> mSollSfa;
    private final CalculationStrategy mCalculationStrategy;
    private final Set<SecureTokenForTal> mFeatureActivationTokens;
    private final Set<Long> mFeatureIdWhiteList;
    private final Set<Long> mFeatureIdBlackList;
    private final boolean mSuppressCreationOfSfaWriteTA;

    public TALGenerationForSfaConfigParams(Set<FeatureLongStatusForTal> pIstSfa,
        Set<EcuFeatureTokenRelationForTal> pSollSfa, CalculationStrategy pCalculationStrategy,
        Set<SecureTokenForTal> pFeatureActivationTokens, Set<Long> pFeatureIdWhiteList, Set<Long> pFeatureIdBlackList,
        boolean pSuppressCreationOfSfaWriteTA) {
        mIstSfa = pIstSfa == null ? new HashSet<>() : new HashSet<>(pIstSfa);
        mSollSfa = pSollSfa == null ? null : new HashSet<>(pSollSfa);
        mCalculationStrategy = pCalculationStrategy;
        mFeatureActivationTokens = pFeatureActivationTokens;
        mFeatureIdWhiteList = pFeatureIdWhiteList == null ? Collections.emptySet() : pFeatureIdWhiteList;
        mFeatureIdBlackList = pFeatureIdBlackList == null ? Collections.emptySet() : pFeatureIdBlackList;
        mSuppressCreationOfSfaWriteTA = pSuppressCreationOfSfaWriteTA;
    }

    public Set<FeatureLongStatusForTal> getIstSfa() {
        return mIstSfa;
    }

    /** The wanted features; null when none were given. */
    public Set<EcuFeatureTokenRelationForTal> getSollSfa() {
        return mSollSfa;
    }

    public CalculationStrategy getCalculationStrategy() {
        return mCalculationStrategy;
    }

    public Set<SecureTokenForTal> getFeatureActivationTokens() {
        return mFeatureActivationTokens;
    }

    public boolean isSuppressCreationOfSfaWriteTA() {
        return mSuppressCreationOfSfaWriteTA;
    }

    /** Keeps only the ist and soll entries of ECUs at the given diagnostic addresses. */
    public void filterDiagAddresses(Set<DiagAddress> pDiagAddresses) {
        if (pDiagAddresses == null) {
            return;
        }
        mIstSfa.removeIf(f -> !pDiagAddresses.contains(f.getEcuIdentifier().getDiagAddress()));
        if (mSollSfa != null) {
            mSollSfa.removeIf(f -> !pDiagAddresses.contains(f.getEcuIdentifier().getDiagAddress()));
        }
    }

    /** Drops features not on a non-empty white list, and features on the black list. */
    public void filterFeatureIds() {
        mIstSfa.removeIf(f -> !isFeatureAllowed(f.getFeatureId()));
        if (mSollSfa != null) {
            mSollSfa.removeIf(f -> !isFeatureAllowed(f.getFeatureId()));
        }
    }

    private boolean isFeatureAllowed(long pFeatureId) {
        if (!mFeatureIdWhiteList.isEmpty() && !mFeatureIdWhiteList.contains(pFeatureId)) {
            return false;
        }
        return !mFeatureIdBlackList.contains(pFeatureId);
    }
}
