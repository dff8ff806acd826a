package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Date;
import java.util.List;

/**
 * Data given by feature status requests, containing all status information of a feature in one object
 * 
 */
public class FeatureLongStatusCto {

    /**
     * These four are final. The rest are not final but are assigned only in the constructors.
     */
    private final ECUIdentifierCto mECUIdentifierCto;
    private final FeatureIdCto mFeatureId;
    private final FeatureStatusEto mFeatureStatus;
    private final ValidationStatusEto mValidationStatus;
    /**
     * With the short constructor, the token ID, activation time and conditions stay null and the
     * mileage stays 0.
     */
    private String mTokenId;
    private int mMileageOfActivation;
    private Date mTimeOfActivation;
    private List<FeatureConditionCto> mFeatureConditions;

    /**
     * @param pECUIdentifierCto
     *            Data transfer object containing the ECU identification
     * @param pFeatureId
     *            Used to identify the feature against the ECU
     * @param pFeatureStatus
     *            Status of the feature
     * @param pValidationStatus
     *            Status of the feature validation
     * @param pTokenId
     *            Id of the token
     * @param pMileageOfActivation
     *            Mileage at which the feature has been activated
     * @param pTimeOfActivation
     *            Time at which the feature has been activated
     * @param pFeatureConditions
     *            Feature conditions from the token
     */
    public FeatureLongStatusCto(final ECUIdentifierCto pECUIdentifierCto, final FeatureIdCto pFeatureId,
                                final FeatureStatusEto pFeatureStatus, ValidationStatusEto pValidationStatus,
                                final String pTokenId, final int pMileageOfActivation, final Date pTimeOfActivation,
                                final List<FeatureConditionCto> pFeatureConditions) {
        this.mECUIdentifierCto = pECUIdentifierCto;
        this.mFeatureId = pFeatureId;
        this.mFeatureStatus = pFeatureStatus;
        this.mValidationStatus = pValidationStatus;
        this.mTokenId = pTokenId;
        this.mMileageOfActivation = pMileageOfActivation;
        // The Date is mutable and is stored and returned without a copy, so changes made by the
        // caller show through.
        this.mTimeOfActivation = pTimeOfActivation;
        // The list is stored as passed, so later changes to the caller's list appear here.
        this.mFeatureConditions = pFeatureConditions;
    }

    /**
     * Same as the full constructor, but without token id, activation data and feature conditions, which stay unset.
     */
    public FeatureLongStatusCto(final ECUIdentifierCto pECUIdentifierCto, final FeatureIdCto pFeatureId,
                                final FeatureStatusEto pFeatureStatus, ValidationStatusEto pValidationStatus) {
        this.mECUIdentifierCto = pECUIdentifierCto;
        this.mFeatureId = pFeatureId;
        this.mFeatureStatus = pFeatureStatus;
        this.mValidationStatus = pValidationStatus;
    }

    /**
     * Data transfer object containing the ECU identification
     * 
     * @return the {@link ECUIdentifierCto mECUIdentifierCto}
     */
    public ECUIdentifierCto getECUIdentifierCto() {
        return mECUIdentifierCto;
    }

    /**
     * Used to identify the feature against the ECU.
     * 
     * @return the {@link FeatureIdCto mFeatureId}
     */
    public FeatureIdCto getFeatureId() {
        return mFeatureId;
    }

    /**
     * Status of the feature.
     * 
     * @return the {@link FeatureStatusEto mFeatureStatus}
     */
    public FeatureStatusEto getFeatureStatus() {
        return mFeatureStatus;
    }

    /**
     * Status of feature validation.
     * 
     * @return the {@link ValidationStatusEto ValidationStatusEto}
     */
    public ValidationStatusEto getValidationStatus() {
        return mValidationStatus;
    }

    /**
     * Id of the token.
     * 
     * @return the {@link String mTokenId}
     */
    public String getTokenId() {
        return mTokenId;
    }

    /**
     * Mileage at which the feature has been activated. See also {@link #getTimeOfActivation()}
     * 
     * @return the mMileageOfActivation
     * 
     */
    public int getMileageOfActivation() {
        return mMileageOfActivation;
    }

    /**
     * Time at which the feature has been activated. May be null if not set.
     * 
     * @return the {@link Date mTimeOfActivation}
     */
    public Date getTimeOfActivation() {
        return mTimeOfActivation;
    }

    /**
     * Feature conditions from the token. May be null if not set.
     * 
     * @return the {@link FeatureConditionCto mFeatureConditions}
     * 
     */
    public List<FeatureConditionCto> getFeatureConditions() {
        // Returns the stored list itself, not a copy.
        return mFeatureConditions;
    }

    @Override
    public String toString() {
        return "FeatureLongStatusCto [mECUIdentifierCto=" + mECUIdentifierCto + ", mFeatureId=" + mFeatureId
                + ", mFeatureStatus=" + mFeatureStatus + ", mValidationStatus=" + mValidationStatus + ", mTokenId=" + mTokenId
                + ", mMileageOfActivation=" + mMileageOfActivation + ", mTimeOfActivation=" + mTimeOfActivation
                + ", mFeatureConditions=" + mFeatureConditions + "]";
    }

}
