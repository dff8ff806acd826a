/*
 * Gathers the outcome of local NCD signing in three lists that start empty and are filled through
 * the getters. The getters hand out the live lists, not copies, which keeps signed entries, hashes
 * still needing a signature and failed bootloader ids apart.
 */
package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.caf.NCD;

import java.util.ArrayList;
import java.util.List;

/** Outcome of local NCD signing: signed NCDs, hashes left for a backend, failed bootloaders. */
public class NcdSignaturesResult {

    private final List<NcdSignatureProperties> mSuccessfullySigned = new ArrayList<>();
    private final List<NcdHashBootloaderPair> mUnsignedHashes = new ArrayList<>();
    private final List<String> mFailedBootloaderIds = new ArrayList<>();

    public List<NcdSignatureProperties> getSuccessfullySigned() {
        return mSuccessfullySigned;
    }

    public List<NcdHashBootloaderPair> getUnsignedHashes() {
        return mUnsignedHashes;
    }

    public List<String> getFailedBootloaderIds() {
        return mFailedBootloaderIds;
    }
}
