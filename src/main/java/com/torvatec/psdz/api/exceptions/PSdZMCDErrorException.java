package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An error reported by the MCD kernel while a job or service ran. Besides the message it carries
 * the MCD error code and the error code and description of the diagnostic interface (vendor
 * code), 0 and "" when there is none.
 */
public class PSdZMCDErrorException extends PSdZCommunicationException {

	private static final long serialVersionUID = 1L;

	private static final Pattern ERROR_CODE = Pattern.compile("\\[ErrorCode=(\\d+)\\]");
	private static final Pattern VENDOR_CODE = Pattern.compile("\\[VendorCode=(\\d+)\\]");
	private static final Pattern VENDOR_CODE_DESCRIPTION = Pattern.compile("\\[VendorCodeDescription=([^\\]]*)\\]?");

	private final int mErrorCode;
	private final int mInterfaceErrorCode;
	private final String mInterfaceErrorCodeDescription;

	/**
	 * @param pMessage
	 *            text of the failure
	 * @param pErrorDescription
	 *            error description of a negative job response, holding "[ErrorCode=n]" and
	 *            optionally "[VendorCode=n]" and "[VendorCodeDescription=text]"
	 * @throws PSdZStateException
	 *             if the description holds no error code
	 */
	public PSdZMCDErrorException(String pMessage, String pErrorDescription, ExecutionContext pExecutionContext) {
		this(pMessage, parseErrorCode(pErrorDescription), find(VENDOR_CODE, pErrorDescription, "0"),
				find(VENDOR_CODE_DESCRIPTION, pErrorDescription, ""), pExecutionContext);
	}

	/**
	 * @param pErrorCode
	 *            MCD error code
	 * @param pInterfaceErrorCode
	 *            error code of the diagnostic interface, 0 if none
	 * @param pInterfaceErrorCodeDescription
	 *            its description
	 */
	public PSdZMCDErrorException(String pMessage, int pErrorCode, int pInterfaceErrorCode,
			String pInterfaceErrorCodeDescription, ExecutionContext pExecutionContext) {
		super(PSdZErrorCodes.JOB_FAILED_WITH__, pExecutionContext, new Object[] { pMessage });
		mErrorCode = pErrorCode;
		mInterfaceErrorCode = pInterfaceErrorCode;
		mInterfaceErrorCodeDescription = pInterfaceErrorCodeDescription != null ? pInterfaceErrorCodeDescription : "";
	}

	private PSdZMCDErrorException(String pMessage, int pErrorCode, String pInterfaceErrorCode,
			String pInterfaceErrorCodeDescription, ExecutionContext pExecutionContext) {
		this(pMessage, pErrorCode, Integer.parseInt(pInterfaceErrorCode), pInterfaceErrorCodeDescription,
				pExecutionContext);
	}

	private static int parseErrorCode(String pErrorDescription) {
		String code = find(ERROR_CODE, pErrorDescription, null);
		if (code == null) {
			throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__, new Object[] { pErrorDescription });
		}
		return Integer.parseInt(code);
	}

	private static String find(Pattern pPattern, String pText, String pDefault) {
		if (pText == null) {
			return pDefault;
		}
		Matcher m = pPattern.matcher(pText);
		return m.find() ? m.group(1).trim() : pDefault;
	}

	/**
	 * @return the MCD error code
	 */
	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * @return the error code of the diagnostic interface; 0 if none
	 */
	public int getInterfaceErrorCode() {
		return mInterfaceErrorCode;
	}

	public String getInterfaceErrorCodeDescription() {
		return mInterfaceErrorCodeDescription;
	}
}
