/*
 * Drives a secure coding backend calculation in two phases on a background pool. The request
 * runnable posts the calculation and stores the backend's request id. execute then polls with a
 * fresh GET runnable each round until the status code leaves IN_PROGRESS, a phase does not end in
 * SUCCESS, or the polling deadline passes. The phases share state only through the result the
 * backend service keeps under the request id; each processHttpOk fetches and updates that result,
 * and the loop reads it. A result runnable must be built after the request phase has stored a
 * backend request id.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securecoding.backend.ba.ScbExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.ScbCalculationResult;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SimpleThreadFactory;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Sends an NCD calculation to the secure coding backend (POST &lt;scb&gt;/v2/request, answered with a request id) and
 * polls &lt;scb&gt;/v2/response/&lt;id&gt; until the backend reports the NCDs ready or the polling time is over.
 */
public class ScbExecutorBAImpl implements ScbExecutorBA {

    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * Status code of an unfinished calculation; any other code, null included, counts as finished.
     */
    private static final String IN_PROGRESS = "IN_PROGRESS";
    private static final long POLL_INTERVAL_MS = 500L;

    private final ScbJsonHelperBA mJsonHelper;
    private final SecurityBackendServiceBCI mSecurityBackendService;
    /**
     * Cached pool: each execute submits one task, which runs on an idle thread or a new one.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new SimpleThreadFactory("Scb"));

    public ScbExecutorBAImpl(ScbJsonHelperBA pJsonHelper, SecurityBackendServiceBCI pSecurityBackendService) {
        mJsonHelper = pJsonHelper;
        mSecurityBackendService = pSecurityBackendService;
    }

    /**
     * The parameter must be a ScbRequestParameter, else the cast throws; its URLs become request
     * URLs and its CalcRequest becomes the JSON body.
     */
    @Override
    public Runnable initRequestRunnable(SendRequestToSecurityBackendParameter pParameter,
        SecurityBackendServiceBCI pService) {
        ScbRequestParameter parameter = (ScbRequestParameter) pParameter;
        SendRequestToSecurityBackendParameter requestParameter = new SendRequestToSecurityBackendParameter(
            parameter.getRequestId(), SecureCodingServiceHelper.buildRequestUrls(parameter.getSecurityBackendUrls()),
            parameter.getRetries(), parameter.getTimeout());
        return new ScbRunnable(requestParameter, mJsonHelper.createJsonRequest(parameter.getCalcRequest()), pService) {
            @Override
            public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                // The result is fetched by the outer request id when the answer arrives, so the
                // backend id is stored where the polling loop looks for it.
                SecurityBackendResult result = pService.fetchSecurityBackendResult(pParameter.getRequestId());
                try {
                    JsonElement answer = JsonParser.parseString(pServerResult);
                    // An answer that is not an object, or has no requestId, gives null. An answer
                    // like {"requestId":"42"} yields 42, while [] or {} becomes a failure, as does
                    // an array or object id, for which getAsString throws.
                    JsonElement id = answer.isJsonObject() ? ((JsonObject) answer).get("requestId") : null;
                    if (id == null || id.isJsonNull()) {
                        throw new JsonSyntaxException("the answer names no requestId");
                    }
                    NcdCalculationRequestId requestId = new NcdCalculationRequestId();
                    requestId.setRequestId(id.getAsString());
                    // Other result types get no id, and execute then stops after this phase.
                    if (result instanceof ScbCalculationResult) {
                        ((ScbCalculationResult) result).setScbRequestId(requestId);
                    }
                    result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                } catch (RuntimeException e) {
                    // Any runtime error is logged and added as a failure; the progress status is
                    // not changed here.
                    addJsonFailure(result, pUrl, pActualRetry, e);
                }
            }
        };
    }

    /**
     * Builds one poll: the stored result must be a ScbCalculationResult holding the backend id,
     * which goes into the response URLs, and the body is empty. execute builds a new one each
     * round.
     */
    @Override
    public Runnable initResultRunnable(SendRequestToSecurityBackendParameter pParameter,
        SecurityBackendServiceBCI pService) {
        ScbRequestParameter parameter = (ScbRequestParameter) pParameter;
        SecurityBackendResult current = pService.fetchSecurityBackendResult(pParameter.getRequestId());
        NcdCalculationRequestId scbRequestId = ((ScbCalculationResult) current).getScbRequestId();
        SendRequestToSecurityBackendParameter responseParameter = new SendRequestToSecurityBackendParameter(
            parameter.getRequestId(),
            SecureCodingServiceHelper.buildResponseUrls(parameter.getSecurityBackendUrls(), scbRequestId),
            parameter.getRetries(), parameter.getTimeout());
        ScbRunnable runnable = new ScbRunnable(responseParameter, "", pService) {
            @Override
            public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                SecurityBackendResult result = pService.fetchSecurityBackendResult(pParameter.getRequestId());
                try {
                    // Gson gives null for empty input; treating it as malformed JSON records it as
                    // a failure.
                    CalcAndSignResponse response = mJsonHelper.calcAndSignResponseFromJson(pServerResult);
                    if (response == null) {
                        throw new JsonSyntaxException("empty answer");
                    }
                    // A response with no status yields a null code, which counts as finished.
                    ScbResultStatus status = mJsonHelper.convertJsonResultForScbResultStatusToInternalObject(response);
                    ScbCalculationResult scbResult = (ScbCalculationResult) result;
                    scbResult.setScbResultStatus(status);
                    // The list is cleared before filling so that repeated finished polls do not
                    // add the NCDs twice. Finished answers with error codes also run the
                    // conversion, which keeps only OK entries.
                    if (!IN_PROGRESS.equals(status.getCode())) {
                        scbResult.getCalculatedNcds().clear();
                        scbResult.getCalculatedNcds().addAll(mJsonHelper
                            .convertJsonResultForCalculatedNcdsToInternalObject(response, parameter.getRequestNcds()));
                    }
                    result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                } catch (RuntimeException e) {
                    addJsonFailure(result, pUrl, pActualRetry, e);
                }
            }
        };
        runnable.setRequestMethod("GET");
        return runnable;
    }

    /**
     * Runs the given runnable in the background; once the backend has given a request id it polls for the result
     * while the backend reports IN_PROGRESS, at most for the polling time of the parameter.
     */
    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameter, Runnable pInitRequestAsyncExecutor) {
        mExecutor.submit(() -> {
            pInitRequestAsyncExecutor.run();
            SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pParameter.getRequestId());
            if (!(result instanceof ScbCalculationResult) || !(pParameter instanceof ScbRequestParameter)) {
                return;
            }
            ScbCalculationResult scbResult = (ScbCalculationResult) result;
            // With a polling timeout of 1200 ms and instant answers, GETs start near 0, 500, 1000
            // and 1500 ms; the deadline check comes before the sleep, so the check at 1500 ends
            // the loop.
            long deadline = System.currentTimeMillis() + ((ScbRequestParameter) pParameter).getPollingTimeout();
            // All three conditions are needed: SUCCESS from the last phase, a stored backend id,
            // and a status that is null or IN_PROGRESS.
            while (scbResult.getProgressStatus() == SecurityBackendRequestProgressStatus.SUCCESS
                && scbResult.getScbRequestId() != null && isPending(scbResult)) {
                // On timeout, one failure is added under the first backend URL with retry 0, and
                // the result is set to ERROR and handed back to the service.
                if (System.currentTimeMillis() > deadline) {
                    scbResult.addFailure(new SecurityBackendRequestFailure(
                        pParameter.getSecurityBackendUrls().get(0), 0,
                        new LocalizableMessage(PSdZErrorCodes.TIMEOUT_AT_SECURITY_BACKEND__REQUEST__,
                            BackendNameEto.SCB.name(), ((ScbRequestParameter) pParameter).getPollingTimeout())));
                    scbResult.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
                    mSecurityBackendService.writeResult(pParameter.getRequestId(), scbResult);
                    return;
                }
                // No status yet means this is the first poll, which goes out without waiting.
                if (scbResult.getScbResultStatus() != null) {
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before the task stops with ERROR.
                        Thread.currentThread().interrupt();
                        scbResult.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
                        return;
                    }
                }
                // RUNNING is set before each poll, so the loop goes on only if that poll's
                // processHttpOk sets SUCCESS again.
                scbResult.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
                initResultRunnable(pParameter, mSecurityBackendService).run();
            }
            LOGGER.debug("Secure coding backend request " + pParameter.getRequestId() + " ended with "
                + scbResult.getProgressStatus());
        });
    }

    /**
     * A null status means no poll has answered yet.
     */
    private static boolean isPending(ScbCalculationResult pResult) {
        return pResult.getScbResultStatus() == null || IN_PROGRESS.equals(pResult.getScbResultStatus().getCode());
    }

    /**
     * String.valueOf turns a null exception message into the text null.
     */
    private static void addJsonFailure(SecurityBackendResult pResult, String pUrl, int pActualRetry,
        RuntimeException pCause) {
        LOGGER.error("Answer of the secure coding backend could not be read", pCause);
        pResult.addFailure(new SecurityBackendRequestFailure(pUrl, pActualRetry,
            new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BackendNameEto.SCB.name(),
                String.valueOf(pCause.getMessage()))));
    }

    /** A request to the secure coding backend (TLS). */
    private abstract static class ScbRunnable extends SecurityBackendRunnable {

        /**
         * Subclasses supply processHttpOk; the backend name and SSL authentication are fixed for
         * both phases.
         */
        ScbRunnable(SendRequestToSecurityBackendParameter pParameter, String pJson, SecurityBackendServiceBCI pService) {
            super(pParameter, pJson, pService);
        }

        @Override
        public String getBackendName() {
            return BackendNameEto.SCB.name();
        }

        @Override
        public AuthenticationType getAuthenticationType() {
            return AuthenticationType.SSL;
        }
    }
}
