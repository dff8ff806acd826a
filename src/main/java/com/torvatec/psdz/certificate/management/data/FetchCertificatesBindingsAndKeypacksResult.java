/*
 * Carries the outcome of a security-backend request that returns calculated keypacks, certificates
 * and bindings, on top of what SecurityBackendResult holds. Each of the three sets is stored by
 * reference as given and returned as is, so changes the caller makes to a set afterwards show
 * through the getter; a set never set reads back as null.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import java.util.Set;

public class FetchCertificatesBindingsAndKeypacksResult extends SecurityBackendResult {

    /**
     * Each of the three sets holds SecurityCalculatedObject entries, each with its own overall
     * status and detailed statuses by key id and by role.
     */
    private Set<SecurityCalculatedObject> mCalculatedKeypacks;

    private Set<SecurityCalculatedObject> mCalculatedCertificates;

    private Set<SecurityCalculatedObject> mCalculatedBindings;

    public void setCalculatedBindings(Set<SecurityCalculatedObject> pCalculatedBindings) {
        mCalculatedBindings = pCalculatedBindings;
    }

    public void setCalculatedCertificates(Set<SecurityCalculatedObject> pCalculatedCertificates) {
        mCalculatedCertificates = pCalculatedCertificates;
    }

    public void setCalculatedKeypacks(Set<SecurityCalculatedObject> pCalculatedKeypacks) {
        mCalculatedKeypacks = pCalculatedKeypacks;
    }

    public Set<SecurityCalculatedObject> getCalculatedBindings() {
        return mCalculatedBindings;
    }

    public Set<SecurityCalculatedObject> getCalculatedCertificates() {
        return mCalculatedCertificates;
    }

    public Set<SecurityCalculatedObject> getCalculatedKeypacks() {
        return mCalculatedKeypacks;
    }

}
