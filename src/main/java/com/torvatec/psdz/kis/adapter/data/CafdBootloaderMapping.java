package com.torvatec.psdz.kis.adapter.data;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.List;

/** A bootloader and the CAFDs that may be used with it. */
public class CafdBootloaderMapping {

    private final SGBMID mBootloader;
    private final List<SGBMID> mCafds;

    public CafdBootloaderMapping(SGBMID pBootloader, List<SGBMID> pCafds) {
        mBootloader = pBootloader;
        mCafds = pCafds;
    }

    public SGBMID getBootloader() {
        return mBootloader;
    }

    public List<SGBMID> getCafds() {
        return mCafds;
    }
}
