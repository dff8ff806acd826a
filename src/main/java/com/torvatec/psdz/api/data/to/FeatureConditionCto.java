package com.torvatec.psdz.api.data.to;

/**
 * Condition of a feature token.
 * 
 */
public class FeatureConditionCto {

    private final ConditionTypeEto mConditionType;
    /**
     * Stored as given and never checked against the length of the validity strings.
     */
    private final int mLength;
    /**
     * Kept as text. How it is read depends on the condition type.
     */
    private final String mValidityValue;
    private final String mCurrentValidityValue;
    /**
     * @param pConditionTypeEto
     *            Type of the condition
     * @param pLength
     *            Parameter length of the validity value
     * @param pValidityValue
     *            Validity value of the condition
     * @param pCurrentValidityValue
     *            Current validity value of the condition
     */
    public FeatureConditionCto(final ConditionTypeEto pConditionTypeEto, final int pLength,
                               final String pValidityValue, final String pCurrentValidityValue) {
        this.mConditionType = pConditionTypeEto;
        this.mLength = pLength;
        this.mValidityValue = pValidityValue;
        this.mCurrentValidityValue = pCurrentValidityValue;
    }

    /**
     * @return the {@link ConditionTypeEto}
     */
    public final ConditionTypeEto getConditionType() {
        return mConditionType;
    }

    /**
     * @return the Parameter length of {@link #getValidityValue()}
     */
    public final int getLength() {
        return mLength;
    }

    /**
     * @return the validityValue
     */
    public final String getValidityValue() {
        return mValidityValue;
    }

    /**
     * @return the mCurrentValidityValue
     */
    public final String getCurrentValidityValue() {
        return mCurrentValidityValue;
    }

    @Override
    public String toString() {
        return "FeatureConditionCto [mConditionType=" + mConditionType + ", mLength=" + mLength + ", mValidityValue="
                + mValidityValue + ", mCurrentValidityValue=" + mCurrentValidityValue + "]";
    }

}
