/*
 * Reduces each ECU's SVK to the units that appear in the CVN position map, and keeps only those
 * ECUs that are left with at least one such unit.
 */
package com.torvatec.psdz.cvn.util;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.cvn.facade.CvnPositions;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObdHelper {

    /** The ECUs of the SVT with those units of their SVK that have a CVN position (the OBD-relevant ones). */
    public static Map<ECUIdentifier, List<SGBMID>> getObdRelevantEcusWithRespectiveSgbmids(SVT pSvt) {
        // The position map is loaded anew on every call, which re-reads the mapping file.
        CvnPositions positions = Registry.getInstance().get(CvnPositionRepositoryBCI.class).getCVNpositions();
        Map<ECUIdentifier, List<SGBMID>> result = new LinkedHashMap<>();
        for (ECU ecu : pSvt.getECUs()) {
            // ECUs without an SVK are skipped instead of being read.
            if (ecu.getSVK() == null) {
                continue;
            }
            List<SGBMID> relevant = new ArrayList<>();
            for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                if (positions.contains(sgbmid)) {
                    relevant.add(sgbmid);
                }
            }
            if (!relevant.isEmpty()) {
                // The LinkedHashMap keeps the SVT's ECU order, and each list keeps its SVK order.
                // A repeated primary key replaces the earlier entry.
                result.put(ecu.getPrimaryKey(), relevant);
            }
        }
        return result;
    }
}
