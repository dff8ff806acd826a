/*
 * Sends a service request PDU over a logical link and turns the outcome into an MCD result. A
 * communication unit is built from the link's addresses, timeouts and retry settings, queued on
 * the communication processor, and awaited through the returned future. The processor is notified
 * that the target is finished after every attempt. A loop repeats the attempt after a first
 * connection reset, while receive retries remain, and after busy-repeat or out-of-memory replies.
 * Canceled broadcast units yield one response per answering ECU, each tagged with an ECU address
 * parameter whose template is built once in the constructor and shared by all calls.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponses;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Response;
import com.torvatec.prodias.codec.mcd.Responses;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.collections.mcd.TextTableElements;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.exceptions.mcd.CommunicationException;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.ConnectionResetException;
import com.torvatec.prodias.io.DefaultCommunicationUnit;
import com.torvatec.prodias.io.LinkDeadException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.net.ConnectException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;

public class ServiceExecutor implements PrimitiveExecutor {

	private static final Log sLog = LoggerFactory.create();

	public final static PrimitiveExecutor SERVICE_EXECUTOR = new ServiceExecutor();

	/**
	 * The address of the ECU we received a message from. Needed by functional communication.
	 */
	private MCDDbResponseParameter mDbEcuAddress;

	/**
	 * constructor
	 */
	public ServiceExecutor() {
		// create necessary shared objects for functional communication
		try {
			CodecInformation codecInformation = new CodecInformation(null, null, ComputationCategory.IDENTICAL,
					11, null, true, 32, null, Termination.NOT_APPLICABLE,
					TextTableElements.NO_TEXT_TABLE, null, null, null, null, null, null, LengthType.getDefault(), null,
					null);
			// This template is shared by every broadcast response that this instance produces. Its
			// short name and codec settings are fixed here, so each call only wraps it with a new
			// value.
			mDbEcuAddress = new ResponseParameter(new DbObject("#RtGen_ECU_ADDRESS"), 11,
					(short) -1, -1, -1, Parameters.NO_CHILDREN, -1, null, 10, null, -1, -1, 10, null, "", false, true,
					codecInformation, false, 0, -1);
		} catch (MCDException e) {
			sLog.warn("could not generate shared mDbEcuAddress", e);
			// A failure while building the template is rethrown unchecked, so the executor cannot
			// be created without it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
			CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
			throws MCDException {

		MCDPrecondition.notNull(pJobProcessor);
		MCDPrecondition.notNull(pCommunicationProcessor);
		MCDPrecondition.notNull(pCodecProcessor);
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pDiagComPrimitive);

		// The request and its PDU bytes are checked beyond the null checks above, because sending
		// needs the raw bytes.
		MCDRequest request = pDiagComPrimitive.getRequest();
		if (request == null) {
			throw new ParameterizationException(Error.PARAM_NULL, "user didn't provide a request in com primitive");
		}

		MCDValue value = request.getPDU();
		byte[] requestPDU = value.getBytefield();
		if (requestPDU == null) {
			throw new ParameterizationException(Error.PARAM_NULL, "PDU doesn't contain data");
		}

		// The database responses let the unit and the codec processor match received bytes to a
		// response definition.
		MCDDbResponses dbResponses = pDiagComPrimitive.getDbObject().getDbResponses();

		CommunicationUnit cu = new DefaultCommunicationUnit(pLogicalLink.getSA(), pLogicalLink.getTA(),
				pCodecProcessor, dbResponses, requestPDU);

		Throwable problems = null;
		long sendTimeout = pLogicalLink.getSendTimeout();
		long recvTimeout = pLogicalLink.getRecvTimeout();
		long addRecvTimeout = pLogicalLink.getAddRecvTimeout();
		long totalRecvTimeout = pLogicalLink.getTotalRecvTimeout();
		int recvRetryCount = pLogicalLink.getRecvRetryCount();
		int busyRetryCount = pLogicalLink.getBusyRetryCount();
		boolean outOfMemoryRetryActive = pLogicalLink.isOutOfMemoryRetryActive();
		int outOfMemoryMaxRetryCount = pLogicalLink.getOutOfMemoryRetryCount();
		long outOfMemoryWaitPeriod = pLogicalLink.getOutOfMemoryRetryWaitPeriod();
		cu.setSendTimeout(sendTimeout);
		cu.setAddRecvTimeout(addRecvTimeout);
		cu.setTotalRecvTimeout(totalRecvTimeout);
		cu.setRecvTimeout(recvTimeout);
		// The initial receive timeout starts at the same link value as the receive timeout.
		cu.setInitialRecvTimeout(recvTimeout);
		cu.setRecvRetryCount(recvRetryCount);
		cu.setBusyRetryCount(busyRetryCount);
		cu.setOutOfMemoryRetryActive(outOfMemoryRetryActive);
		cu.setOutOfMemoryRetryCount(outOfMemoryMaxRetryCount);
		cu.setOutOfMemoryWaitPeriod(outOfMemoryWaitPeriod);

		// Each pass clears the flag. Only the branches that set it back to true before continue
		// start another attempt; the others return or throw.
		boolean retry = true;
		while (retry) {
			retry = false;
			try {
				Future<MCDDbResponse> future = pCommunicationProcessor.queue(cu);
				// Blocks until the unit is answered, fails or is canceled. A null response is
				// accepted only for a send-only unit.
				MCDDbResponse dbResponse = future.get(); // throws CancellationException, InterruptedException,
															// ExecutionException
				if (dbResponse == null && !cu.isSendOnly()) {
					throw SystemException
							.createOtherException("future returned no db response but is not send only, cu TA= "
									+ cu.getTA());
				}
				Result result;
				if (dbResponse == null) {
					// A send-only unit returns a result with no responses.
					result = new Result(1793, pLogicalLink, pDiagComPrimitive,
							Error.NO_ERROR, pCodecProcessor);
					return result;
				}
				result = new Result(1794, pLogicalLink, pDiagComPrimitive,
						Error.NO_ERROR, pCodecProcessor);
				Responses responses = result.getDefaultResponses();
				// A single response is added under the location's access key and named after the
				// matched database response. Any error it carries becomes the result's error.
				Response response = responses.add(pLogicalLink.getDbObject().getDbLocation().getAccessKey(), dbResponse
						.getShortName());
				response.setResponseMessage(cu.getResponseData());

				if (response.hasError()) {
					result.setError(response.getError());
				}
				return result;
			} catch (CancellationException e) {
				// Cancellation and interruption only mark the unit, and the canceled-unit handling
				// below the problems block decides what to return.
				cu.markCanceled();
			} catch (InterruptedException e) {
				cu.markCanceled();
			} catch (ExecutionException e) {
				// The cause of an execution failure is unwrapped so that the type checks below see
				// the underlying exception.
				if (e.getCause() != null) {
					problems = e.getCause();
				} else {
					problems = e;
				}
			} catch (RuntimeException e) {
				problems = e;
			} finally {
				// Runs on every attempt, including attempts that return inside the try. The
				// processor is therefore notified for the target before a retry queues the unit
				// again.
				pCommunicationProcessor.finished(cu.getTA());
			}

			if (problems != null) { // a obvious problem happened (other than canceled)
				if (problems instanceof MCDException) {
					// MCD exceptions pass through unchanged.
					throw (MCDException) problems;
				} else if (problems instanceof LinkDeadException) {
					// A dead link becomes a result carrying a communication-dead error instead of
					// an exception.
					MCDError error = Error.createMCDError(Error.COMMUNICATION_DEAD, problems.getMessage());
					Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
							error, pCodecProcessor);
					return result;
				} else if (problems instanceof IOException) {
					// A connection reset gets one retry per unit after a one-second pause, and the
					// flag set below prevents a second one.
					if (problems instanceof ConnectionResetException && !cu.wasDisconnectionRetryPerformed()) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							// If the pause is interrupted, the interrupt flag is restored and a
							// cancel-timeout result is returned instead of retrying.
							Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
									Error.NO_ERROR, pCodecProcessor);
							result.setError(Error.CANCEL_TIMEOUT);
							return result;
						}
						sLog.info("will do a low level retry due to disconnection, communication unit: "
								+ Hex.getHexFormattedString(cu.getRequestData()) + ", target = " + cu.getTA());
						problems = null;
						retry = true;
						cu.setDisconnectionRetryPerformed();
						continue;
					} else if (cu.decreaseRecvRetry()) {
						sLog.info("will do a low level retry due to a link error, there are "
								+ cu.getRecvRetryCount() + " retry counts left, link error message ="
								+ problems.getMessage());
						problems = null;
						retry = true;
						continue;
					} else {
						// Once the retries are used up, a refused connection counts as a dead link
						// and any other I/O error as an interface error.
						boolean connectFailed = problems instanceof ConnectException;
						MCDError error = Error.createMCDError(connectFailed ? Error.COMMUNICATION_DEAD
								: Error.INTERFACE_ERROR, problems.getMessage());
						Result result = new Result(1794, pLogicalLink,
								pDiagComPrimitive, error, pCodecProcessor);
						return result;
					}
				} else {
					String message = "problems during communication on LogicalLink " + pLogicalLink.getShortName()
							+ ": " + problems.getMessage();
					sLog.info(message, problems);
					// Remaining failure types are logged and raised as a communication exception.
					throw new CommunicationException(Error.ECU_CONNECTION_INTERRUPTED, problems, message);
				}
			} // problem != null

			// For a broadcast target, cancellation ends the collection of replies, and each reply
			// received so far becomes its own response.
			if (cu.isCanceled() && cu.getTA().isBroadCast()) {
				Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
						Error.NO_ERROR, pCodecProcessor);
				if (cu.wasReceived()) {
					boolean oneReponseHasErrors = false;
					Map<CommunicationAddress, byte[]> responseDatas = cu.getResponseDatas();
					for (Map.Entry<CommunicationAddress, byte[]> communicationAddressEntry : responseDatas.entrySet()) {
						CommunicationAddress sender = communicationAddressEntry.getKey();
						byte[] data = communicationAddressEntry.getValue();

						// Each reply is matched against the database responses using the original
						// request bytes. Replies with no match are logged and dropped.
						MCDDbResponse dbResponse = pCodecProcessor.findDbResponse(dbResponses, data, 0, cu
								.getRequestData());
						if (dbResponse == null) {
							sLog.warn("could not find MCD db response for the PDU from SA "
									+ sender.getAddressAsString() + ", pdu= " + Hex.getHexFormattedString(data));
							continue;
						}

						Responses responses = result.getDefaultResponses();
						// The name is the database short name, a hash sign and the sender address
						// string, so replies of the same kind from different ECUs stay distinct.
						String responseName = dbResponse.getShortName() + '#' + sender.getAddressAsString();
						Response response = responses.add(pLogicalLink.getDbObject().getDbLocation().getAccessKey(),
								responseName, dbResponse);
						response.setResponseMessage(data);

						oneReponseHasErrors = oneReponseHasErrors || response.hasError();

						// add parameter with the sender address
						com.torvatec.prodias.codec.mcd.ResponseParameter ecuAddress = new com.torvatec.prodias.codec.mcd.ResponseParameter(
								mDbEcuAddress, response.getResponseParameters());
						// The mask yields the unsigned sender byte; for example, a byte of -1
						// becomes 255.
						ecuAddress.getValue().setUint32(sender.getAddressAsByte() & (short) 0xff);
						response.getDefaultResponseParameters().addItem(ecuAddress);
					}

					// A single faulty reply marks the whole result, but all matched replies are
					// still kept.
					if (oneReponseHasErrors) {
						result.setError(Error.PARAMETER_EXTRACTION_FAILED);
					}
				}
				return result;
			} // possibly succeeded but was broadcast, can return with possibility of multiple responses

			if (cu.isCanceled()) {
				String dateInfo = null;
				// The timestamp text is built only when debug logging is on, and only the debug
				// messages below read it.
				if (sLog.isDebugEnabled()) {
					DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
					StringBuilder sb = new StringBuilder(50);
					if (cu.getQueueDate() != null) {
						sb.append("data was queued at ").append(dateFormatter.format(cu.getQueueDate()));
					} else {
						sb.append("data was not queued");
					}
					if (cu.getWrittenDate() != null) {
						sb.append(", data was sent at ").append(dateFormatter.format(cu.getWrittenDate()));
					} else {
						sb.append(", data was not sent");
					}
					if (cu.getSentDate() != null) {
						sb.append(", data was ack'd at ").append(dateFormatter.format(cu.getSentDate()));
					} else {
						sb.append(", data was not ack'd");
					}
					dateInfo = sb.toString();
				}

				Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
						Error.NO_ERROR, pCodecProcessor);

				// A send timeout is checked before a receive timeout. The busy and out-of-memory
				// cases are considered only when neither applies.
				if (cu.isSendTimeout()) {
					if (sLog.isDebugEnabled()) {
						sLog.debug("T2 timeout, " + dateInfo);
					}
					result.setError(Error.T2_TIMEOUT);
				} else if (cu.isRecvTimeout()) {
					// If receive retries remain, a receive timeout queues the same unit again;
					// otherwise a P2 timeout is reported.
					if (cu.decreaseRecvRetry()) {
						sLog.debug("will do a low level retry, there are " + cu.getRecvRetryCount()
								+ " retry counts left");
						retry = true;
						continue;
					}

					if (sLog.isDebugEnabled()) {
						sLog.debug("P2 timeout, " + dateInfo);
					}
					result.setError(Error.P2_TIMEOUT);
				} else {
					// A busy reply is retried after 200 ms. If that sleep is interrupted, handling
					// falls through to the cancel-timeout error below.
					if (cu.wasBusyRetryDetected()) {
						sLog.debug("will do a retry due a busy-repeat-request after sleeping 200ms, there are "
								+ cu.getBusyRetryCount() + " busy retry counts left");
						try {
							Thread.sleep(200);
							retry = true;
							continue;
						} catch (InterruptedException e) {
						}
					} else if (cu.isOutOfMemory()) {
						// If out-of-memory retry is not active on the unit, the reply is reported
						// as a T2 timeout.
						if (!cu.isOutOfMemoryRetryActive()) {
							result.setError(Error.T2_TIMEOUT);
							sLog.debug("got out of memory for target " + cu.getTA()
									+ " but OOM auto retry is not active");
							return result;
						}
						try {
							long waitPeriod = cu.getOutOfMemoryWaitPeriod();
							sLog.debug("will do a low level retry of request = "
									+ Hex.getHexFormattedString(cu.getRequestData()) + ", target = " + cu.getTA()
									+ " due to out of memory after sleeping " + waitPeriod + "ms, there are "
									+ cu.getOutOfMemoryRetryCount() + " retries left");
							Thread.sleep(waitPeriod);
							// The send timeout is reset to the link's value before the unit is
							// queued again.
							cu.setSendTimeout(pLogicalLink.getSendTimeout());
							retry = true;
							continue;
						} catch (InterruptedException e) {
						}
					}

					if (sLog.isDebugEnabled()) {
						sLog.debug("cancel timeout, " + dateInfo);
					}
					// Any remaining cancellation, including an interrupted busy or out-of-memory
					// wait, ends as a cancel timeout.
					result.setError(Error.CANCEL_TIMEOUT);
				}

				return result;
			}
		}

		// Reached only if a pass ends with the retry flag false and neither returns nor throws.
		sLog.warn("reached end of executeSync, why?");
		throw SystemException.createOtherException("should never reach this point");
	}

}
