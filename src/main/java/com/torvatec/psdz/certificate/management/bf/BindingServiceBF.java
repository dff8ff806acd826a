/*
 * Talks to the certificate backend for certificates, bindings and keypacks, and also does two pure
 * set computations on security memory objects. An online request builds the JSON on the caller's
 * thread, records its id in mRunning and hands the work to a cached thread pool. There runRequest
 * POSTs to /request, takes the backend's requestId and polls /response/<id> with GET until the
 * answer is no longer RUNNING, a deadline passes or an error occurs. The answer is copied into the
 * result object that SecurityBackendServiceBCI holds for that id, and
 * fetchCertificatesBindingsAndKeypacks reads that same object.
 */
package com.torvatec.psdz.certificate.management.bf;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.CbbRequestParameter;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SimpleThreadFactory;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Certificates, bindings and keypacks from the certificate backend (CBB). Online: the request file JSON is POSTed to
 * &lt;cbb&gt;/request (answered with a request id) and &lt;cbb&gt;/response/&lt;id&gt; is polled until the backend
 * has finished; offline the same JSON goes to a request file and the answer comes back as a response file. Both files
 * are the Gson form of the program's own objects.
 */
public class BindingServiceBF implements BindingServiceBCI {

    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * Pause between two polls, taken only while the backend still reports RUNNING.
     */
    private static final long POLL_INTERVAL_MS = 500L;
    /**
     * Role that hasRole also grants to parsable BINDING objects whose certificate subject does not
     * name it.
     */
    private static final String BINDING_ROLE = "Binding";

    private final SecurityBackendServiceBCI mSecurityBackendService;
    /**
     * One Gson instance serves the request JSON, the polled answers and the response file; pretty
     * printing only affects output and is ignored when parsing.
     */
    private final Gson mGson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A cached pool never queues a request behind another, since it starts a new thread when none
     * is idle.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new SimpleThreadFactory("Cbb"));
    /**
     * Ids whose background run has not ended; it is a concurrent set because pool threads remove
     * entries while cancelAllUnfinishedCbbRequests may be iterating.
     */
    private final Set<SecurityBackendRequestId> mRunning = ConcurrentHashMap.newKeySet();

    public BindingServiceBF(SecurityBackendServiceBCI pSecurityBackendService) {
        mSecurityBackendService = pSecurityBackendService;
    }

    @Override
    public void cancelAllUnfinishedCbbRequests() {
        // Iterates a copy because both this loop and finishing pool tasks remove ids from the set.
        for (SecurityBackendRequestId requestId : new ArrayList<>(mRunning)) {
            mSecurityBackendService.stopThreadForRequest(requestId);
            SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(requestId);
            // Only a result still RUNNING is turned into ERROR; one that already ended as SUCCESS
            // or ERROR keeps its status.
            if (result.getProgressStatus() == SecurityBackendRequestProgressStatus.RUNNING) {
                result.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
            }
            // Removed here as well, so the id is gone even before the pool task's finally block
            // runs.
            mRunning.remove(requestId);
        }
    }

    /** The bindings of the CBB that the vehicle does not hold yet (same ECU, type and content): these are to be written. */
    @Override
    public Set<SecurityMemoryObject> calculateBindingDistribution(Set<SecurityMemoryObject> pBindingsFromCbb,
        Set<SecurityMemoryObject> pBindingsFromVehicle) {
        // A nested loop, so the cost is the product of both set sizes; LinkedHashSet keeps the
        // order of the CBB set.
        Set<SecurityMemoryObject> distribution = new LinkedHashSet<>();
        for (SecurityMemoryObject fromCbb : pBindingsFromCbb) {
            boolean present = false;
            for (SecurityMemoryObject inVehicle : pBindingsFromVehicle) {
                // Whitespace is ignored in the comparison, so "MII\nABC" and "MIIABC" count as the
                // same binding; two null certificates on the same ECU and type also match.
                if (Objects.equals(fromCbb.getEcu(), inVehicle.getEcu()) && fromCbb.getType() == inVehicle.getType()
                    && Objects.equals(normalize(fromCbb.getSerializedCertificate()),
                        normalize(inVehicle.getSerializedCertificate()))) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                distribution.add(fromCbb);
            }
        }
        return distribution;
    }

    /**
     * The memory objects without the certificates and bindings of the given ECUs whose subject names the role (as
     * organisational unit or common name part).
     */
    @Override
    public Set<SecurityMemoryObject> deleteCertificatesWithRole(String pRole, Set<ECUIdentifier> pEcus,
        Set<SecurityMemoryObject> pMemoryObjects) {
        Set<SecurityMemoryObject> remaining = new LinkedHashSet<>();
        for (SecurityMemoryObject object : pMemoryObjects) {
            // Only certificates and both binding types are candidates for removal; objects of any
            // other type are always kept.
            boolean certificate = object.getType() == SecurityMemoryObjectType.CERTIFICATE
                || object.getType() == SecurityMemoryObjectType.BINDING
                || object.getType() == SecurityMemoryObjectType.OTHER_BINDING;
            // All three conditions must hold; a certificate that cannot be parsed never matches,
            // so it is always kept.
            if (certificate && pEcus.contains(object.getEcu()) && hasRole(object, pRole)) {
                continue;
            }
            remaining.add(object);
        }
        return remaining;
    }

    @Override
    public Object requestCertificatesBindingsAndKeypacksOld(SendRequestToSecurityBackendParameter pParameter) {
        return requestCertificatesBindingsAndKeypacks(pParameter);
    }

    @Override
    public Object requestCertificatesBindingsAndKeypacks(SendRequestToSecurityBackendParameter pParameter) {
        // The cast requires a CbbRequestParameter; any other parameter type throws here, before
        // anything is tracked or submitted.
        CbbRequestParameter parameter = (CbbRequestParameter) pParameter;
        // Built on the caller's thread, so a serialisation error reaches the caller and no id is
        // added to mRunning.
        String request = createRequestJson(parameter.getMemoryObjects(), parameter.getVin());
        // Recorded before submitting, so cancelAllUnfinishedCbbRequests also sees a request whose
        // thread has not started yet.
        mRunning.add(parameter.getRequestId());
        mExecutor.submit(() -> {
            try {
                runRequest(parameter, request);
            } finally {
                // In finally, so the id leaves mRunning even when runRequest throws.
                mRunning.remove(parameter.getRequestId());
            }
        });
        // Returned at once; the outcome is read later through fetchCertificatesBindingsAndKeypacks
        // with this id.
        return parameter.getRequestId();
    }

    private void runRequest(CbbRequestParameter pParameter, String pRequest) {
        // Every configured base URL gets a POST target; for example, base X becomes X/request.
        List<String> requestUrls = new ArrayList<>();
        for (String url : pParameter.getSecurityBackendUrls()) {
            requestUrls.add(url + "/request");
        }
        // A one-element array lets the anonymous handler pass the backend's id back to this
        // method; it stays null unless an HTTP OK answer carried a usable id.
        String[] backendId = new String[1];
        CbbRunnable post = new CbbRunnable(new SendRequestToSecurityBackendParameter(pParameter.getRequestId(),
            requestUrls, pParameter.getRetries(), pParameter.getTimeout()), pRequest, mSecurityBackendService) {
            @Override
            public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pParameter.getRequestId());
                try {
                    JsonElement answer = JsonParser.parseString(pServerResult);
                    // The answer must be a JSON object with a non-null requestId; for example
                    // {"requestId": "42"} yields "42", and anything else is recorded as a JSON
                    // conversion failure.
                    JsonElement id = answer.isJsonObject() ? ((JsonObject) answer).get("requestId") : null;
                    if (id == null || id.isJsonNull()) {
                        throw new JsonSyntaxException("the answer names no requestId");
                    }
                    backendId[0] = id.getAsString();
                    result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                } catch (RuntimeException e) {
                    addJsonFailure(result, pUrl, pActualRetry, e);
                }
            }
        };
        // Called directly on this thread, not submitted; the check below relies on backendId
        // having been filled by the time it returns.
        post.run();
        SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pParameter.getRequestId());
        // Stops without polling when no id came back, or when the service holds a result of
        // another type for this id, since there would be no place to copy the answer into.
        if (backendId[0] == null || !(result instanceof FetchCertificatesBindingsAndKeypacksResult)) {
            return;
        }
        FetchCertificatesBindingsAndKeypacksResult target = (FetchCertificatesBindingsAndKeypacksResult) result;
        List<String> responseUrls = new ArrayList<>();
        for (String url : pParameter.getSecurityBackendUrls()) {
            responseUrls.add(url + "/response/" + backendId[0]);
        }
        // The timeout is treated as milliseconds and raised to at least 1000. For example, timeout
        // 5000 with 2 retries gives 5000*3*4 = 60000 ms, and timeout 200 with 0 retries gives
        // 1000*1*4 = 4000 ms.
        long deadline = System.currentTimeMillis()
            + (long) Math.max(pParameter.getTimeout(), 1000) * (pParameter.getRetries() + 1) * 4;
        // Set by the GET handler only when the backend reports a status other than RUNNING.
        boolean[] finished = new boolean[1];
        while (!finished[0]) {
            // Checked before every poll; a pending interrupt, which is also re-set after an
            // interrupted sleep below, ends the run with the same timeout failure.
            if (System.currentTimeMillis() > deadline || Thread.currentThread().isInterrupted()) {
                // The failure names the first response URL with retry 0.
                target.addFailure(new SecurityBackendRequestFailure(responseUrls.get(0), 0,
                    new LocalizableMessage(PSdZErrorCodes.TIMEOUT_AT_SECURITY_BACKEND__REQUEST__, BackendNameEto.CBB.name(),
                        pParameter.getTimeout())));
                target.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
                return;
            }
            // Reset each round, so the ERROR check after get.run() reflects only this poll.
            target.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
            // A GET carries no body, hence the empty JSON; setRequestMethod below switches the
            // runnable to GET.
            CbbRunnable get = new CbbRunnable(new SendRequestToSecurityBackendParameter(pParameter.getRequestId(),
                responseUrls, pParameter.getRetries(), pParameter.getTimeout()), "", mSecurityBackendService) {
                @Override
                public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                    try {
                        // The body is read as the program's own result type; a status other than
                        // RUNNING, including null, finishes the loop, and copyInto then maps null
                        // to SUCCESS.
                        FetchCertificatesBindingsAndKeypacksResult answer = mGson.fromJson(pServerResult,
                            FetchCertificatesBindingsAndKeypacksResult.class);
                        if (answer == null) {
                            throw new JsonSyntaxException("empty answer");
                        }
                        if (answer.getProgressStatus() != SecurityBackendRequestProgressStatus.RUNNING) {
                            copyInto(answer, target);
                            finished[0] = true;
                        } else {
                            // ends the tries of this poll; the status is RUNNING again before the next poll
                            target.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                        }
                    } catch (RuntimeException e) {
                        addJsonFailure(target, pUrl, pActualRetry, e);
                    }
                }
            };
            get.setRequestMethod("GET");
            get.run();
            // ERROR can come from a copied answer or from the runnable's own handling; either way
            // the run ends without another poll.
            if (target.getProgressStatus() == SecurityBackendRequestProgressStatus.ERROR) {
                return;
            }
            // The sleep is skipped once finished, so a finished run returns at the loop head
            // without waiting.
            if (!finished[0]) {
                target.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    // Re-asserted so the interrupt check at the loop head ends the run on the next
                    // round.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacks(
        SecurityBackendRequestId pRequestId) {
        SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pRequestId);
        if (result instanceof FetchCertificatesBindingsAndKeypacksResult) {
            return (FetchCertificatesBindingsAndKeypacksResult) result;
        }
        // Wraps a result of another type, so callers always get this class; only the status and
        // failures carry over.
        FetchCertificatesBindingsAndKeypacksResult unknown = new FetchCertificatesBindingsAndKeypacksResult();
        unknown.setProgressStatus(result.getProgressStatus());
        unknown.setFailures(result.getFailures());
        return unknown;
    }

    @Override
    public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOld(
        SecurityBackendRequestId pRequestId) {
        // Delegates, so both names read the same result held for the id.
        return fetchCertificatesBindingsAndKeypacks(pRequestId);
    }

    /** Writes the request file; a failure to write is the one failure returned. */
    @Override
    public Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOffline(
        Set<SecurityMemoryObject> pMemoryObjects, File pRequestFile, String pClient, String pSystem, VIN pVin) {
        Set<SecurityBackendRequestFailure> failures = new LinkedHashSet<>();
        // The writer creates or truncates the file and writes the same JSON that the online POST
        // sends.
        try (Writer writer = Files.newBufferedWriter(pRequestFile.toPath(), StandardCharsets.UTF_8)) {
            writer.write(createRequestJson(pMemoryObjects, pVin));
        } catch (IOException e) {
            LOGGER.error("The certificate request file " + pRequestFile + " could not be written", e);
            // The failure uses the file path in place of a URL with retry 0; String.valueOf turns
            // a null message into "null".
            failures.add(new SecurityBackendRequestFailure(pRequestFile.getPath(), 0,
                new LocalizableMessage(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, BackendNameEto.CBB.name(),
                    String.valueOf(e.getMessage()))));
        }
        return failures;
    }

    @Override
    public Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOfflineOld(
        Set<SecurityMemoryObject> pMemoryObjects, File pRequestFile, String pClient, String pSystem, VIN pVin) {
        // Delegates, so both names write the same file content.
        return requestCertificatesBindingsAndKeypacksOffline(pMemoryObjects, pRequestFile, pClient, pSystem, pVin);
    }

    @Override
    public FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOffline(File pResponseFile) {
        FetchCertificatesBindingsAndKeypacksResult result = new FetchCertificatesBindingsAndKeypacksResult();
        try (Reader reader = Files.newBufferedReader(pResponseFile.toPath(), StandardCharsets.UTF_8)) {
            FetchCertificatesBindingsAndKeypacksResult read = mGson.fromJson(reader,
                FetchCertificatesBindingsAndKeypacksResult.class);
            // Gson yields null for an empty file; throwing sends that case down the same failure
            // path as I/O and syntax errors.
            if (read == null) {
                throw new JsonSyntaxException("empty file");
            }
            copyInto(read, result);
        } catch (IOException | RuntimeException e) {
            LOGGER.error("The certificate response file " + pResponseFile + " could not be read", e);
            result.addFailure(new SecurityBackendRequestFailure(pResponseFile.getPath(), 0,
                new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BackendNameEto.CBB.name(),
                    String.valueOf(e.getMessage()))));
            result.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
        }
        return result;
    }

    /**
     * Builds an object with a vin property and a memoryObjects array; a null VIN gives no vin
     * value, and the set is copied to a list so Gson writes an array in the set's iteration order.
     */
    String createRequestJson(Set<SecurityMemoryObject> pMemoryObjects, VIN pVin) {
        JsonObject request = new JsonObject();
        request.addProperty("vin", pVin == null ? null : pVin.getVIN());
        request.add("memoryObjects", mGson.toJsonTree(new ArrayList<>(pMemoryObjects)));
        return mGson.toJson(request);
    }

    private static void copyInto(FetchCertificatesBindingsAndKeypacksResult pFrom,
        FetchCertificatesBindingsAndKeypacksResult pTo) {
        // The three calculated sets are replaced by copies, with null becoming empty, while
        // failures are appended, so failures already recorded on the target while polling are
        // kept.
        pTo.setCalculatedCertificates(orEmpty(pFrom.getCalculatedCertificates()));
        pTo.setCalculatedBindings(orEmpty(pFrom.getCalculatedBindings()));
        pTo.setCalculatedKeypacks(orEmpty(pFrom.getCalculatedKeypacks()));
        for (SecurityBackendRequestFailure failure : pFrom.getFailures()) {
            pTo.addFailure(failure);
        }
        pTo.setDurationOfLastRequest(pFrom.getDurationOfLastRequest());
        // A missing status counts as SUCCESS, which also ends polling in runRequest.
        pTo.setProgressStatus(pFrom.getProgressStatus() == null ? SecurityBackendRequestProgressStatus.SUCCESS
            : pFrom.getProgressStatus());
    }

    private static Set<SecurityCalculatedObject> orEmpty(Set<SecurityCalculatedObject> pSet) {
        return pSet == null ? new LinkedHashSet<>() : new LinkedHashSet<>(pSet);
    }

    private static String normalize(String pSerialized) {
        // Removes every whitespace character; for example "AB CD\n" becomes "ABCD".
        return pSerialized == null ? null : pSerialized.replaceAll("\\s", "");
    }

    private static boolean hasRole(SecurityMemoryObject pObject, String pRole) {
        X509Certificate certificate = parseCertificate(pObject.getSerializedCertificate());
        if (certificate == null) {
            return false;
        }
        // For example, the subject "CN=ECU Binding,OU=Test" splits into "CN=ECU Binding" and
        // "OU=Test"; the CN words ECU and Binding are compared case-insensitively, so the role
        // "binding" matches.
        String subject = certificate.getSubjectX500Principal().getName();
        for (String part : subject.split(",")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && ("OU".equalsIgnoreCase(pair[0]) || "CN".equalsIgnoreCase(pair[0]))) {
                for (String word : pair[1].split("\\s+")) {
                    if (word.equalsIgnoreCase(pRole)) {
                        return true;
                    }
                }
            }
        }
        // Fallback for a parsable certificate on a BINDING object, not OTHER_BINDING: it counts
        // for the role Binding even if its subject does not name it.
        return BINDING_ROLE.equalsIgnoreCase(pRole) && pObject.getType() == SecurityMemoryObjectType.BINDING;
    }

    /** An X.509 certificate from PEM, Base64 DER or hex DER; null if the text is none of these. */
    private static X509Certificate parseCertificate(String pSerialized) {
        if (pSerialized == null || pSerialized.trim().isEmpty()) {
            return null;
        }
        String text = pSerialized.trim();
        byte[] der;
        try {
            // PEM text is handed over as its ASCII bytes, since CertificateFactory reads the PEM
            // armour itself.
            if (text.startsWith("-----BEGIN")) {
                der = text.getBytes(StandardCharsets.US_ASCII);
            } else if (text.matches("[0-9A-Fa-f\\s]+") && text.replaceAll("\\s", "").length() % 2 == 0) {
                String hex = text.replaceAll("\\s", "");
                der = new byte[hex.length() / 2];
                for (int i = 0; i < der.length; i++) {
                    der[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
            } else {
                // The MIME decoder skips line breaks and any other characters outside the Base64
                // alphabet.
                der = Base64.getMimeDecoder().decode(text);
            }
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException | IllegalArgumentException e) {
            return null;
        }
    }

    private static void addJsonFailure(SecurityBackendResult pResult, String pUrl, int pActualRetry,
        RuntimeException pCause) {
        // Logs the cause and records a conversion failure with the URL and try number that the
        // runnable passed in.
        LOGGER.error("Answer of the certificate backend could not be read", pCause);
        pResult.addFailure(new SecurityBackendRequestFailure(pUrl, pActualRetry,
            new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BackendNameEto.CBB.name(),
                String.valueOf(pCause.getMessage()))));
    }

    /** A request to the certificate backend (TLS with the client certificate). */
    private abstract static class CbbRunnable extends SecurityBackendRunnable {

        /**
         * runRequest creates a new instance for the POST and for every poll, each run once.
         */
        CbbRunnable(SendRequestToSecurityBackendParameter pParameter, String pJson, SecurityBackendServiceBCI pService) {
            super(pParameter, pJson, pService);
        }

        @Override
        public String getBackendName() {
            return BackendNameEto.CBB.name();
        }

        @Override
        public AuthenticationType getAuthenticationType() {
            return AuthenticationType.SSL;
        }
    }

}
