/*
 * Carries the answer of a security backend. Null bytes become an empty array and null failures an
 * empty set, so those two getters never return null. The progress status may be null.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * The answer of a security backend: progress of the request, the raw server response and the
 * failures reported.
 */
public class BackendResponseCto {

    private final SecurityBackendRequestProgressStatusTo mProgressStatus;
    private final byte[] mServerResponse;
    private final Set<SecurityBackendRequestFailureCto> mFailures;

    public BackendResponseCto(@Nullable SecurityBackendRequestProgressStatusTo pProgressStatus, @Nullable byte[] pServerResponse,
            @Nullable Set<SecurityBackendRequestFailureCto> pFailures) {
        mProgressStatus = pProgressStatus;
        // The bytes are copied here and again in the getter, so neither the caller's array nor a
        // returned one can change the stored bytes.
        mServerResponse = pServerResponse == null ? new byte[0] : pServerResponse.clone();
        // A non-null set is kept as passed, without a copy.
        mFailures = pFailures == null ? Collections.emptySet() : pFailures;
    }

    public SecurityBackendRequestProgressStatusTo getProgressStatus() {
        return mProgressStatus;
    }

    public byte[] getServerResponse() {
        return mServerResponse.clone();
    }

    public Set<SecurityBackendRequestFailureCto> getFailures() {
        return mFailures;
    }

    @Override
    public String toString() {
        // Prints only the number of response bytes, not their content.
        return "BackendResponseCto[progress=" + mProgressStatus + ", responseBytes=" + mServerResponse.length + ", failures="
                + mFailures + "]";
    }
}
