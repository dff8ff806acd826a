package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds {@link FeatureRequestCto}s. The with-methods return the builder itself, so calls can be
 * chained; build() can be called more than once, each time giving a request with the values set
 * so far.
 */
public class FeatureRequestBuilder {

	private final FeatureIdCto mFeatureId;
	private final SfaLinkTypeEto mLinkType;
	private EcuUidCto mEcuUid;
	private int mEnableType = -1;
	private final List<FeatureSpecificFieldCto> mFeatureSpecificFields = new ArrayList<>();
	private final List<ValidityConditionCto> mValidityConditions = new ArrayList<>();

	FeatureRequestBuilder(FeatureIdCto pFeatureId, SfaLinkTypeEto pLinkType) {
		Precondition.notNull(pFeatureId, "pFeatureId");
		mFeatureId = pFeatureId;
		mLinkType = pLinkType;
	}

	public FeatureRequestBuilder withEcuUid(EcuUidCto pEcuUid) {
		mEcuUid = pEcuUid;
		return this;
	}

	public FeatureRequestBuilder withEnableType(int pEnableType) {
		mEnableType = pEnableType;
		return this;
	}

	/**
	 * Replaces the feature specific fields by the given ones; null means none.
	 */
	public FeatureRequestBuilder withFeatureSpecificFields(List<FeatureSpecificFieldCto> pFeatureSpecificFields) {
		mFeatureSpecificFields.clear();
		if (pFeatureSpecificFields != null) {
			mFeatureSpecificFields.addAll(pFeatureSpecificFields);
		}
		return this;
	}

	/**
	 * Replaces the validity conditions by the given ones; null means none.
	 */
	public FeatureRequestBuilder withValidityConditions(List<ValidityConditionCto> pValidityConditions) {
		mValidityConditions.clear();
		if (pValidityConditions != null) {
			mValidityConditions.addAll(pValidityConditions);
		}
		return this;
	}

	public FeatureRequestCto build() {
		return new FeatureRequestCto(mFeatureId, mLinkType, mEcuUid, mEnableType, mFeatureSpecificFields,
				mValidityConditions);
	}
}
