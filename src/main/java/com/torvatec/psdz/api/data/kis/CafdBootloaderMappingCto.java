/*
 * Maps one bootloader to the list of CAFDs allowed with it.
 */
package com.torvatec.psdz.api.data.kis;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A bootloader with the CAFDs that may be coded with it.
 */
public class CafdBootloaderMappingCto {

    private final SGBMID mBootloader;
    private final List<SGBMID> mCafds;

    public CafdBootloaderMappingCto(SGBMID pBootloader, @Nullable List<SGBMID> pCafds) {
        mBootloader = pBootloader;
        // Copies the given list, so later changes by the caller do not reach this object. A null
        // argument gives an empty list.
        mCafds = pCafds == null ? new ArrayList<>() : new ArrayList<>(pCafds);
    }

    public SGBMID getBootloader() {
        return mBootloader;
    }

    public List<SGBMID> getCafds() {
        // Returns a read-only view of the internal copy; adding to it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(mCafds);
    }

    @Override
    public String toString() {
        return "CafdBootloaderMappingCto[" + mBootloader + " -> " + mCafds + "]";
    }
}
