package com.torvatec.psdz.tal.behavior;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.pdx.repository.intelligentsensormapping.IntelligentSensorRepository;

/**
 * The intelligent sensors, as the swisref mapping of the PDX data lists them (SGBM numbers). An SGBMID of the SVT is
 * an intelligent sensor when its hex form contains a listed number (case-insensitive), as the TAL generator matches
 * them.
 */
public class SwisRefService implements SwisRefServiceBA {

    private final IntelligentSensorRepository mRepository;

    SwisRefService(IntelligentSensorRepository pRepository) {
        mRepository = pRepository;
    }

    @Override
    public List<SGBMID> getIsSgbmIdsForSvt(SVT pSvt) {
        List<String> sensors = getIsSgbmIdsFromSwisrefXml();
        List<SGBMID> result = new ArrayList<>();
        if (pSvt == null || sensors.isEmpty()) {
            return result;
        }
        for (ECU ecu : pSvt.getECUList()) {
            if (ecu.getSVK() == null) {
                continue;
            }
            for (SGBMID id : ecu.getSVK().getSGBMIDs()) {
                String hex = id.toHexString().toLowerCase();
                if (!result.contains(id) && sensors.stream().anyMatch(s -> hex.contains(s.toLowerCase()))) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    @Override
    public List<String> getIsSgbmIdsFromSwisrefXml() {
        return new ArrayList<>(mRepository.getIntelligentSensorMapping().getMapIntelligentSensor());
    }
}
