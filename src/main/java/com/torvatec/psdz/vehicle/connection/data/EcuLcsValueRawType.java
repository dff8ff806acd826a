/*
 * Holds one ECU life-cycle state as a number and value pair, and turns a response field of such
 * pairs into a list. Equality and hash code use both ints, so pairs can be compared or collected
 * in sets.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.List;

/**
 * One life-cycle state (LCS) of an ECU: its number and value.
 */
public class EcuLcsValueRawType {

    private final int mLcsNumber;

    private final int mLcsValue;

    public EcuLcsValueRawType(int pLcsNumber, int pLcsValue) {
        mLcsNumber = pLcsNumber;
        mLcsValue = pLcsValue;
    }

    public int getLcsNumber() {
        return mLcsNumber;
    }

    public int getLcsValue() {
        return mLcsValue;
    }

    /**
     * Reads the field of LCS entries; each element holds the number and the value.
     */
    public static ParameterConversions.ResponseParameterConversion<List<EcuLcsValueRawType>> asEcuLcsValue() {
        return p -> {
            List<EcuLcsValueRawType> result = new ArrayList<>();
            MCDResponseParameters elements = p.getParameters();
            for (long i = 0; i < elements.getCount(); i++) {
                // Each element is a structure read by position: child 0 gives the number, child 1
                // the value, and any further children are not read.
                MCDResponseParameters element = elements.getItemByIndex(i).getParameters();
                result.add(new EcuLcsValueRawType(ParameterUtil.getResponseParameterValueAsInt(element.getItemByIndex(0)),
                        ParameterUtil.getResponseParameterValueAsInt(element.getItemByIndex(1))));
            }
            // The list keeps the field's element order; an empty field gives an empty list.
            return result;
        };
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof EcuLcsValueRawType && ((EcuLcsValueRawType) pObj).mLcsNumber == mLcsNumber
                && ((EcuLcsValueRawType) pObj).mLcsValue == mLcsValue;
    }

    @Override
    public int hashCode() {
        // Example: number 2 and value 5 give 31 * 2 + 5 = 67; equal pairs always get the same
        // hash.
        return 31 * mLcsNumber + mLcsValue;
    }

    @Override
    public String toString() {
        return "LCS[" + mLcsNumber + "=" + mLcsValue + "]";
    }
}
