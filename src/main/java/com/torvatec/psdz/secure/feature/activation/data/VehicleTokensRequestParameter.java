/*
 * Backend request parameter for all tokens of a vehicle: client, system, VIN, SVT and a rebuild
 * flag on top of the request id, URLs, retries and timeout of the parent. It matches the order
 * variant except that it has no order number.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.Collections;
import java.util.List;

/** Parameters of a request for all secure tokens of a vehicle. */
public class VehicleTokensRequestParameter extends SendRequestToSecurityBackendParameter {

    private final String mClient;
    private final String mSystem;
    private final VIN mVin;
    private final SVT mSvt;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private final Boolean mRebuildTokens;

    public VehicleTokensRequestParameter(SecurityBackendRequestId pRequestId, List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvt, Boolean pRebuildTokens) {
        // A null URL list is turned into an empty list before the parent constructor sees it.
        super(pRequestId, pUrls == null ? Collections.<String>emptyList() : pUrls, pRetries, pTimeout);
        mClient = pClient;
        mSystem = pSystem;
        mVin = pVin;
        mSvt = pSvt;
        mRebuildTokens = pRebuildTokens;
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

    public Boolean getRebuildTokens() {
        return mRebuildTokens;
    }
}
