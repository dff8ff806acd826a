package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Composition of a feature's {@link ECUIdentifierCto}, {@link FeatureIdCto} and
 * {@link FeatureGroupEto} thus resembling the sending ECU of a feature act
 * received by a connected target ECU.
 *
 *
 */
public class OrderSfaCto implements Serializable {

	/**
	 * The serial version UID of this class.
	 */
	private static final long serialVersionUID = -6348356629991981071L;

	private final ECUIdentifierCto mECUIdentifier;
	private final FeatureGroupEto mFeatureGroup;
	private final FeatureIdCto mFeatureId;

	public OrderSfaCto(ECUIdentifierCto pECUIdentifier, FeatureGroupEto pFeatureGroup, FeatureIdCto pFeatureId) {
		this.mECUIdentifier = pECUIdentifier;
		this.mFeatureGroup = pFeatureGroup;
		this.mFeatureId = pFeatureId;
	}

	/**
	 * @return {@link ECUIdentifierCto}
	 */
	public ECUIdentifierCto getECUIdentifier() {
		return mECUIdentifier;
	}

	/**
	 * @return {@link FeatureGroupEto}
	 */
	public FeatureGroupEto getFeatureGroup() {
		return mFeatureGroup;
	}

	/**
	 * @return {@link FeatureIdCto}
	 */
	public FeatureIdCto getFeatureId() {
		return mFeatureId;
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		// instanceof rejects null and also accepts subclasses.
		if (!(o instanceof OrderSfaCto)) {
			return false;
		}

		OrderSfaCto orderSfa = (OrderSfaCto) o;

		// mECUIdentifier and mFeatureId are dereferenced, so equals needs both to be non-null. The
		// feature group is compared by reference.
		return mECUIdentifier.equals(orderSfa.getECUIdentifier())
				&& mFeatureGroup == orderSfa.getFeatureGroup()
				&& mFeatureId.equals(orderSfa.getFeatureId());
	}

	@Override
	public int hashCode() {
		int result = 0;

		if (mECUIdentifier != null) {
			result = mECUIdentifier.hashCode();
		}

		if (mFeatureGroup != null) {
			// A null group still adds 29, so with every field null the hash is 0 * 29 + 29 = 29.
			result = 29 * result + mFeatureGroup.hashCode();
		} else {
			result = 29 * result + 29;
		}

		if (mFeatureId != null) {
			result = 29 * result + mFeatureId.hashCode();
		}

		return result;
	}
}
