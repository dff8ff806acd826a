/*
 * Asks the SWL-Sec backend whether signing is permitted. It carries the generated permission
 * request next to the common SWL-Sec fields, and the executor serializes that request as the HTTP
 * body.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

/** A request asking the SWL-Sec backend whether this tester may sign NCDs. */
public class CheckSwlSecurityPermissionRequestParameter extends SwlSecRequestParameter {

    private final CheckSwlSecurityPermissionRequest mRequest;

    public CheckSwlSecurityPermissionRequestParameter(SecurityBackendRequestId pRequestId, List<String> pSwlSecUrls,
        String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout, AuthenticationType pAuthenticationType,
        CheckSwlSecurityPermissionRequest pRequest) {
        // The URLs, retries and timeout go to the base parameter; the client, system, VIN and
        // authentication type are stored by SwlSecRequestParameter.
        super(pRequestId, pSwlSecUrls, pClient, pSystem, pVin, pRetries, pTimeout, pAuthenticationType);
        mRequest = pRequest;
    }

    public CheckSwlSecurityPermissionRequest getCheckSwlSecurityPermissionRequest() {
        return mRequest;
    }
}
