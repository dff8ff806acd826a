package com.torvatec.psdz.security.api.data;

import com.torvatec.prodias.codec.mcd.Result;

import java.util.ArrayList;
import java.util.List;

/** Result of signing several NCDs: the signatures made, the hashes left unsigned, the bootloaders that failed. */
public class NcdCodingMultipleOutputResult {

    private final List<NcdCodingSignatureResult> mNcdCodingSignatureResults = new ArrayList<>();
    private final List<NcdHashResult> mNcdHashResults = new ArrayList<>();
    private final List<String> mFailedBootloaderIds = new ArrayList<>();

    public List<NcdCodingSignatureResult> getNcdCodingSignatureResults() {
        return mNcdCodingSignatureResults;
    }

    public List<NcdHashResult> getNcdHashResults() {
        return mNcdHashResults;
    }

    public List<String> getFailedBootloaderIds() {
        return mFailedBootloaderIds;
    }
}
