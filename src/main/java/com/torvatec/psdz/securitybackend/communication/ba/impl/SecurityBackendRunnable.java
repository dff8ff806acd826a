package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;
import com.torvatec.psdz.securitybackend.communication.data.json.JsonErrorResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

/**
 * <br>
 * Class to do the SecurityBackend call for one requestId.
 *
 */
@SuppressWarnings("PMD.DataflowAnomalyAnalysis")
public abstract class SecurityBackendRunnable implements Runnable {

    private static final Logger LOGGER = LoggerFactory.create();
    private static final String DEFAULT_REQUESTMETHOD = "POST";
    private static final String DEFAULT_PROPERTY_KEY = "Content-Type";
    private static final String DEFAULT_PROPERTY_VALUE = "application/json";
    private static final String IO_ERROR_INFO =
        "An IOException has occurred when connecting or accessing the connection";

    /**
     * Lowest HTTP status code that is treated as a proprietary response.
     */
    protected static final int HTTP_STATUS_VALUE_900 = 900;

    private String mRequestMethod;
    private Properties mProperties;

    /**
     * The parameters supplied by the client.
     */
    protected final SendRequestToSecurityBackendParameter mParameters;
    /**
     * Serves as the point of contact for the structures within security-backend-service-impl, such that it can write
     * its results and check up if an order of interrupt was fired.
     */
    protected SecurityBackendServiceBCI mSecurityBackendServiceBCI;
    /**
     * The result of the call is stored here.
     */
    protected SecurityBackendResult mSecurityBackendResult = null;
    /**
     * The same request body is sent unchanged on every try.
     */
    private final String mJsonRequest;
    /**
     * Serves debugging purposes and can be used in case the request is to be tried again.
     */
    protected String mLastError;
    private Thread mMyThread;


    /**
     * Creates a new SecurityBackendRunnable instance.
     *
     * @param pParameters the parameters.
     */
    public SecurityBackendRunnable(SendRequestToSecurityBackendParameter pParameters,
        String pJsonRequest,
        SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        this.mParameters = pParameters;
        this.mJsonRequest = pJsonRequest;
        this.mSecurityBackendServiceBCI = pSecurityBackendServiceBCI;
        // The defaults are POST with a JSON content type. The setters below can change both before
        // run.
        this.mRequestMethod = DEFAULT_REQUESTMETHOD;
        this.mProperties = new Properties();
        this.mProperties.setProperty(DEFAULT_PROPERTY_KEY, DEFAULT_PROPERTY_VALUE);
    }

    @Override
    public void run() {

        // The thread is registered under the request id before any work starts. This lets the
        // service reach the thread that is doing this request.
        mMyThread = Thread.currentThread();
        this.mSecurityBackendServiceBCI.registerThread(this.mParameters.getRequestId(),
            mMyThread);

        // The shared result object is changed in place by every try and then handed back through
        // writeResult.
        mSecurityBackendResult = this.mSecurityBackendServiceBCI
            .fetchSecurityBackendResult(this.mParameters.getRequestId());

        int actualTries = 0;
        try {
            // Runs at most getRetries() + 1 tries, one per pass. It stops early once the result
            // reports SUCCESS. The fetched result must not be null, since its status is read
            // before the first try.
            while (actualTries <= this.mParameters.getRetries()
                && this.mSecurityBackendResult.getProgressStatus() != SecurityBackendRequestProgressStatus.SUCCESS) {

                if (actualTries > 0) {
                    LOGGER.warn("Request to security backend failed with \"" + mLastError
                        + "\"." + " Will repeat request to security backend."
                        + " Performing retry " + actualTries + " of " + this.mParameters.getRetries()
                        + " total retries with URL \"" + this.mParameters.getSecurityBackendUrls()
                            .get(actualTries % this.mParameters.getSecurityBackendUrls().size())
                        + "\" and timeout of " + calculateTimeoutForRetry(actualTries) + " ms.");
                } else {
                    LOGGER.debug("ActualTries is [" + actualTries + "]");
                }

                long startTime = System.currentTimeMillis();
                // URLs are used in turn by taking the try index modulo the list size. With 2 URLs
                // and 3 retries, the tries go to index 0, 1, 0, 1. An empty URL list throws
                // ArithmeticException here.
                callSecurityBackend(
                    this.mParameters.getSecurityBackendUrls()
                        .get(actualTries % this.mParameters.getSecurityBackendUrls().size()),
                    actualTries);
                long endTime = System.currentTimeMillis();

                long duration = endTime - startTime;
                String sDuration = "" + duration;
                // The duration covers the whole try in milliseconds, including the handling of any
                // failure.
                this.mSecurityBackendResult.setDurationOfLastRequest(Integer.parseInt(sDuration));
                actualTries++;

            }

            // A try that fails only adds a failure and leaves the status alone, so running out of
            // tries with the status still RUNNING is turned into ERROR here. Any other final
            // status is kept as it is.
            if (mSecurityBackendResult.getProgressStatus() == SecurityBackendRequestProgressStatus.RUNNING) {

                mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
            }

            this.mSecurityBackendServiceBCI
                .writeResult(this.mParameters.getRequestId(), mSecurityBackendResult);

        } finally {
            // The finally block ends the registration made at the start of run, even when a try
            // throws. writeResult is skipped in that case.
            this.mSecurityBackendServiceBCI.stopThreadForRequest(this.mParameters.getRequestId());
        }

    }


    /**
     * Returns the name of the Backend on which the Runnable calls upon.
     *
     * @return the name of the backend.
     */
    public abstract String getBackendName();

    /**
     * Every failure from opening the connection, from the exchange or from IO is recorded through
     * handleException and not thrown. This keeps the retry loop in run going.
     */
    private void callSecurityBackend(String pSecurityBackendUrl, int pActualRetry) {
        URLConnection urlConnection = null;

        try {
            try {
                urlConnection = openConnection(pSecurityBackendUrl);
            } catch (PSdZArgumentException e) {
                handleException(pSecurityBackendUrl, pActualRetry, e);
                return;
            } catch (PSdZRuntimeException ex) {
                handleException(pSecurityBackendUrl, pActualRetry, ex);
                return;
            }
            // Any other connection type cannot be cast in generalServerCall, so it is recorded as
            // a failure for this try.
            if (urlConnection instanceof HttpsURLConnection
                || urlConnection instanceof HttpURLConnection) {
                generalServerCall(pActualRetry, urlConnection, pSecurityBackendUrl);
            } else {
                PSdZRuntimeException ex = new PSdZRuntimeException(
                    PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__,
                    getBackendName(),
                    "Wrong object type! Expected:HttpURLConnection Actual"
                        + urlConnection.getClass().getName());
                handleException(pSecurityBackendUrl, pActualRetry, ex);
                return;
            }
        } catch (IOException e) {
            PSdZRuntimeException ex = new PSdZRuntimeException(
                PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__,
                e,
                getBackendName(),
                IO_ERROR_INFO);
            handleException(pSecurityBackendUrl, pActualRetry, ex);

        }
    }


    /**
     * Takes charge of the (IO-)Operations that communicate with the security backend.
     *
     * @param pActualRetry The number of retries that have been performed so far.
     * @param urlConnection The connection.
     * @param securityBackendUrl The target address.
     * @throws IOException opening the connection to the Security-Backend failed.
     */
    protected void generalServerCall(int pActualRetry, URLConnection urlConnection,
        String securityBackendUrl)
        throws IOException {
        HttpURLConnection httpUrlConnection = null;
        int respondedCode;
        InputStream responseStream = null;
        try {
            // Method, headers and timeouts must be set before connect(). HttpURLConnection does
            // not accept request settings once it is connected.
            httpUrlConnection = setRequestParams(pActualRetry, (HttpURLConnection) urlConnection);
            LOGGER.trace("Sending security backend request to URL "+securityBackendUrl+ ": " + mJsonRequest);
            httpUrlConnection.connect();
            LOGGER.trace("Connection is going through a proxy:  " + httpUrlConnection.usingProxy());
            // A body is written only for POST. Other methods send the request without one.
            if ("POST".equals(this.mRequestMethod)) {
                DataOutputStream wr = new DataOutputStream(httpUrlConnection.getOutputStream());
                wr.write(mJsonRequest.getBytes("UTF-8"));
                wr.close();
                LOGGER.trace("Sent security backend request to URL "+securityBackendUrl);
            }
            respondedCode = httpUrlConnection.getResponseCode();
            LOGGER.trace("Received security backend response with code \""
                + httpUrlConnection.getResponseMessage() + "\"(int value \""
                + httpUrlConnection.getResponseCode() + "\").");
            // For status codes of 400 and above, getInputStream throws, so the body is read from
            // the error stream instead. getErrorStream can return null, and the body then reads as
            // an empty string.
            if (respondedCode == HttpURLConnection.HTTP_OK) {
                responseStream = httpUrlConnection.getInputStream();
            } else // any other status code delivers its body on the error stream
            {
                responseStream = httpUrlConnection.getErrorStream();
            }
            // The body is read in full before disconnect. Everything after that only works with
            // this string.
            String inputString = readSecurityBackendResponse(responseStream);
            if ((httpUrlConnection.getHeaderFields() != null)
                || !(httpUrlConnection.getHeaderFields().isEmpty())) {
                handleHttpResponseHeader(httpUrlConnection.getHeaderFields());
            }
            LOGGER.trace("Received security backend response with body " + inputString);

            LOGGER.debug("closing connection to url " + securityBackendUrl);
            httpUrlConnection.disconnect();
            LOGGER.debug("connection to url " + securityBackendUrl + " closed");

            // The status is handled only after the connection is closed, so handlers must rely on
            // the code and the body string alone.
            handleServerResponse(securityBackendUrl, pActualRetry, respondedCode, inputString);

        } catch (SocketTimeoutException e) {
            PSdZRuntimeException ex = new PSdZRuntimeException(
                PSdZErrorCodes.TIMEOUT_AT_SECURITY_BACKEND__REQUEST__, e,
                securityBackendUrl, calculateTimeoutForRetry(pActualRetry));
            handleException(securityBackendUrl, pActualRetry, ex);
        } finally {
            // Both the stream and the connection are released here on every path, including
            // timeouts and other IOExceptions.
            if (responseStream != null) {
                responseStream.close();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

    }


    /**
     * This function offers means to handle the values from the response header sent from
     * security-backend. This may be useful in case we want to save cookies sent from the backend.
     *
     * @param headerField the header fields of the response.
     */
    protected void handleHttpResponseHeader(Map<String, List<String>> headerField) {

    }


    private URLConnection openConnection(String pSecurityBackendUrl) throws IOException {
        URLConnection urlConnection;
        // The backend name picks how the connection is opened. Names without their own case fall
        // to tryOpenBackendConnection.
        switch (BackendNameEto.fromString(getBackendName())) {
        case SFA:
            urlConnection = mSecurityBackendServiceBCI.openSfaBackendConnection(pSecurityBackendUrl);
            break;
        case SWLSEC:
            // getAuthenticationType must not return null for SWLSEC, because equals is called on
            // the value.
            if (this.getAuthenticationType().equals(AuthenticationType.BASIC)) {
                urlConnection = mSecurityBackendServiceBCI
                    .openSwlSecBasicAuthenticationConnection(pSecurityBackendUrl);
            } else {
                urlConnection = mSecurityBackendServiceBCI
                    .openSSLConnection(pSecurityBackendUrl, BackendNameEto.SWLSEC);
            }
            break;
        case CBB:
            urlConnection = mSecurityBackendServiceBCI
                .openSSLConnection(pSecurityBackendUrl, BackendNameEto.CBB);
            break;
        case SCB:
            urlConnection = mSecurityBackendServiceBCI
                .openSSLConnection(pSecurityBackendUrl, BackendNameEto.SCB);
            break;
        default:
            urlConnection = mSecurityBackendServiceBCI.tryOpenBackendConnection(pSecurityBackendUrl);
        }
        return urlConnection;
    }

    /**
     * Method to try to read the security backend response, even if no answer was received.
     *
     * @param pInputStream the stream from the security backend server.
     * @return the read response or empty in case no stream is available.
     * @throws IOException thrown in case of failures.
     */
    protected static String readSecurityBackendResponse(InputStream pInputStream)
        throws IOException {
        // A missing stream yields an empty string rather than null, so callers always get text.
        if (pInputStream == null) {
            return "";
        }
        LOGGER.debug("read security backend response started");
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = pInputStream.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        LOGGER.debug("read security backend finished");

        // The collected bytes are decoded as UTF-8.
        return result.toString("UTF-8");
    }


    /**
     * Records the failure in the result and keeps its message as the last error.
     *
     * @param pSecurityBackendUrl the target that was called.
     * @param pActualRetry The amount of retries so far.
     * @param e the exception that occurred.
     */
    @SuppressWarnings("CPD-START")
    protected void handleException(String pSecurityBackendUrl, int pActualRetry,
        PSdZRuntimeException e) {

        // mLastError is what the next retry warning in run shows. Each failure overwrites it.
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl,
            pActualRetry,
            new LocalizableMessage(PSdZCodes.getPSdZCode(e.getMessageId()), e.getArgs())));
        LOGGER.error(e.getMessage(), e);
        mLastError = e.getMessage();
    }

    /**
     * Sorts server answers into categories based on their HTTP-status-codes.
     *
     * @param pSecurityBackendUrl the target that was called.
     * @param pActualRetry The amount of retries so far.
     * @param pRespondedCode The HTTP-code that is to be processed.
     * @param pServerResult The returned body of the server call.
     * @throws IOException Some error occurred regarding IO.
     */
    protected void handleServerResponse(String pSecurityBackendUrl, int pActualRetry,
        int pRespondedCode, String pServerResult)
        throws IOException {
        // The codes 400, 403 and 500 get their JSON error body parsed. Codes of 900 and above go
        // to the proprietary handler. All other codes, including other 2xx and 404, are recorded
        // as a generic failure.
        switch (pRespondedCode) {
        case HttpURLConnection.HTTP_OK:
            processHttpOk(pSecurityBackendUrl, pActualRetry, pServerResult);
            break;
        case HttpURLConnection.HTTP_BAD_REQUEST:
            processHttpError(pSecurityBackendUrl, pActualRetry, pServerResult,
                HttpURLConnection.HTTP_BAD_REQUEST,
                PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE_BAD__REQUEST__);
            break;
        case HttpURLConnection.HTTP_FORBIDDEN:
            processHttpError(pSecurityBackendUrl, pActualRetry, pServerResult,
                HttpURLConnection.HTTP_FORBIDDEN,
                PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__);
            break;
        case HttpURLConnection.HTTP_INTERNAL_ERROR:
            processHttpError(pSecurityBackendUrl, pActualRetry, pServerResult,
                HttpURLConnection.HTTP_INTERNAL_ERROR,
                PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE_INTERNAL__ERROR__);
            break;
        default:
            // For example, 901 goes to processHttpProprietary and 404 goes to
            // processHttpOtherStatusCodes.
            if (pRespondedCode >= HTTP_STATUS_VALUE_900) {

                processHttpProprietary(pSecurityBackendUrl, pActualRetry,
                    pRespondedCode, pServerResult);
                break;
            } else {
                processHttpOtherStatusCodes(pSecurityBackendUrl, pActualRetry, pRespondedCode);
                break;
            }
        }
    }

    /**
     * Method to make it possible for subclasses to override the
     * processing of proprietary error responses from security-backend.
     *
     * @param pSecurityBackendUrl the target that was called.
     * @param pActualRetry The amount of retries so far.
     * @param pRespondedCode The HTTP-code that is to be processed.
     * @param pServerResult The returned body of the server call.
     */
    protected void processHttpProprietary(String pSecurityBackendUrl, int pActualRetry,
        int pRespondedCode, String pServerResult) {

        // By default a proprietary code is handled like any other non-matching code. Subclasses
        // override this to read the body.
        processHttpOtherStatusCodes(pSecurityBackendUrl, pActualRetry, pRespondedCode);
    }

    /**
     * Method to make it possible for subclasses to override the
     * processing of other error responses sent from security-backend.
     *
     * @param pSecurityBackendUrl the target that was called.
     * @param pActualRetry The amount of retries so far.
     * @param pRespondedCode The HTTP-code that is to be processed.
     */
    protected void processHttpOtherStatusCodes(String pSecurityBackendUrl, int pActualRetry,
        int pRespondedCode) {

        // Only a failure is added and the progress status is not changed, so run tries again while
        // retries remain.
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl,
            pActualRetry,
            new LocalizableMessage(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__,
                getBackendName(),
                pRespondedCode)));
        PSdZRuntimeException runtimeEx = new PSdZRuntimeException(
            PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, getBackendName(),
            pRespondedCode);
        LOGGER.error(runtimeEx.getMessage(), runtimeEx);
        mLastError = runtimeEx.getMessage();
    }

    /**
     * Methods to be overridden in subclasses. Important to note is the fact that the actions taken
     * depend highly on the response sent from security-backend as well as the request that was
     * originally sent.
     *
     * @param pServerResult The body of the server-call that was returned.
     * @param securityBackendUrl The target that was called.
     * @param pActualRetry Amount of retries so far.
     * @throws IOException Some error occurred regarding IO.
     */
    public abstract void processHttpOk(String securityBackendUrl, int pActualRetry,
        String pServerResult) throws IOException;


    /**
     * Method to handle http error responses from security-backend(400,500,403).
     *
     * @param pSecurityBackendUrl the target that was called.
     * @param pActualRetry The amount of retries so far.
     * @param pServerResult The returned body of the server call.
     * @param pHttpErrorCode The HTTP-code that was returned.
     * @param pPsdzErrorCode The error code used to report the failure.
     * @throws IOException Some error occurred regarding IO.
     */
    protected void processHttpError(String pSecurityBackendUrl, int pActualRetry,
        String pServerResult, int pHttpErrorCode, PSdZErrorCode pPsdzErrorCode)
        throws IOException {
        JsonErrorResponse errorResponse;
        try {
            // Gson returns null for an empty body. An empty error stream therefore takes the null
            // branch below rather than a catch.
            errorResponse = new Gson().fromJson(pServerResult, JsonErrorResponse.class);

            if (errorResponse == null) {
                this.mLastError = "The response sent from Security-Backend is not a JSon file or empty.";
                mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(
                    pSecurityBackendUrl, pActualRetry,
                    new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                        "Security-Backend", mLastError)));
                LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                    "Security-Backend", mLastError));
            } else {
                this.mLastError = "Security-Backend Replied with HttpError";
                mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(
                    pSecurityBackendUrl, pActualRetry,
                    new LocalizableMessage(pPsdzErrorCode,
                        errorResponse.getErrorCode(), errorResponse.getErrorMsg())));
                LOGGER.error(new PSdZRuntimeException(pPsdzErrorCode,
                    errorResponse.getErrorCode(), errorResponse.getErrorMsg()));
            }

        } catch (JsonIOException e) {
            PSdZRuntimeException ex = new PSdZRuntimeException(
                PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e,
                "Security-Backend",
                "Gson was not able to read the input stream supplied by Security-Backend.");
            handleException(pSecurityBackendUrl, pActualRetry, ex);
        } catch (JsonSyntaxException e) {
            PSdZRuntimeException ex = new PSdZRuntimeException(
                PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e,
                "Security-Backend",
                "One or more Gson elements of the supplied Security-Backend response are malformed.");
            handleException(pSecurityBackendUrl, pActualRetry, ex);
        } catch (PSdZRuntimeException exception) {
            handleException(pSecurityBackendUrl, pActualRetry, exception);
        }
    }

    /**
     * Method to provide a standard configuration for the given instance of HttpURLConnection.
     *
     * @param pActualRetry the amount of retries so far.
     * @param urlConnection the URLConnection at hand.
     * @return the HttpURLConnection.
     * @throws ProtocolException Something went wrong while setting the request parameters.
     */
    protected HttpURLConnection setRequestParams(int pActualRetry,
        HttpURLConnection urlConnection) throws ProtocolException {
        HttpURLConnection httpUrlConnection = urlConnection;
        httpUrlConnection.setRequestMethod(this.mRequestMethod);

        // Each property becomes a request header. setProperties replaces the whole set, so a
        // replacement without Content-Type drops the default JSON header.
        for (Map.Entry<Object, Object> entry : mProperties.entrySet()) {
            httpUrlConnection
                .setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
        }

        // Methods other than POST and GET leave doOutput at the connection's default.
        if (this.mRequestMethod.equals("POST")) {
            httpUrlConnection.setDoOutput(true);
        }
        if (this.mRequestMethod.equals("GET")) {
            httpUrlConnection.setDoOutput(false);
        }
        int calculateTimeoutForRetry = calculateTimeoutForRetry(pActualRetry);

        LOGGER.debug("Logging of connection properties befor setting:");
        LOGGER.debug("pActualRetry [" + pActualRetry + "]");
        LOGGER.debug("calculateTimeoutForRetry [" + calculateTimeoutForRetry + "]");

        // The same value limits both connecting and reading, so one try can take up to about twice
        // this long.
        httpUrlConnection.setConnectTimeout(calculateTimeoutForRetry);
        httpUrlConnection.setReadTimeout(calculateTimeoutForRetry);

        LOGGER.debug("Logging of connection properties after setting:");
        LOGGER.debug("connectionTimeout [" + httpUrlConnection.getConnectTimeout() + "]");
        LOGGER.debug("readTimeout [" + httpUrlConnection.getReadTimeout() + "]");

        return httpUrlConnection;
    }

    /**
     * Method which calculates the timeout for the actual retry.
     *
     * @param pActualRetry ... how many retries have been performed?
     * @return the calculated value or the parameter.
     */
    protected int calculateTimeoutForRetry(int pActualRetry) {
        // This is the base timeout in milliseconds. It is used unchanged for the first pass over
        // the URLs.
        int resultingTimeout = this.mParameters.getTimeout();
        int sizeOfSecureBackendUrls = mParameters.getSecurityBackendUrls().size();

        LOGGER.debug("Start calculating timeoutForRetry with initial value (mParameters.getTimeout()) ["
            + resultingTimeout + "]");
        LOGGER.debug("Size of SecureBackendUrls [" + sizeOfSecureBackendUrls + "]");
        LOGGER.debug("Termination criteria of loop ["
            + String.format("%.1f", ((double) pActualRetry / sizeOfSecureBackendUrls)) + "]");

        // The timeout doubles once for every full pass over the URL list, using integer division.
        // With a timeout of 1000 and 2 URLs, tries 0 and 1 get 1000, tries 2 and 3 get 2000, and
        // try 4 gets 4000. The doubling is done in int, so enough passes wrap it to a negative
        // value, which setConnectTimeout rejects with IllegalArgumentException.
        for (int i = 0; i < (pActualRetry / sizeOfSecureBackendUrls); i++) {

            LOGGER.debug("Value of loop variable [" + i + "]");

            resultingTimeout = resultingTimeout * 2;

            LOGGER.debug(
                "Intermediate value of timeoutForRetry [" + resultingTimeout + "]");

        }
        LOGGER.debug("Finish calculating timeoutForRetry with calculated value ["
            + resultingTimeout + "]");
        return resultingTimeout;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mJsonRequest == null) ? 0 : mJsonRequest.hashCode());
        result = prime * result + ((mLastError == null) ? 0 : mLastError.hashCode());
        result = prime * result + ((mMyThread == null) ? 0 : mMyThread.hashCode());
        result = prime * result + ((mParameters == null) ? 0 : mParameters.hashCode());
        result = prime * result
            + ((mSecurityBackendResult == null) ? 0 : mSecurityBackendResult.hashCode());
        result = prime * result
            + ((mSecurityBackendServiceBCI == null) ? 0 : mSecurityBackendServiceBCI.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Instances of different subclasses are never equal, even when all their fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SecurityBackendRunnable other = (SecurityBackendRunnable) obj;
        if (mJsonRequest == null) {
            if (other.mJsonRequest != null) {
                return false;
            }
        } else if (!mJsonRequest.equals(other.mJsonRequest)) {
            return false;
        }
        if (mLastError == null) {
            if (other.mLastError != null) {
                return false;
            }
        } else if (!mLastError.equals(other.mLastError)) {
            return false;
        }
        if (mMyThread == null) {
            if (other.mMyThread != null) {
                return false;
            }
        } else if (!mMyThread.equals(other.mMyThread)) {
            return false;
        }
        if (mParameters == null) {
            if (other.mParameters != null) {
                return false;
            }
        } else if (!mParameters.equals(other.mParameters)) {
            return false;
        }
        if (mSecurityBackendResult == null) {
            if (other.mSecurityBackendResult != null) {
                return false;
            }
        } else if (!mSecurityBackendResult.equals(other.mSecurityBackendResult)) {
            return false;
        }
        if (mSecurityBackendServiceBCI == null) {
            if (other.mSecurityBackendServiceBCI != null) {
                return false;
            }
        } else if (!mSecurityBackendServiceBCI.equals(other.mSecurityBackendServiceBCI)) {
            return false;
        }
        return true;
    }

    /**
     * @return the request Method.
     */
    public String getRequestMethod() {
        return mRequestMethod;
    }

    /**
     * Method to switch the request method.
     *
     * @param pRequestMethod the new request method.
     */
    public void setRequestMethod(String pRequestMethod) {
        // The method is read on every try, so a change made during run affects the next try.
        this.mRequestMethod = pRequestMethod;
    }

    /**
     * @return the properties.
     */
    public Properties getProperties() {
        return mProperties;
    }

    /**
     * Method to set new properties for the connection.
     *
     * @param pProperties the new properties.
     */
    public void setProperties(Properties pProperties) {
        this.mProperties = pProperties;
    }


    /**
     * This method allows an interrogation in order to detect the type of authentication required
     * when contacting SWLSEC
     *
     * @return AuthenticationType
     */
    public abstract AuthenticationType getAuthenticationType();


}
