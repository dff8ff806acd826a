/*
 * Immutable pair of two SGBMID values, either of which may be null. No equals or hashCode is
 * defined, so instances compare by identity.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import javax.annotation.Nullable;

/**
 * The flash and erase routines to load before a bootloader update.
 */
public class FlashEraseRoutineInfo {

    private final SGBMID mFlashRoutine;
    private final SGBMID mEraseRoutine;

    /**
     * Neither argument is checked; a null routine is returned as null by its getter.
     */
    public FlashEraseRoutineInfo(@Nullable SGBMID pFlashRoutine, @Nullable SGBMID pEraseRoutine) {
        mFlashRoutine = pFlashRoutine;
        mEraseRoutine = pEraseRoutine;
    }

    public SGBMID getFlashRoutine() {
        return mFlashRoutine;
    }

    public SGBMID getEraseRoutine() {
        return mEraseRoutine;
    }

    @Override
    public String toString() {
        return "FlashEraseRoutineInfo[flash=" + mFlashRoutine + ", erase=" + mEraseRoutine + "]";
    }
}
