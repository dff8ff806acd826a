/*
 * Declares a flat set of public static String fields, each set from a string literal, and a
 * private constructor; it holds no other state and no behaviour. A caller reads a field to get its
 * string instead of writing the literal itself. Nothing here links one field to another, checks a
 * value or groups related values. Field names and values often differ in spelling, case or length,
 * so the string a caller ends up using is always the value on the right, never the field name.
 * Most fields are final and set from literals, so Java treats them as compile-time constants.
 */
package com.torvatec.psdz.jobs.api;

/**
 * The class is not final, but its only constructor is private, so code outside it can neither
 * create an instance nor extend it. Its fields are read statically, as in ParamKey.EBR.
 */
public class ParamKey
{
    /**
     * A static final String set from a literal is a constant variable in Java, so javac copies the
     * text "BAUISTUFE" into every class that reads ParamKey.BAUISTUFE. After a value here changes,
     * each class that uses it must be recompiled, or it keeps the old string. Such constants can
     * also serve as case labels in a switch on a String.
     */
    public static final String BAUISTUFE                                = "BAUISTUFE";

    public static final String EBR                                      = "EBR";

    /**
     * The value drops the underscore that the field name has. The key is "TSLCERT", so a string
     * built from the field name, "TSL_CERT", would not be equal to it under String.equals.
     */
    public static final String TSL_CERT                                 = "TSLCERT";

    public static final String ENABLE_FERTIGUNGSMODUS                   = "ENABLE_FERTIGUNGSMODUS";

    public static final String MSM_VERSION                              = "MSM_VERSION";

    public static final String CERT_MSM                                 = "CERT_MSM";

    /**
     * "TSL_STATE" and the plain "TSL" below share a leading "TSL". An exact comparison keeps them
     * apart, but a prefix test such as startsWith("TSL") would match this value, "TSL" and
     * "TSLCERT" alike.
     */
    public static final String TSL_STATE                                = "TSL_STATE";

    public static final String BE_AUTH                                  = "BE_AUTH";

    public static final String TIME_START_SW_CHECK                      = "TIME_START_SW_CHECK";

    public static final String NUMBER_OF_CLIENTS                        = "NUMBER_OF_CLIENTS";

    public static final String F11_DATA_FSCSM                           = "F11_DATA_FSCSM";

    public static final String FSCSM_ECU_LIST                           = "FSCSM_ECU_LIST";

    /**
     * This is the shortest of the three values that begin with "TSL". Only an exact match selects
     * it and not TSL_STATE or TSL_CERT.
     */
    public static final String TSL                                      = "TSL";

    public static final String MODUL_VERSION                            = "MODUL_VERSION";

    /**
     * "MSM_ERC" and "MSM_VERSION" are separate keys with a common "MSM_" start. CERT_MSM puts the
     * same letters at the end instead, so no single prefix covers all three.
     */
    public static final String MSM_ERC                                  = "MSM_ERC";

    /**
     * "ERROR_CODE_LIST" differs from ERROR_CODE further down only by its "_LIST" suffix. The two
     * are unrelated keys as far as string comparison goes.
     */
    public static final String ERROR_CODE_LIST                          = "ERROR_CODE_LIST";

    /**
     * The value "ECU_RESULT_PROG_DEP" contains RESULT_PROG_DEP below as its tail. A contains or
     * endsWith test would therefore match both keys, while equals matches only one.
     */
    public static final String ECU_RESULT_PROG_DEP                      = "ECU_RESULT_PROG_DEP";

    public static final String DIAG_ADDRESS_GW                          = "DIAG_ADDRESS_GW";

    /**
     * The value is the short form "BV_GW", not a spelled-out name. It shares the "BV" start with
     * BASE_VARIANT ("BV") and BASE_VARIANT_PARENT ("BV_PARENT").
     */
    public static final String BV_GW                                    = "BV_GW";

    public static final String RESULT_PROG_DEP                          = "RESULT_PROG_DEP";

    public static final String DELAYED_RESET_ECU_LIST                   = "DELAYED_RESET_ECU_LIST";

    public static final String ECU_RESET_ENABLED                        = "ECU_RESET_ENABLED";

    /**
     * "MODE" is a whole value here and also the end of several others, such as "SECURE_ECU_MODE"
     * and "FETRAFLA_MODE". Only exact matching tells it apart from them.
     */
    public static final String MODE                                     = "MODE";

    public static final String PARALLEL_FLASH_MODE_TYPE                 = "PARALLEL_FLASH_MODE_TYPE";

    public static final String MODE_CHANGE_PARENT                       = "MODE_CHANGE_PARENT";

    public static final String DIAG_ADDRESS_PARENT                      = "DIAG_ADDRESS_PARENT";

    /**
     * Unlike its neighbour DIAG_ADDRESS_PARENT, whose value repeats its name, this field's value
     * is the shortened "BV_PARENT". Code that derives a key from the field name would produce
     * "BASE_VARIANT_PARENT" and miss it.
     */
    public static final String BASE_VARIANT_PARENT                      = "BV_PARENT";

    public static String       OBD_ECU_LIST                             = "OBDEL";

    public static String       OBD_CONFIG_LIST                          = "OBD_CONFIG_LIST";

    public static final String TP_CONTROL                               = "TP_CONTROL";

    public static final String DISABLE_ALL                              = "DISABLE_ALL";

    public static final String DISABLE_LINKS                            = "DISABLE_LINKS";

    public static final String ENABLE_LINKS                             = "ENABLE_LINKS";

    /**
     * The value "LL_NAME" is shorter than the field name. Only references to this field, not the
     * spelled-out name, yield the right string.
     */
    public static final String LOGICAL_LINK_NAME                        = "LL_NAME";

    /**
     * The value "GW_ECU" reverses the word order of the field name and abbreviates it.
     */
    public static final String GATEWAY_ECU                              = "GW_ECU";

    /**
     * "RESET_ECU" and "SWITCH_ECU" below are distinct keys. Neither equals ECU ("ECU"), although
     * both end with it.
     */
    public static final String RESET_ECU                                = "RESET_ECU";

    public static final String SWITCH_ECU                               = "SWITCH_ECU";

    public static final String ECU_DATA                                 = "ECU_DATA";

    public static final String FSC_DATA                                 = "FSC_DATA";

    public static final String ROUTINE_STATUS                           = "ROUTINE_STATUS";

    public static final String ROOT_CERT_STATUS                         = "ROOT_CERT_STATUS";

    public static final String SW_SIG_STATUS                            = "SW_SIG_STATUS";

    public static final String FSCS_FIELD                               = "FSCS_FIELD";

    public static final String FSCS_CERT_STATUS                         = "FSCS_CERT_STATUS";

    public static final String FSC_STATUS                               = "FSC_STATUS";

    public static final String FSC_TYP                                  = "FSC_TYP";

    public static final String SWID_APPLICATION_NUMBER                  = "SWID_APPLICATION_NUMBER";

    public static final String SWID_UPGRADE_INDEX                       = "SWID_UPGRADE_INDEX";

    public static final String APPLICATION_NUMBER                       = "APPLICATION_NUMBER";

    public static final String UPGRADE_INDEX                            = "UPGRADE_INDEX";

    public static final String SIGNING_CERTIFICATE_ID                   = "SIGNING_CERTIFICATE_ID";

    public static final String CERTIFICATE_TYPE                         = "CERTIFICATE_TYPE";

    public static final String CERTIFICATE_DATA                         = "CERTIFICATE_DATA";

    public static final String DATA_IDENTIFIER                          = "DATA_IDENTIFIER";

    public final static String DATA_RECORD                              = "DATA_RECORD";

    public static final String SGID_LIST                                = "SGID_LIST";

    /**
     * "SGID" is a prefix of "SGID_LIST" and "SGID_ROUTINE_STATUS". Each of the three is a separate
     * key under exact comparison.
     */
    public static final String SGID                                     = "SGID";

    public static final String LIST_OF_SWIDS                            = "LIST_OF_SWIDS";

    public static final String SGID_ROUTINE_STATUS                      = "SGID_ROUTINE_STATUS";

    public static final String STATUS_REQUEST_LIST_ENTRY                = "STATUS_REQUEST_LIST_ENTRY";

    public static final String LIST_ENTRIES                             = "LIST_ENTRIES";

    public static final String ETHERNET_TOPOLOGY_LIST                   = "ETHERNET_TOPOLOGY_LIST";

    public static final String IS_MANAGE_ROE_ENABLED                    = "IS_MANAGE_ROE_ENABLED";

    public static final String IS_MANAGE_TAS_ENABLED                    = "IS_MANAGE_TAS_ENABLED";

    public static final String ENABLE_TEMPORARY_ROE_DEACTIVATION        = "ENABLE_TEMPORARY_ROE_DEACTIVATION";

    public static final String FAILED_ECU_LIST                          = "FAILED_ECU_LIST";

    public static final String ECUS_PRECONDS                            = "ECUS_PRECONDS";

    public static final String PRECOND_LIST                             = "PRECOND_LIST";

    public static final String PRECONDITION                             = "PRECONDITION";

    /**
     * "NCD" is the start of "NCD_LENGTH", "NCDS", "NCDENTRIES", "NCDEBA" and "NCDED". These keys
     * differ only in their trailing characters.
     */
    public static final String NCD                                      = "NCD";

    public static final String CODING_AREA                              = "CODING_AREA";

    public static final String NCD_LENGTH                               = "NCD_LENGTH";

    /**
     * "NCDS" differs from NCD by one trailing letter. A plural formed by appending "S" to NCD
     * gives exactly this key.
     */
    public static final String NCDS                                     = "NCDS";

    public static final String CERTIFICATE_OBJECT_TYPE                  = "CERTIFICATE_OBJECT_TYPE";

    public static final String CERTIFICATE_OBJECT                       = "CERTIFICATE_OBJECT";

    /**
     * "NUMBER_RETRIES" and the plain "RETRIES" a few lines down are two separate keys. A value
     * under one is not found under the other.
     */
    public static final String NUMBER_RETRIES                           = "NUMBER_RETRIES";

    public static final String WORST_CASE_CHECK_TIME                    = "WORST_CASE_CHECK_TIME";

    /**
     * "RETRIES" is also the tail of "NUMBER_RETRIES" and of "TIME_BETWEEN_RETRIES". Matching must
     * be exact to single it out.
     */
    public static final String RETRIES                                  = "RETRIES";

    public static final String OVERALL_CERTIFICATES_STATUS              = "OVERALL_CERTIFICATES_STATUS";

    public static final String OVERALL_BINDINGS_STATUS                  = "OVERALL_BINDINGS_STATUS";

    public static final String OVERALL_OTHER_BINDINGS_STATUS            = "OVERALL_OTHER_BINDINGS_STATUS";

    public static final String OVERALL_ONLINE_CERTIFICATES_STATUS       = "OVERALL_ONLINE_CERTIFICATES_STATUS";

    public static final String OVERALL_ONLINE_BINDINGS_STATUS           = "OVERALL_ONLINE_BINDINGS_STATUS";

    public static final String BINDINGS_STATUS                          = "BINDINGS_STATUS";

    public static final String ONLINE_BINDINGS_STATUS                   = "ONLINE_BINDINGS_STATUS";

    public static final String OTHER_BINDINGS_STATUS                    = "OTHER_BINDINGS_STATUS";

    public static final String RC_STATUS_CERTIFICATES                   = "RC_STATUS_CERTIFICATES";

    public static final String RC_STATUS_BINDINGS                       = "RC_STATUS_BINDINGS";

    public static final String RC_STATUS_OTHERBINDINGS                  = "RC_STATUS_OTHERBINDINGS";

    public static final String RC_STATUS_ONLINE_CERTIFICATES            = "RC_STATUS_ONLINE_CERTIFICATES";

    /**
     * Among the "RC_" values this one places "BINDINGS" before "STRUCT", without the "STATUS" word
     * its neighbours carry. The group therefore has no uniform naming pattern to rely on.
     */
    public static final String RC_BINDINGS_STRUCT                       = "RC_BINDINGS_STRUCT";

    public static final String RC_STATUS_ONLINE_BINDINGS                = "RC_STATUS_ONLINE_BINDINGS";

    public static final String RC_STATUS_KEYPACKS                       = "RC_STATUS_KEYPACKS";

    public static final String ROLE_NAME                                = "ROLE_NAME";

    public static final String CERTIFICATE_STATUS                       = "CERTIFICATE_STATUS";

    public static final String BINDING_STATUS                           = "BINDING_STATUS";

    public static final String ECU_NAME                                 = "ECU_NAME";

    public static final String OTHER_BINDING_STATUS                     = "OTHER_BINDING_STATUS";

    public static final String OVERALL_KEYPACK_STATUS                   = "OVERALL_KEYPACK_STATUS";

    public static final String SECOC_KEYLIST                            = "SECOC_KEYLIST";

    /**
     * "KEYCOUNT" and "KEYID" are written without underscores, while KEY_STATUS next to them has
     * one. Each must be used exactly as spelled.
     */
    public static final String KEYCOUNT                                 = "KEYCOUNT";

    public static final String KEYID                                    = "KEYID";

    public static final String KEY_STATUS                               = "KEY_STATUS";

    public static final String CREATION_TIMESTAMP                       = "CREATION_TIMESTAMP";

    public static final String BACKUP_DIRECTORY                         = "BACKUP_DIRECTORY";

    public static final String BACKUP_FILE_NAME                         = "BACKUP_FILE_NAME";

    public static final String MEMORY_OBJECT_IDENTIFIER                 = "MEMORY_OBJECT_IDENTIFIER";

    /**
     * "MOI" is a whole key and also the start of "MOI_ARCI", "MOI_AFID" and "MOIL". It is a
     * different string from MEMORY_OBJECT_IDENTIFIER and from MEM_OBJ_ID
     * ("MemoryObjectIdentifier").
     */
    public static final String MOI                                      = "MOI";

    public static final String FAILED_MEMORY_OBJECT_IDS                 = "FAILED_MEMORY_OBJECT_IDS";

    public static final String BACKUP_FILE_NAMES                        = "BACKUP_FILE_NAMES";

    /**
     * "SECURE_TOKENS" is plural. SECURE_TOKEN ("SECURE_TOKEN") and SECURETOKEN ("SECURETOKEN")
     * elsewhere in the class are two further distinct strings, so the three never stand in for
     * each other.
     */
    public static final String SECURE_TOKENS                            = "SECURE_TOKENS";

    public static final String FAILED_SECURE_TOKENS                     = "FAILED_SECURE_TOKENS";

    /**
     * "FEATURE_ID" with an underscore and FEATUREID ("FEATUREID") without one are separate values.
     * Each prefixed form, such as "SDFI_FEATURE_ID" or "DVFS_FEATURE_ID", is yet another key.
     */
    public static final String FEATURE_ID                               = "FEATURE_ID";

    public static final String TOKEN_ID                                 = "TOKEN_ID";

    public static final String TOKEN                                    = "TOKEN";

    /**
     * This value has no underscore, unlike FEATURE_ID above, so "FEATUREID".equals("FEATURE_ID")
     * is false.
     */
    public static final String FEATUREID                                = "FEATUREID";

    public static final String FAILED_TOKEN_ID                          = "FAILED_TOKEN_ID";

    public static final String FAILED_FEATURE_ID                        = "FAILED_FEATURE_ID";

    public static final String ECU_UID                                  = "ECU_UID";

    public static final String SECURE_ECU_MODE                          = "SECURE_ECU_MODE";

    public static final String DPOSTPT                                  = "DPOSTPT";

    public static final String DPREPT                                   = "DPREPT";

    public static final String ASRCI                                    = "ASRCI";

    /**
     * The value "MOI_ARCI" keeps its prefix, while SFA_ARCI further down is just "ARCI". A string
     * compared against "ARCI" matches only SFA_ARCI, not this key.
     */
    public static final String MOI_ARCI                                 = "MOI_ARCI";

    public static final String VERBOSE                                  = "VERBOSE";

    public static final String FLAGS                                    = "FLAGS";

    /**
     * "SECURETOKEN" is the unseparated spelling. It is neither SECURE_TOKEN nor SECURE_TOKENS.
     */
    public static final String SECURETOKEN                              = "SECURETOKEN";

    public static final String FEATUREIDSTATUS                          = "FEATUREIDSTATUS";

    /**
     * "VALIDATIONSTATUS" and VALIDATION_STATUS on the next field differ only by the underscore,
     * and String.equals treats them as different keys.
     */
    public static final String VALIDATIONSTATUS                         = "VALIDATIONSTATUS";

    public static final String VALIDATION_STATUS                        = "VALIDATION_STATUS";

    /**
     * "IDSECURETOKEN" contains SECURETOKEN as its tail. Only an exact comparison keeps the two
     * apart.
     */
    public static final String IDSECURETOKEN                            = "IDSECURETOKEN";

    public static final String MILEAGEACTIVATION                        = "MILEAGEACTIVATION";

    public static final String TIMEACTIVATION                           = "TIMEACTIVATION";

    public static final String CONDTYPEVALID                            = "CONDTYPEVALID";

    public static final String TYPE                                     = "TYPE";

    public static final String SFA_FEATURE_STATUS_STRUCT                = "SFA_FEATURE_STATUS_STRUCT";

    public static final String DIAGNOSE                                 = "DIAGNOSE";

    public static final String RC_SFA_READ_VERSION_RESP                 = "RC_SFA_READ_VERSION_RESP";

    public static final String RC_SFA_DISCOVER_FEATURE_IDS_RESP         = "RC_SFA_DISCOVER_FEATURE_IDS_RESP";

    public static final String FEATURE_VALIDATION_STATUS                = "FEATURE_VALIDATION_STATUS";

    public static final String SDFI_FEATURE_ID                          = "SDFI_FEATURE_ID";

    public static final String SDFI_FEATURE_STATUS                      = "SDFI_FEATURE_STATUS";

    public static final String SDFI_VALIDATION_STATUS                   = "SDFI_VALIDATION_STATUS";

    public static final String DEFS_FEATURE_ID                          = "DEFS_FEATURE_ID";

    public static final String FIDSTATUSVALID                           = "FIDSTATUSVALID";

    public static final String TOKEN_DETAILED_STATUS                    = "TOKEN_DETAILED_STATUS";

    /**
     * This value stands out from all others by beginning with "#" and mixing upper and lower case.
     * The field name does not reproduce it, so the key must be taken from the constant.
     */
    public static final String RUNTIME_GENERATED_ECU_ADDRESS            = "#RtGen_ECU_ADDRESS";

    public static final String RESET_LEVEL                              = "RESET_LEVEL";

    /**
     * The field name carries an "SFA_" prefix that the value does not. The key is just "ARCI",
     * which MOI_ARCI contains as its tail.
     */
    public static final String SFA_ARCI                                 = "ARCI";

    public static final String VNSFA                                    = "VNSFA";

    public static final String SFA_VERSION                              = "SFA_VERSION";

    public static final String TOKEN_VERSION                            = "TOKEN_VERSION";

    public static final String VNTOKEN                                  = "VNTOKEN";

    /**
     * "LCS_NUMBER" and LCSNUMBER ("LCSNUMBER") are separate keys differing only by the underscore.
     * The same holds for LCS_VALUE and LCSVALUE.
     */
    public static final String LCS_NUMBER                               = "LCS_NUMBER";

    public static final String LCSVALUE                                 = "LCSVALUE";

    /**
     * This is the form without an underscore. Its pair LCS_NUMBER above does not equal it.
     */
    public static final String LCSNUMBER                                = "LCSNUMBER";

    public static final String LCS_VALUE                                = "LCS_VALUE";

    public static final String LCS_STATUS                               = "LCS_STATUS";

    public static final String NOULCS                                   = "NOULCS";

    public static final String RDBI_LCS_READ_ECU_RESP                   = "RDBI_LCS_READ_ECU_RESP";

    public static final String RC_SFA_READ_STATUS_RESP                  = "RC_SFA_READ_STATUS_RESP";

    public static final String RC_SFA_READ_SHORT_STATUS_RESP            = "RC_SFA_READ_SHORT_STATUS_RESP";

    public static final String RLFSI_FEATURE_ID                         = "RLFSI_FEATURE_ID";

    public static final String RLFSO_FEATURE_ID                         = "RLFSO_FEATURE_ID";

    public static final String MILEAGE_OF_ACTIVATION                    = "MILEAGE_OF_ACTIVATION";

    public static final String TIME_OF_ACTIVATION                       = "TIME_OF_ACTIVATION";

    public static final String CONDITIONS                               = "CONDITIONS";

    public static final String RSFSI_FEATURE_ID                         = "RSFSI_FEATURE_ID";

    public static final String RSFSO_FEATURE_ID                         = "RSFSO_FEATURE_ID";

    public static final String FEATURE_STATUS                           = "FEATURE_STATUS";

    /**
     * The value ends in "_EOPFLD", while SFA_FEATURE_STATUS_STRUCT and SFA_FEATURE_STATUS
     * elsewhere end differently. All three share a common start but are distinct keys.
     */
    public static final String SFA_FEATURE_STATUS_EOPFLD                = "SFA_FEATURE_STATUS_EOPFLD";

    public static final String FEATURE_TYPE                             = "FEATURE_TYPE";

    public static final String DVFS_FEATURE_ID                          = "DVFS_FEATURE_ID";

    public static final String TIME_BETWEEN_RETRIES                     = "TIME_BETWEEN_RETRIES";

    public static final String DSTI_FEATURE_ID                          = "DSTI_FEATURE_ID";

    public static final String CSTI_FEATURE_ID                          = "CSTI_FEATURE_ID";

    public static final String DIAGADDR_TESTER                          = "DIAGADDR_TESTER";

    public static final String NUMBERFEATUREID                          = "NUMBERFEATUREID";

    public static final String SFA_FEATURE_STATUS                       = "SFA_FEATURE_STATUS";

    public static final String INTERVALL                                = "INTERVALL";

    public static final String CONDITION_TYPE                           = "CONDITION_TYPE";

    public static final String LENGTH                                   = "LENGTH";

    public static final String CONDITION_VALUE                          = "CONDITION_VALUE";

    public static final String CONDITION_CURRENT_VALUE                  = "CONDITION_CURRENT_VALUE";

    public static final String PPCL                                     = "PPCL";

    public static final String PPC_BYTE                                 = "PPC_BYTE";

    public static final String PPC_TEXT                                 = "PPC_TEXT";

    public static final String RDBI_DID_FTP_RESP_RT                     = "RDBI_DID_FTP_RESP_RT";

    public static final String RDBI_DID_FTP_RESP_TD_TIME                = "RDBI_DID_FTP_RESP_TD_TIME";

    /**
     * "ECUMODE" has no underscore. SECURE_ECU_MODE contains "ECU_MODE" with one, so no substring
     * search for "ECUMODE" finds it.
     */
    public static final String ECUMODE                                  = "ECUMODE";

    public static final String CURRENT_COUNTERVALUE                     = "CURRENT_COUNTERVALUE";

    public static final String NEW_COUNTERVALUE                         = "NEW_COUNTERVALUE";

    public static final String IPSEC_STOP_KEY_EXCHANGE_STATUS           = "IPSEC_STOP_KEY_EXCHANGE_STATUS";

    public static final String IPSEC_START_KEY_EXCHANGE_STATUS          = "IPSEC_START_KEY_EXCHANGE_STATUS";

    public static final String IPSEC_LOCK_STATUS                        = "IPSEC_LOCK_STATUS";

    public static final String ECU_AUTH_START_STATUS                   = "ECU_AUTH_START_STATUS";

    public static final String ECU_AUTH_STOP_STATUS                     = "ECU_AUTH_STOP_STATUS";

    public static final String ECU_AUTH_LOCK_STATUS                     = "ECU_AUTH_LOCK_STATUS";

    public static final String TIME_SINCE_ACTIVATION                    = "TIME_SINCE_ACTIVATION";

    public static final String POLL_AFTER_ACTIVATION_INFO               = "POLL_AFTER_ACTIVATION_INFO";

    public static final String POLL_AFTER_ACTIVATION_ERROR_ID           = "POLL_AFTER_ACTIVATION_ERROR_ID";

    public static final String POLL_AFTER_ACTIVATION_SESSION            = "POLL_AFTER_ACTIVATION_SESSION";

    public static final String POLL_AFTER_ACTIVATION_SUBSESSION         = "POLL_AFTER_ACTIVATION_SUBSESSION";

    public static final String ACT_PROT_VERSION                         = "ACT_PROT_VERSION";

    public static final String ACT_TASK_ID                              = "ACT_TASK_ID";

    public static final String ACT_FINGERPRINT                          = "ACT_FINGERPRINT";

    public static final String ACT_PROG_TOKEN_EOP                       = "ACT_PROG_TOKEN_EOP";

    public static final String ACT_RETURN_CODE                          = "ACT_RETURN_CODE";

    public static final String ACT_TIMESTAMP_DAY                        = "ACT_TIMESTAMP_DAY";

    public static final String ACT_TIMESTAMP_SEC                        = "ACT_TIMESTAMP_SEC";

    public static final String ACT_ERROR_INFO                           = "ACT_ERROR_INFO";

    public static final String ACTIVATE_RSU_ECU_INFO                    = "ACTIVATE_RSU_ECU_INFO";

    public static final String ACTIVATE_RSU_ECU_SUBTASK_ID              = "ACTIVATE_RSU_ECU_SUBTASK_ID";

    public static final String ACTIVATE_RSU_ECU_ERROR_ID                = "ACTIVATE_RSU_ECU_ERROR_ID";

    public static final String ACTIVATE_RSU_ECU_RETURN_CODE             = "ACTIVATE_RSU_ECU_RETURN_CODE";

    public static final String KDS_ID                                   = "KDS_ID";

    public static final String ACTION_ID                                = "ACTION_ID";

    public static final String KEY_TYPE                                 = "KEY_TYPE";

    public static final String SECURE_TOKEN                             = "SECURE_TOKEN";

    /**
     * The "STAT_" values form a group next to plain forms such as RESULT_STATE, RESULT_CODE and
     * KEY_DATA_LEN. "STAT_RESULT_STATE" and "RESULT_STATE" are unrelated strings to any equality
     * check.
     */
    public static final String STAT_RESULT_STATE                        = "STAT_RESULT_STATE";

    public static final String STAT_KDS_ID                              = "STAT_KDS_ID";

    public static final String STAT_RESULT_CODE                         = "STAT_RESULT_CODE";

    public static final String STAT_NUM_RESULTS                         = "STAT_NUM_RESULTS";

    public static final String STAT_KDS_RESULT                          = "STAT_KDS_RESULT";

    public static final String STAT_ECU_UID                             = "STAT_ECU_UID";

    public static final String STAT_KEY_TYPE                            = "STAT_KEY_TYPE";

    public static final String STAT_KEY_AVAILABILITY                    = "STAT_KEY_AVAILABILITY";

    public static final String STAT_KEY_DATA_LEN                        = "STAT_KEY_DATA_LEN";

    public static final String STAT_KEY_DATA                            = "STAT_KEY_DATA";

    public static final String STAT_ACTION_RESULT                       = "STAT_ACTION_RESULT";

    public static final String STAT_ACTION_ID                           = "STAT_ACTION_ID";

    public static final String STAT_QC_NUM_IDS                          = "STAT_QC_NUM_IDS";

    public static final String STAT_QC_ACTION_DATA                      = "STAT_QC_ACTION_DATA";

    public static final String STAT_QC_KDS_IDS_DATA                     = "STAT_QC_KDS_IDS_DATA";

    public static final String STAT_QC_KDS_ID                           = "STAT_QC_KDS_ID";

    public static final String STAT_QC_RESULT_CHECK                     = "STAT_QC_RESULT_CHECK";

    /**
     * "RESULT_CODE" is the tail of "STAT_RESULT_CODE". It differs from RETURN_CODE and from
     * ERROR_CODE, so the three are not interchangeable keys.
     */
    public static final String RESULT_CODE                              = "RESULT_CODE";

    public static final String KEY_AVAILABLE                            = "KEY_AVAILABLE";

    public static final String RESULT_STATE                             = "RESULT_STATE";

    public static final String KEY_DATA_LEN                             = "KEY_DATA_LEN";

    public static final String KEY_DATA                                 = "KEY_DATA";

    public static final String KEY_DATA_ITEM                            = "KEY_DATA_ITEM";

    public static final String KDS_QUICKCHECK_RESULT                    = "KDS_QUICKCHECK_RESULT";

    public static final String KDS_ID_RESULT                            = "KDS_ID_RESULT";

    public static final String KDS_ACTION_STATUS                        = "KDS_ACTION_STATUS";

    /**
     * "WDBI_DR", "RDBI_DREC" and "RDBI_DR" are three separate keys. "RDBI_DR" is a prefix of
     * "RDBI_DREC", so only equals, not startsWith, distinguishes them.
     */
    public static final String WDBI_DR                                  = "WDBI_DR";

    public static final String RDBI_DREC                                = "RDBI_DREC";

    /**
     * This value is a strict prefix of RDBI_DREC's value. A lookup that matches by prefix would
     * hit both.
     */
    public static final String RDBI_DR                                  = "RDBI_DR";

    public static final String DEACTIVATE_HV_SUPPORT_STATUS             = "DEACTIVATE_HV_SUPPORT_STATUS";

    public static final String DEACTIVATE_HV_SUPPORT_FAILURES           = "DEACTIVATE_HV_SUPPORT_FAILURES";

    public static final String FAILURE_DESCRIPTION                      = "FAILURE_DESCRIPTION";

    public static final String ECU_IDENTIFIER                           = "ECU_IDENTIFIER";

    public static final String IP_ADDRESS                               = "IP_ADDRESS";

    public static final String PORT_INDEX                               = "PORT_INDEX";

    public static final String STOP_PHY_FOR_T                           = "STOP_PHY_FOR_T";

    public static final String RC_ETH_PHY_SWITCH_ENGINE_RESET_RESP      = "RC_ETH_PHY_SWITCH_ENGINE_RESET_RESP";

    public static final String STAT_PHY_RESET                           = "STAT_PHY_RESET";

    public static final String PROT_VERSION                             = "PROT_VERSION";

    public static final String TASK_ID                                  = "TASK_ID";

    public static final String PROG_TOKEN_EOP                           = "PROG_TOKEN_EOP";

    public static final String PROT_TYPE                                = "PROT_TYPE";

    public static final String UPDATE_TYPE                              = "UPDATE_TYPE";

    public static final String SGBMID_NEW                               = "SGBMID_NEW";

    public static final String SWE_UPDATE_SIZE                          = "SWE_UPDATE_SIZE";

    public static final String PATH_LENGTH                              = "PATH_LENGTH";

    public static final String PATH_UPDATE_PACKAGE                      = "PATH_UPDATE_PACKAGE";

    public static final String MIRROR_PROTOCOL_ECU_FAILURE_INFO         = "MIRROR_PROTOCOL_ECU_FAILURE_INFO";

    public static final String MIRROR_PROTOCOL_ECU_ERROR_ID             = "MIRROR_PROTOCOL_ECU_ERROR_ID";

    public static final String MIRROR_PROTOCOL_ECU_TASK_ID              = "MIRROR_PROTOCOL_ECU_TASK_ID";

    public static final String MIRROR_PROTOCOL_ECU_RETURN_CODE          = "MIRROR_PROTOCOL_ECU_RETURN_CODE";

    public static final String PRE_PROC_TIME                            = "PRE_PROC_TIME";

    public static final String OPEN_FTT                                 = "OPEN_FTT";

    public static final String CHECK_MEM_TIME                           = "CHECK_MEM_TIME";

    public static final String CHECK_PROG_DEP_TIME                      = "CHECK_PROG_DEP_TIME";

    /**
     * "RESET_TIME" with an underscore differs from RT's value "RESETTIME" and from
     * "RESET_WAITTIME". Each is a separate key.
     */
    public static final String RESET_TIME                               = "RESET_TIME";

    public static final String ACT_INST_TIME                            = "ACT_INST_TIME";

    public static final String RETURN_CODE                              = "RETURN_CODE";

    public static final String ERROR_INFO                               = "ERROR_INFO";

    public static final String TRANS_ABORT_CAUSE                        = "TRANS_ABORT_CAUSE";

    public static final String DELTA_ALGORITHM_SWE_POS                  = "DELTA_ALGORITHM_SWE_POS";
    
    public static final String BAT_HAF_SWITCH1_STATUS                   = "BAT_HAF_SWITCH1_STATUS";
    
    public static final String SWITCH_STATUS                            = "SWITCH_STATUS";
    
    public static final String SHOULD_PREVENT_SETUP_LOGICAL_LINK_UDS    = "SHOULD_PREVENT_SETUP_LOGICAL_LINK_UDS";

    public static final String VCM_COMPONENT                            = "VCM_COMPONENT";

    public static final String VERSION_OF_VCM_REQUIREMENTS_SPECIFICATION = "VERSION_OF_VCM_REQUIREMENTS_SPECIFICATION";

    public static final String SUPPORTED_VERSION_FA                     = "SUPPORTED_VERSION_FA";

    public static final String SUPPORTED_VERSION_FP                     = "SUPPORTED_VERSION_FP";

    public static final String SUPPORTED_VERSION_VPC                    = "SUPPORTED_VERSION_VPC";

    public static final String SUPPORTED_VERSION_I_LEVEL_TRIPLE         = "SUPPORTED_VERSION_I_LEVEL_TRIPLE";

    public static final String SUPPORTED_VERSION_SVT_SOLL              = "SUPPORTED_VERSION_SVT_SOLL";

    /**
     * "ERROR_CODE" is a whole value and also appears inside "ERROR_CODE_LIST" and
     * "PPC_ERROR_CODE".
     */
    public static final String ERROR_CODE                               = "ERROR_CODE";

    /**
     * The value is shortened to "ERROR_DESC", the same way PPC_ERROR_DESCRIPTION's value ends in
     * "_DESC". Code that writes "ERROR_DESCRIPTION" as text would not match this key.
     */
    public static final String ERROR_DESCRIPTION                        = "ERROR_DESC";

    public static final String ERROR_SEVERITY                           = "ERROR_SEVERITY";

    public static final String POS_RESP_MESSAGE                         = "POS_RESP_MESSAGE";

    /**
     * "RC" is two characters and also the start of every "RC_" value in the class. Prefix matching
     * on it would catch many unrelated keys, so it relies on exact comparison.
     */
    public static final String RC                                       = "RC";

    public static final String RDBI                                     = "RDBI";

    public static final String RDBI_ADS_SI                              = "RDBI_ADS_SI";

    public static final String RDBI_DID_ADS_ADS_MSB                     = "RDBI_DID_ADS_ADS_MSB";

    /**
     * The value "CF" is a short code, unlike the spelled-out field name.
     */
    public static final String CONTINUE_FLAG                            = "CF";

    /**
     * The value "DIP" has no visible tie to DATA_IDENTIFIER ("DATA_IDENTIFIER"). The two are
     * independent keys.
     */
    public static final String DATA_IDENTIFIER_PLAIN                    = "DIP";

    public static final String DATA                                     = "DATA";

    public static final String KEY                                      = "KEY";

    /**
     * "FP" is also the value of the field FP further down. Both are the same interned literal, so
     * FINGER_PRINT.equals(FP) and even FINGER_PRINT == FP are true. Any string-keyed map therefore
     * holds one entry for both names. "SUPPORTED_VERSION_FP" is a different string.
     */
    public static final String FINGER_PRINT                             = "FP";

    public static final String VIN                                      = "VIN";

    public static final String CPS                                      = "CPS";

    /**
     * The value "SEEDTYPE" drops the underscore present in the field name. It is not equal to
     * "SEED_TYPE".
     */
    public static final String SEED_TYPE                                = "SEEDTYPE";

    public static final String SEED                                     = "SEED";

    /**
     * Like SEED_TYPE, the value "TESTERID" omits the underscore of the field name.
     */
    public static final String TESTER_ID                                = "TESTERID";

    /**
     * The field is named IDENT but its value is the longer "IDENTIFIER". That string is also the
     * tail of "DATA_IDENTIFIER" and "MEMORY_OBJECT_IDENTIFIER".
     */
    public static final String IDENT                                    = "IDENTIFIER";

    public static final String ADDRESSES                                = "ADDRESSES";

    public static final String SIZES                                    = "SIZES";

    /**
     * The value "NOS" is a short code. It shares no text with the field name's spelled-out words.
     */
    public static final String NUMBERS_OF_SEGMENTS                      = "NOS";

    /**
     * "BA" is the whole value. It is different from "SBA" and "NCDEBA", which merely end in it.
     */
    public static final String BLOCK_ADDRESS                            = "BA";

    /**
     * "ISTUFE" is the plain key. The three variants below use the "IS_" codes, not "ISTUFE_" as
     * their field names suggest.
     */
    public static final String ISTUFE                                   = "ISTUFE";

    /**
     * The values "IS_CU", "IS_LA" and "IS_SH" begin with "IS_", as do IS_SIMULATOR, IS_BLU,
     * IS_TA_REPETITION and IS_GET_FSC_ENABLED. A prefix of "IS_" does not single this group out.
     */
    public static final String ISTUFE_CURRENT                           = "IS_CU";

    public static final String ISTUFE_LAST                              = "IS_LA";

    public static final String ISTUFE_SHIP                              = "IS_SH";

    public static final String DURATION                                 = "DURATION";

    public static final String AEP_PROGSTATUS                           = "AEP_PROGSTATUS";

    /**
     * "PPO" is a short code, and it is not the same as "PPC_BYTE" or "PPCL", which share its first
     * two letters.
     */
    public static final String PROG_POWER_OK                            = "PPO";

    public static final String PROG_COUNTER                             = "PROGC";

    /**
     * The value "IECUBLS" is a seven-letter code that must be used exactly as written.
     */
    public static final String INSTALL_ECUBL_SUCCEEDED                  = "IECUBLS";

    public static final String VERSION                                  = "VERSION";

    public static final String TEXT_DATA                                = "TEXTDATA";

    /**
     * These four values, "ERN", "ERV", "PRN" and "PRV", are three-letter codes. Each pair differs
     * by one letter, so a typo in a literal would silently address the neighbouring key.
     */
    public static final String ERASE_ROUTINE_NAME                       = "ERN";

    public static final String ERASE_ROUTINE_VERSION                    = "ERV";

    public static final String PROG_ROUTINE_NAME                        = "PRN";

    public static final String PROG_ROUTINE_VERSION                     = "PRV";

    public static final String SWE_NAME                                 = "SWENAME";

    public static final String SWE_VERSION                              = "SWEVERSION";

    /**
     * "FSA" and "FEA" differ by one letter and are separate keys.
     */
    public static final String FILTER_START_ADDRESS                     = "FSA";

    public static final String FILTER_END_ADDRESS                       = "FEA";

    /**
     * The value "SVKs" ends in a lower-case "s". Comparison is case-sensitive, so
     * "SVKS".equals(SVKS) is false, and it differs from SVK ("SVK") and "SVKItems".
     */
    public static final String SVKS                                     = "SVKs";

    /**
     * The value "BaseVariants" uses mixed case and bears no relation as a string to BASE_VARIANT
     * ("BV"). A lookup by one never finds the other.
     */
    public static final String BASE_VARIANTS                            = "BaseVariants";

    public static final String DIAG_ADDRESSES                           = "DIAG_ADDRESSES";

    public static final String IGNORE_ERRORS_FLAG                       = "IEF";

    public static final String FLA_MODE_FLAG                            = "FLAMODE";

    public static final String COMPARAM_KEY                             = "CPK";

    public static final String COMPARAM_VALUE                           = "CPV";

    public static final String DIAG_ADDRESS                             = "DIAG_ADDRESS";

    /**
     * "BV" is also the prefix of "BV_GW" and "BV_PARENT". Only exact matching keeps these three
     * apart.
     */
    public static final String BASE_VARIANT                             = "BV";

    public static final String CALID_TEXT                               = "CALID_TEXT";

    public static final String SVK                                      = "SVK";

    /**
     * "WAF" is a short code, unlike the spelled-out field name.
     */
    public static final String WROTE_ALL_FLAG                           = "WAF";

    public static final String BUS_NAME                                 = "BUSNAME";

    public static final String COMMUNICATION_PARAMS                     = "CP";

    /**
     * "IEL" and "FEL" below are three-letter codes differing in their first letter. "FETRAFLAEL"
     * is an unrelated key.
     */
    public static final String INSTALLED_ECU_LIST                       = "IEL";

    public static final String FLASHED_ECU_LIST                         = "FEL";

    /**
     * The value mixes case and spells out words that the field name abbreviates. The exact text
     * must match, including the capital letters.
     */
    public static final String SVK_DA_BV_LIST                           = "SVK_DiagAddress_BaseVariant_List";

    /**
     * The value "BfMVT" has a lower-case "f". An upper-case "BFMVT" would not match.
     */
    public static final String BF_MVT                                   = "BfMVT";

    /**
     * The value "MemoryObjectIdentifier" is camel case and differs from MEMORY_OBJECT_IDENTIFIER's
     * upper-case value, though the words are the same. String.equals treats the two as distinct
     * keys.
     */
    public static final String MEM_OBJ_ID                               = "MemoryObjectIdentifier";

    /**
     * "CPC" is one of five values beginning with "CP": "CP", "CPS", "CPK", "CPV" and "CPC". They
     * differ only in their last character or its absence.
     */
    public static final String CHECK_PROGRAMMMING_COUNTER               = "CPC";

    /**
     * "FA" is the prefix of "FA1", "FA2" and "FA3" below. "SUPPORTED_VERSION_FA" ends with it, so
     * only exact equality picks out this key.
     */
    public static final String FA                                       = "FA";

    public static final String FA1                                      = "FA1";

    public static final String FA2                                      = "FA2";

    public static final String FA3                                      = "FA3";

    public static final String IDENT_CHECK_RESULT                       = "ICR";

    /**
     * The value "PROG_STATE" is shorter than the field name. It is not the same as
     * "PRG_STATE_CODE" or "PRG_STATE_ISDUAL", which use "PRG" instead of "PROG".
     */
    public static final String PROGRAMMING_STATE                        = "PROG_STATE";

    /**
     * These values use camel case. "ECUStatusList" must keep its capitals to match.
     */
    public static final String ECU_STATUS_LIST                          = "ECUStatusList";

    public static final String CAF_SUB_VERSION                          = "CAFSubVersion";

    public static final String CAF_PATCH_VERSION                        = "CAFPatchVersion";

    /**
     * "PDY", "PDM" and "PDD" differ only in the last letter, so each literal must be exact.
     */
    public static final String PROG_DATE_YEAR                           = "PDY";

    public static final String PROG_DATE_MONTH                          = "PDM";

    public static final String PROG_DATE_DAY                            = "PDD";

    public static final String P2MAX                                    = "P2MAX";

    public static final String P2STAR                                   = "P2STAR";

    public static final String RESET_WAITTIME                           = "RESET_WAITTIME";

    public static final String CLEAR_DTC                                = "CLEAR_DTC";

    public static final String ZBNR                                     = "ZBNR";

    public static final String SWNR                                     = "SWNR";

    public static final String TYPE_NUMBER                              = "TYPENUMBER";

    /**
     * The value "PDOSID" is a short code with no underscores.
     */
    public static final String PLANT_DEALER_SUPPLIER_ID                 = "PDOSID";

    public static final String PROG_DEVICE_TYPE                         = "PDT";

    public static final String PROG_DEVICE_SRN                          = "PDSN";

    public static final String KM_STAND                                 = "KMSTAND";

    public static final String PROG_REF                                 = "PROGREF";

    public static final String CHANGE_INDEX                             = "CHANGE_IDX";

    /**
     * "HN" and "HR" are two-letter codes differing in the second letter.
     */
    public static final String HWNR                                     = "HN";

    public static final String HWREF                                    = "HR";

    public static final String CODING_INDEX                             = "COD_IDX";

    public static final String PRG_REF                                  = "PRGREF";

    public static final String DATAREF_DATAVERSION                      = "DATAREF_DATAVERSION";

    public static final String DATAREF_PROGVERSIONAUTHOR                = "DATAREF_PROGVERSIONAUTHOR";

    public static final String DATAREF_PRGREF_PRGVERSION                = "DATAREF_PRGREF_PRGVERSION";

    public static final String DATAREF_PRGREF_PROJECTVARIANT            = "DATAREF_PRGREF_PROJECTVARIANT";

    public static final String DATAREF_PRGREF_HWREF_HWSUPPLIER          = "DATAREF_PRGREF_HWREF_HWSUPPLIER";

    public static final String DATAREF_PRGREF_HWREF_HWVERSION           = "DATAREF_PRGREF_HWREF_HWVERSION";

    /**
     * The values from here to BN2000_SG_INFO_FLAGS are camel case, with digits in some.
     * "L6DiagAddresses" and "BN2000DiagAddresses" differ from DIAG_ADDRESSES ("DIAG_ADDRESSES").
     */
    public static final String SVK_ITEMS                                = "SVKItems";

    public static final String L6_DIAG_ADDRESSES                        = "L6DiagAddresses";

    public static final String ECU_IDENT_ITEMS                          = "ECUIdentItems";

    public static final String BN2000_DIAG_ADDRESSES                    = "BN2000DiagAddresses";

    public static final String L6_SG_INFO_FLAGS                         = "L6SGInfoFlags";

    public static final String BN2000_SG_INFO_FLAGS                     = "BN2000SGInfoFlags";

    /**
     * "APN" and "UI" below differ from APPLICATION_NUMBER and UPGRADE_INDEX, which hold the
     * spelled-out strings. Each pair is two separate keys.
     */
    public static final String APP_NUM                                  = "APN";

    public static final String UPGRADE_IDX                              = "UI";

    public static final String FSC_CERT                                 = "FSCC";

    public static final String SWT_CERT                                 = "SWTC";

    /**
     * At one character, "F" is the shortest value in the class. Matching it by prefix would hit
     * every value that starts with "F", so it needs exact comparison.
     */
    public static final String FSC                                      = "F";

    public static final String PERIODICAL_CHECK                         = "PERIODC";

    public static final String IS_GET_FSC_ENABLED                       = "IS_GET_FSC_ENABLED";

    public static final String SLR                                      = "SLR";

    public static final String LH_NUMBER                                = "LH_NUMBER";

    public static final String SWT_LIB_VERSION                          = "SWT_LIB_VERSION";

    /**
     * The value "SWT_APP_SIG_STATUS_LIST" does not follow the field name's word order. Deriving a
     * key from the field name would give a different string.
     */
    public static final String SWT_STATUS_SW_SIG                        = "SWT_APP_SIG_STATUS_LIST";

    public static final String EXTENDED_AUTH_VALUE                      = "EAV";

    public static final String NEEDS_AUTH_FLAG                          = "NAF";

    public static final String SIGNATURE                                = "SIGNATURE";

    public static final String CONNECTION_READY                         = "CR";

    public static final String IS_SIMULATOR                             = "IS_SIMULATOR";

    public static final String SWE_METADATA_BYTES                       = "SWE_METADATA_BYTES";

    /**
     * The "ZGW" values are camel case. "ZGWDiagAddress" is unrelated to DIAG_ADDRESS
     * ("DIAG_ADDRESS") as a string.
     */
    public static final String ZGW_DIAG_ADDRESS                         = "ZGWDiagAddress";

    public static final String ZGW_BASE_VARIANT                         = "ZGWBaseVariant";

    public static final String RC_RLE_LCI                               = "RC_RLE_LCI";

    public static final String RC_RLE_UPOSTPT                           = "RC_RLE_UPOSTPT";

    public static final String RC_RLE_UPREPT                            = "RC_RLE_UPREPT";

    public static final String RC_RLE_MS                                = "RC_RLE_MS";

    public static final String RC_RLE_SOE                               = "RC_RLE_SOE";

    public static final String EMT                                      = "EMT";

    public static final String CMT                                      = "CMT";

    public static final String AT                                       = "AT";

    /**
     * The field is named RT but holds "RESETTIME", which is not RESET_TIME's "RESET_TIME".
     */
    public static final String RT                                       = "RESETTIME";

    public static final String BIT                                      = "BIT";

    public static final String TD_TIME                                  = "TD_TIME";

    public static final String LOG_LEVEL                                = "LOG_LEVEL";

    /**
     * The value "VINSS" is VIN's value "VIN" followed by more letters. A startsWith("VIN") test
     * would match both.
     */
    public static final String VIN_SYNC_STATUS                          = "VINSS";

    public static final String URL                                      = "URL";

    public static final String DIRECT_LINK                              = "DIRECTLINK";

    /**
     * The three "HDDU_" values are short codes, not spelled out like their field names.
     */
    public static final String HDDUPDATE_DATA_SGBMID                    = "HDDU_DSGBMID";

    public static final String HDDUPDATE_DOWNLOAD_STATUS                = "HDDU_DS";

    public static final String HDDUPDATE_S2C                            = "HDDU_STC";

    public static final String NCD_ENTRIES                              = "NCDENTRIES";

    public static final String NCD_ENTRY_BLOCK_ADDRESS                  = "NCDEBA";

    public static final String NCD_ENTRY_DATA                           = "NCDED";

    /**
     * "SBA" and "SD" below are short codes. "SBA" ends in BLOCK_ADDRESS's "BA" and "NCDEBA" does
     * too, so each needs exact matching.
     */
    public static final String SIGNATURE_BLOCK_ADDRESS                  = "SBA";

    public static final String SIGNATURE_DATA                           = "SD";

    /**
     * The field name mentions VCM, but the value is only "ES". No "VCM" text appears in it.
     */
    public static final String VCM_EXECUTION_STATUS                     = "ES";

    /**
     * The value is "SGBMID_PRC", not "SGBMID_PC". The neighbouring SGBMID_* fields also abbreviate
     * differently from their names, as with "SGBMID_MV".
     */
    public static final String SGBMID_PC                                = "SGBMID_PRC";

    public static final String SGBMID_ID                                = "SGBMID_ID";

    public static final String SGBMID_MAINVERSION                       = "SGBMID_MV";

    public static final String SGBMID_SUBVERSION                         = "SGBMID_SV";

    public static final String SGBMID_PATCHVERSION                       = "SGBMID_PV";

    /**
     * The value "DI" is two letters. It is not a prefix of "DIP", but "DIP", "DIDS" and
     * "DIAG_ADDRESS" all begin with it.
     */
    public static final String DEVELOPMENT_INFO                         = "DI";

    public static final String SVK_VERSION                              = "SVKVERSION";

    public static final String PPC_ERRORS                               = "PPC_ERRORS";

    public static final String PPC_ERROR_CODE                           = "PPC_ERROR_CODE";

    public static final String PPC_ERROR_ID                             = "PPC_ERROR_ID";

    public static final String PPC_ERROR_DESCRIPTION                    = "PPC_ERROR_DESC";

    public static final String UDS_ITEMS                                = "UDSITEMS";

    public static final String KWP_ITEMS                                = "KWPITEMS";

    /**
     * "RTSVKR", "CISVT" and "ECUIP" are compact codes without separators.
     */
    public static final String RESPONDED_TO_SVK_READ                    = "RTSVKR";

    public static final String CONTAINED_IN_SVT                         = "CISVT";

    public static final String ECU_IDENT_PARAM                          = "ECUIP";

    /**
     * The values "MAJOR", "MINOR" and "PATCH" are single words, shorter than their field names.
     */
    public static final String MAJOR_VERSION                            = "MAJOR";

    public static final String MINOR_VERSION                            = "MINOR";

    public static final String PATCH_VERSION                            = "PATCH";

    public static final String DATE                                     = "DATE";

    public static final String SERIAL_NUMBER                            = "SN";

    public static final String CHECK_AEP                                = "CHECK_AEP";

    /**
     * The value is the two-letter "CS".
     */
    public static final String CODING_SUCCESSFULL                       = "CS";

    public static final String SGBD_ID                                  = "SGBDID";

    public static final String IS_BLU                                   = "IS_BLU";

    public static final String BRV                                      = "BRV";

    /**
     * The field is named T2MAX, but its value "TXACK_MAX" shares no text with P2MAX ("P2MAX").
     */
    public static final String T2MAX                                    = "TXACK_MAX";

    public static final String SUPPORTS_SOFTWARE_DELETE                 = "SUPPORTS_SOFTWARE_DELETE";

    public static final String STATUS                                   = "STATUS";

    public static final String CVN_WERT                                 = "CVN_WERT";

    /**
     * The value "MAX_REPEAT_ON_TIMEOUTP2" reverses the field name's order. It is distinct from
     * P2MAX and P2STAR.
     */
    public static final String P2_MAX_REPEAT                            = "MAX_REPEAT_ON_TIMEOUTP2";

    public static final String BN2000_ERRORS_LIST                       = "BN2000_ERRORS_LIST";

    public static final String GWZ_ABS_RAM                              = "GWZ_ABS_RAM";

    public static final String GWZ_ABS_EEPROM                           = "GWZ_ABS_EEPROM";

    public static final String GWZ_OFFSET                               = "GWZ_OFFSET";

    public static final String SERIAL_NUMBERS                           = "SERIAL_NUMBERS";

    public static final String SERIAL                                   = "SERIAL";

    public static final String VCM_BACKUP_RESOLVEABLE                   = "VCM_BACKUP_RESOLVEABLE";

    public static final String CONTEXTINFO_PROG_COUNTER                 = "CONTEXTINFO_PROG_COUNTER";

    public static final String CONTEXTINFO_SERIAL_NUMBER                = "CONTEXTINFO_SERIAL_NUMBER";

    public static final String CONTEXTINFO_SGBDID                       = "CONTEXTINFO_SGBDID";

    public static final String CONTEXTINFO_FTP                          = "CONTEXTINFO_FTP";

    public static final String CONTEXTINFO_MANUFACTURER                 = "CONTEXTINFO_MANUFACTURER";

    public static final String CONTEXTINFO_MANUFACTURING_DATE           = "CONTEXTINFO_MANUFACTURING_DATE";

    public static final String CONTEXTINFO_LAST_PROGRAMMING_DATE        = "CONTEXTINFO_LAST_PROGRAMMING_DATE";

    public static final String CONTEXTINFO_PERFORMED_FLASH_CYCLES       = "CONTEXTINFO_PERFORMED_FLASH_CYCLES";

    public static final String CONTEXTINFO_REMAINING_FLASH_CYCLES       = "CONTEXTINFO_REMAINING_FLASH_CYCLES";

    public static final String CONTEXTINFO_FINGERPRINT                  = "CONTEXTINFO_FINGERPRINT";

    public static final String CONTEXTINFOS                             = "CONTEXTINFOS";

    public static final String IS_TA_REPETITION                         = "IS_TA_REPETITION";

    public static final String SUPPORTS_POLL_AFTER_ZGW_RESET            = "SUPPORTS_POLL_AFTER_ZGW_RESET";

    public static final String REPORT_FLASHPREREQS                      = "REPORT_FLASHPREREQS";

    public static final String FLASHPREREQS                             = "FLASHPREREQS";

    public static final String ECU                                      = "ECU";

    public static final String PREREQ_ECU                               = "PREREQ_ECU";

    public static final String PRG_STATE_CODE                           = "PRG_STATE_CODE";

    public static final String PRG_STATE_ISDUAL                         = "PRG_STATE_ISDUAL";

    public static final String EXPECTED_BTLD                            = "EXPECTED_BTLD";

    public static final String CHECK_FETRAFLA_MODE                      = "CHECK_FETRAFLA_MODE";

    /**
     * The value "FETRAFLAEL" is not "FETRAFLA_ECUS". It also differs from FETRAFLA_MODE and
     * CHECK_FETRAFLA_MODE apart from the shared start.
     */
    public static final String FETRAFLA_ECUS                            = "FETRAFLAEL";

    /**
     * The value "EM" is a two-letter code, unlike the spelled-out field name.
     */
    public static final String ENERGY_MODE                              = "EM";

    public static final String FETRAFLA_MODE                            = "FETRAFLA_MODE";

    public static final String RESET_GATEWAY                            = "RESET_GATEWAY";

    public static final String IP_CONFIG_LIST                           = "IP_CONFIG_LIST";

    /**
     * The value "DO_ACT_DBUS" abbreviates the field name's last words.
     */
    public static final String DO_ACT_DEFAULT_BUS                       = "DO_ACT_DBUS";

    public static final String GW_CONFIG                                = "GW_CONFIG";

    public static final String ECU_LIST                                 = "ECU_LIST";

    public static final String PORT_MAPPING                             = "PORT_MAPPING";

    /**
     * "TCPIP_Address" and "TCPIP_Port" mix case after the underscore. Upper-case forms would not
     * match.
     */
    public static final String TCPIP_ADDR                               = "TCPIP_Address";

    public static final String TCPIP_PORT                               = "TCPIP_Port";

    public static final String PRIORITY                                 = "PRIORITY";

    public static final String DIDS                                     = "DIDS";

    public static final String DRECS                                    = "DRECS";

    public static final String MAX_BLOCKSIZE_APPMODE                    = "MAX_BLOCKSIZE_APPMODE";

    /**
     * Holds "FP", the same literal as FINGER_PRINT. Because equal string literals are interned,
     * the two fields refer to one String object and name one key.
     */
    public static final String FP                                       = "FP";

    public static final String SVT_VERSION                              = "SVT_VERSION";

    public static final String MANUFACTURER_ID                          = "MANUFACTURER_ID";

    public static final String MANUFACTURING_DATE                       = "MANUFACTURING_DATE";

    public static final String LAST_PROGRAMMING_DATE                    = "LAST_PROGRAMMING_DATE";

    public static final String PERFORMED_FLASH_CYCLES                   = "PERFORMED_FLASH_CYCLES";

    public static final String REMAINING_FLASH_CYCLES                   = "REMAINING_FLASH_CYCLES";

    public static final String SUPPORTS_POLL_AFTER_RESET                = "SUPPORTS_POLL_AFTER_RESET";

    public static final String DTC_DATA_BYTE                            = "DTC_DATA_BYTE";

    public static final String DTC_DATA_STRING                          = "DTC_DATA_STRING";

    public static final String FAILED_PRECONDITIONS                     = "FAILED_PRECONDITIONS";

    public static final String SGBMID                                   = "SGBMID";

    public static final String PROTOCOL                                 = "PROTOCOL";

    public static final String SESSION                                  = "SESSION";

    public static final String REQUEST_PDU                              = "REQUEST_PDU";

    public static final String RESPONSE_PDU                             = "RESPONSE_PDU";

    public static final String ACTIVATED_ECU_LIST                       = "ACTIVATED_ECU_LIST";

    public static final String MAX_BLOCKSIZE                            = "MAX_BLOCKSIZE";

    public static final String HTTP_TIMEOUT                             = "HTTP_TIMEOUT";

    public static final String HTTP_CONNECTION_STATUS                   = "HTTP_CONNECTION_STATUS";

    /**
     * "HTTP_RESPONSE_CODE" and HTTP_RESPONSECODE ("HTTP_RESPONSECODE") differ only by an
     * underscore. They are separate keys under String.equals.
     */
    public static final String HTTP_RESPONSE_CODE                       = "HTTP_RESPONSE_CODE";

    public static final String CANCEL_TAL_ENABLED                       = "CANCEL_TAL_ENABLED";

    /**
     * This is the form without an underscore between "RESPONSE" and "CODE". Its sibling above is a
     * different string.
     */
    public static final String HTTP_RESPONSECODE                        = "HTTP_RESPONSECODE";

    public static final String HTTP_UPDATETIME_TO_COMPLETE              = "HTTP_UPDATETIME_TO_COMPLETE";

    public static final String HTTP_UPDATE_STATUS_LIST_SP21             = "HTTP_UPDATE_STATUS_LIST_SP21";

    public static final String ITEM_COUNT                               = "ITEM_COUNT";

    public static final String INDEX_OF_ENTRY                           = "INDEX_OF_ENTRY";

    public static final String DOWNLOAD_PRE_PROCESSING_TIME             = "DOWNLOAD_PRE_PROCESSING_TIME";

    public static final String DOWNLOAD_POST_PROCESSING_TIME            = "DOWNLOAD_POST_PROCESSING_TIME";

    public static final String UPLOAD_PRE_PROCESSING_TIME               = "UPLOAD_PRE_PROCESSING_TIME";

    public static final String UPLOAD_POST_PROCESSING_TIME              = "UPLOAD_POST_PROCESSING_TIME";

    public static final String MEMORY_SIZE_LENGTH                       = "MEMORY_SIZE_LENGTH";

    public static final String MEMORY_OBJ_IDENTIFIER_AFID               = "MEMORY_OBJ_IDENTIFIER_AFID";

    /**
     * "AFID" is the tail of "MOI_AFID" and "MEMORY_OBJ_IDENTIFIER_AFID". Only exact equality
     * isolates it.
     */
    public static final String AFID                                     = "AFID";

    public static final String MOI_AFID                                 = "MOI_AFID";

    public static final String MAX_EXECUTION_TIME                       = "MAX_EXECUTION_TIME";

    public static final String LENGTH_FORMAT_IDENTIFIER                 = "LENGTH_FORMAT_IDENTIFIER";

    /**
     * "LFID" and "LENGTH_FORMAT_IDENTIFIER" are separate keys. A value stored under one is not
     * found under the other.
     */
    public static final String LFID                                     = "LFID";

    public static final String BLOCK_SIZE_LIMIT_BY_GATEWAY              = "BLOCK_SIZE_LIMIT_BY_GATEWAY";

    public static final String CONTROL_ID                               = "CONTROL_ID";

    /**
     * "CI" is a two-letter key, distinct from CONTROL_ID's "CONTROL_ID".
     */
    public static final String CI                                       = "CI";

    public static final String MEMORY_SIZE                              = "MEMORY_SIZE";

    public static final String MOIL                                     = "MOIL";

    /**
     * "MS" and "MSL" are short keys, separate from MEMORY_SIZE and MEMORY_SIZE_LENGTH. "MS" is
     * also the tail of "RC_RLE_MS", "RU_MS" and "RD_MS".
     */
    public static final String MS                                       = "MS";

    public static final String MSL                                      = "MSL";

    public static final String RU_MS                                    = "RU_MS";

    public static final String RD_MS                                    = "RD_MS";

    public static final String RD_MNROB                                 = "RD_MNROB";

    public static final String APPLICATION_SPECIFIC_PARAMETER           = "APPLICATION_SPECIFIC_PARAMETER";

    public static final String ASP                                      = "ASP";

    public static final String TRANSFER_REQUEST_PARAMETER_RECORD        = "TRANSFER_REQUEST_PARAMETER_RECORD";

    public static final String TD_TRPR                                  = "TD_TRPR";

    public static final String TD_TREPR                                 = "TD_TREPR";

    public static final String TD_BSC                                   = "TD_BSC";

    public static final String STATUS_OF_ENTRY                          = "STATUS_OF_ENTRY";

    /**
     * "SOE" differs from STATUS_OF_ENTRY's "STATUS_OF_ENTRY". It is the tail of "RC_RLE_SOE".
     */
    public static final String SOE                                      = "SOE";

    public static final String READ_METHOD                              = "READ_METHOD";

    public static final String DATA_PROCESSING_TYPE                     = "DATA_PROCESSING_TYPE";

    /**
     * "DPT" is distinct from "DATA_PROCESSING_TYPE", and also from "DPREPT" and "DPOSTPT", though
     * both of those end in "PT".
     */
    public static final String DPT                                      = "DPT";

    /**
     * These two values are camel-case words, unlike the upper-case keys around them. They differ
     * from UPLOAD_PRE_PROCESSING_TIME and DOWNLOAD_PRE_PROCESSING_TIME in both case and wording.
     */
    public static final String DPT_UPREP                                = "uploadPreProcessing";

    public static final String DPT_DPREP                                = "downloadPreProcessing";

    public static final String FILE_PATH                                = "FILE_PATH";

    /**
     * As the class's only constructor, this private one blocks instantiation with new and blocks
     * subclassing from outside the class, since a subclass constructor must call a superclass
     * constructor it can access. The fields are reached statically in every case.
     */
    private ParamKey()
    {
    }

}
