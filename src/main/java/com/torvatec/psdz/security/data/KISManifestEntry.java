package com.torvatec.psdz.security.data;

/** One line of a KIS .manifest: the hash algorithm and the expected hash of a file. */
public class KISManifestEntry {

    private final String mHashAlgorithm;
    private final byte[] mHash;

    public KISManifestEntry(String pHashAlgorithm, byte[] pHash) {
        mHashAlgorithm = pHashAlgorithm;
        mHash = pHash;
    }

    public String getHashAlgorithm() {
        return mHashAlgorithm;
    }

    public byte[] getHash() {
        return mHash;
    }
}
