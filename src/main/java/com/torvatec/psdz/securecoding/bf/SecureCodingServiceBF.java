/*
 * Sends secure coding work to two backends and tracks it through the shared security backend
 * service. Each request gets a random id and registers a result object under it, and the matching
 * executor is given a runnable built with that service. The methods that return an id stop there;
 * requestSignature, requestCalculation and checkSwlSecurityPermissions go on to waitFor, which
 * fetches the result by id until it ends or times out and then deregisters it. NCD hashes and
 * coding proof stamps are computed locally from the NCD data and the VIN. A cache of
 * online-calculation decisions, tied to one config object, lives across calls.
 */
package com.torvatec.psdz.securecoding.bf;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.sad.data.NcdHashBootloaderPair;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.ScbExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SGBMList;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SGBMPermission;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.VINList;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.VINPermission;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.ScbCalculationResult;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.util.SecureCodingUtils;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.securecoding.util.SecureCodingServiceHelper;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Secure coding over the backends: NCD calculation at the secure coding backend (SCB, polled), NCD signatures and
 * permission checks at the SWL security backend. Requests run asynchronously under a SecurityBackendRequestId; the
 * synchronous calls wait for their end.
 */
public class SecureCodingServiceBF implements SecureCodingServiceBCI {

    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * Pause between two fetches of a result in waitFor.
     */
    private static final long WAIT_INTERVAL_MS = 100L;
    /**
     * Fixed extra time that every wait allows on top of the polling timeout and the connection
     * allowance.
     */
    private static final long WAIT_MARGIN_MS = 10000L;
    private static final String HASH_ALGORITHM = "SHA-256";
    /**
     * Both names serve twice: as the service passed to swlSecUrls and as the URL suffixes that it
     * recognises and swaps.
     */
    private static final String SIGN_NCDS = "signNCDs";
    private static final String CHECK_PERMISSIONS = "checkSwlSecurityPermissions";

    /**
     * Consulted only by filterOnlyOnlineCalcAllowed, through the cache below.
     */
    private final SecureCodingDecisionsBCI mDecisions;
    private final SecurityBackendServiceBCI mSecurityBackendService;
    private final ScbExecutorBA mScbExecutor;
    private final SwlSecExecutorBA mSwlSecExecutor;
    /**
     * Online calculation decisions keyed by the text of VIN, CAFD and bootloader; valid only for
     * the config held in mOnlineCalcDecisionsConfig.
     */
    private final Map<String, Boolean> mOnlineCalcDecisions = new ConcurrentHashMap<>();
    /**
     * Compared by identity, not equals, so a new config object with the same content still empties
     * the cache.
     */
    private SecureCodingConfig mOnlineCalcDecisionsConfig;

    public SecureCodingServiceBF(SecureCodingDecisionsBCI pDecisions, SecurityBackendServiceBCI pSecurityBackendService,
        ScbExecutorBA pScbExecutor, SwlSecExecutorBA pSwlSecExecutor) {
        mDecisions = pDecisions;
        mSecurityBackendService = pSecurityBackendService;
        mScbExecutor = pScbExecutor;
        mSwlSecExecutor = pSwlSecExecutor;
    }

    @Override
    public SecurityBackendRequestId requestNcdSignatureOnline(@Nonnull List<RequestSignatureNcd> pNcdsToSign,
        @Nonnull SecureCodingConfig pConfig, @Nonnull VIN pVin) {
        // The entry is registered before the executor gets the runnable, so an entry exists under
        // the id from the moment work starts.
        SecurityBackendRequestId requestId = mSecurityBackendService.generateRandomId();
        mSecurityBackendService.registerEntry(requestId, new SwlSecResult());
        // One hash per input NCD, in input order; for coding 2 and 3 the hash covers the coding
        // proof stamp, which must therefore already be set when this method is called.
        List<NcdHashBootloaderPair> hashes = new ArrayList<>();
        for (RequestSignatureNcd ncd : pNcdsToSign) {
            hashes.add(new NcdHashBootloaderPair(hashNcd(ncd.getNcd()), ncd.getBtld().getID(),
                ncd.getCafdId().toString()));
        }
        List<RequestSignatureNcd> ncdsToSignOnline = SecureCodingServiceHelper.filterNcdsToSignOnline(pNcdsToSign, hashes);
        SignNCDRequest signNcdRequest = SecureCodingServiceHelper.generateSignNCDRequestWithHashes(ncdsToSignOnline, hashes);
        SwlSecSignNCDRequestParameter parameter = new SwlSecSignNCDRequestParameter(requestId,
            swlSecUrls(pConfig, SIGN_NCDS), client(), system(), pVin, pConfig.getRetries(),
            pConfig.getConnectionTimeout(), ncdsToSignOnline, signNcdRequest, pConfig.getAuthenticationTypeSWL());
        // Returns right after the hand-off; the outcome is read from the SwlSecResult registered
        // under the returned id.
        mSwlSecExecutor.execute(parameter, mSwlSecExecutor.initRunnable(parameter, mSecurityBackendService));
        return requestId;
    }

    @Override
    public SecurityBackendRequestId requestCalculationNcdAndSignature(List<RequestNcd> pRequestNcds, FA pFa,
        SecureCodingConfig pConfig) {
        return startCalculation(pRequestNcds, pFa, pConfig, null);
    }

    @Override
    public SecurityBackendRequestId requestResultCalculationNcdAndSignature(List<RequestNcd> pRequestNcds, FA pFa,
        SecureCodingConfig pConfig, NcdCalculationRequestId pRequestId) {
        return startCalculation(pRequestNcds, pFa, pConfig, pRequestId);
    }

    /** With a known SCB request id only the result is polled; without one the calculation is requested first. */
    private SecurityBackendRequestId startCalculation(List<RequestNcd> pRequestNcds, FA pFa, SecureCodingConfig pConfig,
        NcdCalculationRequestId pScbRequestId) {
        // The calculation request is built even when only the result is polled, and the tester
        // number is derived from the host name on each call.
        SecurityBackendRequestId requestId = mSecurityBackendService.generateRandomId();
        ScbCalculationResult result = new ScbCalculationResult();
        // Stores the known SCB id on the registered result, or null for a fresh calculation.
        result.setScbRequestId(pScbRequestId);
        mSecurityBackendService.registerEntry(requestId, result);
        CalcRequest calcRequest = SecureCodingUtils.generateCalcRequest(pRequestNcds, pFa, testerNo());
        ScbRequestParameter parameter = new ScbRequestParameter(requestId, pConfig.getScbUrls(), pConfig.getRetries(),
            pConfig.getConnectionTimeout(), calcRequest, pRequestNcds, pConfig.getScbPollingTimeout());
        // Which runnable goes first depends only on whether an SCB id was given.
        Runnable first = pScbRequestId == null ? mScbExecutor.initRequestRunnable(parameter, mSecurityBackendService)
            : mScbExecutor.initResultRunnable(parameter, mSecurityBackendService);
        // Only the result-polling path marks the entry RUNNING before the hand-off; isEnded treats
        // RUNNING as not ended, so a waiter keeps polling.
        if (pScbRequestId != null) {
            result.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
        }
        mScbExecutor.execute(parameter, first);
        return requestId;
    }

    @Override
    public SwlSecResult requestSignature(List<RequestSignatureNcd> pNcdsToSign, SecureCodingConfig pConfig, VIN pVin) {
        // Polling timeout 0: the wait is bounded by the margin and the retry allowance alone, e.g.
        // 1 retry and a 3000 ms timeout give 10000 + 24000 = 34000 ms.
        SecurityBackendRequestId requestId = requestNcdSignatureOnline(pNcdsToSign, pConfig, pVin);
        SecurityBackendResult result = waitFor(requestId, pConfig, 0);
        return (SwlSecResult) result;
    }

    /**
     * Blocking counterpart of requestCalculationNcdAndSignature; pCodingType is used only in the
     * log line.
     */
    @Override
    public CalculationNcdResult requestCalculation(List<RequestNcd> pRequestNcds, FA pFa, FP pFp,
        SecureCodingConfig pConfig, CodingType pCodingType) {
        CalculationNcdResult calculationNcdResult = new CalculationNcdResult();
        // An empty request never reaches the backend: it returns at once with empty collections
        // and SUCCESS, with the duration left at 0.
        if (pRequestNcds.isEmpty()) {
            calculationNcdResult.setCalculatedNcds(new ArrayList<>());
            calculationNcdResult.setFailures(new LinkedHashSet<>());
            calculationNcdResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
            return calculationNcdResult;
        }
        SecurityBackendRequestId requestId = requestCalculationNcdAndSignature(pRequestNcds, pFa, pConfig);
        // Blocks for up to the SCB polling timeout plus the waitFor allowances.
        ScbCalculationResult result = (ScbCalculationResult) waitFor(requestId, pConfig, pConfig.getScbPollingTimeout());
        // A new list, but it holds the same NCD objects, so the stamps set below change them in
        // place.
        List<RequestSignatureNcd> ncds = new ArrayList<>(result.getCalculatedNcds());
        // Stamps are recomputed only when an FP with a VIN is given, and only for coding 2 and 3
        // NCDs; the others keep the stamp they already have.
        if (pFp != null && pFp.getVIN() != null) {
            for (RequestSignatureNcd ncd : ncds) {
                CodingVersion version = CodingVersion.valueOfVersionPrefix(ncd.getNcd().getCodingVersion());
                if (version == CodingVersion.CODING_VERSION_2 || version == CodingVersion.CODING_VERSION_3) {
                    ncd.getNcd().setCodingProofStamp(calculateCPS(new VIN(pFp.getVIN()), pFp, version));
                }
            }
        }
        calculationNcdResult.setCalculatedNcds(ncds);
        // Copied into a LinkedHashSet, which keeps the iteration order of the failures.
        calculationNcdResult.setFailures(new LinkedHashSet<>(result.getFailures()));
        calculationNcdResult.setDurationOfLastRequest(result.getDurationOfLastRequest());
        calculationNcdResult.setProgressStatus(result.getProgressStatus());
        LOGGER.debug("NCD calculation at the secure coding backend (" + pCodingType + ") gave " + ncds.size() + " of "
            + pRequestNcds.size() + " NCDs, status " + result.getProgressStatus());
        return calculationNcdResult;
    }

    /** Waits until the request has ended (for SCB: the NCDs are ready or failed), then deregisters it. */
    private SecurityBackendResult waitFor(SecurityBackendRequestId pRequestId, SecureCodingConfig pConfig,
        int pPollingTimeout) {
        // Deadline in ms: now + polling timeout + 10000 + 4 × (retries + 1) × connection timeout,
        // with a negative timeout counted as 0. Example: polling 60000, 2 retries and timeout 5000
        // give 60000 + 10000 + 60000 = 130000 ms.
        long limit = System.currentTimeMillis() + pPollingTimeout + WAIT_MARGIN_MS
            + 2L * (pConfig.getRetries() + 1) * Math.max(pConfig.getConnectionTimeout(), 0) * 2;
        // The first fetch comes before any sleep, so a request that has already ended returns
        // without waiting.
        SecurityBackendResult result = mSecurityBackendService.fetchSecurityBackendResult(pRequestId);
        while (!isEnded(result)) {
            if (System.currentTimeMillis() > limit) {
                // On timeout, the result object itself is marked ERROR and returned; nothing here
                // stops the backend work.
                result.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
                break;
            }
            try {
                Thread.sleep(WAIT_INTERVAL_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers still see the interruption, then ends the
                // wait as ERROR.
                Thread.currentThread().interrupt();
                result.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
                break;
            }
            result = mSecurityBackendService.fetchSecurityBackendResult(pRequestId);
        }
        // Reached on every exit: ended, timed out or interrupted.
        mSecurityBackendService.deregisterEntry(pRequestId);
        return result;
    }

    /**
     * RUNNING never ends the wait. SUCCESS on an SCB result ends it only once the SCB status is
     * present and its code is not IN_PROGRESS. Any other status, null included, ends it.
     */
    private static boolean isEnded(SecurityBackendResult pResult) {
        SecurityBackendRequestProgressStatus status = pResult.getProgressStatus();
        if (status == SecurityBackendRequestProgressStatus.RUNNING) {
            return false;
        }
        if (status == SecurityBackendRequestProgressStatus.SUCCESS && pResult instanceof ScbCalculationResult) {
            ScbCalculationResult scbResult = (ScbCalculationResult) pResult;
            return scbResult.getScbResultStatus() != null && !"IN_PROGRESS".equals(scbResult.getScbResultStatus().getCode());
        }
        return true;
    }

    @Override
    public void clearDecisionsCache() {
        // Empties the cache but keeps the remembered config, so the next filter call asks
        // mDecisions again even with the same config.
        mOnlineCalcDecisions.clear();
    }

    /**
     * The coding proof stamp: coding 1 the short VIN; coding 2 the 17 VIN characters; coding 3 the VIN characters
     * followed by the vehicle protection code of the FP, where it has one.
     */
    @Override
    public int[] calculateCPS(VIN pVin, FP pFp, CodingVersion pCodingVersion) {
        // pCodingVersion must not be null, since a switch on a null enum throws
        // NullPointerException. Each byte becomes one int: a 17-character VIN gives 17 values, and
        // coding 3 with n vehicle protection code bytes gives 17 + n.
        switch (pCodingVersion) {
            case CODING_VERSION_2:
                return ByteUtil.byteArrayToIntegerArray(pVin.getVIN().getBytes(StandardCharsets.US_ASCII));
            case CODING_VERSION_3:
                ByteArrayOutputStream cps = new ByteArrayOutputStream();
                byte[] vin = pVin.getVIN().getBytes(StandardCharsets.US_ASCII);
                cps.write(vin, 0, vin.length);
                if (pFp != null && pFp.getVpc() != null) {
                    cps.write(pFp.getVpc(), 0, pFp.getVpc().length);
                }
                return ByteUtil.byteArrayToIntegerArray(cps.toByteArray());
            // Every other version, coding 1 included, takes the stamp that the VIN object already
            // provides.
            default:
                return ByteUtil.byteArrayToIntegerArray(pVin.getCPS());
        }
    }

    /**
     * Synchronized so that the config check, the cache reset and the lookups of one call are not
     * interleaved with another call's.
     */
    @Override
    public synchronized List<RequestNcd> filterOnlyOnlineCalcAllowed(List<RequestNcd> pRequestNcds,
        SecureCodingConfig pConfig, VIN pVin) {
        List<RequestNcd> allowed = new ArrayList<>();
        if (mOnlineCalcDecisionsConfig != pConfig) {
            mOnlineCalcDecisions.clear();
            mOnlineCalcDecisionsConfig = pConfig;
        }
        for (RequestNcd requestNcd : pRequestNcds) {
            // Built from the toString of VIN, CAFD and bootloader joined by |; the same triple in
            // a later call reuses the stored decision.
            String key = pVin + "|" + requestNcd.getCafd() + "|"
                + requestNcd.getBtld();
            // computeIfAbsent asks mDecisions at most once per key while the config stays the
            // same; the returned list keeps the input order.
            boolean online = mOnlineCalcDecisions.computeIfAbsent(key, k -> mDecisions
                .decisionIfOnlineNCDCalculationAllowed(pConfig, pVin, requestNcd.getCafd(), requestNcd.getBtld()));
            if (online) {
                allowed.add(requestNcd);
            }
        }
        return allowed;
    }

    @Override
    public SwlSecurityPermissionResponse checkSwlSecurityPermissions(SecureCodingConfig pConfig, List<SGBMID> pSgbmIds,
        List<VIN> pVins) {
        // A null VIN or SGBM list yields an empty list in the request rather than a failure.
        CheckSwlSecurityPermissionRequest request = new CheckSwlSecurityPermissionRequest();
        VINList vinList = new VINList();
        if (pVins != null) {
            for (VIN vin : pVins) {
                VINPermission permission = new VINPermission();
                permission.setVin(vin.getVIN());
                vinList.getVINPermission().add(permission);
            }
        }
        SGBMList sgbmList = new SGBMList();
        if (pSgbmIds != null) {
            for (SGBMID sgbmId : pSgbmIds) {
                SGBMPermission permission = new SGBMPermission();
                permission.setSgbmNo(sgbmId.getID());
                sgbmList.getSGBMPermission().add(permission);
            }
        }
        request.setVINList(vinList);
        request.setSGBMList(sgbmList);
        SecurityBackendRequestId requestId = mSecurityBackendService.generateRandomId();
        mSecurityBackendService.registerEntry(requestId, new SwlSecurityPermissionResponse());
        // Only the first VIN goes into the parameter; it is null when no VIN is given.
        VIN vin = pVins == null || pVins.isEmpty() ? null : pVins.get(0);
        CheckSwlSecurityPermissionRequestParameter parameter = new CheckSwlSecurityPermissionRequestParameter(requestId,
            swlSecUrls(pConfig, CHECK_PERMISSIONS), client(), system(), vin, pConfig.getRetries(),
            pConfig.getConnectionTimeout(), pConfig.getAuthenticationTypeSWL(), request);
        mSwlSecExecutor.execute(parameter, mSwlSecExecutor.initRunnable(parameter, mSecurityBackendService));
        // Synchronous: waits with polling timeout 0, so only the margin and the retry allowance
        // bound the wait.
        return (SwlSecurityPermissionResponse) waitFor(requestId, pConfig, 0);
    }

    /** Sets the coding proof stamp of each NCD to the one of the VIN and vehicle protection code. */
    @Override
    public void updateNcdsForSignatureRequest(List<RequestSignatureNcd> pRequestNcds, VIN pVin, byte[] pVpc,
        CodingType pCodingType) {
        // The FP built here is what calculateCPS reads the vehicle protection code from for coding
        // 3 NCDs.
        FP fp = new FP();
        fp.setVIN(pVin.getVIN());
        fp.setVpc(pVpc);
        for (RequestSignatureNcd requestNcd : pRequestNcds) {
            NCD ncd = requestNcd.getNcd();
            // The version is read per NCD, so a mixed list gets each stamp by that NCD's own
            // coding version; coding 1 NCDs get the VIN's own stamp.
            CodingVersion version = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
            ncd.setCodingProofStamp(calculateCPS(pVin, fp, version));
            LOGGER.debug("Coding proof stamp of " + requestNcd.getCafdId() + " set for " + pCodingType);
        }
    }

    /**
     * The hash the backend signs: coding 1 the user data blocks without the signature block; coding 2 and 3 the
     * coding data followed by the coding proof stamp.
     */
    private static byte[] hashNcd(NCD pNcd) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        if (CodingVersion.valueOfVersionPrefix(pNcd.getCodingVersion()) == CodingVersion.CODING_VERSION_1) {
            for (NCD.Coding1NcdEntry entry : pNcd.getUserDataCoding1()) {
                // The block at the signature address is left out, so the hash stays the same
                // whatever that block holds.
                if (entry.getBlockAddress() != pNcd.getSignatureBlockAddress()) {
                    data.write(entry.getUserData(), 0, entry.getUserData().length);
                }
            }
        } else {
            byte[] userData = pNcd.getUserDataAdvancedCoding();
            // A missing advanced-coding array adds nothing, and the hash then covers only the
            // stamp.
            if (userData != null) {
                data.write(userData, 0, userData.length);
            }
            byte[] cps = ByteUtil.integerArrayToByteArray(pNcd.getCodingProofStamp());
            data.write(cps, 0, cps.length);
        }
        try {
            // Returns the 32-byte SHA-256 digest of the bytes gathered above.
            return MessageDigest.getInstance(HASH_ALGORITHM).digest(data.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(HASH_ALGORITHM + " is missing in this JVM", e);
        }
    }

    /** The tester number sent with NCD calculations: three bytes taken from the hash of this machine's name. */
    private static int[] testerNo() {
        try {
            byte[] hash = MessageDigest.getInstance(HASH_ALGORITHM).digest(system().getBytes(StandardCharsets.UTF_8));
            // & 0xFF turns each signed byte into 0..255, e.g. byte -1 becomes 255; the same host
            // name always gives the same three values.
            return new int[] {hash[0] & 0xFF, hash[1] & 0xFF, hash[2] & 0xFF};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(HASH_ALGORITHM + " is missing in this JVM", e);
        }
    }

    /** The SWL-Sec URLs of the config, each pointed at the given service (the last path segment names it). */
    private static List<String> swlSecUrls(SecureCodingConfig pConfig, String pService) {
        List<String> urls = new ArrayList<>();
        for (String url : pConfig.getSwlSecBackendUrls()) {
            // Each URL is trimmed. One ending in /signNCDs or /checkSwlSecurityPermissions has
            // that last segment replaced by pService, e.g. base/signNCDs becomes
            // base/checkSwlSecurityPermissions. Any other URL is kept, trimmed.
            String trimmed = url.trim();
            if (trimmed.endsWith("/" + SIGN_NCDS) || trimmed.endsWith("/" + CHECK_PERMISSIONS)) {
                trimmed = trimmed.substring(0, trimmed.lastIndexOf('/') + 1) + pService;
            }
            urls.add(trimmed);
        }
        return urls;
    }

    private static String client() {
        // The JVM user name, or an empty string when the property is unset.
        return System.getProperty("user.name", "");
    }

    private static String system() {
        try {
            // Falls back to localhost when the host name cannot be resolved, so requests and the
            // tester number still get a system name.
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }
}
