/*
 * Wraps the map that KisBCI.calculatePotentialCAFDs returns, which links each FA to its
 * bootloader/CAFD mappings; the map is stored and handed out as given, without a copy.
 */
package com.torvatec.psdz.kis.adapter.data;
import com.torvatec.psdz.api.data.FA;
import java.util.Map;

public class PotentialCafdsResult {

    private Map<FA,CafdBootloaderMapping[]> mFaCafdsPairs;

    public PotentialCafdsResult(Map<FA,CafdBootloaderMapping[]> pFaCafdsPairs) {
        mFaCafdsPairs = pFaCafdsPairs;
    }

    public Map<FA,CafdBootloaderMapping[]> getFaCafdsPairs() {
        return mFaCafdsPairs;
    }
}
