/*
 * Collects the tokens an ECU refused as a map from token ID to feature ID. The conversion builds
 * it from a response field whose elements each hold the two IDs as their first and second
 * children.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tokens an ECU refused to store: token ID to feature ID.
 */
public class SecureTokenFailures {

    private final Map<String, String> mFailedFeatures;

    public SecureTokenFailures(Map<String, String> pFailedFeatures) {
        mFailedFeatures = new LinkedHashMap<>(pFailedFeatures);
    }

    public Map<String, String> getFailedFeatures() {
        return Collections.unmodifiableMap(mFailedFeatures);
    }

    /**
     * Reads the field of failed tokens; each element holds the token ID and the feature ID.
     */
    public static ParameterConversions.ResponseParameterConversion<SecureTokenFailures> asWriteSecureTokenFailures() {
        return p -> {
            Map<String, String> failed = new LinkedHashMap<>();
            MCDResponseParameters elements = p.getParameters();
            for (long i = 0; i < elements.getCount(); i++) {
                MCDResponseParameters element = elements.getItemByIndex(i).getParameters();
                MCDResponseParameter tokenId = element.getItemByIndex(0);
                MCDResponseParameter featureId = element.getItemByIndex(1);
                // Both IDs are trimmed of surrounding whitespace, so padded response text maps to
                // the bare IDs; a repeated token ID keeps only its last feature ID, at its first
                // position.
                failed.put(tokenId.getValue().getValueAsString().trim(), featureId.getValue().getValueAsString().trim());
            }
            // An empty field gives an empty map, not null.
            return new SecureTokenFailures(failed);
        };
    }

    @Override
    public String toString() {
        return "SecureTokenFailures" + mFailedFeatures;
    }
}
