/*
 * Immutable value pairing a KDS id with a public key and an ECU UID. The key array is cloned on
 * the way in and on the way out, and equality compares the key contents.
 */
package com.torvatec.psdz.api.data.kds;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A public key read for a KDS id, with the UID of the ECU that holds it.
 */
public class KdsPublicKeyResultCto {

    private final KdsIdCto mKdsId;
    private final byte[] mPublicKey;
    private final EcuUidCto mEcuUid;

    public KdsPublicKeyResultCto(KdsIdCto pKdsId, @Nullable byte[] pPublicKey, @Nullable EcuUidCto pEcuUid) {
        mKdsId = pKdsId;
        // A null key is stored as an empty array, so a result built with null equals one built
        // with an empty key.
        mPublicKey = pPublicKey == null ? new byte[0] : pPublicKey.clone();
        mEcuUid = pEcuUid;
    }

    public KdsIdCto getKdsId() {
        return mKdsId;
    }

    public byte[] getPublicKey() {
        return mPublicKey.clone();
    }

    public EcuUidCto getEcuUid() {
        return mEcuUid;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof KdsPublicKeyResultCto)) {
            return false;
        }
        KdsPublicKeyResultCto other = (KdsPublicKeyResultCto) pObj;
        return Objects.equals(mKdsId, other.mKdsId) && Arrays.equals(mPublicKey, other.mPublicKey)
                && Objects.equals(mEcuUid, other.mEcuUid);
    }

    @Override
    public int hashCode() {
        // Combines the hash of the id and UID with the array content hash, which matches the
        // content comparison in equals.
        return 31 * Objects.hash(mKdsId, mEcuUid) + Arrays.hashCode(mPublicKey);
    }

    @Override
    public String toString() {
        // Prints the key length instead of the key bytes.
        return "KdsPublicKeyResultCto[" + mKdsId + ", " + mPublicKey.length + " key bytes, ecuUid=" + mEcuUid + "]";
    }
}
