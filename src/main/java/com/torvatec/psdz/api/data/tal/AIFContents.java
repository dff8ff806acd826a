/*
 * Immutable holder of four values for an application information field, any of which may be null.
 * No equals or hashCode is defined, so two instances compare by identity only, and a comparison
 * against INVALID works by reference.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;

import javax.annotation.Nullable;

/**
 * Data written to the application information field of a non-UDS ECU after flashing: assembly
 * number, software number, type number and program reference.
 */
public class AIFContents {

    /**
     * Shared placeholder built from the INVALID constant of each part type.
     */
    public static final AIFContents INVALID = new AIFContents(SNR.INVALID, SNR.INVALID, SNR.INVALID, PrgRef.INVALID);

    private final SNR mAssemblyNumber;
    private final SNR mSoftwareNumber;
    private final SNR mTypeNumber;
    private final PrgRef mProgRef;

    /**
     * No part is checked; a null is stored as given and returned unchanged by the matching getter.
     */
    public AIFContents(@Nullable SNR pAssemblyNumber, @Nullable SNR pSoftwareNumber, @Nullable SNR pTypeNumber,
            @Nullable PrgRef pProgRef) {
        mAssemblyNumber = pAssemblyNumber;
        mSoftwareNumber = pSoftwareNumber;
        mTypeNumber = pTypeNumber;
        mProgRef = pProgRef;
    }

    public SNR getBMWAssemblyNumber() {
        return mAssemblyNumber;
    }

    public SNR getSoftwareNumber() {
        return mSoftwareNumber;
    }

    public SNR getTypeNumber() {
        return mTypeNumber;
    }

    public PrgRef getProgRef() {
        return mProgRef;
    }

    @Override
    public String toString() {
        return "AIFContents[assemblyNumber=" + mAssemblyNumber + ", softwareNumber=" + mSoftwareNumber + ", typeNumber="
                + mTypeNumber + ", progRef=" + mProgRef + "]";
    }
}
