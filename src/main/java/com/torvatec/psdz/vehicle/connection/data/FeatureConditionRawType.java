/*
 * Holds one feature condition as type, length and raw bytes, and turns a response field of
 * conditions into a list of them. The byte array is copied on the way in and on the way out, so no
 * caller shares it.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.List;

/**
 * A condition of an activated feature: its type, length and value.
 */
public class FeatureConditionRawType {

    private final int mConditionType;

    private final int mLength;

    private final byte[] mValue;

    public FeatureConditionRawType(int pConditionType, int pLength, byte[] pValue) {
        mConditionType = pConditionType;
        mLength = pLength;
        // Null becomes an empty array, so getValue never returns null; the length field is stored
        // as read and is not compared with the array size.
        mValue = pValue != null ? pValue.clone() : new byte[0];
    }

    public int getConditionType() {
        return mConditionType;
    }

    public int getLength() {
        return mLength;
    }

    public byte[] getValue() {
        return mValue.clone();
    }

    /**
     * Reads the field of conditions; each element holds type, length and value.
     */
    public static ParameterConversions.ResponseParameterConversion<List<FeatureConditionRawType>> asFeatureCondition() {
        return p -> {
            List<FeatureConditionRawType> result = new ArrayList<>();
            MCDResponseParameters elements = p.getParameters();
            for (long i = 0; i < elements.getCount(); i++) {
                MCDResponseParameters element = elements.getItemByIndex(i).getParameters();
                // Each element is read by position: child 0 is the type, child 1 the length, child
                // 2 the byte field.
                int type = ParameterUtil.getResponseParameterValueAsInt(element.getItemByIndex(0));
                int length = ParameterUtil.getResponseParameterValueAsInt(element.getItemByIndex(1));
                byte[] value = element.getItemByIndex(2).getValue().getBytefield();
                result.add(new FeatureConditionRawType(type, length, value));
            }
            return result;
        };
    }

    @Override
    public String toString() {
        // Only type and length are printed, not the bytes.
        return "FeatureCondition[type=" + mConditionType + ", length=" + mLength + "]";
    }
}
