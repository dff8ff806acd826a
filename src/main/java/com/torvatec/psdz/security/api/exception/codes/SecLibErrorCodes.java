/*
 * Each constant pairs a numeric code with a fixed English message. SecLibException uses the
 * message as the start of its text and keeps the constant itself, so callers can branch on
 * getErrorCode() or getCode() instead of parsing text. The code is separate from the ordinal:
 * codes run from 1 to 41 and then from 1001 to 1003. Inserting a constant changes ordinal() but
 * not getCode(). Each number appears once, and a new constant needs an unused number to keep
 * getCode() unambiguous.
 */
package com.torvatec.psdz.security.api.exception.codes;

import com.torvatec.prodias.exceptions.mcd.Error;

/** Error codes of the security library; each has a message text that the arguments are appended to. */
public enum SecLibErrorCodes {
    /**
     * These are codes 1 to 41, in declaration order. Several messages end in a word such as "from"
     * or "is", and the argument that SecLibException appends completes the sentence. For example,
     * IT_WAS_NOT_POSSIBLE_TO_READ_COMPLETE_CERTIFICATE_CHAIN_FROM with "x" reads "...certificate
     * chain from: x".
     */
    CERTIFICATE_FOR_FINGERPRINT_NOT_FOUND(1, "Certificate for fingerprint not found"),
    CERTIFICATE_SUBJECT_IS_NOT_A_WELL_DEFINED_TLD_SUBJECT(2, "Certificate subject is not a well defined TLD subject"),
    COULDN_T_CHECK_CERTIFICATE_CHAIN(3, "Could not check certificate chain"),
    COULDN_T_READ(4, "Could not read"),
    COULDN_T_USE_JCE_PROVIDER_TO_VERIFY_CERTIFICATE_SIGNATURE(5, "Could not use JCE provider to verify certificate signature"),
    COULDN_T_VERIFY_CLIENT_SIGNATURE_OF_CERTIFICATE(6, "Could not verify client signature of certificate"),
    DEVELOPER_SIGNED_CAF_SIGNED_CANNOT_BE_PROCESSED_REQUIRED_PSDZ_PROPERTY_IS_MISSING(7, "Developer signed CAF signed cannot be processed required library property is missing"),
    ERROR_ANALYSING_KEYREFERENCE_FILE(8, "Error analysing keyreference file"),
    ERROR_CHECKING_CERTIFICATE_CHAIN_NO_CLIENT_CERTIFICATES_WERE_READ(9, "Error checking certificate chain no client certificates were read"),
    INVALID_CALL_FOR_CRYPTO_ROUTINES_FOR_MSM(10, "Invalid call for crypto routines for MSM"),
    INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY(11, "Invalid call for decrypt with session key"),
    INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST(12, "Invalid call for init please authenticate tester first"),
    INVALID_CALL_FOR_KEY_REFERENCE_KEYS(13, "Invalid call for key reference keys"),
    INVALID_CALL_VALIDATE_SESSION_KEY_REFERENCE(14, "Invalid call validate session key reference"),
    INVALID_CALL_XML_CRYPTO_OPERATIONEN(15, "Invalid call XML crypto operationen"),
    INVALID_KEY_USED_TO_CHECK_CERTIFICATE_SIGNATURE(16, "Invalid key used to check certificate signature"),
    IT_WAS_NOT_POSSIBLE_TO_READ_COMPLETE_CERTIFICATE_CHAIN_FROM(17, "It was not possible to read complete certificate chain from"),
    MANIFEST_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT(18, "Manifest from KIS jar or zip file incorrect"),
    NO_CERTIFICATES_FOUND_IN_TLD(19, "No certificates found in TLD"),
    NO_CRYPTOGRAPHIC_KEYS_FOUND_WITHIN_TLD_INVALID_TLD_FILE(20, "No cryptographic keys found within TLD invalid TLD file"),
    NO_MANIFEST_CONTAINED_WITHIN_KIS_FILE_THEREFORE_NO_SIGNATURE_CHECK_POSSIBLE(21, "No manifest contained within KIS file therefore no signature check possible"),
    NO_SESSION_KEY_FOUND_FOR_TLD_ACCESS_TO_AUTH_AND_NCD_KEYS_AREN_T_ALLOWED(22, "No session key found for TLD access to auth and NCD keys are not allowed"),
    NULL_ARGUMENTS_AREN_T_ALLOWED(23, "Null arguments are not allowed"),
    NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_NOT_NULL_ARGUMENT(24, "Null arguments are not allowed please call with a not null argument"),
    NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS(25, "Null arguments are not allowed please call with correct parameters"),
    NULL_ARGUMENT_ISN_T_ALLOWED(26, "Null argument is not allowed"),
    PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST(27, "Psd z sec lib not correct initialized please call init first"),
    ROOT_CERTIFICATE_IS_NOT_SELF_SIGNED_ISSUER_IS_SUBJECT_IS(28, "Root certificate is not self signed issuer is subject is"),
    SEC_LIB_SERVICE_INITIATION_ERROR(29, "Sec lib service initiation error"),
    SESSION_KEY_LIST_IS_NULL_OR_CONTAINS_NO_SESSION_KEYS(30, "Session key list is null or contains no session keys"),
    SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT(31, "Signature from KIS jar or zip file incorrect"),
    SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT(32, "Signature of KIS jar file is not correct"),
    SUBJECT_AND_ISSUER_FROM_ROOT_CERTIFICATE_DOESN_T_MATCH(33, "Subject and issuer from root certificate does not match"),
    SUBJECT_OF_PARENT_CERTIFICATE_DOESN_T_MATCH_TO_ISSUER_OF_CLIENT_CERTIFICATE(34, "Subject of parent certificate does not match to issuer of client certificate"),
    TESTER_LICENSE_FILE_NOT_FOUND(35, "Tester license file not found"),
    TLD_RSA_KEY_WAS_NOT_FOUND_WITHIN_THE_TLD_INVALID_TLD_FILE(36, "Tld RSA key was not found within the TLD invalid TLD file"),
    UNABLE_TO_DECRYPT_TLD(37, "Unable to decrypt TLD"),
    UNABLE_TO_FIND_A_SUITABLE_M_FSCS_CERTIFICATE_FOR_GIVEN_SERIAL_NUMBER(38, "Unable to find a suitable MFSCS certificate for given serial number"),
    UNABLE_TO_GET_SESSION_KEY_WITH_NAME(39, "Unable to get session key with name"),
    UNABLE_TO_OBTAIN_CRYPTOGRAPHICAL_ALGORITHM_TO_CHECK_CERTIFICATE_SIGNATURE(40, "Unable to obtain cryptographical algorithm to check certificate signature"),
    UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE(41, "Unable to verify signature from KIS jar or zip file"),
    /**
     * Codes 1001 to 1003 are thrown as SecLibSecurityException by ResourceImgReader, CertData and
     * FzgSecurityImpl.verifyVCMData, in that order.
     */
    RESOURCE_IMAGE_NOT_AVAILABLE(1001, "The security resource image is not available"),
    BUILT_IN_CERTIFICATE_NOT_AVAILABLE(1002, "Built-in certificate not available"),
    UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION(1003, "Unable to perform cryptographic operation");

    /**
     * Stable number for the error, independent of ordinal(). It never appears in the message text
     * that SecLibException builds.
     */
    private final int mCode;
    /**
     * No message ends in punctuation, since SecLibException appends ':' and the arguments directly
     * after it.
     */
    private final String mMessage;

    /**
     * Enum constructors are private by language rule, so the set of codes is fixed at compile
     * time.
     */
    SecLibErrorCodes(int pCode, String pMessage) {
        mCode = pCode;
        mMessage = pMessage;
    }

    /**
     * Returns the number given in the declaration, e.g. 23 for NULL_ARGUMENTS_AREN_T_ALLOWED and
     * 1003 for UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION.
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Returns the same text for every throw of this code. The arguments live only in the exception
     * message, never here.
     */
    public String getMessage() {
        return mMessage;
    }
}
