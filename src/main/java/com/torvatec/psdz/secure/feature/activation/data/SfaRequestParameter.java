/*
 * Backend request parameter for secure tokens. It carries the SecureTokenRequest and its request
 * type together with client, system, VIN and SVT, on top of the request id, URLs, retries and
 * timeout held by the parent. All added fields are final and set once. The constructor's argument
 * order differs from the field order: the VIN comes before retries and timeout, and the SVT comes
 * last.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.Collections;
import java.util.List;

/** Parameters of a secure token (feature activation) backend request. */
public class SfaRequestParameter extends SendRequestToSecurityBackendParameter {

    private final SecureTokenRequest mSecureTokenRequest;
    private final SecureTokenRequestType mSecureTokenRequestType;
    private final String mClient;
    private final String mSystem;
    private final VIN mVin;
    private final SVT mSvt;

    public SfaRequestParameter(SecurityBackendRequestId pRequestId, SecureTokenRequest pSecureTokenRequest, SecureTokenRequestType pSecureTokenRequestType, List<String> pUrls, String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout, SVT pSvt) {
        // Null URLs are swapped for an empty list before the parent gets them, as in the order and
        // vehicle token parameters.
        super(pRequestId, pUrls == null ? Collections.<String>emptyList() : pUrls, pRetries, pTimeout);
        mSecureTokenRequest = pSecureTokenRequest;
        mSecureTokenRequestType = pSecureTokenRequestType;
        mClient = pClient;
        mSystem = pSystem;
        mVin = pVin;
        mSvt = pSvt;
    }

    public SecureTokenRequest getSecureTokenRequest() {
        return mSecureTokenRequest;
    }

    public SecureTokenRequestType getSecureTokenRequestType() {
        return mSecureTokenRequestType;
    }

    public String getClient() {
        return mClient;
    }

    public String getSystem() {
        return mSystem;
    }

    public VIN getVin() {
        return mVin;
    }

    public SVT getSvt() {
        return mSvt;
    }
}
