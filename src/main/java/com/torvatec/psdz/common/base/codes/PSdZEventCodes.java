/*
 * Gives each library event a fixed id from 5000 to 5046 and an English template, filled by
 * LocalizableMessage in the same way as the error templates, with the prefix "%". PSdZCodes adds
 * these after the error codes, so an event id equal to an error id would replace that error in its
 * map; the two ranges stay apart. Many steps appear as separate started, finished and error
 * constants, each with its own id.
 */
package com.torvatec.psdz.common.base.codes;

/**
 * Codes of the library events (progress and warnings).
 * Each code has a fixed numeric id, unique over all library codes, and a message whose placeholders
 * %1, %2, ... take the message arguments in order.
 */
public enum PSdZEventCodes implements PSdZCode {

	/**
	 * Same name and text as error code 1000, but a distinct constant with id 5000. A lookup by
	 * 5000 returns this one, while PSdZCodes.getPSdZCode falls back to the error constant, not
	 * this, for an unknown id.
	 */
	UNKNOWN_PSDZ_CODE(5000, "Unknown library code"),
	AUTHENTICATE_ECUFOR_FLASH_ERROR(5001, "Authenticate ecufor flash error"),
	AUTHENTICATE_ECUFOR_FLASH_FINISHED(5002, "Authenticate ecufor flash finished"),
	AUTHENTICATE_ECUFOR_FLASH_STARTED(5003, "Authenticate ecufor flash started"),
	AUTHENTICATE_ECUFOR_SFA_FINISHED_WITH_ERROR(5004, "Authenticate ecufor SFA finished with error"),
	AUTHENTICATE_ECUFOR_SFA_STARTED(5005, "Authenticate ecufor SFA started"),
	AUTHENTICATION_FAILED_FOR_MASTER_BTLD_RETRY_AUTHENTICATION_FOR_SLAVE_BTLD(5006, "Authentication failed for master BTLD retry authentication for slave BTLD"),
	AUTHENTICATION_FAILED_FOR_SLAVE_BTLD(5007, "Authentication failed for slave BTLD"),
	BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_ECU_NOT_IN_SVT__(5008, "Bootloader TAL line has been set not executable because BEGU map for ECU available but ECU not in SVT %1"),
	BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_NO_BOOTLOADER_IN_SVT__(5009, "Bootloader TAL line has been set not executable because BEGU map for ECU available but no bootloader in SVT %1"),
	CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED(5010, "Cannot execute JOB %1 check if an old JOB library is used"),
	CANNOT_RETRIEVE_ECU_PROGRAMMING_STATE_SO_PROCEED_DEFAULT_FLOW(5011, "Cannot retrieve ECU programming state so proceed default flow"),
	COULD_NOT_PERFORM_IDRESTORE(5012, "Could not perform IDRESTORE"),
	COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD(5013, "Could not read com param %1 maybe the template is too old"),
	/**
	 * Placeholders at three places: arguments "A", "B", "C" give "Deactivated SWDEPLOY for A as
	 * AIFCONTENTS are broken note check mapping files ZBNR B prg ref C".
	 */
	DEACTIVATED_SWDEPLOY_FOR__AS_AIFCONTENTS_ARE_BROKEN_NOTE_CHECK_MAPPING_FILES_ZBNR__PRG_REF__(5014, "Deactivated SWDEPLOY for %1 as AIFCONTENTS are broken note check mapping files ZBNR %2 prg ref %3"),
	DEACTIVATED_TALLINE_SINCE_AN_ERROR_OCCURED_IN_MVB_MAPPING(5015, "Deactivated TALLINE since an error occured in MVB mapping"),
	FINALIZE_ECUFLASH_ERROR(5016, "Finalize ecuflash error"),
	FINALIZE_ECUFLASH_FINISHED(5017, "Finalize ecuflash finished"),
	FINALIZE_ECUFLASH_STARTED(5018, "Finalize ecuflash started"),
	FINALIZE_ECUFOR_SFA_FINISHED(5019, "Finalize ecufor SFA finished"),
	FINALIZE_ECUFOR_SFA_FINISHED_WITH_ERROR(5020, "Finalize ecufor SFA finished with error"),
	FINALIZE_ECUFOR_SFA_STARTED(5021, "Finalize ecufor SFA started"),
	FINALIZE_VEHICLE_CODING_FINISHED(5022, "Finalize vehicle coding finished"),
	FINALIZE_VEHICLE_CODING_STARTED(5023, "Finalize vehicle coding started"),
	GENERATED_ALL_PROGRAMMING_ACTIONS_PROG_DEP_CHECKED(5024, "Generated all programming actions prog dep checked"),
	GENERATING_HW_TA_FOR_ECU_ON_BESTELLLISTE__(5025, "Generating HW TA for ECU on bestellliste %1"),
	IDR_TRANSACTION_NOT_SUPPORTED_BY_ECU(5026, "IDR transaction not supported by ECU"),
	NO_ECU_WITH_PIA_MASTER_FUNCTIONALITY_FOUND(5027, "No ECU with PIA master functionality found"),
	PERFORM_ECU_FLASH_FINISHED_WITH_PROTOCOL__(5028, "Perform ECU flash finished with protocol %1"),
	PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__(5029, "Perform ECU flash started with protocol %1"),
	PERFORM_ECU_FLASH_WITH_SIGNATURE_FINISHED_WITH_PROTOCOL__(5030, "Perform ECU flash with signature finished with protocol %1"),
	PERFORM_ECU_FLASH_WITH_SIGNATURE_STARTED_WITH_PROTOCOL__(5031, "Perform ECU flash with signature started with protocol %1"),
	PREPARE_ECUFOR_CODING_ERROR(5032, "Prepare ecufor coding error"),
	PREPARE_ECUFOR_CODING_STARTED(5033, "Prepare ecufor coding started"),
	PREPARE_ECUFOR_FLASH_ERROR(5034, "Prepare ecufor flash error"),
	PREPARE_ECUFOR_FLASH_FINISHED(5035, "Prepare ecufor flash finished"),
	PREPARE_ECUFOR_FLASH_STARTED(5036, "Prepare ecufor flash started"),
	PREPARE_ECUFOR_SFA_FINISHED(5037, "Prepare ecufor SFA finished"),
	PREPARE_ECUFOR_SFA_FINISHED_WITH_ERROR(5038, "Prepare ecufor SFA finished with error"),
	PREPARE_ECUFOR_SFA_STARTED(5039, "Prepare ecufor SFA started"),
	PREPARE_TALEXECUTION_FINISHED(5040, "Prepare TALEXECUTION finished"),
	PREPARE_TALEXECUTION_STARTED(5041, "Prepare TALEXECUTION started"),
	PREPARE_VEHICLE_FOR_CODING_FINISHED(5042, "Prepare vehicle for coding finished"),
	PREPARE_VEHICLE_FOR_CODING_STARTED(5043, "Prepare vehicle for coding started"),
	PROGRAMMING_COUNTER_VALUE_IS_UNKNOWN(5044, "Programming counter value is unknown"),
	/**
	 * Same text as error code 1083 under id 5045. Which constant a message carries decides whether
	 * it reports 1083 or 5045.
	 */
	TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__(5045, "Transaction %1 not allowed for ECU %2 with address 0x%3"),
	/**
	 * The whole message is the first argument, so any text can go out under this one id. Argument
	 * "done" gives "done", a null argument gives "null", and no argument leaves the literal "%1".
	 */
	__(5046, "%1");

	/**
	 * Returned unchanged by getId. PSdZCodes keys its map on it.
	 */
	private final int mId;
	/**
	 * Template with %n placeholders. Filling in creates a new string, so this stays as declared.
	 */
	private final String mMessage;

	private PSdZEventCodes(int pId, String pMessage) {
		mId = pId;
		mMessage = pMessage;
	}

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}
}
