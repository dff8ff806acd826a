package com.torvatec.psdz.security.impl;

/** Remembers the modification time of the key reference file that was loaded last. */
final class KeyReferenceCache {

    private static long sKeyRefLastModified;

    private KeyReferenceCache() {
    }

    static synchronized void setKeyRefLastModified(long pLastModified) {
        sKeyRefLastModified = pLastModified;
    }

    static synchronized long getKeyRefLastModified() {
        return sKeyRefLastModified;
    }

    static synchronized void clear() {
        sKeyRefLastModified = 0L;
    }
}
