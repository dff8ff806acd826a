/*
 * Holds job-name strings as public compile-time constants in a final class that cannot be
 * instantiated, alongside JobNameMultipleECU. Most values repeat their constant name, but
 * DELETE_SWE and PERFORM_WRITE_VIN hold different strings, so the value and not the name is what
 * referencing code receives. Java copies such constants into every class that reads them, so
 * changing a value needs those classes recompiled.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

public final class JobNameSingleECU {
    public static final String AUTH_ECU_FOR_FLASH = "AUTH_ECU_FOR_FLASH";
    public static final String CHECK_HTTP_CONNECTION = "CHECK_HTTP_CONNECTION";
    /**
     * The string carries a PERFORM_ prefix that the constant name lacks.
     */
    public static final String DELETE_SWE = "PERFORM_DELETE_SWE";
    public static final String ECU_SUPPORTS_DELETE_SWE = "ECU_SUPPORTS_DELETE_SWE";
    public static final String PERFORM_DOWNLOAD_IDR = "PERFORM_DOWNLOAD_IDR";
    /**
     * These HTTP names are their own strings beside PERFORM_ECU_FLASH and PERFORM_ECU_FLASH_BL
     * below, not those names with a suffix added at run time.
     */
    public static final String PERFORM_ECU_FLASH_HTTP = "PERFORM_ECU_FLASH_HTTP";
    public static final String PERFORM_ECU_FLASH_BL_HTTP = "PERFORM_ECU_FLASH_BL_HTTP";
    public static final String PERFORM_UPLOAD_IDR = "PERFORM_UPLOAD_IDR";
    /**
     * PREPARE_ECU_FOR_FLASH, PERFORM_ECU_FLASH and FINALIZE_ECU_FLASH form a triple; the
     * mirror-flash names near the end follow the same shape with their own strings.
     */
    public static final String PREPARE_ECU_FOR_FLASH = "PREPARE_ECU_FOR_FLASH";
    /**
     * The _MS and _BL suffixes each make a separate constant, and the combination
     * PERFORM_ECU_FLASH_BL_MS is its own entry rather than being built from parts.
     */
    public static final String PERFORM_ECU_FLASH = "PERFORM_ECU_FLASH";
    public static final String PERFORM_ECU_FLASH_MS = "PERFORM_ECU_FLASH_MS";
    public static final String PERFORM_ECU_FLASH_BL = "PERFORM_ECU_FLASH_BL";
    public static final String PERFORM_ECU_FLASH_BL_MS = "PERFORM_ECU_FLASH_BL_MS";
    public static final String FINALIZE_ECU_FLASH = "FINALIZE_ECU_FLASH";
    public static final String FINALIZE_ECU_HDDUPDATE = "FINALIZE_ECU_HDDUPDATE";
    public static final String PROCESS_APPLICATION_DATA = "PROCESS_APPLICATION_DATA";
    public static final String READ_PROGRAMMING_STATE = "READ_PROGRAMMING_STATE";
    public static final String REQUEST_LISTENTRY_BY_OBJECT_ID = "REQUEST_LISTENTRY_BY_OBJECT_ID";
    public static final String REQUEST_PREFERRED_PROTOCOL = "REQUEST_PREFERRED_PROTOCOL";
    public static final String VERIFY_CERTIFICATE = "VERIFY_CERTIFICATE";
    /**
     * STORE_, READ_ and VERIFY_CERTIFICATE are distinct from READ_CERTIFICATE_OBJECT and
     * WRITE_CERTIFICATE_OBJECT further down.
     */
    public static final String STORE_CERTIFICATE = "STORE_CERTIFICATE";
    public static final String READ_CERTIFICATE = "READ_CERTIFICATE";
    /**
     * WRITE_FSC, VERIFY_FSC, CONTROL_READ_FSC and CONTROL_CANCEL_FSC are four independent strings.
     */
    public static final String WRITE_FSC = "WRITE_FSC";
    public static final String WRITE_DATA_BY_IDENTIFIER = "WRITE_DATA_BY_IDENTIFIER";
    public static final String CONTROL_END_SECURITY_ACCESS = "CONTROL_END_SECURITY_ACCESS";
    public static final String READ_KEY_FACTOR = "READ_KEY_FACTOR";
    public static final String READ_STATUS = "READ_STATUS";
    public static final String CONTROL_CANCEL_FSC = "CONTROL_CANCEL_FSC";
    public static final String CONTROL_READ_FSC = "CONTROL_READ_FSC";
    public static final String PERIODICAL_CHECK = "PERIODICAL_CHECK";
    public static final String READ_SOFTWARE_SIGNATURE = "READ_SOFTWARE_SIGNATURE";
    public static final String VERIFY_FSC = "VERIFY_FSC";
    public static final String READ_VIN_FROM_ECU = "READ_VIN_FROM_ECU";
    public static final String REQUEST_LIST_ENTRIES = "REQUEST_LIST_ENTRIES";
    public static final String SWT_PREPARE_ECU = "SWT_PREPARE_ECU";
    public static final String FINALIZE_ECU_FSC_DEPLOY = "FINALIZE_ECU_FSC_DEPLOY";
    /**
     * PERFORM_ECU_CODING sits apart from PREPARE_ECU_FOR_CODING and FINALIZE_ECU_CODING further
     * down; all three also exist with a _2 suffix.
     */
    public static final String PERFORM_ECU_CODING = "PERFORM_ECU_CODING";
    public static final String CHECK_CONNECTION_SINGLE_ECU = "CHECK_CONNECTION_SINGLE_ECU";
    /**
     * The value uses the SWT_ prefix rather than the PERFORM_ of the constant name.
     */
    public static final String PERFORM_WRITE_VIN = "SWT_WRITE_VIN";
    /**
     * The _2 names are separate strings, not aliases of the unsuffixed coding names; only
     * FINALIZE_ECU_CODING also has a _3 form.
     */
    public static final String PREPARE_ECU_FOR_CODING_2 = "PREPARE_ECU_FOR_CODING_2";
    public static final String PERFORM_ECU_CODING_2 = "PERFORM_ECU_CODING_2";
    public static final String FINALIZE_ECU_CODING_2 = "FINALIZE_ECU_CODING_2";
    /**
     * This read has no unsuffixed counterpart in the class.
     */
    public static final String READ_NCD_FROM_ECU_2 = "READ_NCD_FROM_ECU_2";
    public static final String FINALIZE_ECU_CODING_3 = "FINALIZE_ECU_CODING_3";
    public static final String READ_CERTIFICATE_OBJECT = "READ_CERTIFICATE_OBJECT";
    public static final String WRITE_CERTIFICATE_OBJECT = "WRITE_CERTIFICATE_OBJECT";
    public static final String START_CERTIFICATE_CHECK = "START_CERTIFICATE_CHECK";
    public static final String FETCH_CERTIFICATE_CHECK_RESULT_WITH_KEYS = "FETCH_CERTIFICATE_CHECK_RESULT_WITH_KEYS";
    public static final String UPDATE_PIA_PM = "UPDATE_PIA_PM";
    /**
     * Two numbered variants of one status request, both distinct from REQUEST_SWT_STATUS further
     * down.
     */
    public static final String SWT_REQUEST_STATUS_FOR_ECU = "SWT_REQUEST_STATUS_FOR_ECU";
    public static final String SWT_REQUEST_STATUS_FOR_ECU_2 = "SWT_REQUEST_STATUS_FOR_ECU_2";
    public static final String READ_ECU_UID = "READ_ECU_UID";
    public static final String READ_SECURE_ECU_MODE = "READ_SECURE_ECU_MODE";
    public static final String WRITE_SECURE_TOKENS = "WRITE_SECURE_TOKENS";
    /**
     * DELETE_SECURE_TOKEN and SFA_DELETE_SECURE_TOKEN are two constants with different values.
     */
    public static final String DELETE_SECURE_TOKEN = "DELETE_SECURE_TOKEN";
    public static final String SWITCH_TO_SECURE_FIELD_MODE = "SWITCH_TO_SECURE_FIELD_MODE";
    public static final String IDR_BACKUP = "IDR_BACKUP";
    public static final String IDR_RESTORE = "IDR_RESTORE";
    /**
     * Read and set forms of LCS, each its own string.
     */
    public static final String SFA_READ_LCS = "SFA_READ_LCS";
    public static final String SFA_SET_LCS = "SFA_SET_LCS";
    public static final String SFA_READ_SFA_SOFTWARE_VERSION = "SFA_READ_SFA_SOFTWARE_VERSION";
    public static final String SFA_VERIFY_SECURE_TOKEN = "SFA_VERIFY_SECURE_TOKEN";
    public static final String SFA_CLEAR_SECURE_TOKEN = "SFA_CLEAR_SECURE_TOKEN";
    public static final String SFA_DELETE_SECURE_TOKEN = "SFA_DELEATE_SECURE_TOKEN";
    public static final String SFA_READ_LONG_FEATURE_STATUS = "SFA_READ_LONG_FEATURE_STATUS";
    public static final String SFA_READ_SHORT_FEATURE_STATUS = "SFA_READ_SHORT_FEATURE_STATUS";
    public static final String SFA_DISCOVER_ECU_FEATURE_STATUS_IDS = "SFA_DISCOVER_ECU_FEATURE_STATUS_IDS";
    public static final String READ_DEVELOPMENT_INFO = "READ_DEVELOPMENT_INFO";
    public static final String READ_FA_FROM_VCM = "READ_FA_FROM_VCM";
    /**
     * FA reads and writes come in matching variants: VCMBACKUP, VCMBACKUP_SP2021 and SP25 each
     * have a read and a write constant, and READ_FA_FROM_VCM pairs with WRITE_FA_TO_VCM further
     * down.
     */
    public static final String READ_FA_FROM_VCMBACKUP = "READ_FA_FROM_VCMBACKUP";
    public static final String READ_FA_FROM_VCMBACKUP_SP2021 = "READ_FA_FROM_VCMBACKUP_SP2021";
    public static final String READ_FA_SP25 = "READ_FA_SP25";
    public static final String WRITE_FA_TO_VCMBACKUP = "WRITE_FA_TO_VCMBACKUP";
    public static final String WRITE_FA_TO_VCMBACKUP_SP2021 = "WRITE_FA_TO_VCMBACKUP_SP2021";
    public static final String WRITE_FA_SP25 = "WRITE_FA_SP25";
    public static final String WRITE_ISTUFE_TO_VCM = "WRITE_ISTUFE_TO_VCM";
    public static final String UPDATE_VIN_FROM_MASTER = "UPDATE_VIN_FROM_MASTER";
    public static final String REQUEST_GWSZ = "REQUEST_GWSZ";
    public static final String REQUEST_CONTEXT_INFO_FROM_VEHICLE = "REQUEST_CONTEXT_INFO_FROM_VEHICLE";
    /**
     * READ_ISTUFE_FROM_VCM and READ_ISTUFEN_FROM_VCM_FUNCTIONAL are separate strings;
     * WRITE_ISTUFE_TO_VCM above is the write side.
     */
    public static final String READ_ISTUFE_FROM_VCM = "READ_ISTUFE_FROM_VCM";
    public static final String READ_ISTUFEN_FROM_VCM_FUNCTIONAL = "READ_ISTUFEN_FROM_VCM_FUNCTIONAL";
    public static final String REQUEST_SWT_STATUS = "REQUEST_SWT_STATUS";
    public static final String AUTH_ECU_FOR_FSC_DEPLOY = "AUTH_ECU_FOR_FSC_DEPLOY";
    public static final String WRITE_INDIV_DATA = "WRITE_INDIV_DATA";
    public static final String READ_INDIV_DATA = "READ_INDIV_DATA";
    public static final String PREPARE_ECU_ID_BACKUP_RESTORE_DELETE = "PREPARE_ECU_ID_BACKUP_RESTORE_DELETE";
    public static final String FINALIZE_ECU_ID_BACKUP_RESTORE_DELETE = "FINALIZE_ECU_ID_BACKUP_RESTORE_DELETE";
    public static final String READ_FINGERPRINT_LONG = "READ_FINGERPRINT_LONG";
    public static final String READ_REMAINING_FLASH_CYCLES = "READ_REMAINING_FLASH_CYCLES";
    public static final String READ_PERFORMED_FLASH_CYCLES = "READ_PERFORMED_FLASH_CYCLES";
    public static final String READ_LAST_PROGRAMMING_DATE = "READ_LAST_PROGRAMMING_DATE";
    public static final String READ_MANUFACTURING_DATE = "READ_MANUFACTURING_DATE";
    public static final String READ_MANUFACTURER = "READ_MANUFACTURER";
    public static final String EXTRACT_SGBDID = "EXTRACT_SGBDID";
    public static final String EXTRACT_SERIAL_NUMBER = "EXTRACT_SERIAL_NUMBER";
    public static final String PREPARE_ECU_FOR_CODING = "PREPARE_ECU_FOR_CODING";
    public static final String GENERATE_LIST_OF_SERIAL_NUMBERS = "GENERATE_LIST_OF_SERIAL_NUMBERS";
    /**
     * DOWNLOAD_TO_VCM pairs with UPLOAD_FROM_VCM further down.
     */
    public static final String DOWNLOAD_TO_VCM = "DOWNLOAD_TO_VCM";
    public static final String READ_SVT_VERSION_FROM_VCM = "READ_SVT_VERSION_FROM_VCM";
    /**
     * The _CONFIG_ECU names form a second target beside the _VCM ones, with their own read and
     * write strings for ISTUFE and FA.
     */
    public static final String WRITE_ISTUFE_TO_CONFIG_ECU = "WRITE_ISTUFE_TO_CONFIG_ECU";
    public static final String WRITE_FP_TO_VCM = "WRITE_FP_TO_VCM";
    public static final String WRITE_FA_TO_CONFIG_ECU = "WRITE_FA_TO_CONFIG_ECU";
    public static final String WRITE_FA_TO_VCM = "WRITE_FA_TO_VCM";
    /**
     * READ_VIN and READ_VIN_FROM_ECU above are distinct strings.
     */
    public static final String READ_VIN = "READ_VIN";
    public static final String READ_ISTUFE_FROM_CONFIG_ECU = "READ_ISTUFE_FROM_CONFIG_ECU";
    public static final String READ_FA_FROM_CONFIG_ECU = "READ_FA_FROM_CONFIG_ECU";
    public static final String FINALIZE_ECU_CODING = "FINALIZE_ECU_CODING";
    public static final String UPLOAD_FROM_VCM = "UPLOAD_FROM_VCM";
    public static final String ACTIVATE_RSU_ECU = "ACTIVATE_RSU_ECU";
    public static final String POLL_AFTER_ACTIVATION = "POLL_AFTER_ACTIVATION";
    public static final String READ_PUBLIC_KEY = "READ_PUBLIC_KEY";
    public static final String GET_KDS_CLIENTS_FOR_REFURBISH = "GET_KDS_CLIENTS_FOR_REFURBISH";
    public static final String PERFORM_REFURBISH_PROCESS = "PERFORM_REFURBISH_PROCESS";
    public static final String PERFORM_CHANGE_OF_OPERATION_MODE = "PERFORM_CHANGE_OF_OPERATION_MODE";
    public static final String SWITCH_ON_COMPONENT_THEFT_PROTECTION = "SWITCH_ON_COMPONENT_THEFT_PROTECTION";
    public static final String PERFORM_QUICK_KDS_CHECK = "PERFORM_QUICK_KDS_CHECK";
    /**
     * The IPSEC_ group and the ECU_AUTH_ group below each have START, STOP and LOCK strings in the
     * same shape.
     */
    public static final String IPSEC_START_KEY_EXCHANGE = "IPSEC_START_KEY_EXCHANGE";
    public static final String IPSEC_STOP_KEY_EXCHANGE = "IPSEC_STOP_KEY_EXCHANGE";
    public static final String IPSEC_LOCK = "IPSEC_LOCK";
    /**
     * Get and set forms of the SECOC counter.
     */
    public static final String GET_SECOC_COUNTER = "GET_SECOC_COUNTER";
    public static final String SET_SECOC_COUNTER = "SET_SECOC_COUNTER";
    /**
     * The _EXTENDED name is a separate constant with its own string.
     */
    public static final String CHECK_PROGRAMMING_COUNTER = "CHECK_PROGRAMMING_COUNTER";
    public static final String CHECK_PROGRAMMING_COUNTER_EXTENDED = "CHECK_PROGRAMMING_COUNTER_EXTENDED";
    /**
     * The mirror-flash prepare, perform and finalize strings follow the flash triple's pattern.
     */
    public static final String PREPARE_ECU_FOR_MIRROR_FLASH = "PREPARE_ECU_FOR_MIRROR_FLASH";
    public static final String PERFORM_ECU_MIRROR_FLASH = "PERFORM_ECU_MIRROR_FLASH";
    public static final String FINALIZE_ECU_MIRROR_FLASH = "FINALIZE_ECU_MIRROR_FLASH";
    public static final String ECU_AUTH_START = "ECU_AUTH_START";
    public static final String ECU_AUTH_STOP = "ECU_AUTH_STOP";
    public static final String ECU_AUTH_LOCK = "ECU_AUTH_LOCK";
    public static final String BAT_HAF_SWITCH1_STATUS = "BAT_HAF_SWITCH1_STATUS";
    public static final String VCM_VERSIONSINFO_SP25 = "VCM_VERSIONSINFO_SP25";

    /**
     * The constructor is private and the class is final, so it can be neither instantiated nor
     * subclassed.
     */
    private JobNameSingleECU() {
    }
}
