/*
 * Immutable value holding an NCD with two SGBMIDs, one passed as the bootloader and one as the
 * CAFD. Equality and hash cover all three fields, so two requests for the same NCD, bootloader and
 * CAFD are interchangeable in sets and maps.
 */
package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.Objects;

/** An NCD to be signed, with its bootloader and CAFD. */
public class RequestSignatureNcd {

    private final NCD mNcd;
    private final SGBMID mBtld;
    private final SGBMID mCafdId;

    public RequestSignatureNcd(NCD pNcd, SGBMID pBtld, SGBMID pCafdId) {
        mNcd = pNcd;
        mBtld = pBtld;
        mCafdId = pCafdId;
    }

    public NCD getNcd() {
        return mNcd;
    }

    public SGBMID getBtld() {
        return mBtld;
    }

    public SGBMID getCafdId() {
        return mCafdId;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (!(pOther instanceof RequestSignatureNcd)) {
            return false;
        }
        RequestSignatureNcd o = (RequestSignatureNcd) pOther;
        return Objects.equals(mNcd, o.mNcd) && Objects.equals(mBtld, o.mBtld) && Objects.equals(mCafdId, o.mCafdId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mNcd, mBtld, mCafdId);
    }

    @Override
    public String toString() {
        // The NCD is left out of the text, so two requests that differ only in their NCD print
        // alike.
        return "RequestSignatureNcd[btld=" + mBtld + ", cafd=" + mCafdId + "]";
    }
}
