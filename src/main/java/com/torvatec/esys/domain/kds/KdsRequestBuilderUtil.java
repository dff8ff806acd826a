package com.torvatec.esys.domain.kds;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;

/**
 * Builds the feature requests of the key distribution tokens.
 */
public final class KdsRequestBuilderUtil {

	/** Field type of the master's public key. */
	public static final int FIELD_TYPE_PUBLIC_KEY_MASTER = 1;

	/** Field type of the client's public key. */
	public static final int FIELD_TYPE_PUBLIC_KEY_CLIENT = 2;

	/** Field type of the component list. */
	public static final int FIELD_TYPE_COMPONENT_LIST = 3;

	private KdsRequestBuilderUtil() {
	}

	/**
	 * Key distribution tokens are bound to the vehicle (VIN).
	 */
	public static FeatureRequestBuilder getFeatureRequestBuilder(FeatureIdCto featureId) {
		return FeatureRequestCto.getFeatureRequestBuilder(featureId, SfaLinkTypeEto.VIN).withEnableType(-1);
	}

	/**
	 * @return a field for each given (non-null) value: master key, client key, component list
	 */
	public static List<FeatureSpecificFieldCto> createFeatureSpecificField(String publicKeyMaster, String publicKeyClient, String componentList) {
		List<FeatureSpecificFieldCto> fields = new ArrayList<>();
		if (publicKeyMaster != null) {
			fields.add(new FeatureSpecificFieldCto(FIELD_TYPE_PUBLIC_KEY_MASTER, publicKeyMaster));
		}
		if (publicKeyClient != null) {
			fields.add(new FeatureSpecificFieldCto(FIELD_TYPE_PUBLIC_KEY_CLIENT, publicKeyClient));
		}
		if (componentList != null) {
			fields.add(new FeatureSpecificFieldCto(FIELD_TYPE_COMPONENT_LIST, componentList));
		}
		return fields;
	}
}
