/*
 * Bundles what a certificate backend request needs beyond the generic security backend parameters:
 * the memory objects to calculate, the client, the system and the VIN. Request id, URLs, retries
 * and timeout go to the superclass, while the four own fields are fixed at construction and read
 * back through getters.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Parameters of a CBB (certificate backend) request: the security memory objects to have calculated. */
public class CbbRequestParameter extends SendRequestToSecurityBackendParameter {

    private final Set<SecurityMemoryObject> mMemoryObjects;
    private final String mClient;
    private final String mSystem;
    private final VIN mVin;

    public CbbRequestParameter(SecurityBackendRequestId pRequestId, Set<SecurityMemoryObject> pMemoryObjects, List<String> pUrls, String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout) {
        // A null URL list becomes an empty list here, so this constructor never hands null URLs to
        // the superclass. Retries and timeout pass through unchecked.
        super(pRequestId, pUrls == null ? Collections.<String>emptyList() : pUrls, pRetries, pTimeout);
        // The set is kept as passed, without a copy, and may be null.
        mMemoryObjects = pMemoryObjects;
        mClient = pClient;
        mSystem = pSystem;
        mVin = pVin;
    }

    public Set<SecurityMemoryObject> getMemoryObjects() {
        return mMemoryObjects;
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
}
