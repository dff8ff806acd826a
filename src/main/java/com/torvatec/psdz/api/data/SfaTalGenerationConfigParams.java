/*
 * Holds SFA TAL generation settings in final fields and hands them back unchanged through getters;
 * nothing is validated or copied on the way in or out.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Settings for generating an SFA TAL: the calculation strategy, the ECUs to consider, feature ids
 * to allow or exclude, and whether SFA write transactions are left out.
 */
public class SfaTalGenerationConfigParams {

    private final CalculationStrategyEto mCalculationStrategy;
    private final Set<DiagAddressCto> mDiagAddressSet;
    private final Set<FeatureIdCto> mFeatureIdWhiteList;
    private final Set<FeatureIdCto> mFeatureIdBlackList;
    private final boolean mSuppressCreationOfSfaWriteTAs;

    public SfaTalGenerationConfigParams(@Nonnull CalculationStrategyEto pCalculationStrategy,
            @Nonnull Set<DiagAddressCto> pDiagAddressSet, @Nullable Set<FeatureIdCto> pFeatureIdWhiteList,
            @Nullable Set<FeatureIdCto> pFeatureIdBlackList, boolean pSuppressCreationOfSfaWriteTAs) {
        // The sets are stored as given, not copied, so later changes the caller makes to them show
        // through the getters and toString.
        mCalculationStrategy = pCalculationStrategy;
        mDiagAddressSet = pDiagAddressSet;
        // The white and black lists may be null; null is stored as is and not replaced by an empty
        // set.
        mFeatureIdWhiteList = pFeatureIdWhiteList;
        mFeatureIdBlackList = pFeatureIdBlackList;
        mSuppressCreationOfSfaWriteTAs = pSuppressCreationOfSfaWriteTAs;
    }

    public CalculationStrategyEto getCalculationStrategy() {
        return mCalculationStrategy;
    }

    public Set<DiagAddressCto> getDiagAddressSet() {
        return mDiagAddressSet;
    }

    /**
     * Returns null when null was passed to the constructor, so callers must check before
     * iterating.
     */
    public Set<FeatureIdCto> getFeatureIdWhiteList() {
        return mFeatureIdWhiteList;
    }

    public Set<FeatureIdCto> getFeatureIdBlackList() {
        return mFeatureIdBlackList;
    }

    public boolean isSuppressCreationOfSfaWriteTAs() {
        // The flag is only carried here; this class does not act on it.
        return mSuppressCreationOfSfaWriteTAs;
    }

    @Override
    public String toString() {
        // Each set prints through its own toString, and a null list prints as the text null.
        return "SfaTalGenerationConfigParams[strategy=" + mCalculationStrategy + ", ECUs=" + mDiagAddressSet + ", whiteList="
                + mFeatureIdWhiteList + ", blackList=" + mFeatureIdBlackList + ", suppressSfaWrite="
                + mSuppressCreationOfSfaWriteTAs + "]";
    }
}
