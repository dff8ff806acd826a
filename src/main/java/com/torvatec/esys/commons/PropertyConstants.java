/*
 * Defines the string keys under which the program's settings are stored and looked up, and the
 * default values for many of them. The keys are grouped by window layout, paths, coding,
 * connection, TAL execution, logging, FSC, backend and proxy options. Each member is a public
 * static final String set from a literal or from a concatenation of constants, so each is a
 * compile-time constant that Java copies into every class that uses it. After a value here
 * changes, those classes must be recompiled to see the new value. Several keys are built by
 * appending a code to one shared hidden-message prefix. The private constructor keeps the class
 * from being instantiated, so members are reached only through the class name.
 */
package com.torvatec.esys.commons;

/**
 * Class storing constants for simpler property handling
 */
public final class PropertyConstants {
    /**
     * Width, height and the X and Y location are four separate keys, so saving or restoring a
     * window means reading or writing each one on its own.
     */
    public static final String PROPERTY_FRAME_WIDTH = "frame_width";
    public static final String PROPERTY_FRAME_HEIGHT = "frame_height";
    public static final String PROPERTY_FRAME_X = "frame_location_X";
    public static final String PROPERTY_FRAME_Y = "frame_location_Y";
    /**
     * Lookups match the key text, not the identifier. Renaming this constant leaves stored
     * settings reachable, but editing "currentView" turns it into a different key.
     */
    public static final String PROPERTY_CURRENT_MODULE = "currentView";

    //general options
    public static final String PROPERTY_EXTERNALEDITOR_PATH = "Path.ExternalEditor";
    /**
     * The six path keys share the "Path." prefix, which keeps them in one dotted namespace, for
     * example "Path.Home" and "Path.PsdzHome".
     */
    public static final String PROPERTY_HOME_PATH = "Path.Home";
    public static final String PROPERTY_PSDZ_HOME_PATH = "Path.PsdzHome";
    public static final String PROPERTY_NCD_FDL_ROOT = "Path.NcdRootDir";
    public static final String PROPERTY_BROWSER_PATH = "Path.Browser";
    public static final String PROPERTY_ODX_RULES_PATH = "Path.OdxRules";

    //coding property constants
    public static final String PROPERTY_CODING_DEALER_ID = "DealerID";
    /**
     * "PlantIDdec" and the next key "PlantID" differ only by the "dec" suffix and are separate
     * keys, so each must be read through its own constant. The default named DEFAULT_PLANT_ID
     * ("1234") shares this constant's name.
     */
    public static final String PROPERTY_CODING_PLANT_ID = "PlantIDdec";
    public static final String PROPERTY_CODING_USE_PLANT_OR_SUPPLIER_ID = "PlantID";
    public static final String PROPERTY_CODING_SYSTEM_SUPPLIER_ID = "SystemSupplierIDdec";
    /**
     * The default named DEFAULT_TESTER_EINSATZKENNUNG is "F".
     */
    public static final String PROPERTY_CODING_TESTEREINSATZKENNUNG = "Testereinsatzkennung";
    public static final String PROPERTY_CODING_PROGRAMMIERGERAETETYPE = "ProgrammierGeraeteTyp";
    public static final String PROPERTY_CODING_PROGRAMMIERGERAETESERIENNUMMER = "ProgrammierGeraeteSeriennummer";
    public static final String PROPERTY_CODING_BUSPRIORITAET = "BusPrioritaet";
    public static final String PROPERTY_CODING_DEV_SIG_ALLOWED = "DevSigAllowed";

    public static final String PROPERTY_ZGW_GATEWAY_URL = "GatewayUrl";

    /**
     * The connection keys in this group all begin with "Current", for example "CurrentBus" and
     * "CurrentInterface".
     */
    public static final String PROPERTY_CONNECTION = "CurrentConnection";
    public static final String PROPERTY_CONNECTION_BUS = "CurrentBus";
    public static final String PROPERTY_CONNECTION_INTERFACE = "CurrentInterface";
    public static final String PROPERTY_CONNECTION_VEHICLE_ID = "CurrentVehicleId";
    public static final String PROPERTY_CONNECTION_VEHICLE_PARAMETER_READ = "CurrentVehicleParamterRead";
    public static final String PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_SERIES = "CurrentVehicleSeries";
    public static final String PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_ISTEP = "CurrentVehicleIStep";
    public static final String PROPERTY_CONNECTION_TARGET_FILTER_CONNECTION_TYPE = "CurrentTargetFilterConnectionType";
    public static final String PROPERTY_CONNECTION_TARGET_FILTER_MAIN_SERIES = "CurrentTargetFilterMainSeries";
    public static final String PROPERTY_LOG_PROGRESS_PDXIMPORT = "log-progress-pdximport";
    public static final String PROPERTY_CONFIG_TYPE_LOGCONFIG = "config.type.logconfigs";
    public static final String PROPERTY_CONFIG_TYPE_EXTERNALPPS = "config.type.externalapps";
    public static final String PROPERTY_TAL_REQ_INTERVAL = "tal.requestexecutionstatus.interval";
    public static final String PROPERTY_TEST_MISSING_MODELVALIDATION = "test.missing.modelvalidation";
    /**
     * Eight keys below extend this prefix. For example, the canceled-message key becomes
     * "message.hide.C079". Because the prefix is itself a constant, those concatenations remain
     * compile-time constants.
     */
    public static final String PROPERTY_PREFIX_MESSAGE_HIDDEN = "message.hide.";
    /**
     * This key and the exit key two lines down both extend "message.hide.G080", with
     * ".module.close" and ".module.exit" respectively, so closing and exiting each keep their own
     * setting.
     */
    public static final String PROPERTY_DO_NOT_CHECK_DIRTY_MODULE_CLOSE = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G080.module.close";
    public static final String PROPERTY_DO_NOT_SHOW_CANCELED_MESSAGE = PROPERTY_PREFIX_MESSAGE_HIDDEN + "C079";
    public static final String PROPERTY_DO_NOT_CHECK_DIRTY_MODULE_EXIT = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G080.module.exit";
    /**
     * Although declared here, this key and the other "TalExecution.doNot..." keys share the
     * "TalExecution." namespace with the TAL execution group further down. Its default is "false".
     */
    public static final String PROPERTY_OPTION_NOT_UPDATE_VCM = "TalExecution.doNotUpdateVcm";
    public static final String PROPERTY_DO_NOT_SHOW_PDXCHARGER_WARNING_TALGENERATION = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G127";
    public static final String PROPERTY_OPTION_NOT_CHECK_SWE = "TalExecution.doNotCheckSWE";
    public static final String PROPERTY_OPTION_NOT_UPDATE_MSM = "TalExecution.doNotUpdateMsm";
    public static final String PROPERTY_DO_NOT_SHOW_CONNECTION_ESTABLISHED_INFO = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G168";
    public static final String PROPERTY_DO_NOT_SHOW_WARNING_OTHER_PROCESSES = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G172";
    public static final String PROPERTY_OPTION_SHOW_SVT_COLLAPSED = "SVT.Collapsed";
    public static final String PROPERTY_DO_NOT_SHOW_INFO_FINISH_OF_TALEXECUTION = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G200";
    public static final String PROPERTY_OPTION_DELETE_RECENT_LIST = "ClearListOfRecentFiles";
    public static final String PROPERTY_OPTION_READ_SVT = "TalExecution.readSVT";
    /**
     * This key is upper case with underscores, unlike the dotted keys around it. The default
     * declared for it is "false".
     */
    public static final String PROPERTY_SOURCE_DATE_EPOCH = "SOURCE_DATE_EPOCH";
    public static final String PROPERTY_ESYS_MODE = "esys.mode";
    public static final String PROPERTY_DO_NOT_SHOW_WARNING_32BIT_NOT_SUPPORTED = PROPERTY_PREFIX_MESSAGE_HIDDEN + "G260";
    /**
     * The default for this key is "de".
     */
    public static final String PROPERTY_LANGUAGE = "language";


    //Connection Property constants
    public static final String PROPERTY_CONN_ALL_ADD_TRANSMISSION_TIMEOUT = "Connection.All.AddTransmissionTimeout";
    public static final String PROPERTY_ICOM_CONN_URL_CAN = "ICOM.url.can";
    public static final String PROPERTY_ICOM_CONN_URL_ETHERNET = "ICOM.url.ethernet";
    /**
     * The default for this key, DEFAULT_ICOM_BASE_PORT, is "50000".
     */
    public static final String PROPERTY_ICOM_CONN_BASE_PORT = "ICOM.BasePort";
    /**
     * The defaults for this key and the next two are "8888", "true" and "10000000", in the same
     * order.
     */
    public static final String PROPERTY_HTTP_UPDATE_SERVERPORT = "HttpUpdate.ServerPort";
    public static final String PROPERTY_HTTP_UPDATE_ACTIVATION = "HttpUpdate.Activation";
    public static final String PROPERTY_HTTP_UPDATE_MAXHTTPTHTOUGHPUT = "HttpUpdate.MaxHttpThroughput";
    /**
     * The default for this key, DEFAULT_MAX_DOC_SIZE, is "1000".
     */
    public static final String PROPERTY_DOC_COMPONENT_SIZE = "doc.component.size";

    //Tal Execution Property constants
    public static final String PROPERTY_TAL_EXECUTION_AEP = "TalExecution.useAEP";
    public static final String PROPERTY_OPTION_ROE_DEACTIVATE = "TalExecution.deactivateRoE";
    public static final String PROPERTY_OPTION_SKIP_JAVA_VERSION_CHECK = "skipJavaVersionCheck";
    public static final String PROPERTY_DELETE_LOGS_ON_EXIT="deleteLogOnExit";
    /**
     * The default log level is "5000", and the default for "deleteLogOnExit" on the line above is
     * "false".
     */
    public static final String PROPERTY_LOG_LEVEL="loglevel";
    public static final String PROPERTY_TALCALC_PARAM_USE_MIRROR_PROTOCOL = "TalGeneration.param.useMirror";
    public static final String PROPERTY_TAL_EXECUTION_EXP_SGBMID_CHECK = "TalExecution.doExpectedSgbmidCheck";
    public static final String PROPERTY_TAL_EXECUTION_S1_CHECK = "TalExecution.doS1Verification";
    public static final String PROPERTY_TALEXE_PARAM_PARALLELPROG = "TalExecution.param.parallelProgramming";
    public static final String PROPERTY_TALEXE_PARAM_REPEATONEROR = "TalExecution.param.repeatOnError";
    public static final String PROPERTY_TALEXE_PARAM_NOFLAMODE = "TalExecution.param.noFlaMode";
    public static final String PROPERTY_TALEXE_PARAM_DEACTIVATEHTTP = "TalExecution.param.deactivateHttp";
    public static final String PROPERTY_TALEXE_PARAM_DONOTCHECKPROGCOUNTER = "TalExecution.param.doNotCheckProgCounter";
    public static final String PROPERTY_TALEXE_LOG_EVENTSSWITCH = "TalExecution.log.eventsSwitch";
    /**
     * The key on the next line is this key plus ".type", and its default,
     * DEFAULT_TALEXE_PARAM_MODIFYTALTYPE, is "merge".
     */
    public static final String PROPERTY_TALEXE_PARAM_MODIFYTAL = "TalExecution.param.modifyTAL";
    public static final String PROPERTY_TALEXE_PARAM_MODIFYTALTYPE = "TalExecution.param.modifyTAL.type";
    public static final String PROPERTY_TALEXE_PARAM_PROGRAMMINGMODESWITCH = "TalExecution.param.ModeSwitchProgramming";
    public static final String PROPERTY_TALEXE_PARAM_GWSTOSWITCHTOPROGRAMMINGMODE = "TalExecution.param.gWsToSwitchToProgrammingMode";
    public static final String PROPERTY_TALEXE_PARAM_OPTIMIZABLEBTLDFLASH = "TalExecution.param.optimizableBtldFlash";
    public static final String PROPERTY_TALEXE_PARAM_USE_LOCAL_NCD = "TalExecution.param.use.local.ncd";

    // Log properties
    public static final String PROPERTY_LOG_FILE_CLIENT = "log.file.client";

    // Batch server
    public static final String PROPERTY_BATCH_SERVER_PORT = "BatchServer.port";

    // Obd Cvn List
    public static final String PROPERTY_OBD_CVN_LIST = "ObdCvnList.file";

    // FSC relates params
    public static final String PROPERTY_FSC_MAX = "FSC_Vmax";
    public static final String PROPERTY_FSC_CERT_PATH = "FSC_CERT_PATH";
    /**
     * This key and the next one use the constant's own name as the key text, unlike the dotted
     * keys elsewhere. Their defaults are "false" for the periodical check and "0" for verify-on.
     */
    public static final String PROPERTY_FSC_PERIODICAL_CHECK = "PROPERTY_FSC_PERIODICAL_CHECK";
    public static final String PROPERTY_FSC_VERIFY_ON = "PROPERTY_FSC_VERIFY_ON";
    public static final String PROPERTY_FSC_KEY_ALG = "FSC_KEY_ALG";
    public static final String PROPERTY_FSC_SIGN_ALG = "FSC_SIGN_ALG";

    //backend connection related
    public static final String PROPERTY_BACKEND_CONNECTION_RETRIES = "BACKEND_CONNECTION_RETRIES";
    public static final String PROPERTY_BACKEND_CONNECTION_TIME_BETWEEN_RETRIES = "BACKEND_CONNECTION_TIME_BETWEEN_RETRIES";

    //backend server related
    public static final String PROPERTY_CERT_SERVER_URL_LIST = "CERT_SERVER_URL_LIST";
    public static final String PROPERTY_CERT_EXPIRE_DATE = "Certificate.Expire.Date";
    /**
     * The target-path key on the next line is this key plus ".target.path".
     */
    public static final String PROPERTY_CERT_SECOC_KEYS = "secoc.keys";
    public static final String PROPERTY_CERT_SECOC_KEYS_TAGET_FILE = "secoc.keys.target.path";

    public static final String PROPERTY_SFA_SERVER_URL_LIST = "SFA_SERVER_URL_LIST";

    public static final String PROPERTY_SCB_BACKEND_URL = "scb.backend.url";
    /**
     * The defaults are "1" for SCB retries and "10000" for the SCB timeout.
     */
    public static final String PROPERTY_SCB_BACKEND_RETRIES = "scb.backend.retries";
    public static final String PROPERTY_SCB_BACKEND_TIMEOUT = "scb.backend.timeout";

    public static final String PROPERTY_SWL_SEC_BACKEND_USERNAME = "swl.sec.backend.username";
    public static final String PROPERTY_SWL_SEC_BACKEND_REMEMBER_USERNAME = "swl.sec.backend.rememberUsername";
    public static final String PROPERTY_SWL_SEC_CONNECTION_TYPE = "swl.sec.connection.type";
    public static final String PROPERTY_SWL_SEC_AUTHENTICATION_TYPE = "swl.sec.auth.type";
    //Backend SWL URL.
    public static final String PROPERTY_SWL_SEC_BACKEND_01_URL_CHECK_PERMISSION_BASIC = "swl.sec.backend.01.url.check.permission";
    public static final String PROPERTY_SWL_SEC_BACKEND_01_URL_SIGN_NCD_BASIC = "swl.sec.backend.01.url.sign.ncd";
    public static final String PROPERTY_SWL_SEC_BACKEND_02_URL_CHECK_PERMISSION_BASIC = "swl.sec.backend.02.url.check.permission";
    public static final String PROPERTY_SWL_SEC_BACKEND_02_URL_SIGN_NCD_BASIC = "swl.sec.backend.02.url.sign.ncd";
    public static final String PROPERTY_SWL_SEC_BACKEND_03_URL_CHECK_PERMISSION_SSL = "swl.sec.backend.03.url.check.permission";
    public static final String PROPERTY_SWL_SEC_BACKEND_03_URL_SIGN_NCD_SSL = "swl.sec.backend.03.url.sign.ncd";
    public static final String PROPERTY_SWL_SEC_BACKEND_04_URL_CHECK_PERMISSION_SSL = "swl.sec.backend.04.url.check.permission";
    public static final String PROPERTY_SWL_SEC_BACKEND_04_URL_SIGN_NCD_SSL = "swl.sec.backend.04.url.sign.ncd";
    /**
     * The defaults are "10000" for the connection timeout and "5000" for the time between retries.
     */
    public static final String PROPERTY_SWL_SEC_BACKEND_CONNECTION_TIMEOUT = "swl.sec.backend.connection.timeout";
    public static final String PROPERTY_SWL_SEC_BACKEND_TIME_BETWEEN_RETRIES = "swl.sec.backend.time.between.retries";

    /**
     * This constant has no PROPERTY_ prefix, but it is a key. Its default,
     * DEFAULT_BACKEND_SIGNATURE_CALCULATION, is "ALLOW".
     */
    public static final String BACKEND_SIGNATURE_CALCULATION = "backend.signature.calculation";
    public static final String PROPERTY_FAT_VIN = "fat.vin";

    //Proxy
    public static final String PROPERTY_PROXY_USE_PROXY = "proxy.useProxy";
    public static final String PROPERTY_PROXY_HOST = "proxy.Host";
    public static final String PROPERTY_PROXY_PORT = "proxy.Port";
    public static final String PROPERTY_PROXY_AUTH_REQUIRED = "proxy.authRequired";
    public static final String PROPERTY_PROXY_EXCEPTION_URL_LIST = "proxy.exceptionUrl";

    //Default constants
    public static final String DEFAULT_TALEXE_PARAM_MODIFYTALTYPE = "merge";
    public static final String DEFAULT_LANGUAGE = "de";
    public static final String DEFAULT_LOG_LEVEL = "5000";
    public static final String DEFAULT_DELETE_LOGS_ON_EXIT = "false";

    public static final String DEFAULT_TESTER_EINSATZKENNUNG = "F";
    public static final String DEFAULT_PRGRAMMING_DEVICE_ID = "1000";
    public static final String DEFAULT_BUS_PRIORITY = "";
    public static final String DEFAULT_PLANT_ID = "1234";
    public static final String DEFAULT_SYSTEM_SUPPLIER_ID = "0";
    public static final String DEFAULT_DEALER_ID = "0";
    /**
     * The FSC verify-on default is written as "0", while the periodical check default on the next
     * line is the word "false".
     */
    public static final String DEFAULT_VERIFY_FSC_ON = "0";
    public static final String DEFAULT_FSC_PERIODICAL_CHECK = "false";
    public static final String DEFAULT_DO_NOT_SHOW_CANCELED_MESSAGE = "false";
    public static final String DEFAULT_DO_NOT_CHECK_DIRTY_MODULE_EXIT = "false";
    public static final String DEFAULT_DO_NOT_UPDATE_VCM = "false";
    public static final String DEFAULT_DO_NOT_SHOW_PDXCHARGER_WARNING_TALGENERATION = "false";
    public static final String DEFAULT_DO_NOT_CHECK_SWE = "false";
    public static final String DEFAULT_DO_NOT_UPDATE_MSM = "false";
    public static final String DEFAULT_DO_NOT_SHOW_CONNECTION_ESTABLISHED_INFO = "false";
    public static final String DEFAULT_DO_NOT_SHOW_WARNING_OTHER_PROCESSES = "false";
    public static final String DEFAULT_SHOW_SVT_COLLAPSED = "false";
    public static final String DEFAULT_DO_NOT_SHOW_INFO_FINISH_TALEXECUTION = "false";
    /**
     * This value is the default paired with the "ClearListOfRecentFiles" key.
     */
    public static final String DEFAULT_DELETE_RECENT_FILES_LIST = "flase";
    public static final String DEFAULT_READ_SVT = "true";
    public static final String DEFALUT_SOURCE_DATE_EPOCH = "false";
    public static final String DEFAULT_ADDITIONAL_TIMEOUT_ALL = "0";
    /**
     * This value is the default for the "ICOM.BasePort" key.
     */
    public static final String DEFAULT_ICOM_BASE_PORT = "50000";
    public static final String DEFAULT_HTTP_UPDATE_ACTIVATION = "true";
    public static final String DEFAULT_HTTP_SERVER_PORT = "8888";
    public static final String DEFAULT_HTTP_UPDATE_MAXHTTPTHTOUGHPUT = "10000000";
    public static final String DEFAULT_MAX_DOC_SIZE = "1000";
    public static final String DEFAULT_SCB_BACKEND_RETRIES = "1";
    public static final String DEFAULT_SCB_BACKEND_TIMEOUT = "10000";
    public static final String DEFAULT_BACKEND_CONNECTION_RETRIES = "1";
    public static final String DEFAULT_BACKEND_CONNECTION_TIME_BETWEEN_RETRIES = "20000";
    //Default Backend SWL URL.
    public static final String DEFAULT_SWL_SEC_BACKEND_01_URL_CHECK_PERMISSION_BASIC = "https://b2b-swl-sec2.intranet.example/asbcswlsec2/smr/api/v1/service/checkSwlSecurityPermissions;";
    public static final String DEFAULT_SWL_SEC_BACKEND_01_URL_SIGN_NCD_BASIC = "https://b2b-swl-sec2.intranet.example/asbcswlsec2/smr/api/v1/service/signNCDs;";
    public static final String DEFAULT_SWL_SEC_BACKEND_02_URL_CHECK_PERMISSION_BASIC = "https://b2b-swl-sec2.internet.example/asbcswlsec2/smr/api/v1/service/checkSwlSecurityPermissions;";
    public static final String DEFAULT_SWL_SEC_BACKEND_02_URL_SIGN_NCD_BASIC = "https://b2b-swl-sec2.internet.example/asbcswlsec2/smr/api/v1/service/signNCDs;";
    public static final String DEFAULT_SWL_SEC_BACKEND_03_URL_CHECK_PERMISSION_SSL = "https://swl-sec2.intranet.example/asbcswlsec2/2way/api/v1/service/checkSwlSecurityPermissions;";
    public static final String DEFAULT_SWL_SEC_BACKEND_03_URL_SIGN_NCD_SSL = "https://swl-sec2.intranet.example/asbcswlsec2/2way/api/v1/service/signNCDs;";
    public static final String DEFAULT_SWL_SEC_BACKEND_04_URL_CHECK_PERMISSION_SSL = "https://swl-sec2.internet.example/asbcswlsec2/2way/api/v1/service/checkSwlSecurityPermissions;";
    public static final String DEFAULT_SWL_SEC_BACKEND_04_URL_SIGN_NCD_SSL = "https://swl-sec2.internet.example/asbcswlsec2/2way/api/v1/service/signNCDs;";
    /**
     * These two defaults are upper-case tokens, "MUST_NOT" and "ALLOW". The second belongs to the
     * "backend.signature.calculation" key.
     */
    public static final String DEFAULT_BACKEND_NCD_CALCULATION = "MUST_NOT";
    public static final String DEFAULT_BACKEND_SIGNATURE_CALCULATION = "ALLOW";
    public static final String DEFAULT_SWL_SEC_BACKEND_CONNECTION_TIMEOUT = "10000";
    public static final String DEFAULT_SWL_SEC_BACKEND_TIME_BETWEEN_RETRIES = "5000";
    /**
     * This is the default for "swl.sec.connection.type". The authentication default on the next
     * line is the lower-case "basic".
     */
    public static final String DEFAULT_SWL_SEC_CONNECTION_TYPE = "BMW_INTRANET";
    public static final String DEFAULT_SWL_SEC_AUTHENTICATION_TYPE = "basic";


    /**
     * This is the default for the "fat.vin" key.
     */
    public static final String DEFAULT_PROPERTY_FAT_VIN = "WBA0000150TSVPG3Z";

    public static final String DEFAULT_PROXY_PORT = "8080";

    /**
     * Being private and the only constructor, it keeps the final class from being instantiated, so
     * its constants are reached only statically.
     */
    private PropertyConstants() {
    }
}
