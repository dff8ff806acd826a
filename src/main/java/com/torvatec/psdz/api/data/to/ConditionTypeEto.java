package com.torvatec.psdz.api.data.to;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@code ConditionType} enum defines how a condition is interpreted.
 * 
 */
public enum ConditionTypeEto implements Comparable<ConditionTypeEto>, Serializable {
    /**
     * Value is set if the end of the conditions are reached.
     */
    END_OF_CONDITIONS(0),
    /**
     * Value is set if the feature is unlimited.
     */
    UNLIMITED(1),
    /**
     * Value is set if a specific expiration date is set.
     */
    EXPIRATION_DATE(2),
    /**
     * Value is set if a specific validity period is set.
     */
    TIME_PERIOD(3),
    /**
     * Value is set when the feature is only valid for a specific number of days after activation.
     */
    DAYS_AFTER_ACTIVATION(4),
    /**
     * Value is set when the feature is only valid during a specific odometer reading, set by a starting and an
     * ending value.
     */
    START_AND_END_ODOMETER_READING(5),
    /**
     * Value is set when the feature is only valid during a specific distance from the activation reading. The value
     * represents the numbers of km after the activation.
     */
    KM_AFTER_ACTIVATION(6),
    /**
     * Value is set when the number of activations is limited.
     */
    NUMBER_OF_EXECUTIONS(7),
    /**
     * Value is set when the feature is only valid for specific time-period after activation and it is related to local
     * RTC.
     */
    LOCAL_RELATIVE_TIME(128),
    /**
     * Value is set when the feature is limited to a number of driving cycles.
     */
    NUMBER_OF_DRIVING_CYCLES(129),
    /**
     * Value is set when the Speed doesn't exceed a specific value
     */
    SPEED_TRESHOLD(130);

    /**
     * The numbers run 0 to 7 and then 128 to 130, so the ordinal cannot stand in for them. The
     * field is assigned only in the constructor.
     */
    private int mNumericalValue;
    /** Map to store the string to enum mapping */
    private static final Map<String, ConditionTypeEto> mValues;
    static {
        // Built once, after all constants exist, and made unmodifiable so getEnum lookups cannot
        // change it.
        mValues = Collections.unmodifiableMap(initializeMapping());
    }

    private static Map<String, ConditionTypeEto> initializeMapping() {
        final Map<String, ConditionTypeEto> mMap = new HashMap<String, ConditionTypeEto>();
        for (ConditionTypeEto conditionTypeEnum : ConditionTypeEto.values()) {
            // The key is the enum's toString, which is the constant name unless overridden. Names
            // are unique, so no entry is overwritten.
            mMap.put(conditionTypeEnum.toString(), conditionTypeEnum);
        }
        return mMap;
    }

    /**
     * @param pNumericalValue
     *            Hard coded value, which is used to convert the enum into a numerical value
     */
    private ConditionTypeEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * @return Unique numerical representation of the condition type.
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }

    /**
     * @param pStringValue
     *            String representation of an enum.
     * @return enum, if the string is valid and null otherwise.
     */
    public static ConditionTypeEto getEnum(String pStringValue) {
        // Exact, case-sensitive match on the name. Unknown text or null returns null instead of
        // throwing.
        return mValues.get(pStringValue);
    }
}
