/*
 * Extends the NCD security params with a signature slot, kept in an NcdSecurityValues object. The
 * constructor takes over the user data and copies the two block addresses of an existing params
 * object into fresh NcdSecurityParams. The signature is then set and read through that values
 * object.
 */
package com.torvatec.psdz.sad.util;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;

public class PsdzNcdSecurityValues extends PsdzNcdSecurityParams {
    private final NcdSecurityValues mNcdSecurityValues;

    public PsdzNcdSecurityValues(PsdzNcdSecurityParams pPsdzNcdSecurityParams) {
        super(pPsdzNcdSecurityParams.getUserData());
        // A new NcdSecurityParams receives copies of the two addresses, so later changes to the
        // source object do not reach these values.
        NcdSecurityParams ncdSecurityParams = new NcdSecurityParams();
        ncdSecurityParams.setSignatureBlockAddr(pPsdzNcdSecurityParams.getSignatureBlockAddr());
        ncdSecurityParams.setTLIDblockAddr(pPsdzNcdSecurityParams.getTlidBlockAddr());
        this.mNcdSecurityValues = new NcdSecurityValues(ncdSecurityParams);
    }

    /**
     * The signature is checked for null before it is handed on, and the array is stored as passed.
     */
    public void setNCDsignature(byte[] pNcdSign) {
        Precondition.notNull(pNcdSign, "pNcdSign");
        this.mNcdSecurityValues.setNCDsignature(pNcdSign);
    }

    public byte[] getNCDsignature() {
        return this.mNcdSecurityValues.getNCDsignature();
    }
}
