package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Decides for which CAFs a decryption is needed: for those where at least one bootloader lacks a
 * ready NCD.
 */
class DetermineCafDecryptionNecessityBA {

    private final Set<RequestNcd> mRequests;

    private final BiFunction<SGBMID, SGBMID, Boolean> mNcdAvailable;

    /**
     * @param pRequests the CAF/bootloader pairs of the TAL
     * @param pNcdAvailable tells for (bootloader, CAF) whether an NCD is available
     */
    DetermineCafDecryptionNecessityBA(Set<RequestNcd> pRequests, BiFunction<SGBMID, SGBMID, Boolean> pNcdAvailable) {
        mRequests = new HashSet<>(pRequests);
        mNcdAvailable = pNcdAvailable;
    }

    boolean needsDecryption(SGBMID pCafId) {
        for (RequestNcd request : mRequests) {
            if (pCafId.equals(request.getCafd()) && !Boolean.TRUE.equals(mNcdAvailable.apply(request.getBtld(), request.getCafd()))) {
                return true;
            }
        }
        return false;
    }
}
