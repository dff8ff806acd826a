/*
 * Mutable result holding a set of secure tokens, an overall and a detailed token status and two
 * reference strings, on top of SecurityBackendResult. It has only the implicit constructor, so
 * every field is null until its setter runs. Each setter keeps the given object itself, so later
 * changes to a set passed in show through the getter.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import java.util.Set;

public class FetchCalculationSecureTokensResult extends SecurityBackendResult {

    /**
     * Null means not yet filled, which is distinct from an empty set.
     */
    private Set<DetailedStatus> mDetailedStatus;

    public Set<DetailedStatus> getDetailedStatus() {
        return mDetailedStatus;
    }

    public void setDetailedStatus(Set<DetailedStatus> pDetailedStatus) {
        mDetailedStatus = pDetailedStatus;
    }

    private String mFeatureSetReference;

    public String getFeatureSetReference() {
        return mFeatureSetReference;
    }

    public void setFeatureSetReference(String pFeatureSetReference) {
        mFeatureSetReference = pFeatureSetReference;
    }

    private Set<SecureToken> mSecureTokens;

    public Set<SecureToken> getSecureTokens() {
        return mSecureTokens;
    }

    public void setSecureTokens(Set<SecureToken> pSecureTokens) {
        mSecureTokens = pSecureTokens;
    }

    private TokenOverallStatus mTokenOverallStatus;

    public TokenOverallStatus getTokenOverallStatus() {
        return mTokenOverallStatus;
    }

    public void setTokenOverallStatus(TokenOverallStatus pTokenOverallStatus) {
        mTokenOverallStatus = pTokenOverallStatus;
    }

    private String mTokenPackageReference;

    public String getTokenPackageReference() {
        return mTokenPackageReference;
    }

    public void setTokenPackageReference(String pTokenPackageReference) {
        mTokenPackageReference = pTokenPackageReference;
    }
}
