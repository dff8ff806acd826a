package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Request of a secure token for one feature: the feature, what the token is bound to, the ECU's
 * unique id, the enable type, feature specific fields and validity conditions. Built with
 * {@link #getFeatureRequestBuilder(FeatureIdCto, SfaLinkTypeEto)}.
 */
public class FeatureRequestCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final FeatureIdCto mFeatureId;
	private final SfaLinkTypeEto mLinkType;
	private final EcuUidCto mEcuUid;
	private final int mEnableType;
	private final List<FeatureSpecificFieldCto> mFeatureSpecificFields;
	private final List<ValidityConditionCto> mValidityConditions;

	FeatureRequestCto(FeatureIdCto pFeatureId, SfaLinkTypeEto pLinkType, EcuUidCto pEcuUid, int pEnableType,
			List<FeatureSpecificFieldCto> pFeatureSpecificFields, List<ValidityConditionCto> pValidityConditions) {
		mFeatureId = pFeatureId;
		mLinkType = pLinkType;
		mEcuUid = pEcuUid;
		mEnableType = pEnableType;
		mFeatureSpecificFields = Collections.unmodifiableList(new ArrayList<>(pFeatureSpecificFields));
		mValidityConditions = Collections.unmodifiableList(new ArrayList<>(pValidityConditions));
	}

	/**
	 * @return a builder for a request of the feature, bound as given
	 */
	public static FeatureRequestBuilder getFeatureRequestBuilder(FeatureIdCto pFeatureId, SfaLinkTypeEto pLinkType) {
		return new FeatureRequestBuilder(pFeatureId, pLinkType);
	}

	public FeatureIdCto getFeatureId() {
		return mFeatureId;
	}

	public SfaLinkTypeEto getLinkType() {
		return mLinkType;
	}

	/**
	 * @return the unique id of the ECU; null if the token is not bound to it
	 */
	public EcuUidCto getEcuUid() {
		return mEcuUid;
	}

	/**
	 * @return the enable type; -1 if none is given
	 */
	public int getEnableType() {
		return mEnableType;
	}

	/**
	 * @return the feature specific fields (unmodifiable)
	 */
	public List<FeatureSpecificFieldCto> getFeatureSpecificFields() {
		return mFeatureSpecificFields;
	}

	/**
	 * @return the validity conditions (unmodifiable)
	 */
	public List<ValidityConditionCto> getValidityConditions() {
		return mValidityConditions;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		FeatureRequestCto other = (FeatureRequestCto) pObj;
		return Objects.equals(mFeatureId, other.mFeatureId) && mLinkType == other.mLinkType
				&& Objects.equals(mEcuUid, other.mEcuUid) && mEnableType == other.mEnableType
				&& mFeatureSpecificFields.equals(other.mFeatureSpecificFields)
				&& mValidityConditions.equals(other.mValidityConditions);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mFeatureId, mLinkType, mEcuUid, mEnableType, mFeatureSpecificFields, mValidityConditions);
	}

	@Override
	public String toString() {
		return "FeatureRequestCto [mFeatureId=" + mFeatureId + ", mLinkType=" + mLinkType + ", mEcuUid=" + mEcuUid
				+ ", mEnableType=" + mEnableType + ", mFeatureSpecificFields=" + mFeatureSpecificFields
				+ ", mValidityConditions=" + mValidityConditions + "]";
	}
}
