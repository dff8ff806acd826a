/*
 * Defines a closed set of job result codes, each a constant pairing a short machine key with
 * human-readable text, for reporting how a diagnostic or programming job ended. The constructor is
 * private, so the static fields below are the only instances there can be, and callers compare
 * codes by reference against them. Nothing is computed or changed after class initialization: each
 * constant is built once, in textual order, and its two strings never change. Readers use getKey()
 * for matching or logging and getDescription() for messages.
 */
package com.torvatec.psdz.jobs.api;

/**
 * Works as a hand-written enum. Because equals is not overridden, two codes are equal only when
 * they are the same instance, and since only this class can construct one, testing a result with
 * == against a constant gives the same answer as equals. There is no lookup from key string back
 * to a constant, so code that stores keys must map them itself.
 */
public class JobErrorCode {

  /*
   * Application job result codes
   */
  public static final JobErrorCode NO_ERROR =
      new JobErrorCode("NO_ERROR", "no error during job execution occured");
  /**
   * Almost every constant passes its own field name as the key, so a logged key leads straight
   * back to the field; the few where key and field name differ are marked where they occur.
   */
  public static final JobErrorCode ERROR_READING_PARAM =
      new JobErrorCode("ERROR_READING_PARAM", "error while reading a request or response parameter");
  /**
   * Generic catch-all for a thrown exception, as opposed to the codes below that each name the
   * step or service that failed.
   */
  public static final JobErrorCode EXCEPTION =
      new JobErrorCode("EXCEPTION", "exception in job");

  /**
   * Session checks come first in a job, so these codes report that no usable session was there to
   * run on.
   */
  public static final JobErrorCode INVALID_SESSION_OBJECT =
      new JobErrorCode("INVALID_SESSION_OBJECT", "valid session object not available");
  public static final JobErrorCode INVALID_SESSION_ASG =
      new JobErrorCode("INVALID_SESSION_ASG", "invalid session assignment");
  public static final JobErrorCode INVALID_ISTUFE_VERSION =
      new JobErrorCode("INVALID_ISTUFE_VERSION", "invalid version of the IStufe");
  /**
   * The next three codes come from checks on segmented data blocks: a wrong segment number, a
   * wrong segment count, and a block whose length is zero.
   */
  public static final JobErrorCode WRONG_SEGMENT_NB =
      new JobErrorCode("WRONG_SEGMENT_NB", "wrong segment number in data block (ODX)");
  public static final JobErrorCode INVALID_SEGMENT =
      new JobErrorCode("INVALID_SEGMENT", "invalid number of segments in ODX data");
  public static final JobErrorCode INVALID_BLOCKLENGTH =
      new JobErrorCode("INVALID_BLOCKLENGTH", "block length is zero");
  public static final JobErrorCode INVALID_LIST_ENTRY =
      new JobErrorCode("INVALID_LIST_ENTRY", "the list entries are not valid");
  /**
   * From here on, most codes follow the pattern service name plus NEGRESP, one per diagnostic
   * service, so the code alone tells which request the ECU rejected without parsing the
   * description.
   */
  public static final JobErrorCode ROUTINE_CONTROL_NEGRESP =
      new JobErrorCode("ROUTINE_CONTROL_NEGRESP", "RoutineControl returned negative response");
  public static final JobErrorCode RC_RESULT_NOT_CORRECT =
      new JobErrorCode("RC_RESULT_NOT_CORRECT", "result of the routine control service is not correct");
  public static final JobErrorCode RC_CPD_RESULT_NOT_CORRECT =
      new JobErrorCode("RC_CPD_RESULT_NOT_CORRECT", "the programming dependencies are not correct");
  /**
   * The readDataByIdentifier failures are split by what was being read (check stamp, memory
   * segmentation table, VIN, SVK), with READ_DATA_BY_ID_NEGRESP below covering any other
   * identifier.
   */
  public static final JobErrorCode READ_DATA_BY_ID_CPS_NEGRESP =
      new JobErrorCode("READ_DATA_BY_ID_CPS_NEGRESP", "readDataByIdentifier Codierpruefstempel returned negative response");
  public static final JobErrorCode READ_DATA_BY_ID_NEGRESP =
      new JobErrorCode("READ_DATA_BY_ID_NEGRESP", "readDataByIdentifier returned negative response");
  public static final JobErrorCode READ_DATA_BY_ID_MEM_SEG_TABLE_NEGRESP =
      new JobErrorCode("READ_DATA_BY_ID_MEM_SEG_TABLE_NEGRESP", "readDataByIdentifier memory segmentation table returned negative response");
  public static final JobErrorCode READ_DATA_BY_ID_VIN_NEGRESP =
      new JobErrorCode("READ_DATA_BY_ID_VIN_NEGRESP", "readDataByIdentifierVIN returned negative response");
  public static final JobErrorCode READ_DATA_BY_ID_SVK_NEGRESP =
	      new JobErrorCode("READ_DATA_BY_ID_SVK_NEGRESP", "readDataByIdentifierSVK returned negative response");
  public static final JobErrorCode WRITE_DATA_BY_ID_NEGRESP =
      new JobErrorCode("WRITE_DATA_BY_ID_NEGRESP", "writeDataByIdentifier returned negative response");
  public static final JobErrorCode DIAG_SESSION_CONT_NEGRESP =
      new JobErrorCode("DIAG_SESSION_CONT_NEGRESP", "diagnosticSessionControl returned negative response");
  /**
   * The default and extended session variants sit beside the generic DIAG_SESSION_CONT_NEGRESP
   * above, so a caller can report which session it was asking for.
   */
  public static final JobErrorCode DEF_DIAG_SESSION_CONT_NEGRESP =
      new JobErrorCode("DEF_DIAG_SESSION_CONT_NEGRESP", "DiagnosticSessionControl(default) returned negative response");
  public static final JobErrorCode EXT_DIAG_SESSION_CONT_NEGRESP =
      new JobErrorCode("EXT_DIAG_SESSION_CONT_NEGRESP", "DiagnosticSessionControl(extended) returned negative response");
  public static final JobErrorCode ECU_RESET_NEGRESP =
      new JobErrorCode("ECU_RESET_NEGRESP", "ECUReset returned negative response");
  public static final JobErrorCode CL_DIAG_INFO_NEGRESP =
      new JobErrorCode("CL_DIAG_INFO_NEGRESP", "clearDiagnosticInformation returned negative response");
  /**
   * Per the descriptions, INCORRECT_VIN flags a VIN that is wrong in itself, while INVALID_VIN on
   * the next constant flags a VIN read from the ECU that differs from the one about to be written.
   */
  public static final JobErrorCode INCORRECT_VIN =
      new JobErrorCode("INCORRECT_VIN", "VIN is not correct");
  public static final JobErrorCode INVALID_VIN =
      new JobErrorCode("INVALID_VIN", "VIN from ECU and VIN to write into the ECU are not identical");
  public static final JobErrorCode REQ_DOWNL_NEGRESP =
      new JobErrorCode("REQ_DOWNL_NEGRESP", "requestDownload returned negative response");
  public static final JobErrorCode REQ_UPL_NEGRESP =
      new JobErrorCode("REQ_UPL_NEGRESP", "requestUpload returned negative response");
  public static final JobErrorCode UPLOAD_FAILED =
      new JobErrorCode("UPLOAD_FAILED", "upload data transfer failed");
  public static final JobErrorCode TR_DATA_TIMEOUT =
      new JobErrorCode("TR_DATA_TIMEOUT", "transferData returned negative response");
  public static final JobErrorCode REQ_TR_EXIT_NEGRESP =
      new JobErrorCode("REQ_TR_EXIT_NEGRESP", "requestTransferExit returned negative response");
  public static final JobErrorCode COM_CONT_NEGRESP =
      new JobErrorCode("COM_CONT_NEGRESP", "communicationControl returned negative response");
  public static final JobErrorCode CONT_DTC_SET_NEGRESP =
      new JobErrorCode("CONT_DTC_SET_NEGRESP", "controlDTCSetting returned negative response");
  public static final JobErrorCode SEC_AC_READSEED_NEGRESP =
      new JobErrorCode("SEC_AC_READSEED_NEGRESP", "securityAccessReadSeed returned negative response");
  public static final JobErrorCode SEC_AC_AUTH_FAILED =
      new JobErrorCode("SEC_AC_AUTH_FAILED", "AUTH_START returned negative result");
  public static final JobErrorCode SEC_AC_SENDKEY_NEGRESP =
      new JobErrorCode("SEC_AC_SENDKEY_NEGRESP", "securityAccessSendKey returned negative response");
  public static final JobErrorCode COM_PARM_ECU_RESET_NEGRESP =
      new JobErrorCode("COM_PARM_ECU_RESET_NEGRESP", "setComParamForECUReset returned negative response");
  public static final JobErrorCode RES_COM_PARM_ECU_RESET_NEGRESP =
      new JobErrorCode("RES_COM_PARM_ECU_RESET_NEGRESP", "resetComParamForECUReset returned negative response");
  /**
   * Reports a negative response without naming the service, unlike the service-specific NEGRESP
   * codes around it.
   */
  public static final JobErrorCode GLOBAL_NEGRESP =
      new JobErrorCode("GLOBAL_NEGRESP", "service returned global negative response");
  public static final JobErrorCode RDBI_PLAIN_NEGRESP =
      new JobErrorCode("RDBI_PLAIN_NEGRESP", "readDataByIdentifierPLAIN returned negative response");
  public static final JobErrorCode WDBI_PLAIN_NEGRESP =
      new JobErrorCode("WDBI_PLAIN_NEGRESP", "writeDataByIdentifierPLAIN returned negative response");
  public static final JobErrorCode RESULT_HAS_ERROR =
      new JobErrorCode("RESULT_HAS_ERROR", "the result contains an error");
  public static final JobErrorCode INVALID_VALUE =
      new JobErrorCode("INVALID_VALUE", "an invalid value appeared");
  public static final JobErrorCode ECU_NOT_PROG =
      new JobErrorCode("ECU_NOT_PROG", "ECU is not programmable");
  public static final JobErrorCode ECU_NOT_PROG_BL =
      new JobErrorCode("ECU_NOT_PROG_BL", "ECU is not programmable several times - necessary for bootloader update");
  /**
   * The I-Stufe checks are split by kind: wrong length here, bad characters on the next code, so a
   * caller can report which check failed.
   */
  public static final JobErrorCode ISTUFE_WRONG_LENGTH =
      new JobErrorCode("ISTUFE_WRONG_LENGTH", "the length of the I-Stufe was not correct");
  public static final JobErrorCode INCORRECT_ISTUFE =
      new JobErrorCode("INCORRECT_ISTUFE", "I-Stufe contains invalid characters");
  /**
   * Same split for the Codierpruefstempel: a length check here, and a content check after writing
   * on the next constant.
   */
  public static final JobErrorCode CPS_WRONG_LENGTH =
      new JobErrorCode("CPS_WRONG_LENGTH", "the Codierpruefstempel has not the correct length");
  public static final JobErrorCode CPS_NOT_CORRECT =
      new JobErrorCode("CPS_NOT_CORRECT", "the written Codierpruefstempel is not correct");
  public static final JobErrorCode NO_NCD_DATA_BLOCK =
      new JobErrorCode("NO_NCD_DATA_BLOCK", "NCD data block was not available");
  public static final JobErrorCode WRONG_BTL_SESSION =
      new JobErrorCode("WRONG_BTL_SESSION", "ECU is not in correct session after bootloader update has been finished!");
  public static final JobErrorCode WRONG_CODING_SIG =
      new JobErrorCode("WRONG_CODING_SIG", "coding signature not correct");
  public static final JobErrorCode WRONG_PREPROGCONDITIONS =
      new JobErrorCode("WRONG_PREPROGCONDITIONS", "pre programming conditions are not fulfilled");
  public static final JobErrorCode INCORRECT_PROGRAMMING_DEPENDENCIES =
      new JobErrorCode("INCORRECT_PROGRAMMING_DEPENDENCIES", "programming dependenies are not correct");
  public static final JobErrorCode PROGRAMMING_FAILED =
      new JobErrorCode("PROGRAMMING_FAILED", "programming state suggests error");
  public static final JobErrorCode ERROR_IN_ODX =
      new JobErrorCode("ERROR_IN_ODX", "error in odx data");
  public static final JobErrorCode ERROR_DURING_IDR =
      new JobErrorCode("ERROR_DURING_IDR", "Error during IDR process");
  /**
   * This and the two CORRUPT codes after it report a read-back after writing that did not match
   * what was written, each for a different item (coding data, change index, cFG).
   */
  public static final JobErrorCode CORRUPT_CODING_DATA =
      new JobErrorCode("CORRUPT_CODING_DATA", "written data does not match read data");
  public static final JobErrorCode INVALID_CODING_DATA =
      new JobErrorCode("INVALID_CODING_DATA", "Invalid coding data");
  public static final JobErrorCode CORRUPT_C_AEI =
      new JobErrorCode("CORRUPT_C_AEI", "written changeIndex does not match read change index");
  public static final JobErrorCode CORRUPT_C_FG =
      new JobErrorCode("CORRUPT_C_FG", "written cFG does not match read cFG");
  public static final JobErrorCode VCM_DPOST_NOK =
      new JobErrorCode("VCM_DPOST_NOK", "VCM downloadPostProcessing failed");
  public static final JobErrorCode VCM_DPRE_NOK =
      new JobErrorCode("VCM_DPRE_NOK", "VCM downloadPreProcessing failed");
  public static final JobErrorCode IPV6_NOT_SUPPORTED =
      new JobErrorCode("IPV6_NOT_SUPPORTED", "IPv6 not yet supported");
  public static final JobErrorCode ECU_PREP_FAILED =
      new JobErrorCode("ECU_PREP_FAILED", "ECU preparation failed");
  /**
   * REPEAT and CANCEL_TAL, like CANCEL_ECU_REQUIRES_FINALIZE below, name what should happen next
   * rather than a fault in the ECU.
   */
  public static final JobErrorCode REPEAT =
      new JobErrorCode("REPEAT", "repeat job");
  public static final JobErrorCode CANCEL_TAL =
      new JobErrorCode("CANCEL_TAL", "cancel TAL execution");
  public static final JobErrorCode SEC_AT_MISMATCH =
      new JobErrorCode("SEC_AT_MISMATCH", "unexpected securityAccessType returned");
  public static final JobErrorCode SWT_WRITE_FSC_FAILED =
      new JobErrorCode("SWT_WRITE_FSC_FAILED", "write FSC failed");
  public static final JobErrorCode CANCEL_ECU_REQUIRES_FINALIZE =
      new JobErrorCode("CANCEL_ECU_REQUIRES_FINALIZE", "cancel ecu requires finalize");
  public static final JobErrorCode UNSUPPORTED_OPERATION =
      new JobErrorCode("UNSUPPORTED_OPERATION", "requested operation is not supported for the ecu");

  /**
   * The key cannot spell the address with dots, so it uses zeros in the name; the description
   * holds the dotted form.
   */
  public static final JobErrorCode IP_0000 =
      new JobErrorCode("IP_0000", "IP 0.0.0.0 not valid");
  
  /**
   * Reports a missing response within the P2/T2 time limit, where the NEGRESP codes report a reply
   * that came back negative.
   */
  public static final JobErrorCode TIMEOUT =
      new JobErrorCode("TIMEOUT", "TIMEOUT P2/T2 occurred");
  
  /**
   * Per its description, failing to read the DID list ends IDR-Light at once, whereas the next
   * code covers a single DID read.
   */
  public static final JobErrorCode READ_DATA_BY_ID_IDIDT_NEGRESP =
      new JobErrorCode("READ_DATA_BY_ID_IDIDT_NEGRESP", "Was not able to read DID-List from ECU. Cancel IDR-Light");
  
  public static final JobErrorCode READ_DATA_BY_ID_IDID_NEGRESP=
		  new JobErrorCode("READ_DATA_BY_ID_IDID_NEGRESP", "Was not able to read DID from ECU.");
  
  /**
   * The key passed here is WRITE_DATA_BY_ID_IDIDT_NEGRESP, not the field name, so anything that
   * matches on getKey() must use that string.
   */
  public static final JobErrorCode WRITE_DATA_BY_ID_IDID_NEGRESP=
		  new JobErrorCode("WRITE_DATA_BY_ID_IDIDT_NEGRESP", "Was not able to write DID to ECU.");
  
  /**
   * Applies to functional requests, which go out to many ECUs at once; this code means none of
   * them answered.
   */
  public static final JobErrorCode NO_RESPONSES=
		  new JobErrorCode("NO_RESPONSES", "no responses received for functional request");
  
  public static final JobErrorCode SUBNETMASK_NOT_MATCHING=
		  new JobErrorCode("SUBNETMASK_NOT_MATCHING", "Subnet mask does not match with subnet mask of master gateway");
  
  
  /**
   * Like NO_ERROR, this describes a successful outcome, so a check that treats every code other
   * than NO_ERROR as a failure would count a finished IDR as failed.
   */
  public static final JobErrorCode IDR_SUCCESS =
		  new JobErrorCode("IDR_SUCCESS", "IDR performed successfully");
  public static final JobErrorCode HDDUPDATE_STOP_FAILURE =
		  new JobErrorCode("HDDUPDATE_STOP_FAILURE", "Stop of HDD Update failed. DownloadStatus did not switch to 'stopped'");
  public static final JobErrorCode BTLD_INSTALL_FAILURE =
		  new JobErrorCode("BTLD_INSTALL_FAILURE", "After BTLD-Installation-Reset no ActiveDiagnosticSession can be read  successfully");
  
  public static final JobErrorCode REQUEST_PDU_NULL =
		  new JobErrorCode("REQUEST_PDU_NULL", "An empty request PDU is not allowed!");
  public static final JobErrorCode SESSION_SWITCH_FAILED =
		  new JobErrorCode("SESSION_SWITCH_FAILED", "Switch to Programming-/HDDUpdate-Session failed!");
  public static final JobErrorCode HTTP_UPDATE_FAILED = 
		  new JobErrorCode("HTTP_UPDATE_FAILED", "Problem during HTTP softwareupdate occurred! Update failed");
  public static final JobErrorCode HTTP_CHECK_CONNECTION_FAILED =
		  new JobErrorCode("HTTP_CHECK_CONNECTION_FAILED", "HTTP-Server is not reachable or not ready");
  public static final JobErrorCode STOP_HTTP_UPDATE_ERROR =
		  new JobErrorCode("STOP_HTTP_UPDATE_ERROR", "ECU is not reachable or not ready");
  
  public static final JobErrorCode ERASING_FAILED =
		  new JobErrorCode("ERASING_FAILED", "An erase of e.g. a GWTB failed");
  public static final JobErrorCode POSTPROCESSING_FAILED =
		  new JobErrorCode("POSTPROCESSING_FAILED", "Postprocessing e.g. of an GWTB failed");
  
  /**
   * The key here is LOADING_APPLICATION_FAILED, not the field name STARTUP_APPLICATION_FAILED, so
   * lookups by key and by field name use different strings.
   */
  public static final JobErrorCode STARTUP_APPLICATION_FAILED = 
		  new JobErrorCode("LOADING_APPLICATION_FAILED", "ECU could not startup in application, e.g. after successful Softwareupdate");

  public static final JobErrorCode FERTIGUNGSMODE_NOT_SET =
		  new JobErrorCode("FERTIGUNGSMODE_NOT_SET", "Fertigungsmode was expected but is not set!");
  public static final JobErrorCode IDR_FILE_ACCESS_FAILED =
		  new JobErrorCode("IDR_FILE_ACCESS_FAILED", "Individualdata File Access failed to given Path!");
  public static final JobErrorCode CERT_BINDINGS_DATASTREAM_FAILED =
		  new JobErrorCode("CERT_BINDINGS_DATASTREAM_FAILED", "Certificate or Binding datastream corrupt!");
  
  /**
   * Reports a job stopped because the TAL was cancelled, unlike CANCEL_TAL above, which names the
   * cancel itself.
   */
  public static final JobErrorCode ABORTED_BY_REQUEST =
		  new JobErrorCode("ABORTED_BY_REQUEST", "Aborted by Request, because of Cancel TAL!");
  
  public static final JobErrorCode VCM_BACKUP_NOT_RESOLVEABLE =
		  new JobErrorCode("VCM_BACKUP_NOT_RESOLVEABLE", "VCM Backup not resolveable!");
  public static final JobErrorCode TSL_UPDATE_ERROR =
		  new JobErrorCode("TSL_UPDATE_ERROR", "Storing TSL failed!");
  /**
   * The four codes from here on each name one key-exchange step, with its step label in the
   * description, so the failing step can be read from the message alone.
   */
  public static final JobErrorCode SKE_ERROR =
		  new JobErrorCode("SKE_ERROR", "KeyExchange F30 failed!");
  public static final JobErrorCode SFPE_ERROR =
		  new JobErrorCode("SFPE_ERROR", "StartFingerprintExchange F40 failed!");
  public static final JobErrorCode ISKD_ERROR =
		  new JobErrorCode("ISKD_ERROR", "InitSignalKeyDeployment F50 failed!");
  public static final JobErrorCode SKV_ERROR =
		  new JobErrorCode("SKV_ERROR", "SignalKeyVerification F25 failed!");
  /**
   * The key here is MSM_SECURITY_ACCESS_DENIED while the field is MSM_ACCESS_DENIED, so matching
   * on getKey() must use the longer string.
   */
  public static final JobErrorCode MSM_ACCESS_DENIED = 
		  new JobErrorCode("MSM_SECURITY_ACCESS_DENIED", "MSM Security Access Denied!");
  
  public static final JobErrorCode HDD_PROV_DB_RESTORE_FAILED = 
		  new JobErrorCode("HDD_PROV_DB_RESTORE_FAILED", "HDD Update Restore of Provisioning Database failed");
  
  
  //########## Error NRCs ###########################
  public static final JobErrorCode SUB_FUNCTION_NOT_SUPPORTED =
		   new JobErrorCode("SUB_FUNCTION_NOT_SUPPORTED", "SubFunctionNotSupported");
  /**
   * The descriptions in this group are the standard UDS negative response code names in CamelCase,
   * so a caller can turn a received NRC into one of these codes.
   */
  public static final JobErrorCode INCORRECT_MESSAGE_LENGTH =
		  new JobErrorCode("INCORRECT_MESSAGE_LENGTH", "IncorrectMessageLengthOrInvalidFormat");
  public static final JobErrorCode CONDITIONS_NOT_CORRECT =
		  new JobErrorCode("CONDITIONS_NOT_CORRECT", "ConditionsNotCorrect");
  public static final JobErrorCode REQUEST_OUT_OF_RANGE =
		  new JobErrorCode("REQUEST_OUT_OF_RANGE", "RequestOutOfRange");
  public static final JobErrorCode GENERAL_PROGRAMMING_FAILURE =
		  new JobErrorCode("GENERAL_PROGRAMMING_FAILURE", "GeneralProgrammingFailure");
  public static final JobErrorCode WRITE_NCD_ERROR =
		  new JobErrorCode("WRITE_NCD_ERROR", "WriteNCDError");
  /**
   * Key and field name match letter for letter, so matching on the key must use this exact
   * spelling, UKNOWN.
   */
  public static final JobErrorCode UKNOWN_ERROR_CODE = 
		  new JobErrorCode("UKNOWN_ERROR_CODE", "UnknownErrorCode");
  
  //######### ECU Job Specific errors #########
  public static final JobErrorCode TOKEN_REQUEST_FAILED =
		  new JobErrorCode("TOKEN_REQUEST_FAILED", "Token Request has failed. ");
  public static final JobErrorCode SFA_STATUS_READOUT_FAILED =
		  new JobErrorCode("SFA_STATUS_READOUT_FAILED", "SFA Status Readout has failed. ");
  /**
   * The description puts the retry limit in the code itself: a feature still reporting a running
   * check after the last retry ends the job with this code and not with a timeout.
   */
  public static final JobErrorCode SFA_CHECK_RUNNING_AND_MAX_RETRIES_REACHED = 
		  new JobErrorCode("SFA_CHECK_RUNNING_AND_MAX_RETRIES_REACHED", "SFA: At least one feature has validation status E_CHECK_RUNNING (0x07), but maximum of retries reached. ");
  
  /**
   * These three codes cover a status value read from the ECU that falls outside the values the job
   * accepts, one code per field named in the descriptions.
   */
  public static final JobErrorCode INVALID_ECU_MODE = 
		  new JobErrorCode("INVALID_ECU_MODE", "Invalid value ECUMODE");
  public static final JobErrorCode INVALID_IPSEC_STATUS = 
		  new JobErrorCode("INVALID_IPSEC_STATUS", "Invalid value IPSEC_STATUS");
  public static final JobErrorCode INVALID_ECU_AUTH_STATUS = 
		  new JobErrorCode("INVALID_ECU_AUTH_STATUS", "Invalid value ECU_AUTH_STATUS");
  
  
  /**
   * Differs from ROUTINE_CONTROL_NEGRESP: the service itself answered positively, and it was the
   * return code in the payload that showed the activation failed.
   */
  public static final JobErrorCode RSU_ACTIVATION_ERROR = 
		  new JobErrorCode("RSU_ACTIVATION_ERROR", "Positive Diagnostic Response of routine control, but returnCode revealed problems with the activation");

  /**
   * Reports coding errors inside a sub-processor, kept apart from the main ECU coding codes above
   * such as INVALID_CODING_DATA.
   */
  public static final JobErrorCode SUB_PROCESSOR_CODING_ERROR = 
	new JobErrorCode("SUB_PROCESSOR_CODING_ERROR", "Coding error in Sub-processor.");
  
  /**
   * The KDS pair separates a routine control response that could not be parsed, here, from one
   * that parsed but carried a bad STAT_RESULT_CODE, on the next code.
   */
  public static final JobErrorCode ERROR_IN_KDS_RESPONSE = 
  	new JobErrorCode("ERROR_IN_KDS_RESPONSE", "The response of routine control is not valid.");
  
  public static final JobErrorCode INVALID_KDS_STATUS = 
 	new JobErrorCode("INVALID_KDS_STATUS", "Invalid value STAT_RESULT_CODE");
  
  /**
   * The two CPS checks compare a value stored in the check stamp with the one read from the bus,
   * one code for the VIN and one for the VPC.
   */
  public static final JobErrorCode CPS_VIN_ERROR = 
 	new JobErrorCode("CPS_VIN_ERROR", "VIN of CPS does not match Bus-VIN");
  
  public static final JobErrorCode CPS_VPC_ERROR = 
	 	new JobErrorCode("CPS_VPC_ERROR", "VPC of CPS does not match Bus-VPC");
  
  /**
   * Reports coding data whose checksum does not match, which catches bad data even when each write
   * was accepted.
   */
  public static final JobErrorCode INTEGRITY_ERROR = 
 	new JobErrorCode("INTEGRITY_ERROR", "Checksum does not match checksum of coding data");
  
  public static final JobErrorCode LAYOUT_MISMATCH_ERROR = 
    new JobErrorCode("LAYOUT_MISMATCH_ERROR", "Layout check was not successful");
  
  /**
   * The generic mirror protocol failure; the codes after it name a phase and a cause, so a handler
   * can tell the phase and whether it timed out or got a negative response.
   */
  public static final JobErrorCode MIRROR_PROTOCOL_PROCESSING_ERROR = 
    new JobErrorCode("MIRROR_PROTOCOL_PROCESSING_ERROR", "Mirror Protocol processing was not successful");
  

  /**
   * Reports the ECU found in the wrong session, which comes before the remote update session
   * switch that the next pair covers.
   */
  public static final JobErrorCode MIRROR_PROTOCOL_WRONG_SESSION = 
  new JobErrorCode("MIRROR_PROTOCOL_WRONG_SESSION", "Mirror Protocol - Ecu is in wrong session.");

  /**
   * From here the mirror protocol codes come in pairs per phase (session change, preprocessing,
   * check memory, open file transfer, check programming dependencies), timeout first and negative
   * response second.
   */
  public static final JobErrorCode MIRROR_PROTOCOL_TIMEOUT_DURING_SESSION_CHANGE = 
      new JobErrorCode("MIRROR_PROTOCOL_TIMEOUT_DURING_SESSION_CHANGE", "Mirror Protocol - Timeout when switching to remote update session.");  

  public static final JobErrorCode MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_SESSION_CHANGE = 
      new JobErrorCode("MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_SESSION_CHANGE", "Mirror Protocol - Negative response when switching to remote update session.");  

  public static final JobErrorCode MIRROR_PROTOCOL_TIMEOUT_DURING_PREPROCESSING = 
      new JobErrorCode("MIRROR_PROTOCOL_TIMEOUT_DURING_PREPROCESSING", "Mirror Protocol - Timeout during preprocessing.");  

  public static final JobErrorCode MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_PREPROCESSING = 
      new JobErrorCode("MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_PREPROCESSING", "Mirror Protocol - Negative response during preprocessing.");  

  public static final JobErrorCode MIRROR_PROTOCOL_TIMEOUT_DURING_CHECK_MEMORY = 
      new JobErrorCode("MIRROR_PROTOCOL_TIMEOUT_DURING_CHECK_MEMORY", "Mirror Protocol - Timeout during check memory.");  

  public static final JobErrorCode MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_CHECK_MEMORY = 
      new JobErrorCode("MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_CHECK_MEMORY", "Mirror Protocol - Negative response during check memory.");  

  /**
   * Field and key here spell TRANFER while the matching negative response code spells TRANSFER, so
   * code building or matching these keys from a shared stem must handle both spellings.
   */
  public static final JobErrorCode MIRROR_PROTOCOL_TIMEOUT_DURING_OPEN_FILE_TRANFER = 
      new JobErrorCode("MIRROR_PROTOCOL_TIMEOUT_DURING_OPEN_FILE_TRANFER", "Mirror Protocol - Timeout during open file tranfer.");  

  public static final JobErrorCode MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_OPEN_FILE_TRANSFER = 
      new JobErrorCode("MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_OPEN_FILE_TRANSFER", "Mirror Protocol - Negative response during open file transfer.");  

  public static final JobErrorCode MIRROR_PROTOCOL_TIMEOUT_DURING_CHECK_PROG_DEPENDENCIES = 
      new JobErrorCode("MIRROR_PROTOCOL_TIMEOUT_DURING_CHECK_PROG_DEPENDENCIES", "Mirror Protocol - Timeout during check programming dependencies.");  

  public static final JobErrorCode MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_CHECK_PROG_DEPENDENCIES = 
      new JobErrorCode("MIRROR_PROTOCOL_NEGATIVE_RESPONSE_DURING_CHECK_PROG_DEPENDENCIES", "Mirror Protocol - Negative response during check programming dependencies.");  
  
  /**
   * Per its description, the job expects the secure mode to be 'FIELD', and any other mode gives
   * this code.
   */
  public static final JobErrorCode WRONG_ECU_SECURE_MODE =
		  new JobErrorCode("WRONG_ECU_SECURE_MODE", "The ecu secure mode is not 'FIELD'.");
  
  /**
   * Reports a CPS certificate fault, apart from the CPS VIN and VPC checks above, which compare
   * values once the stamp itself is accepted.
   */
  public static final JobErrorCode CPS_CERTIFICATE_ERROR =
		  new JobErrorCode("CPS_CERTIFICATE_ERROR", "CPS-Certificate error!");
  
  
  // members
  private final String mKey;
  /**
   * Both strings are final and set only in the constructor, so a constant's key and description
   * never change after class initialization.
   */
  private final String mDescription;
  
  /**
   * No null or duplicate check happens here; the values come from the string literals in the
   * constant declarations above, so a new code's key should be a unique string so that matching by
   * key cannot confuse two codes.
   */
  private JobErrorCode(String pKey, String pDescription){
    this.mKey = pKey;
    this.mDescription = pDescription;
  }

  /**
   * Returns the short machine key, which is almost always the field name, for storing, logging or
   * matching a code as text.
   */
  public String getKey(){
    return mKey;
  }
  
  /**
   * Returns the human-readable text. It is not meant for matching, since different codes carry
   * nearly identical wording, such as the two programming dependency codes.
   */
  public String getDescription(){
    return mDescription;
  }
  
}
