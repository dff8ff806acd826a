/*
 * Gives each error a fixed id and an English template. The id is the key under which PSdZCodes
 * indexes the constant and the value LocalizableMessage reports as its message id. The template is
 * what LocalizableMessage.getMessage fills in through StringUtil.replaceSignWithArguments with the
 * prefix "%". Ids here run from 1000 to 1100 without gaps and stay below the event codes, which
 * start at 5000, so the shared lookup map sees no clash between the two enums. The constants carry
 * no behaviour of their own: both getters hand back what the constructor stored.
 */
package com.torvatec.psdz.common.base.codes;

/**
 * Error codes of the library exceptions and failure messages.
 * Each code has a fixed numeric id, unique over all library codes, and a message whose placeholders
 * %1, %2, ... take the message arguments in order.
 */
public enum PSdZErrorCodes implements PSdZErrorCode {

	/**
	 * PSdZCodes.getPSdZCode returns this constant for any id it has no entry for, e.g. 1101 or
	 * 4999, so an unregistered id surfaces as "Unknown library code" with id 1000 rather than as
	 * null.
	 */
	UNKNOWN_PSDZ_CODE(1000, "Unknown library code"),
	AN_ECU_OF_THE_SVT_HAS_NO_PRIMARY_DA(1001, "An ECU of the SVT has no primary DA"),
	AN_ECU_OF_THE_SVT_HAS_NULL_AS_THE_PRIMARY_DA(1002, "An ECU of the SVT has null as the primary DA"),
	AN_ECU_OF_THE_SVT_IS_NULL(1003, "An ECU of the SVT is null"),
	BAT_ECU_NOT_CONTAINED_IN_SVT(1004, "Bat ECU not contained in SVT"),
	/**
	 * With one argument, new LocalizableMessage(CAF_FILE_FOR_SGBMID__NOT_FOUND, "X") gives "CAF
	 * file for SGBMID X not found". With no arguments, varargs passes an empty array, the
	 * replacement loop does not run and the text keeps the literal "%1".
	 */
	CAF_FILE_FOR_SGBMID__NOT_FOUND(1005, "CAF file for SGBMID %1 not found"),
	COULD_NOT_DETERMINE_MASTER_GATEWAY__(1006, "Could not determine master gateway %1"),
	COULD_NOT_FIND_CERTIFICATE_FOR_APP__(1007, "Could not find certificate for app %1"),
	COULD_NOT_FIND_FA2FP_FILE(1008, "Could not find FA2FP file"),
	COULD_NOT_INITIALIZE_SENDER_ADDRESS(1009, "Could not initialize sender address"),
	COULD_NOT_PARSE_XML_FILE__(1010, "Could not parse XML file %1"),
	COULD_NOT_READ_FA2FP_FILE_FOR_SGBMID__(1011, "Could not read FA2FP file for SGBMID %1"),
	COULD_NOT_VERIFY_FP_AGAINST_FA(1012, "Could not verify FP against FA"),
	DETAIL_INFO_MUST_NOT_BE_NULL_FOR_ECU__(1013, "Detail info must not be null for ECU %1"),
	DETECTED_MISMATCH_BETWEEN_SGBMID_IN_FA2FP_FILE_NAME__AND_SGBMID__IN_THAT_FILE(1014, "Detected mismatch between SGBMID in FA2FP file name %1 and SGBMID %2 in that file"),
	ENTWICKLUNGSBAUREIHE__IS_INVALID(1015, "Entwicklungsbaureihe %1 is invalid"),
	/**
	 * Arguments fill placeholders by position: "A" and "B" give "Error at request to security A
	 * backend B".
	 */
	ERROR_AT_REQUEST_TO_SECURITY__BACKEND__(1016, "Error at request to security %1 backend %2"),
	ERROR_DURING_ROE_DEACTIVATION__(1017, "Error during ROE deactivation %1"),
	ERROR_ECU__NOT_CONTAINED_IN_SVT__(1018, "Error ECU %1 not contained in SVT %2"),
	ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__(1019, "Error on parsing FA from %1 logical link %2 data received %3"),
	FA2FP_FILE_FOR_SGBMID__NOT_FOUND(1020, "FA2FP file for SGBMID %1 not found"),
	FAILED_TO_CONNECT_TO__SECURITY_BACKEND__(1021, "Failed to connect to %1 security backend %2"),
	FAILED_TO_CONVERT__JSON__(1022, "Failed to convert %1 JSON %2"),
	/**
	 * Three adjacent placeholders: arguments "a", "b", "c" give "Failed to delete secure token a b
	 * c". Passing only two leaves the trailing "%3" in the text, because placeholders without an
	 * argument stay.
	 */
	FAILED_TO_DELETE_SECURE_TOKEN______(1023, "Failed to delete secure token %1 %2 %3"),
	FAILED_TO_RESET_ECU__WITH_ERROR__(1024, "Failed to reset ECU %1 with error %2"),
	FAILED_TO_WRITE__SECURE__TOKEN(1025, "Failed to write %1 secure %2 token"),
	FA_IS_NOT_VALID(1026, "FA is not valid"),
	FA_STRING_TO_SHORT(1027, "FA string to short"),
	FILE__FOR_SGBMID__NOT_FOUND__(1028, "File %1 for SGBMID %2 not found %3"),
	FINALIZE_VEHICLE_CODING_TASK_DO_TASK_FAILED_WITH_EXCEPTION__(1029, "Finalize vehicle coding task do task failed with exception %1"),
	FP_TOO_SMALL(1030, "FP too small"),
	GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED(1031, "Get param value failed parameter %1 cannot be assigned"),
	HWINSTALL_DE_INSTALL_NOT_ALLOWED_IN_FILTER_BUT_NECESSARY_AS_ECU_NEEDS_TO_BE_EXCHANGED_AS_PROGRAMMING_COUNTER_IS_EXHAUSTED(1032, "HWINSTALL de install not allowed in filter but necessary as ECU needs to be exchanged as programming counter is exhausted"),
	INCOMPATIBLE_SVT_STRUCTURES_IN_SVTSOLL_AND_VCM(1033, "Incompatible SVT structures in SVTSOLL and VCM"),
	INCONSISTENT_SW_STATUS__(1034, "Inconsistent sw status %1"),
	INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN(1035, "Internal error bus connections unknown"),
	INTERNAL_ERROR_BUS_NAME_UNKNOWN(1036, "Internal error bus name unknown"),
	INVALID_CRITERIA__(1037, "Invalid criteria %1"),
	JOB_FAILED_WITH__(1038, "JOB failed with %1"),
	LACKCODE__IS_INVALID(1039, "Lackcode %1 is invalid"),
	NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__(1040, "NCD generation for CAF %1 failed with errors %2"),
	NCD_NOT_FOUND_FOR_SGBMID__IN__MAP(1041, "NCD not found for SGBMID %1 in %2 map"),
	NCD_OBJECT_IS_INVALID(1042, "NCD object is invalid"),
	NO_BASEVARIANTNAME_FOUND_FOR_BTLD__(1043, "No basevariantname found for BTLD %1"),
	NO_CAFD__FOUND_AND_NO_BOOTLOADER_AVAILABLE__(1044, "No CAFD %1 found and no bootloader available %2"),
	NO_ECUS_FOUND_TO_RESET(1045, "No ECUS found to reset"),
	NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__(1046, "No FA2FP known for entwicklungsbaureihe %1"),
	NO_FILE_OR_DIRECTORY_FOUND_WHILE_FLASHING__(1047, "No file or directory found while flashing %1"),
	NO_KEYEXP_FOUND_IN_CAF_FOR_ID__(1048, "No keyexp found in CAF for ID %1"),
	NO_MATCHING_CAF_FOUND_FOR_CODING_INDEX__CAF_MAIN_VERSION__AND_ECU__(1049, "No matching CAF found for coding index %1 CAF main version %2 and ECU %3"),
	NO_VALID_FA(1050, "No valid FA"),
	NO_VALID_FP(1051, "No valid FP"),
	NO_VALID_SGBMID(1052, "No valid SGBMID"),
	ONLY_ONE_CAF_ALLOWED_FOR_BN2000_ECU(1053, "Only one CAF allowed for BN2000 ECU"),
	POLSTERCODE__IS_INVALID(1054, "Polstercode %1 is invalid"),
	/**
	 * Only %1 appears, so extra arguments do nothing: replacing "%2" and higher finds no match.
	 */
	PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_EXTENDED_AUTH_VALUE_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z(1055, "Prepare ECU for flash returned emtpy extended auth value this will prevent the ECU %1 from beeing authenticated by the library"),
	PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z(1056, "Prepare ECU for flash returned emtpy seed this will prevent the ECU %1 from beeing authenticated by the library"),
	PREPARE_TALEXECUTION_FAILED(1057, "Prepare TALEXECUTION failed"),
	PROBLEM_WHILE_CREATING_MCD_JOB__(1058, "Problem while creating MCD JOB %1"),
	PROGRAMMING_COUNTER_EXHAUSTED__(1059, "Programming counter exhausted %1"),
	RECEIVED_INVALID_VCM_DATA(1060, "Received invalid VCM data"),
	REQUIRED_REPETITION_NOT_SUPPORTED_FOR_PARALLEL_MOST_FLASH_TASK_ON__(1061, "Required repetition not supported for parallel most flash task on %1"),
	SECURITY_BACKEND_AUTHORIZATION_FAILED_WITH_ERROR__(1062, "Security backend authorization failed with error %1"),
	SECURITY_BACKEND_HTTP_ERROR_RESPONSE_BAD__REQUEST__(1063, "Security backend HTTP error response bad %1 request %2"),
	SECURITY_BACKEND_HTTP_ERROR_RESPONSE_INTERNAL__ERROR__(1064, "Security backend HTTP error response internal %1 error %2"),
	SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__(1065, "Security backend HTTP error response %1 forbidden %2"),
	SET_JOB_REQUEST_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__(1066, "Set JOB request parameter failed parameter %1 has invalid data type %2"),
	SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__CANNOT_BE_ASSIGNED(1067, "Set JOB struct parameter failed parameter %1 cannot be assigned"),
	SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__(1068, "Set JOB struct parameter failed parameter %1 has invalid data type %2"),
	SFA_SOLLSTAND_NOT_AVAILABLE(1069, "SFA sollstand not available"),
	SFA_TOKENS_WITH_FEATURE_ID__NEEDED_BUT_NOT_SUPPLIED(1070, "SFA tokens with feature ID %1 needed but not supplied"),
	SGBMID__IN_FA2FP_NOT_EQUAL_TO_EXPECTED_SGBMID__POSSIBLY_MANIPULATED(1071, "SGBMID %1 in FA2FP not equal to expected SGBMID %2 possibly manipulated"),
	STANDARD_FA_MUST_BE_VALID(1072, "Standard FA must be valid"),
	SVK_DOES_NOT_CONTAIN_A_MASTER_SGBMID__(1073, "SVK does not contain a master SGBMID %1"),
	/**
	 * The most placeholders in this enum, five. Replacement runs from %5 down to %1, so each is
	 * swapped once. A null argument shows as the text "null" because String.valueOf is used.
	 */
	SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__(1074, "SVK ist does not match expected SGBMIDS %1 for %2 ECU %3 excpected %4 actual %5"),
	SVTIST_GENERATION_FAILED_BECAUSE_OF_MISSING_EXECUTION_STATUS(1075, "SVTIST generation failed because of missing execution status"),
	SWTECU_DID_NOT_RESPOND_TO_SWT_STATUS_REQUEST__(1076, "SWTECU did not respond to SWT status request %1"),
	SYSTEM_ERROR__(1077, "System error %1"),
	TALFILTER_PREVENTED_REQUIRED_BLFLASH_TA_FOR_ECU__(1078, "TALFILTER prevented required BLFLASH TA for ECU %1"),
	/**
	 * Arguments 300 and 255 give "The length of the FA as byte array 300 exceed the maximum
	 * permissible length 255 for the VCM backup". The next code has the same text plus a suffix
	 * under its own id, so the choice of constant alone decides which id is reported.
	 */
	THE_LENGTH_OF_THE_FA_AS_BYTE_ARRAY__EXCEED_THE_MAXIMUM_PERMISSIBLE_LENGTH__FOR_THE_VCM_BACKUP(1079, "The length of the FA as byte array %1 exceed the maximum permissible length %2 for the VCM backup"),
	THE_LENGTH_OF_THE_FA_AS_BYTE_ARRAY__EXCEED_THE_MAXIMUM_PERMISSIBLE_LENGTH__FOR_THE_VCM_BACKUP_SP2021(1080, "The length of the FA as byte array %1 exceed the maximum permissible length %2 for the VCM backup SP2021"),
	TIMEOUT_AT_SECURITY_BACKEND__REQUEST__(1081, "Timeout at security backend %1 request %2"),
	TRANSACTION_TYPE_NOT_ALLOWED_IN_IDRESTORE__(1082, "Transaction type not allowed in IDRESTORE %1"),
	/**
	 * The "0x" is literal text, so the third argument is expected as hex digits already. "1A"
	 * yields "address 0x1A", while the int 26 would yield "0x26".
	 * NumberFormats.formatAsTwoDigitHex(26) returns "1A".
	 */
	TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__(1083, "Transaction %1 not allowed for ECU %2 with address 0x%3"),
	TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA(1084, "Two ECUS of the SVT have the same DA"),
	TYPE__IS_INVALID(1085, "Type %1 is invalid"),
	UNKNOWN_CODING_VERSION__(1086, "Unknown coding version %1"),
	UNKNOWN_RESPONSE_OF_PROGRAMMING_COUNTER__(1087, "Unknown response of programming counter %1"),
	UNSUPPORTED_SWT_SERVICE__(1088, "Unsupported SWT service %1"),
	VCM_BACKUP_NOT_RESOLVABLE(1089, "VCM backup not resolvable"),
	VCM_CANCELED_SVTIST_GENERATION_AFTER_DEACTIVATION_OF_CLAMP_15(1090, "VCM canceled SVTIST generation after deactivation of clamp 15"),
	VCM_CANCELED_SVTIST_GENERATION_AFTER_GENERAL_REJECT_FROM_TAS(1091, "VCM canceled SVTIST generation after general reject from TAS"),
	VEHICLE_RETURNED_INVALID_ISTUFE__(1092, "Vehicle returned invalid istufe %1"),
	VERSION__IS_NOT_SUPPORTED(1093, "Version %1 is not supported"),
	VERSION__IS_NO_SUPPORTED(1094, "Version %1 is no supported"),
	VIN__NOT_VALID(1095, "VIN %1 not valid"),
	ZEITKRITERIUM__IS_INVALID(1096, "Zeitkriterium %1 is invalid"),
	/**
	 * The placeholder can lead the text: argument "ABC" gives "ABC is not a valid E word".
	 */
	__IS_NOT_A_VALID_E_WORD(1097, "%1 is not a valid E word"),
	__IS_NOT_A_VALID_HO_WORD(1098, "%1 is not a valid HO word"),
	__IS_NOT_A_VALID_SALAPA(1099, "%1 is not a valid salapa"),
	/**
	 * The semicolon closes the constant list. Ids must stay unique over this enum and
	 * PSdZEventCodes, because PSdZCodes puts every constant into one HashMap and a later put with
	 * the same id replaces the earlier one.
	 */
	__IS_NOT_A_VALID_SGBM_ID(1100, "%1 is not a valid SGBM ID");

	/**
	 * PSdZCodes reads this once per constant in its static initializer to build its lookup map.
	 */
	private final int mId;
	/**
	 * Strings are immutable, so filling in arguments produces a new string and this template stays
	 * as declared.
	 */
	private final String mMessage;

	private PSdZErrorCodes(int pId, String pMessage) {
		mId = pId;
		mMessage = pMessage;
	}

	@Override
	public int getId() {
		// LocalizableMessage.getMessageId reports this value and passes it to the LanguageMapper,
		// so changing an id changes which localized text is requested.
		return mId;
	}

	@Override
	public String getMessage() {
		// The raw template with its placeholders still in it. Filled text comes from
		// LocalizableMessage.getMessage.
		return mMessage;
	}
}
