/*
 * Holds job-name strings as public compile-time constants in a final class that cannot be
 * instantiated. Java copies such constant values into every class that reads them, so changing a
 * value needs those classes recompiled.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

public final class JobNameMultipleECU {
    public static final String ACTIVATE_PROG_MODE = "ACTIVATE_PROG_MODE";
    /**
     * A separate job string from ACTIVATE_PROG_MODE, not an option attached to it.
     */
    public static final String ACTIVATE_PROG_MODE_SERIAL = "ACTIVATE_PROG_MODE_SERIAL";
    public static final String DEACTIVATE_PROG_MODE = "DEACTIVATE_PROG_MODE";
    public static final String GENERATE_ETHERNET_TOPOLOGY = "GENERATE_ETHERNET_TOPOLOGY";
    public static final String REQUEST_OBD_RELEVANT_DATA = "REQUEST_OBD_RELEVANT_DATA";
    public static final String CHECK_CONNECTION_FUNCTIONAL = "CHECK_CONNECTION_FUNCTIONAL";
    public static final String PREPARE_BACKUP = "PREPARE_BACKUP";
    public static final String FINALIZE_BACKUP = "FINALIZE_BACKUP";
    public static final String PREPARE_ID_RESTORE = "PREPARE_ID_RESTORE";
    public static final String FINALIZE_ID_RESTORE = "FINALIZE_ID_RESTORE";
    /**
     * The value differs from the constant name, so code that searches for or logs the job string
     * sees RESET_ECU_NEW rather than RESET_ECU_MULTIPLE.
     */
    public static final String RESET_ECU_MULTIPLE = "RESET_ECU_NEW";
    /**
     * Here too the value differs from the name: it joins IP and ECU without an underscore.
     */
    public static final String SWITCH_IP_ECU_TO_PS = "SWITCH_IPECU_TO_PS";
    public static final String DELAYED_RESET = "DELAYED_RESET";
    public static final String GET_SWID_FUNCTIONAL = "GET_SWID_FUNCTIONAL";
    public static final String GET_JOB_LIB_VERSION = "GET_JOB_LIB_VERSION";
    public static final String FINALIZE_VEHICLE_CODING = "FINALIZE_VEHICLE_CODING";
    public static final String PREPARE_VEHICLE_FOR_CODING = "PREPARE_VEHICLE_FOR_CODING";
    public static final String PREPARE_VEHICLE_FOR_FLASH = "PREPARE_VEHICLE_FOR_FLASH";
    public static final String FINALIZE_TAL_EXECUTION = "FINALIZE_TAL_EXECUTION";
    public static final String PREPARE_TAL_EXECUTION = "PREPARE_TAL_EXECUTION";
    public static final String CHECK_VEHICLE_PRE_CONDITIONS = "CHECK_VEHICLE_PRE_CONDITIONS";
    /**
     * A different string from the SFA discovery job name in JobNameSingleECU.
     */
    public static final String SFA_DISCOVER_FEATURE_IDS = "SFA_DISCOVER_FEATURE_IDS";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private JobNameMultipleECU() {
    }
}
