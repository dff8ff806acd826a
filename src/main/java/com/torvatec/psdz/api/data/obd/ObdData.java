/*
 * Holds two lists for one ECU, copies each on construction and hands out read-only views, so the
 * object cannot be changed after it is built.
 */
package com.torvatec.psdz.api.data.obd;

import com.torvatec.psdz.api.data.caf.SubCVN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * OBD-relevant data of one ECU: its calibration ids and the sub-CVNs of its CAFs.
 */
public class ObdData {

    private final List<String> mCalibrationIds;
    private final List<SubCVN> mSubCVNs;

    public ObdData(@Nullable List<String> pCalibrationIds, @Nullable List<SubCVN> pSubCVNs) {
        // Each list is copied on its own, and a null argument gives an empty list, so the getters
        // never return null.
        mCalibrationIds = pCalibrationIds == null ? new ArrayList<>() : new ArrayList<>(pCalibrationIds);
        mSubCVNs = pSubCVNs == null ? new ArrayList<>() : new ArrayList<>(pSubCVNs);
    }

    public List<String> getCalibrationIds() {
        return Collections.unmodifiableList(mCalibrationIds);
    }

    public List<SubCVN> getSubCVNs() {
        return Collections.unmodifiableList(mSubCVNs);
    }

    @Override
    public String toString() {
        return "ObdData[calibrationIds=" + mCalibrationIds + ", subCVNs=" + mSubCVNs + "]";
    }
}
