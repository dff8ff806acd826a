/*
 * Wraps a map from FA to bootloader/CAFD mappings and keeps the caller's map itself rather than a
 * copy.
 */
package com.torvatec.psdz.api.data.kis;

import com.torvatec.psdz.api.data.FA;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The CAFDs that may be needed for each FA, grouped by bootloader.
 */
public class PotentialCafdsResultCto {

    private final Map<FA, CafdBootloaderMappingCto[]> mFaCafdsPairs;

    public PotentialCafdsResultCto(@Nullable Map<FA, CafdBootloaderMappingCto[]> pFaCafdsPairs) {
        // Null becomes Collections.emptyMap(), which rejects changes, while a map that was passed
        // in stays changeable through the getter.
        mFaCafdsPairs = pFaCafdsPairs == null ? Collections.emptyMap() : pFaCafdsPairs;
    }

    public Map<FA, CafdBootloaderMappingCto[]> getFaCafdsPairs() {
        return mFaCafdsPairs;
    }

    @Override
    public String toString() {
        return "PotentialCafdsResultCto[" + mFaCafdsPairs.size() + " FAs]";
    }
}
