/*
 * Base for every SWL-Sec request parameter. It adds the tester client, system, VIN and
 * authentication type to the common fields, which are request id, URLs, retries and timeout. The
 * executor's runnable reads the authentication type from it.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

/** What every request to the SWL-Sec backend carries: tester client and system, VIN, authentication type. */
public class SwlSecRequestParameter extends SendRequestToSecurityBackendParameter {

    private final String mClient;
    private final String mSystem;
    private final VIN mVin;
    private final AuthenticationType mAuthenticationType;

    public SwlSecRequestParameter(SecurityBackendRequestId pRequestId, List<String> pSwlSecUrls, String pClient,
        String pSystem, VIN pVin, int pRetries, int pTimeout, AuthenticationType pAuthenticationType) {
        // The list of SWL-Sec URLs is passed on as the base parameter's URL list.
        super(pRequestId, pSwlSecUrls, pRetries, pTimeout);
        mClient = pClient;
        mSystem = pSystem;
        mVin = pVin;
        mAuthenticationType = pAuthenticationType;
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

    public AuthenticationType getAuthenticationType() {
        return mAuthenticationType;
    }
}
