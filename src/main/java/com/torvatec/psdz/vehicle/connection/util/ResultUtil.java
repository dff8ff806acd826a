package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.apache.log4j.Logger;

/**
 * Static helpers that check an MCD job outcome and turn every error or negative response into a
 * thrown exception.
 */
public final class ResultUtil {

	private static final String RETURN_CODE = "RC";

	/**
	 * Log.
	 */
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Constructor.
	 */
	private ResultUtil() {
	}

	/**
	 * Returns normally only when the response carries no error. Otherwise its error is wrapped
	 * into a PSdZMCDErrorException and thrown.
	 */
	private static void checkNoErrors(MCDResponse pToCheck, final ExecutionContext pContext) throws MCDException {
		if (pToCheck.hasError()) {
			final String terminateMessage = "error in job response: " + MCDErrorHandling.buildErrorMessage(pToCheck.getError());
			throw MCDErrorHandling.createPSdZMCDErrorException(pToCheck.getError(), terminateMessage, pContext);
		}
	}

	private static void checkNoErrors(MCDResult pToCheck, final ExecutionContext pContext) throws MCDException {
		if (pToCheck.hasError()) {
			final String terminateMessage = "error in job result with " + MCDErrorHandling.buildErrorMessage(pToCheck.getError());
			throw MCDErrorHandling.createPSdZMCDErrorException(pToCheck.getError(), terminateMessage, pContext);
		}
	}

	/**
	 * Does nothing for a response that is not negative. A negative response always ends in an
	 * exception. A flash-file-not-found description becomes a PSdZResourceException, and anything
	 * else goes through failJob.
	 */
	private static void checkResponsePositive(MCDResponse pToCheck, final ExecutionContext pContext) throws MCDException {
		if (isNegativeResponse(pToCheck)) {
			String terminateMessage = "negative response error: ";
			PSdZMCDErrorException exn = null;
			MCDResponseParameters respParams = pToCheck.getResponseParameters();
			try {
				// If reading ERROR_DESC, ERROR_CODE or ERROR_SEVERITY throws MCDException, the
				// catch below replaces the whole message with the RC value.
				final String errorDescription = respParams.getItemByName("ERROR_DESC").getValue().getValueAsString();
				if (isFlashFileNotFoundErrorDescription(errorDescription)) {
					try {
						final String vendorCodeDescription = extractVendorCodeDescription(errorDescription);
						final String directory = extractDirectory(vendorCodeDescription);
						final String filename = extractFilename(vendorCodeDescription);
						// Every dot-delimited lowercase three-letter segment collapses to a dash,
						// e.g. "A.xyz.B" gives "A-B". Uppercase or longer segments are left as
						// they are.
						final String sgbmid = filename.replaceAll("\\.[a-z]{3}\\.", "-");
						throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, //
								new Object[] { filename, sgbmid, directory });
					} catch (StringIndexOutOfBoundsException exception) {
						throw new PSdZResourceException(PSdZErrorCodes.NO_FILE_OR_DIRECTORY_FOUND_WHILE_FLASHING__, new Object[] { errorDescription });
					}
				}
				terminateMessage += "\n code: " + respParams.getItemByName("ERROR_CODE").getValue().getValueAsString() + "\n description: "
						+ errorDescription + "\n severity: " + respParams.getItemByName("ERROR_SEVERITY").getValue().getValueAsString() + "\n";
				// If the exception cannot be built, exn stays null and failJob throws a
				// PSdZCommunicationException with the same message.
				try {
					exn = new PSdZMCDErrorException(terminateMessage, errorDescription, pContext);
				} catch (PSdZStateException e) {
					exn = null;
				}
			} catch (MCDException e) {
				// Overwrites the partial message. If reading RC also fails, that MCDException
				// leaves this method.
				terminateMessage = "responseCode: " + respParams.getItemByName(RETURN_CODE).getValue().getUnicode2string();
			}
			// Always throws, so control never continues past this call.
			failJob(exn, terminateMessage, pContext);
		}
	}

	/**
	 * Returns the text from the tag to the end. The file= and directory= searches then only see
	 * text after the tag.
	 */
	private static String extractVendorCodeDescription(String pErrorDescription) {
		final String vendorCodeDescriptionStartTag = "[VendorCodeDescription=";
		final int indexOfVendorCodeDescription = pErrorDescription.indexOf(vendorCodeDescriptionStartTag);
		return pErrorDescription.substring(indexOfVendorCodeDescription);
	}

	/**
	 * Text between "file=" and the next comma after it, e.g. "...file=a.bin,directory=/x]" gives
	 * "a.bin".
	 */
	private static String extractFilename(String pVendorCodeDescription) {
		final String filenameStartTag = "file=";
		final String filenameEndTag = ",";
		final int indexOfFilename = pVendorCodeDescription.indexOf(filenameStartTag) + filenameStartTag.length();
		return pVendorCodeDescription.substring(indexOfFilename, pVendorCodeDescription.indexOf(filenameEndTag, indexOfFilename));
	}

	/**
	 * Text between "directory=" and the next "]" after it, e.g. "...directory=/x]" gives "/x".
	 */
	private static String extractDirectory(String pVendorCodeDescription) {
		final String directoryStartTag = "directory=";
		final String directoryEndTag = "]";
		final int indexOfDirectory = pVendorCodeDescription.indexOf(directoryStartTag) + directoryStartTag.length();
		return pVendorCodeDescription.substring(indexOfDirectory, pVendorCodeDescription.indexOf(directoryEndTag, indexOfDirectory));
	}

	/**
	 * Both markers must occur, in any order and at any position.
	 */
	private static boolean isFlashFileNotFoundErrorDescription(String pErrorDescription) {
		final String expectedErrorDescriptionIndicator1 = "[VendorCode=30]";
		final String expectedErrorDescriptionIndicator2 = "[ErrorCode=57363]";
		return pErrorDescription.contains(expectedErrorDescriptionIndicator1) && pErrorDescription.contains(expectedErrorDescriptionIndicator2);
	}

	/**
	 * Never returns despite its return type. It logs the message first, then throws the given
	 * exception or, if that is null, a PSdZCommunicationException.
	 */
	private static MCDResponse failJob(final PSdZMCDErrorException toThrow, final String terminateMessage, final ExecutionContext pContext) {
		sLogger.warn("---Job Failure:  " + terminateMessage);
		if (toThrow != null) {
			throw toThrow;
		}
		throw new PSdZCommunicationException(PSdZErrorCodes.JOB_FAILED_WITH__, pContext, null, new Object[] { terminateMessage });
	}

	/**
	 * Return the negative response code of a {@link MCDResponse} or null if this is not a negative response.
	 * 
	 * @param pResponse
	 *            response object
	 * @return negative response code or null
	 * @throws MCDException
	 *             in case of parsing or communication problem with the vehicle object
	 */
	public static String getNegativeResponseCode(final MCDResponse pResponse) throws MCDException {
		// Stays null for any response that is not negative.
		String responseCode = null;
		if (ResultUtil.isNegativeResponse(pResponse)) {
			responseCode = pResponse.getResponseParameters().getItemByName(RETURN_CODE).getValue().getUnicode2string();
		}
		return responseCode;
	}

	/**
	 * Verifies the {@link MCDResult} object that was returned
	 * <p>
	 * Checks whether the {@link MCDResult} contains an {@link MCDError} or a negative {@link MCDResponse} and if yes wraps this
	 * information inside an {@link PSdZMCDErrorException} and to throws it. Otherwise it returns the first {@link MCDResponse} in
	 * the {@link MCDResult}.
	 * </p>
	 *
	 * @param pResult
	 *            {@link MCDResult} that was returned
	 * @return returns the {@link MCDResponse} of the {@link MCDResult}
	 * @throws PSdZMCDErrorException
	 *             if the {@link MCDResult} should contain an error or if the first {@link MCDResponse} is a negative response
	 */
	public static MCDResponse getPositiveResponseOrTerminateOnError(final MCDResult pResult, final ExecutionContext pContext)
			throws MCDException {
		// Order matters: a result-level error is reported before the response is touched. Only the
		// response at index 0 is examined, and further responses are ignored.
		checkNoErrors(pResult, pContext);
		final MCDResponse response = pResult.getResponses().getItemByIndex(0L);
		checkNoErrors(response, pContext);
		checkResponsePositive(response, pContext);
		return response;
	}

	/**
	 * Checks whether the response has a timeout error.
	 *
	 * @param pResult
	 *            {@link MCDResult} that was returned
	 * @return true if there is a timeout error in the job result
	 * @throws MCDException
	 */
	public static boolean hasTimeout(final MCDResult pResult) throws MCDException {
		// getError is only consulted once hasError is true.
		return (pResult.hasError()) && (pResult.getError().getCode() == 58640);
	}

	/**
	 * Checks whether a {@link MCDResponse} is a negative one.
	 *
	 * @param pResponse
	 *            response object
	 * @return true if negative
	 * @throws MCDException
	 *             in case of parsing or communication problem with the vehicle object
	 */
	public static boolean isNegativeResponse(final MCDResponse pResponse) throws MCDException {
		// Only this exact state value counts as negative. Every other state is treated as not
		// negative.
		return pResponse.getState() == 26626;
	}

	/**
	 * Returns true if there is an {@link MCDError} object in the result.
	 * 
	 * @param pResponse
	 *            response
	 * @return true if there is an error
	 */
	public static boolean responseHasError(final MCDResponse pResponse) {
		// A null response gives false. An MCDException while checking is logged at trace level and
		// also gives false.
		boolean hasError = false;
		try {
			if (null != pResponse && pResponse.hasError()) {
				hasError = true;
			}
		} catch (MCDException e) {
			sLogger.trace("caught exception: " + e);
		}
		return hasError;
	}

}
