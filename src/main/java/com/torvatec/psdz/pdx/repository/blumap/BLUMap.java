package com.torvatec.psdz.pdx.repository.blumap;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bootloader update map of one base variant: for a target bootloader (or flash loader) and the one the ECU has,
 * the updater that brings the ECU from the one to the other.
 */
public class BLUMap {

    /** target -> (ist -> updater) */
    private final Map<SGBMID, Map<SGBMID, SGBMID>> mUpdaters = new LinkedHashMap<>();

    void add(SGBMID pTarget, SGBMID pIst, SGBMID pUpdater) {
        mUpdaters.computeIfAbsent(pTarget, t -> new LinkedHashMap<>()).put(pIst, pUpdater);
    }

    boolean containsTarget(SGBMID pTarget) {
        return mUpdaters.containsKey(pTarget);
    }

    public SGBMID getUpdater(SGBMID pTarget, SGBMID pIst) {
        Map<SGBMID, SGBMID> byIst = mUpdaters.get(pTarget);
        SGBMID updater = byIst == null ? null : byIst.get(pIst);
        if (updater == null) {
            throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__,
                    new Object[] { "the BLU map has no updater from " + pIst + " to " + pTarget });
        }
        return updater;
    }

    /** The updater for the first of the possible ist units the map knows for the target. */
    public SGBMID getUpdaterByMultiplePossibleIst(SGBMID pTarget, Collection<SGBMID> pPossibleIst,
            ECUIdentifier pEcu) {
        Map<SGBMID, SGBMID> byIst = mUpdaters.get(pTarget);
        if (byIst != null) {
            for (SGBMID ist : pPossibleIst) {
                SGBMID updater = byIst.get(ist);
                if (updater != null) {
                    return updater;
                }
            }
        }
        throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__, new Object[] {
                "the BLU map of " + pEcu + " has no updater from any of " + pPossibleIst + " to " + pTarget });
    }
}
