package com.torvatec.psdz.api.data.mvb;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The program reference of a non-UDS ECU. INVALID stands for a reference that could not be
 * determined.
 */
public class PrgRef {

    public static final PrgRef INVALID = new PrgRef(null);

    private final String mPrgRef;

    public PrgRef(@Nullable String pPrgRef) {
        mPrgRef = pPrgRef;
    }

    public String getPrgRef() {
        return mPrgRef;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof PrgRef && Objects.equals(mPrgRef, ((PrgRef) pObj).mPrgRef);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mPrgRef);
    }

    @Override
    public String toString() {
        return mPrgRef == null ? "INVALID" : mPrgRef;
    }
}
