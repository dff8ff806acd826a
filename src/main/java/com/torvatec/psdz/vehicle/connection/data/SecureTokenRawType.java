/*
 * Holds one secure token for an ECU as a value object: feature ID, token ID and token bytes, with
 * the bytes copied in and out and compared by content.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Arrays;
import java.util.Objects;

/**
 * A secure feature token as written to an ECU.
 */
public class SecureTokenRawType {

    private final ECUIdentifier mEcuIdentifier;

    private final long mFeatureId;

    private final String mTokenId;

    private final byte[] mToken;

    public SecureTokenRawType(ECUIdentifier pEcuIdentifier, long pFeatureId, String pTokenId, byte[] pToken) {
        mEcuIdentifier = pEcuIdentifier;
        mFeatureId = pFeatureId;
        mTokenId = pTokenId;
        // Null becomes an empty array, so getToken and toString never meet null.
        mToken = pToken != null ? pToken.clone() : new byte[0];
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public long getFeatureId() {
        return mFeatureId;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public byte[] getToken() {
        return mToken.clone();
    }

    @Override
    public String toString() {
        // The feature ID prints in hex, e.g. 255 as 0xff, and the token only as its byte count.
        return "SecureToken[" + mEcuIdentifier + ", feature=0x" + Long.toHexString(mFeatureId) + ", token=" + mTokenId + ", "
                + mToken.length + " bytes]";
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof SecureTokenRawType)) {
            return false;
        }
        SecureTokenRawType other = (SecureTokenRawType) pObj;
        return mFeatureId == other.mFeatureId && Objects.equals(mEcuIdentifier, other.mEcuIdentifier)
                && Objects.equals(mTokenId, other.mTokenId) && Arrays.equals(mToken, other.mToken);
    }

    @Override
    public int hashCode() {
        // The array's content hash is added because Objects.hash would use the array's identity;
        // this keeps equal tokens held in separate arrays on the same hash.
        return Objects.hash(mEcuIdentifier, mFeatureId, mTokenId) * 31 + Arrays.hashCode(mToken);
    }
}
