/*
 * Builds token-backend request JSON from the parameter objects, sends it online or writes it to a
 * file, and turns a token-set answer into a FetchCalculationSecureTokensResult. An online request
 * is serialized on the caller's thread and then handed to a pooled thread, which sends it to each
 * backend URL's request path, takes the backend's requestId and polls the response path with GET
 * until the answer is no longer RUNNING, a deadline passes or the thread is interrupted. Progress
 * and failures go into the SecurityBackendResult that the backend service holds under the caller's
 * request id, which is where the caller reads the outcome. The offline methods write the same JSON
 * to a file and read a token file through the same readTokenSet parser.
 */
package com.torvatec.psdz.secure.feature.activation.bf;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.FeatureSpecificField;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;
import com.torvatec.psdz.secure.feature.activation.data.SfaRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.TokenDetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SimpleThreadFactory;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Secure (feature) tokens from the token backend (SFA). The token request file JSON ({"VIN17",
 * "SecureTokenRequests": [...]} or a package request {"VIN17", "RebuildToken", "FeatureSetReference",
 * "DiagnosisAddress"?}) is POSTed to &lt;sfa&gt;/request or written to a file; the token set
 * ({"ProgressStatus", "VIN17", "TokenOverallStatus", "TokenPackageReference", "SecureTokens": [...]}) is polled at
 * &lt;sfa&gt;/response/&lt;id&gt; or read from a file.
 */
public class SecureTokenManagerBF implements SecureTokenManagerBCI {

    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * Pause between two GET polls while the backend still reports RUNNING; together with the
     * deadline in runRequest it bounds how many polls one request makes.
     */
    private static final long POLL_INTERVAL_MS = 500L;
    /**
     * ProgressStatus text the backend sends while still working; any other value, or none, ends
     * the polling.
     */
    private static final String RUNNING = "RUNNING";

    private final SecurityBackendServiceBCI mSecurityBackendService;
    /**
     * Pretty printing applies to the online request body and to the request files alike, so both
     * are indented JSON.
     */
    private final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The cached pool runs each online request on a pooled thread and creates a new one when none
     * is idle, so requests do not wait for each other.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new SimpleThreadFactory("Sfa"));

    public SecureTokenManagerBF(SecurityBackendServiceBCI pSecurityBackendService) {
        mSecurityBackendService = pSecurityBackendService;
    }

    @Override
    public Object requestSecureTokenCalculation(SendRequestToSecurityBackendParameter pParameter) {
        // createRequest and svtOf run on the caller's thread, so a parameter of an unsupported
        // type fails here with a ClassCastException and nothing is submitted.
        String request = mGson.toJson(createRequest(pParameter));
        SVT svt = svtOf(pParameter);
        mExecutor.submit(() -> runRequest(pParameter, request, svt));
        // The caller gets its own request id back at once, not the backend's, and reads progress
        // later from the result stored under it.
        return pParameter.getRequestId();
    }

    private void runRequest(SendRequestToSecurityBackendParameter pParameter, String pRequest, SVT pSvt) {
        // Each configured backend base URL gets the request path; the poll below builds its
        // response paths from the same list.
        List<String> requestUrls = new ArrayList<>();
        for (String url : pParameter.getSecurityBackendUrls()) {
            requestUrls.add(url + "/request");
        }
        // One-element arrays let the anonymous runnables hand values back to this method, since
        // captured locals must be effectively final.
        String[] backendId = new String[1];
        SfaRunnable post = new SfaRunnable(new SendRequestToSecurityBackendParameter(pParameter.getRequestId(),
            requestUrls, pParameter.getRetries(), pParameter.getTimeout()), pRequest, mSecurityBackendService) {
            @Override
            public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                // The result is looked up by the caller's request id, so the answer is recorded
                // where the caller will read it.
                SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pParameter.getRequestId());
                try {
                    JsonElement answer = JsonParser.parseString(pServerResult);
                    // An answer that is not an object with a non-null requestId, or whose
                    // requestId cannot be read as text, ends in the catch below as a JSON failure
                    // for this URL and try, leaving backendId empty.
                    JsonElement id = answer.isJsonObject() ? ((JsonObject) answer).get("requestId") : null;
                    if (id == null || id.isJsonNull()) {
                        throw new JsonSyntaxException("the answer names no requestId");
                    }
                    backendId[0] = id.getAsString();
                    result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                } catch (RuntimeException e) {
                    addFailure(result, pUrl, pActualRetry, PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e);
                }
            }
        };
        // run is called directly, so the request runs on this pooled thread and is over before
        // backendId is checked.
        post.run();
        SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pParameter.getRequestId());
        // Without a backend id, or when the stored result is not a token-calculation result, there
        // is nothing to poll; failures already recorded stay as they are.
        if (backendId[0] == null || !(result instanceof FetchCalculationSecureTokensResult)) {
            return;
        }
        FetchCalculationSecureTokensResult target = (FetchCalculationSecureTokensResult) result;
        List<String> responseUrls = new ArrayList<>();
        for (String url : pParameter.getSecurityBackendUrls()) {
            responseUrls.add(url + "/response/" + backendId[0]);
        }
        // Example: a timeout of 2000 with 2 retries gives 2000 * 3 * 4 = 24000 ms; a timeout below
        // 1000 counts as 1000, so 0 retries still allow 4000 ms.
        long deadline = System.currentTimeMillis()
            + (long) Math.max(pParameter.getTimeout(), 1000) * (pParameter.getRetries() + 1) * 4;
        boolean[] finished = new boolean[1];
        while (!finished[0]) {
            // The deadline or an interrupt, including one restored after a broken sleep below,
            // records a timeout failure on the first response URL and marks the result ERROR.
            if (System.currentTimeMillis() > deadline || Thread.currentThread().isInterrupted()) {
                target.addFailure(new SecurityBackendRequestFailure(responseUrls.get(0), 0, new LocalizableMessage(
                    PSdZErrorCodes.TIMEOUT_AT_SECURITY_BACKEND__REQUEST__, BackendNameEto.SFA.name(), pParameter.getTimeout())));
                target.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
                return;
            }
            // Each poll starts from RUNNING, so a SUCCESS or ERROR seen after it comes from this
            // poll.
            target.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
            SfaRunnable get = new SfaRunnable(new SendRequestToSecurityBackendParameter(pParameter.getRequestId(),
                responseUrls, pParameter.getRetries(), pParameter.getTimeout()), "", mSecurityBackendService) {
                @Override
                public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                    try {
                        JsonObject answer = JsonParser.parseString(pServerResult).getAsJsonObject();
                        // A missing ProgressStatus also counts as finished, since null differs
                        // from RUNNING; the token set is then read into the shared result.
                        if (!RUNNING.equals(text(answer, "ProgressStatus"))) {
                            readTokenSet(answer, pSvt, target);
                            finished[0] = true;
                        }
                        // ends the tries of this poll; the status is RUNNING again before the next poll
                        target.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                    } catch (RuntimeException e) {
                        addFailure(target, pUrl, pActualRetry, PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e);
                    }
                }
            };
            // The poll sends an empty body and asks for the response by GET.
            get.setRequestMethod("GET");
            get.run();
            // A poll that ended in ERROR stops the whole request; its failures stay in the result.
            if (target.getProgressStatus() == SecurityBackendRequestProgressStatus.ERROR) {
                return;
            }
            if (!finished[0]) {
                // Back to RUNNING while waiting, so between polls the result shows the request as
                // still in progress.
                target.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so the next loop check ends the request with
                    // a timeout failure instead of polling on.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * A DIRECT or null type builds a direct request from the VIN and the token request; any other
     * type builds a package request with RebuildToken false, the SFA reference as
     * FeatureSetReference and no diagnosis address. pClient and pSystem are not written to the
     * file.
     */
    @Override
    public Set requestSecureTokenCalculationOffline(File pRequestFile, String pClient, String pSystem,
        SecureTokenRequestType pType, VIN pVin, String pSfaReference, SecureTokenRequest pRequest) {
        JsonObject request;
        if (pType == SecureTokenRequestType.DIRECT || pType == null) {
            request = directRequest(pVin, pRequest);
        } else {
            request = packageRequest(pVin, Boolean.FALSE, pSfaReference, null);
        }
        return writeRequestFile(pRequestFile, request);
    }

    @Override
    public FetchCalculationSecureTokensResult fetchCalculationOfSecureTokensOffline(File pTokenFile, SVT pSvt) {
        FetchCalculationSecureTokensResult result = new FetchCalculationSecureTokensResult();
        // The file is read as UTF-8 and must hold one JSON object.
        try (Reader reader = Files.newBufferedReader(pTokenFile.toPath(), StandardCharsets.UTF_8)) {
            readTokenSet(JsonParser.parseReader(reader).getAsJsonObject(), pSvt, result);
            result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
        } catch (IOException | RuntimeException e) {
            LOGGER.error("The token file " + pTokenFile + " could not be read", e);
            result.addFailure(new SecurityBackendRequestFailure(pTokenFile.getPath(), 0, new LocalizableMessage(
                PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BackendNameEto.SFA.name(), String.valueOf(e.getMessage()))));
            result.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
            // An IOException means the file could not be read (overall ERROR); any other exception
            // means its content did not parse or lacked expected fields (overall MALFORMED). Token
            // and detail sets are replaced with empty ones, so the result holds no tokens.
            result.setTokenOverallStatus(e instanceof IOException ? TokenOverallStatus.ERROR : TokenOverallStatus.MALFORMED);
            result.setDetailedStatus(new LinkedHashSet<>());
            result.setSecureTokens(new LinkedHashSet<>());
        }
        return result;
    }

    @Override
    public Set requestDirectSecureTokensPackageOffline(File pRequestFile, DirectTokensRequestParameter pParameter) {
        // Each typed variant goes through createRequest, so the file holds the same JSON the
        // online call would send for that parameter.
        return writeRequestFile(pRequestFile, createRequest(pParameter));
    }

    @Override
    public Set requestSecureTokenPackageForOrderOffline(File pRequestFile, OrderTokensRequestParameter pParameter) {
        return writeRequestFile(pRequestFile, createRequest(pParameter));
    }

    @Override
    public Set requestNewestSecureTokenPackageForVehicleOffline(File pRequestFile,
        VehicleTokensRequestParameter pParameter) {
        return writeRequestFile(pRequestFile, createRequest(pParameter));
    }

    @Override
    public Set requestNewestSecureTokenPackageForEcuOffline(File pRequestFile, EcuTokensRequestParameter pParameter) {
        return writeRequestFile(pRequestFile, createRequest(pParameter));
    }

    /**
     * The first matching instanceof test picks the request form: direct tokens, an order package
     * whose order number becomes FeatureSetReference, a whole-vehicle package, or an ECU package
     * with one diagnosis address. Any other parameter must be an SfaRequestParameter, which gives
     * a direct request or a package request without rebuild.
     */
    private JsonObject createRequest(SendRequestToSecurityBackendParameter pParameter) {
        if (pParameter instanceof DirectTokensRequestParameter) {
            DirectTokensRequestParameter p = (DirectTokensRequestParameter) pParameter;
            return directRequest(p.getVin(), p.getSecureTokenRequest());
        }
        if (pParameter instanceof OrderTokensRequestParameter) {
            OrderTokensRequestParameter p = (OrderTokensRequestParameter) pParameter;
            return packageRequest(p.getVin(), p.getRebuildTokens(), p.getOrderNumber(), null);
        }
        if (pParameter instanceof VehicleTokensRequestParameter) {
            VehicleTokensRequestParameter p = (VehicleTokensRequestParameter) pParameter;
            return packageRequest(p.getVin(), p.getRebuildTokens(), null, null);
        }
        if (pParameter instanceof EcuTokensRequestParameter) {
            EcuTokensRequestParameter p = (EcuTokensRequestParameter) pParameter;
            // Without an ECU the package request gets no DiagnosisAddress field.
            Integer address = p.getEcu() == null ? null : p.getEcu().getDiagAddress().getOffsetAsInt();
            return packageRequest(p.getVin(), p.getRebuildTokens(), null, address);
        }
        SfaRequestParameter p = (SfaRequestParameter) pParameter;
        if (p.getSecureTokenRequestType() == SecureTokenRequestType.DIRECT || p.getSecureTokenRequestType() == null) {
            return directRequest(p.getVin(), p.getSecureTokenRequest());
        }
        return packageRequest(p.getVin(), Boolean.FALSE, null, null);
    }

    private static SVT svtOf(SendRequestToSecurityBackendParameter pParameter) {
        if (pParameter instanceof DirectTokensRequestParameter) {
            return ((DirectTokensRequestParameter) pParameter).getSvt();
        }
        if (pParameter instanceof OrderTokensRequestParameter) {
            return ((OrderTokensRequestParameter) pParameter).getSvt();
        }
        if (pParameter instanceof VehicleTokensRequestParameter) {
            return ((VehicleTokensRequestParameter) pParameter).getSvt();
        }
        if (pParameter instanceof EcuTokensRequestParameter) {
            return ((EcuTokensRequestParameter) pParameter).getSvt();
        }
        // Other parameter types give no SVT, so token ECUs are then identified by diagnosis
        // address alone.
        return pParameter instanceof SfaRequestParameter ? ((SfaRequestParameter) pParameter).getSvt() : null;
    }

    private static JsonObject directRequest(VIN pVin, SecureTokenRequest pRequest) {
        JsonObject request = new JsonObject();
        // The VIN argument wins; the request's own VIN is used only when the argument is null.
        VIN vin = pVin != null ? pVin : pRequest == null ? null : pRequest.getVIN();
        request.addProperty("VIN17", vin == null ? null : vin.getVIN());
        JsonArray entries = new JsonArray();
        if (pRequest != null && pRequest.getEcuFeatureRequests() != null) {
            // One JSON entry per ECU and feature pair: an ECU with three requested features yields
            // three entries with the same DiagnosisAddress.
            for (Map.Entry<ECUIdentifier, Set<FeatureRequest>> ecu : pRequest.getEcuFeatureRequests().entrySet()) {
                for (FeatureRequest feature : ecu.getValue()) {
                    JsonObject entry = new JsonObject();
                    // Addresses are written with at least 2 hex digits and feature ids with at
                    // least 6, for example 0x12 and 0x0000A1.
                    entry.addProperty("DiagnosisAddress", hex(ecu.getKey().getDiagAddress().getOffsetAsInt(), 2));
                    entry.addProperty("FeatureId", hex(feature.getFeatureId().getValue(), 6));
                    // EcuUid and FeatureSpecificFields are written only when present, so an absent
                    // value leaves its key out.
                    if (feature.getEcuUid() != null) {
                        entry.addProperty("EcuUid", feature.getEcuUid().getEcuUid());
                    }
                    entry.addProperty("EnableType", feature.getEnableType());
                    if (feature.getFeatureSpecificFields() != null && !feature.getFeatureSpecificFields().isEmpty()) {
                        JsonArray fields = new JsonArray();
                        for (FeatureSpecificField field : feature.getFeatureSpecificFields()) {
                            JsonObject f = new JsonObject();
                            f.addProperty("FieldType", field.getFieldType());
                            f.addProperty("FieldValue", field.getFieldValue());
                            fields.add(f);
                        }
                        entry.add("FeatureSpecificFields", fields);
                    }
                    entries.add(entry);
                }
            }
        }
        // The array is always present, and empty when there are no feature requests.
        request.add("SecureTokenRequests", entries);
        return request;
    }

    private static JsonObject packageRequest(VIN pVin, Boolean pRebuild, String pFeatureSetReference,
        Integer pDiagAddress) {
        JsonObject request = new JsonObject();
        request.addProperty("VIN17", pVin == null ? null : pVin.getVIN());
        // Only a true value gives true and null counts as false; a null reference is sent as an
        // empty string.
        request.addProperty("RebuildToken", Boolean.TRUE.equals(pRebuild));
        request.addProperty("FeatureSetReference", pFeatureSetReference == null ? "" : pFeatureSetReference);
        // The address is written only for a one-ECU package request.
        if (pDiagAddress != null) {
            request.addProperty("DiagnosisAddress", hex(pDiagAddress, 2));
        }
        return request;
    }

    /** Fills the result from a token set; the ECUs are named as in the SVT (base variant) where it holds them. */
    static void readTokenSet(JsonObject pAnswer, SVT pSvt, FetchCalculationSecureTokensResult pResult) {
        String overall = text(pAnswer, "TokenOverallStatus");
        // A missing overall status and an unknown one both give OTHER_ERROR.
        pResult.setTokenOverallStatus(overall == null ? TokenOverallStatus.OTHER_ERROR : overallStatus(overall));
        pResult.setTokenPackageReference(text(pAnswer, "TokenPackageReference"));
        pResult.setFeatureSetReference(text(pAnswer, "FeatureSetReference"));
        Set<SecureToken> tokens = new LinkedHashSet<>();
        Set<DetailedStatus> detailed = new LinkedHashSet<>();
        JsonElement list = pAnswer.get("SecureTokens");
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                // Each entry must be an object with DiagnosisAddress and FeatureId as hex text; a
                // missing one throws JsonSyntaxException from parseHex, and a non-object entry
                // throws from getAsJsonObject.
                JsonObject entry = element.getAsJsonObject();
                int address = (int) parseHex(text(entry, "DiagnosisAddress"));
                FeatureId featureId = new FeatureId();
                featureId.setValue(parseHex(text(entry, "FeatureId")));
                DetailedStatus status = new DetailedStatus();
                status.setDiagAddress(new DiagAddress(address));
                status.setFeatureId(featureId);
                // Every entry yields a detailed status, whether or not it carries a token.
                status.setTokenDetailedStatus(detailedStatus(text(entry, "DetailedStatus")));
                detailed.add(status);
                String serialized = text(entry, "SerializedSecureToken");
                // Only entries with a non-empty serialized token become SecureTokens; an entry
                // that reports a status without a token appears only among the detailed statuses.
                if (serialized != null && !serialized.isEmpty()) {
                    SecureToken token = new SecureToken();
                    token.setEcuIdentifier(ecuOf(pSvt, address));
                    token.setFeatureId(featureId);
                    token.setTokenId(text(entry, "TokenId"));
                    token.setSerializedSecureToken(serialized);
                    tokens.add(token);
                }
            }
        }
        pResult.setSecureTokens(tokens);
        pResult.setDetailedStatus(detailed);
    }

    /**
     * Uses the SVT's ECU at the address when it has a primary key; otherwise, or without an SVT,
     * builds an identifier from the address alone with null as its second argument.
     */
    private static ECUIdentifier ecuOf(SVT pSvt, int pAddress) {
        ECU ecu = pSvt == null ? null : pSvt.getEcu(pAddress);
        if (ecu != null && ecu.getPrimaryKey() != null) {
            return ecu.getPrimaryKey();
        }
        return new ECUIdentifier(new DiagAddress(pAddress), null);
    }

    private static TokenOverallStatus overallStatus(String pText) {
        try {
            // valueOf matches only the exact, case-sensitive constant name; anything else is
            // OTHER_ERROR.
            return TokenOverallStatus.valueOf(pText);
        } catch (IllegalArgumentException e) {
            return TokenOverallStatus.OTHER_ERROR;
        }
    }

    private static TokenDetailedStatus detailedStatus(String pText) {
        // Missing and unknown detailed statuses both give UNKNOWN, so one odd entry does not fail
        // the whole set.
        if (pText == null) {
            return TokenDetailedStatus.UNKNOWN;
        }
        try {
            return TokenDetailedStatus.valueOf(pText);
        } catch (IllegalArgumentException e) {
            return TokenDetailedStatus.UNKNOWN;
        }
    }

    private Set<SecurityBackendRequestFailure> writeRequestFile(File pFile, JsonObject pRequest) {
        Set<SecurityBackendRequestFailure> failures = new LinkedHashSet<>();
        // newBufferedWriter with no options creates the file or truncates an existing one before
        // writing.
        try (Writer writer = Files.newBufferedWriter(pFile.toPath(), StandardCharsets.UTF_8)) {
            writer.write(mGson.toJson(pRequest));
        } catch (IOException e) {
            LOGGER.error("The token request file " + pFile + " could not be written", e);
            failures.add(new SecurityBackendRequestFailure(pFile.getPath(), 0, new LocalizableMessage(
                PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, BackendNameEto.SFA.name(),
                String.valueOf(e.getMessage()))));
        }
        // Empty on success; an IOException gives one failure naming the file path, with try number
        // 0.
        return failures;
    }

    private static String text(JsonObject pObject, String pKey) {
        JsonElement value = pObject.get(pKey);
        // A missing key and a JSON null both read as null; a number reads as its text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String hex(long pValue, int pDigits) {
        // Example: hex(0x12, 2) gives "0x12" and hex(161, 6) gives "0x0000A1"; the digit count is
        // a minimum, so hex(0x1234, 2) gives "0x1234".
        return "0x" + String.format(Locale.ROOT, "%0" + pDigits + "X", pValue);
    }

    private static long parseHex(String pText) {
        if (pText == null) {
            // A missing value becomes a JsonSyntaxException so the callers' RuntimeException
            // catches handle it with the other parse errors.
            throw new JsonSyntaxException("a token entry lacks its address or feature id");
        }
        // Example: "0x1A" and "1A" both parse to 26; non-hex text throws NumberFormatException,
        // which is also a RuntimeException.
        String digits = pText.startsWith("0x") || pText.startsWith("0X") ? pText.substring(2) : pText;
        return Long.parseLong(digits, 16);
    }

    private static void addFailure(SecurityBackendResult pResult, String pUrl, int pActualRetry,
        PSdZErrorCodes pCode, RuntimeException pCause) {
        // Logs the cause, then records the URL, the try number and the cause's message under the
        // SFA backend name in the result.
        LOGGER.error("Answer of the token backend could not be read", pCause);
        pResult.addFailure(new SecurityBackendRequestFailure(pUrl, pActualRetry,
            new LocalizableMessage(pCode, BackendNameEto.SFA.name(), String.valueOf(pCause.getMessage()))));
    }

    /** A request to the token backend (TLS with the client certificate). */
    private abstract static class SfaRunnable extends SecurityBackendRunnable {

        /**
         * Passes the parameter, the JSON body and the service unchanged to the base runnable; the
         * anonymous subclasses add only processHttpOk.
         */
        SfaRunnable(SendRequestToSecurityBackendParameter pParameter, String pJson, SecurityBackendServiceBCI pService) {
            super(pParameter, pJson, pService);
        }

        @Override
        public String getBackendName() {
            // Reports SFA as backend name, the same name this class puts into its failure
            // messages.
            return BackendNameEto.SFA.name();
        }

        @Override
        public AuthenticationType getAuthenticationType() {
            return AuthenticationType.SSL;
        }
    }
}
