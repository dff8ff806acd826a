/*
 * Enumerates error codes for an SFA vehicle state and maps incoming code strings to constants
 * through a lookup table built once from each constant's name. Lookup of an unknown string falls
 * back to UNDEFINED.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public enum SfaVehicleStateErrorCodeEto {

    E_OK("E_OK"),

    E_OK_EMPTY("E_OK_EMPTY"),

    E_INTERNAL_ERROR("E_INTERNAL_ERROR"),

    E_INVALID_REQUEST("E_INVALID_REQUEST"),

    E_ILLEGAL_REQUEST("E_ILLEGAL_REQUEST"),

    E_GENERAL_ERROR("E_GENERAL_ERROR"),

    E_MQS_ERROR("E_MQS_ERROR"),

    E_TIMEOUT("E_TIMEOUT"),

    UNDEFINED("UNDEFINED");

    private static final Map<String, SfaVehicleStateErrorCodeEto> ENUM_MAP;

    private static final Logger S_LOGGER = LoggerFactory.create();

    private String mName;

    static {
        // The map is filled in the static initializer, after all constants exist, and is then
        // wrapped read-only. Each key equals the constant's name string.
        Map<String, SfaVehicleStateErrorCodeEto> map = new ConcurrentHashMap<>();
        for (SfaVehicleStateErrorCodeEto instance : SfaVehicleStateErrorCodeEto.values()) {
            map.put(instance.getName(), instance);
        }
        ENUM_MAP = Collections.unmodifiableMap(map);
    }
    
    private SfaVehicleStateErrorCodeEto( String pName ) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    public static SfaVehicleStateErrorCodeEto getErrorCode( String pName ) {
        // The backing ConcurrentHashMap rejects null keys, so a null name throws
        // NullPointerException here and never reaches the fallback.
        if (ENUM_MAP.containsKey(pName)) {
            return ENUM_MAP.get(pName);
        }
        // For example, "E_UNKNOWN" is logged as invalid and UNDEFINED is returned.
        S_LOGGER.warn("The SFA vehicle state error code: [" + pName + "] is invalid. The error code: [" + UNDEFINED + "] will be used.");
        return UNDEFINED;
    }
}
