/*
 * Holds the secure coding settings. These are the policies for backend NCD calculation, backend
 * signing and NCD recalculation, the NCD directory, two backend URL lists, polling, retry and
 * connection limits, and the authentication type for SWL requests. Both constructors fill the
 * three policy enums and the authentication type with defaults when none is given. The getters of
 * the three enums apply the same defaults again because their setters accept null. The object is
 * mutable, and the decision and service interfaces take it as a parameter on each call.
 */
package com.torvatec.psdz.securecoding.data;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SecureCodingConfig {

    /**
     * Policy for backend NCD calculation; it is ALLOW when not given, and its getter returns ALLOW
     * even after null was set.
     */
    private BackendNcdCalculation backendNcdCalculation;
    /**
     * Policy for backend signing; it is MUST_NOT when not given, with the same null fallback in
     * its getter.
     */
    private BackendSignature backendSignature;
    /**
     * Policy for NCD recalculation; it is ALLOW when not given, with the same null fallback in its
     * getter.
     */
    private NcdRecalculation ncdRecalculation;
    private File ncdDirectory;
    /**
     * May be null, because the full constructor checks scbUrls but not this list.
     */
    private List<String> swlSecBackendUrls;
    private List<String> scbUrls;
    /**
     * The three int limits are stored as given, with no range check, and the no-arg constructor
     * leaves them at 0.
     */
    private int scbPollingTimeout;
    private int retries;
    private int connectionTimeout;
    /**
     * Never null: both constructors and the setter replace null with BASIC.
     */
    private AuthenticationType authenticationTypeSWL;
    @Deprecated
    private boolean isOldApi;

    /**
     * Only the policies and the authentication type get values here; ncdDirectory and both URL
     * lists stay null, the int limits stay 0 and isOldApi stays false.
     */
    public SecureCodingConfig() {
        // default values:
        backendNcdCalculation = BackendNcdCalculation.ALLOW;
        backendSignature = BackendSignature.MUST_NOT;
        ncdRecalculation = NcdRecalculation.ALLOW;
        authenticationTypeSWL = AuthenticationType.BASIC;
    }

    public SecureCodingConfig(BackendNcdCalculation backendNcdCalculation, BackendSignature backendSignature,
            NcdRecalculation ncdRecalculation, @Nonnull File ncdDirectory, @Nullable List<String> swlSecBackendUrls,
            @Nonnull List<String> scbUrls, int scbPollingTimeout, int retries, int connectionTimeout,
            @Nullable AuthenticationType authenticationTypeSWL) {
        // Both required references are checked through Precondition before any field is written.
        Precondition.notNull(ncdDirectory, "ncdDirectory");
        Precondition.notNull(scbUrls, "scbUrls");

        // A null policy falls back to the same default as in the no-arg constructor, so a null
        // backendSignature becomes MUST_NOT.
        this.backendNcdCalculation = backendNcdCalculation == null ? BackendNcdCalculation.ALLOW : backendNcdCalculation;
        this.backendSignature = backendSignature == null ? BackendSignature.MUST_NOT : backendSignature;
        this.ncdRecalculation = ncdRecalculation == null ? NcdRecalculation.ALLOW : ncdRecalculation;
        this.ncdDirectory = ncdDirectory;
        // The list references are kept as passed, so later changes the caller makes to either list
        // are seen through the getters.
        this.swlSecBackendUrls = swlSecBackendUrls;
        this.scbUrls = scbUrls;
        this.scbPollingTimeout = scbPollingTimeout;
        this.retries = retries;
        this.connectionTimeout = connectionTimeout;
        this.authenticationTypeSWL = authenticationTypeSWL == null ? AuthenticationType.BASIC : authenticationTypeSWL;
    }

    public BackendNcdCalculation getBackendNcdCalculation() {
        // The setter accepts null, so the default is applied again on each read.
        return backendNcdCalculation == null ? BackendNcdCalculation.ALLOW : backendNcdCalculation;
    }

    public BackendSignature getBackendSignature() {
        return backendSignature == null ? BackendSignature.MUST_NOT : backendSignature;
    }

    public NcdRecalculation getNcdRecalculation() {

        return ncdRecalculation == null ? NcdRecalculation.ALLOW : ncdRecalculation;
    }

    public File getNcdDirectory() {
        return ncdDirectory;
    }

    public List<String> getSwlSecBackendUrls() {
        return swlSecBackendUrls;
    }

    public List<String> getScbUrls() {
        return scbUrls;
    }

    public int getScbPollingTimeout() {
        return scbPollingTimeout;
    }

    public int getRetries() {
        return retries;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * No fallback is needed here because the field can never hold null.
     */
    public AuthenticationType getAuthenticationTypeSWL() {
        return authenticationTypeSWL;
    }

    /**
     * Stores null as is; getBackendNcdCalculation still returns ALLOW, but toString prints the raw
     * null.
     */
    public void setBackendNcdCalculation(BackendNcdCalculation backendNcdCalculation) {
        this.backendNcdCalculation = backendNcdCalculation;
    }

    public void setBackendSignature(BackendSignature backendSignature) {
        this.backendSignature = backendSignature;
    }

    public void setNcdRecalculation(NcdRecalculation ncdRecalculation) {
        this.ncdRecalculation = ncdRecalculation;
    }

    /**
     * Unlike the full constructor, this setter does not reject null.
     */
    public void setNcdDirectory(File ncdDirectory) {
        this.ncdDirectory = ncdDirectory;
    }

    public void setSwlSecBackendUrls(List<String> swlSecBackendUrls) {
        this.swlSecBackendUrls = swlSecBackendUrls;
    }

    public void setScbUrls(List<String> scbUrls) {
        this.scbUrls = scbUrls;
    }

    public void setScbPollingTimeout(int scbPollingTimeout) {
        this.scbPollingTimeout = scbPollingTimeout;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setAuthenticationTypeSWL(AuthenticationType authenticationTypeSWL) {
        this.authenticationTypeSWL = authenticationTypeSWL == null ? AuthenticationType.BASIC : authenticationTypeSWL;
    }

    /**
     * isOldApi is changed only through setOldApi, because neither constructor sets it.
     */
    @Deprecated
    public boolean isOldApi() {
        return isOldApi;
    }

    @Deprecated
    public void setOldApi(boolean isOldApi) {
        this.isOldApi = isOldApi;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a policy set to null shows as null here; authenticationTypeSWL
        // and isOldApi are left out.
        return "SecureCodingConfig [backendNcdCalculation=" + backendNcdCalculation + ", backendSignature="
                + backendSignature + ", ncdRecalculation=" + ncdRecalculation + ", ncdDirectory=" + ncdDirectory
                + ", swlSecBackendUrls=" + swlSecBackendUrls + ", scbUrls=" + scbUrls + ", scbPollingTimeout="
                + scbPollingTimeout + ", retries=" + retries + ", connectionTimeout=" + connectionTimeout + "]";
    }
}
