/*
 * Keeps the values of an ECU's activation response by parameter name. The conversion walks the
 * direct children of the response parameter, reads each one through ParameterUtil and stores it
 * under its short name, in response order.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The information an ECU returns when it is activated (remote software update activation). The values are kept by their parameter names.
 */
public class ActivateRsuEcuResult {

    private final Map<String, Object> mValues;

    public ActivateRsuEcuResult(Map<String, Object> pValues) {
        // Copied into a LinkedHashMap, so the order is kept and later changes to the caller's map
        // have no effect here; a null map makes the copy throw NullPointerException.
        mValues = new LinkedHashMap<>(pValues);
    }

    public Map<String, Object> getValues() {
        return Collections.unmodifiableMap(mValues);
    }

    public Object getValue(String pName) {
        return mValues.get(pName);
    }

    /**
     * Reads the structure returned by the job.
     */
    public static ParameterConversions.ResponseParameterConversion<ActivateRsuEcuResult> asActivateRsuEcuResult() {
        return p -> {
            Map<String, Object> values = new LinkedHashMap<>();
            MCDResponseParameters children = p.getParameters();
            for (long i = 0; i < children.getCount(); i++) {
                MCDResponseParameter child = children.getItemByIndex(i);
                // A later child with the same short name replaces the earlier value but keeps the
                // earlier position.
                values.put(child.getShortName(), ParameterUtil.getResponseParameterValue(child));
            }
            return new ActivateRsuEcuResult(values);
        };
    }

    @Override
    public String toString() {
        return "ActivateRsuEcuResult" + mValues;
    }
}
