/*
 * Holds the long status of one feature of an ECU: its identifiers, status numbers, and the
 * optional token, mileage, activation time and conditions. The full constructor takes everything.
 * The four-argument one, for statuses that carry only ID, status and validation, passes a null
 * token, mileage 0, a null time and no conditions. Mutable parts are copied in and handed out as
 * copies or read-only views.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The long status of a feature of an ECU. Statuses found by discovery carry only the feature ID,
 * the status and the validation status.
 */
public class FeatureLongStatusRawType {

    private final ECUIdentifier mEcuIdentifier;

    private final String mFeatureId;

    private final int mFeatureStatus;

    private final int mValidationStatus;

    private final String mTokenId;

    private final int mMileageOfActivation;

    private final Date mTimeOfActivation;

    private final List<FeatureConditionRawType> mConditions;

    public FeatureLongStatusRawType(ECUIdentifier pEcuIdentifier, String pFeatureId, int pFeatureStatus, int pValidationStatus,
            String pTokenId, int pMileageOfActivation, Date pTimeOfActivation, List<FeatureConditionRawType> pConditions) {
        mEcuIdentifier = pEcuIdentifier;
        mFeatureId = pFeatureId;
        mFeatureStatus = pFeatureStatus;
        mValidationStatus = pValidationStatus;
        mTokenId = pTokenId;
        mMileageOfActivation = pMileageOfActivation;
        // The date is copied because Date is mutable; null stays null, so getTimeOfActivation may
        // return null.
        mTimeOfActivation = pTimeOfActivation != null ? new Date(pTimeOfActivation.getTime()) : null;
        // Null becomes an empty list, so getConditions always gives a list, possibly empty.
        mConditions = pConditions != null ? new ArrayList<>(pConditions) : new ArrayList<>();
    }

    public FeatureLongStatusRawType(ECUIdentifier pEcuIdentifier, String pFeatureId, int pFeatureStatus, int pValidationStatus) {
        this(pEcuIdentifier, pFeatureId, pFeatureStatus, pValidationStatus, null, 0, null, null);
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public String getFeatureId() {
        return mFeatureId;
    }

    public int getFeatureStatus() {
        return mFeatureStatus;
    }

    public int getValidationStatus() {
        return mValidationStatus;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public int getMileageOfActivation() {
        return mMileageOfActivation;
    }

    public Date getTimeOfActivation() {
        return mTimeOfActivation != null ? new Date(mTimeOfActivation.getTime()) : null;
    }

    public List<FeatureConditionRawType> getConditions() {
        // Read-only view of the internal copy; adding or removing through it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(mConditions);
    }

    @Override
    public String toString() {
        // The token part appears only when a token ID is set, so statuses from the short
        // constructor print without it.
        return "FeatureLongStatus[" + mEcuIdentifier + ", " + mFeatureId + ", status=" + mFeatureStatus + ", validation="
                + mValidationStatus + (mTokenId != null ? ", token=" + mTokenId : "") + "]";
    }
}
