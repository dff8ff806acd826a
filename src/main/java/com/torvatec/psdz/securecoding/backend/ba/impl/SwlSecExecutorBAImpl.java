/*
 * Builds the background jobs for the two SWL-Sec requests and runs them on a shared cached thread
 * pool. Each initRunnable turns the request part of its parameter into JSON once, when the job is
 * created, and returns a SwlSecRunnable that reports the SWL-Sec backend name and the parameter's
 * authentication type. When processHttpOk runs, the job fetches the result stored under the
 * request id from the service and fills it in from the server text. Callers call initRunnable
 * first and then pass the job to execute, and they see the outcome only through that stored
 * result.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SimpleThreadFactory;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends NCD signing and permission requests to the SWL-Sec backend asynchronously and stores the answers. */
public class SwlSecExecutorBAImpl implements SwlSecExecutorBA {

    private final SwlSecJsonHelperBA mJsonHelper;
    /**
     * The cached pool makes threads on demand and reuses idle ones, so jobs are not queued behind
     * a fixed number of threads. All jobs from this instance share it, and the factory names its
     * threads after SwlSec.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new SimpleThreadFactory("SwlSec"));

    public SwlSecExecutorBAImpl(SwlSecJsonHelperBA pJsonHelper) {
        mJsonHelper = pJsonHelper;
    }

    @Override
    public Runnable initRunnable(SwlSecSignNCDRequestParameter pParameter, SecurityBackendServiceBCI pService) {
        return new SwlSecRunnable(pParameter, mJsonHelper.createJsonRequest(pParameter.getSignNcdRequest()), pService) {
            @Override
            public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                // The result object is not built here; the service holds it under the request id,
                // and this method only fills it in.
                SecurityBackendResult result = pService.fetchSecurityBackendResult(pParameter.getRequestId());
                // Only a SwlSecResult takes the parsed signatures. They are matched against the
                // requested NCD/bootloader pairs and appended to the list it already holds.
                if (result instanceof SwlSecResult) {
                    ((SwlSecResult) result).getSignatureResults().addAll(mJsonHelper.convertJsonResultForSignatureResult(
                        mJsonHelper.signNcdResponseFromJson(pServerResult), pParameter.getNcdBtldPairs()));
                }
                // A result of any other type still gets SUCCESS here but gains no signatures.
                result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
            }
        };
    }

    @Override
    public Runnable initRunnable(CheckSwlSecurityPermissionRequestParameter pParameter,
        SecurityBackendServiceBCI pService) {
        return new SwlSecRunnable(pParameter,
            mJsonHelper.createJsonRequest(pParameter.getCheckSwlSecurityPermissionRequest()), pService) {
            @Override
            public void processHttpOk(String pUrl, int pActualRetry, String pServerResult) {
                SecurityBackendResult result = pService.fetchSecurityBackendResult(pParameter.getRequestId());
                SwlSecurityPermissionResponse target = null;
                // The stored result may be the permission response itself or a SwlSecResult that
                // holds one, so both shapes are handled.
                if (result instanceof SwlSecurityPermissionResponse) {
                    target = (SwlSecurityPermissionResponse) result;
                } else if (result instanceof SwlSecResult) {
                    target = ((SwlSecResult) result).getCheckSwlSecurityPermissionResponse();
                }
                // If the stored result is neither shape, nothing is parsed, but the result itself
                // is still marked SUCCESS below.
                if (target != null) {
                    target.setSwlSecurityPermissionResponse(
                        mJsonHelper.checkSwlSecurityPermissionResponseFromJson(pServerResult));
                    target.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                }
                // When the response is the result itself, it gets SUCCESS twice; in the wrapped
                // case, both the inner response and the outer result end as SUCCESS.
                result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
            }
        };
    }

    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameter, Runnable pRunnable) {
        // The Future from submit is not kept, so this returns at once and the caller learns the
        // outcome only from the stored result.
        mExecutor.submit(pRunnable);
    }

    /** A request to the SWL-Sec backend with the parameter's authentication type. */
    private abstract static class SwlSecRunnable extends SecurityBackendRunnable {

        private final AuthenticationType mAuthenticationType;

        SwlSecRunnable(SwlSecRequestParameter pParameter, String pJson, SecurityBackendServiceBCI pService) {
            super(pParameter, pJson, pService);
            // The authentication type is read once at construction and returned unchanged on every
            // later call.
            mAuthenticationType = pParameter.getAuthenticationType();
        }

        @Override
        public String getBackendName() {
            return BackendNameEto.SWLSEC.name();
        }

        @Override
        public AuthenticationType getAuthenticationType() {
            return mAuthenticationType;
        }
    }
}
