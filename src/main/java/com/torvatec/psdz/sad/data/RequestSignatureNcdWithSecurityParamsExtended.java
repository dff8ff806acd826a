/*
 * Immutable holder pairing the security parameters of an NCD with two SGBMIDs, given as bootloader
 * and original CAFD; it defines no equals or hashCode, so instances compare by identity.
 */
package com.torvatec.psdz.sad.data;

import com.torvatec.psdz.api.data.caf.NCD;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParamsExtended;

/** A coding 1 NCD to be signed, given by its security parameters, with bootloader and original CAFD. */
public class RequestSignatureNcdWithSecurityParamsExtended {

    /**
     * The constructor sets each field once and checks none of them for null; the getters return
     * them as stored.
     */
    private final PsdzNcdSecurityParamsExtended mNcdWithSecurityParams;
    private final SGBMID mBtld;
    private final SGBMID mOriginalCAFD;

    public RequestSignatureNcdWithSecurityParamsExtended(PsdzNcdSecurityParamsExtended pNcdWithSecurityParams,
        SGBMID pBtld, SGBMID pOriginalCAFD) {
        mNcdWithSecurityParams = pNcdWithSecurityParams;
        mBtld = pBtld;
        mOriginalCAFD = pOriginalCAFD;
    }

    public PsdzNcdSecurityParamsExtended getNcdWithSecurityParams() {
        return mNcdWithSecurityParams;
    }

    public SGBMID getBtld() {
        return mBtld;
    }

    public SGBMID getOriginalCAFD() {
        return mOriginalCAFD;
    }
}
