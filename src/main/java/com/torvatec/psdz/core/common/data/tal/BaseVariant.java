package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.List;

/** The base variant of an ECU with the bootloader (BTLD) and flash loaders (FLSL) of its software. */
public class BaseVariant {

    private final String mName;
    private final SGBMID mBtldBootloaderId;
    private final List<SGBMID> mFlslBootloaderIds;

    public BaseVariant(String pName, SGBMID pBtldBootloaderId, List<SGBMID> pFlslBootloaderIds) {
        mName = pName;
        mBtldBootloaderId = pBtldBootloaderId;
        mFlslBootloaderIds = pFlslBootloaderIds;
    }

    public String getName() {
        return mName;
    }

    public SGBMID getBtldBootloaderId() {
        return mBtldBootloaderId;
    }

    public List<SGBMID> getFlslBootloaderIds() {
        return mFlslBootloaderIds;
    }

    @Override
    public String toString() {
        return mName;
    }
}
