/*
 * Fixed carrier of a security backend request for the tokens of a single ECU. The request id, URL
 * list, retry count and timeout go to the base parameter class. Client, system, VIN, SVT, the
 * rebuild flag and the ECU are held here and read back through getters only.
 */
package com.torvatec.psdz.secure.feature.activation.data;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.Collections;
import java.util.List;

/** Parameters of a request for the secure tokens of one ECU. */
public class EcuTokensRequestParameter extends SendRequestToSecurityBackendParameter {

    private final String mClient;
    private final String mSystem;
    private final VIN mVin;
    private final SVT mSvt;
    /**
     * Boxed Boolean, so null is accepted alongside true and false and is stored unchanged.
     */
    private final Boolean mRebuildTokens;
    private final ECUIdentifierCto mEcu;

    public EcuTokensRequestParameter(SecurityBackendRequestId pRequestId, List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvt, Boolean pRebuildTokens, ECUIdentifierCto pEcu) {
        // A null URL list is swapped for an empty immutable list before the superclass constructor
        // runs.
        super(pRequestId, pUrls == null ? Collections.<String>emptyList() : pUrls, pRetries, pTimeout);
        mClient = pClient;
        mSystem = pSystem;
        mVin = pVin;
        mSvt = pSvt;
        mRebuildTokens = pRebuildTokens;
        mEcu = pEcu;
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

    public ECUIdentifierCto getEcu() {
        return mEcu;
    }
}
