/*
 * Turns per-SGBMID flash percentages into a size-weighted percentage for a whole ECU. The
 * constructor passes every TAL line to updateFlashVolume, which records the bin-file length of
 * each executable SW-deploy, IBA-deploy and BL-flash TA per SGBMID, lists the SGBMIDs per ECU and
 * sums their sizes per ECU. It then seeds a zero byte count for each SGBMID of every ECU whose
 * total is above zero. getProgress, synchronized on the instance, updates one SGBMID's byte count
 * from a percentage and sums that ECU's counts.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FlashProgressTracker {
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Fetched in the field initializer, so it is set before the constructor body calls
     * updateFlashVolume.
     */
    private final PdxAccessBCI mPdxAccessBCI = Registry.getInstance().get(PdxAccessBCI.class);
    /**
     * Estimated bytes written so far, per ECU and SGBMID; it can only be built after every TAL
     * line has been sized, so it is assigned last in the constructor.
     */
    private final Map<ECUIdentifier, Map<SGBMID, Long>> mCurrentSizeForEcu;
    private final Map<ECUIdentifier, List<SGBMID>> mSgbmidsForECU = new HashMap<>();
    private final Map<ECUIdentifier, Long> mSizeForEcu = new HashMap<>();
    /**
     * Keyed by SGBMID alone, so a later TA with the same SGBMID overwrites the earlier size, even
     * when it belongs to another ECU.
     */
    private final Map<SGBMID, Long> mSizeForSgbmid = new HashMap<>();

    public FlashProgressTracker(TAL pTAL) {
        Iterator<TALLine> talIterator = pTAL.getTALLines().iterator();
        while (talIterator.hasNext()) {
            updateFlashVolume(talIterator.next());
        }
        Long zero = 0L;
        // Only ECUs with a total above zero get a map here; an ECU whose files were all missing or
        // empty gets none, and getProgress then returns its percentage unchanged.
        mCurrentSizeForEcu = new HashMap<>(mSizeForEcu.size());
        for (ECUIdentifier key : mSizeForEcu.keySet()) {
            Map<SGBMID, Long> currentSizeForSgbmid = new HashMap<>();
            // Not null here: an ECU reaches mSizeForEcu only after at least one executable TA has
            // added its SGBMID to this list.
            List<SGBMID> sgbmids = mSgbmidsForECU.get(key);
            for (SGBMID sgbmid : sgbmids) {
                currentSizeForSgbmid.put(sgbmid, zero);
            }
            mCurrentSizeForEcu.put(key, currentSizeForSgbmid);
        }
    }

    // Converts the progress of a single SGBMID into the size-weighted progress of its whole ECU.
    public synchronized int getProgress(ECUIdentifier pEcuId, SGBMID pSgbmId, int pProgress) {
        Long initialSizeForECU = mSizeForEcu.get(pEcuId);
        Long initialSizeForSgbmid = mSizeForSgbmid.get(pSgbmId);
        Map<SGBMID, Long> currentSizeForSgbmid = mCurrentSizeForEcu.get(pEcuId);
        if (initialSizeForECU != null && currentSizeForSgbmid != null && initialSizeForSgbmid != null) {
            // Once an SGBMID's count reaches its full size it stays fixed, so later reports cannot
            // pull it back; an SGBMID of size 0 is never updated and adds nothing.
            if (currentSizeForSgbmid.get(pSgbmId).longValue() < initialSizeForSgbmid.longValue()) {
                // Multiplying before dividing keeps precision in long arithmetic: a 2000-byte file
                // at 45 gives 2000 * 45 / 100 = 900 bytes.
                Long newCurrentSizeForSgbmid = Long.valueOf((initialSizeForSgbmid.longValue() * ((long) pProgress)) / 100);
                currentSizeForSgbmid.put(pSgbmId, newCurrentSizeForSgbmid);
            }
            long newCurrentSizeForECU = 0;
            Iterator<Long> it = currentSizeForSgbmid.values().iterator();
            while (it.hasNext()) {
                newCurrentSizeForECU += it.next().longValue();
            }
            // Integer division truncates: files of 2000 and 6000 bytes at 100 and 50 sum to 5000
            // bytes, and 100 * 5000 / 8000 gives 62.
            return (int) ((100 * newCurrentSizeForECU) / initialSizeForECU.longValue());
        }
        // For an unknown ECU or SGBMID, the caller's own percentage is returned as is.
        return pProgress;
    }

    private void updateFlashVolume(TALLine pTALLine) {
        Long newSize;
        ECUIdentifier ecuId = pTALLine.getECUIdentifier();
        List<TA> flash = new ArrayList<>();
        // Only the SW-deploy TAs are filtered by type; the IBA-deploy and BL-flash lists are taken
        // whole.
        flash.addAll(getOnlySWDeployTAs(pTALLine.getSWDeploy().getTAs()));
        flash.addAll(pTALLine.getIBADeploy().getTAs());
        flash.addAll(pTALLine.getBLFlash().getTAs());
        long sizeForECU = 0;
        int n = flash.size();
        for (int i = 0; i < n; i++) {
            TA ta = flash.get(i);
            SGBMID sgbmid = ta.getSGBMID();
            // Non-executable TAs add neither a size nor an SGBMID.
            if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                File file = this.mPdxAccessBCI.getFile(sgbmid, "bin");
                long fileSize = 0;
                if (file != null) {
                    fileSize = file.length();
                } else {
                    // A missing file counts as 0 bytes, yet its SGBMID is still listed for the
                    // ECU.
                    sLogger.warn("no file found for sgbmid " + sgbmid);
                }
                sizeForECU += fileSize;
                mSizeForSgbmid.put(sgbmid, Long.valueOf(fileSize));
                List<SGBMID> sgbmids = mSgbmidsForECU.get(ecuId);
                if (sgbmids == null) {
                    sgbmids = new ArrayList<>();
                    mSgbmidsForECU.put(ecuId, sgbmids);
                }
                sgbmids.add(sgbmid);
            }
        }
        if (sizeForECU > 0) {
            // Several TAL lines may target the same ECU, so the sizes add to any earlier total.
            Long oldSize = mSizeForEcu.get(ecuId);
            if (oldSize == null) {
                newSize = Long.valueOf(sizeForECU);
            } else {
                newSize = Long.valueOf(oldSize.longValue() + sizeForECU);
            }
            mSizeForEcu.put(ecuId, newSize);
        }
    }

    private Collection<SWDeployTA> getOnlySWDeployTAs(List<TA> pTAs) {
        List<SWDeployTA> result = new ArrayList<>();
        Iterator<TA> it = pTAs.iterator();
        while (it.hasNext()) {
            TA ta = it.next();
            if (ta instanceof SWDeployTA) {
                result.add((SWDeployTA) ta);
            }
        }
        return result;
    }
}
