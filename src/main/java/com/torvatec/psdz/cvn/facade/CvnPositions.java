package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.HashMap;
import java.util.Map;

/** The CVN positions of the OBD-relevant units, by process class and id (any version). */
public class CvnPositions {

    private final Map<String, Integer> mPositions;

    public CvnPositions(Map<String, Integer> pPositions) {
        mPositions = new HashMap<>(pPositions);
    }

    /** The key of a unit: process class and id, e.g. "CAFD_0000ABCD". */
    static String keyOf(SGBMID pSgbmid) {
        return pSgbmid.getProcessClassAsString() + "_" + pSgbmid.getID();
    }

    /** True if the unit has a CVN position, i.e. is OBD relevant. */
    public boolean contains(SGBMID pSgbmid) {
        return mPositions.containsKey(keyOf(pSgbmid));
    }

    /** The CVN position of the unit, -1 if it has none. */
    public int getCVNposition(SGBMID pSgbmid) {
        Integer position = mPositions.get(keyOf(pSgbmid));
        return position == null ? -1 : position;
    }
}
