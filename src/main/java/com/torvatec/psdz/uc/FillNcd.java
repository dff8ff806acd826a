package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives the coding TAs of a TAL their NCDs. TAs that already hold one keep it. The others get theirs from the FDL
 * (coding type FDL), are left as provided (NCD_PROVIDED), or are generated from FA and FP (all other types; the delivery
 * state SHIPMENT without the FA, so each CAF function takes its first value whose condition holds without one). The ECUs
 * of TAs left without an NCD are added to the error list.
 */
public class FillNcd {

    public boolean fillNcd(TAL pTal, FA pFa, FP pFp, FDL pFdl, CodingType pCodingType, List<ECUIdentifier> pErrorEcus) {
        Map<ECUIdentifier, Set<SGBMID>> missing = new LinkedHashMap<>();
        Map<ECUIdentifier, List<TA>> tas = new LinkedHashMap<>();
        for (TALLine line : pTal.getLines(TACategories.CD_DEPLOY)) {
            if (line.getStatus() == ExecutionStatus.NOT_EXECUTABLE) {
                continue;
            }
            for (TA ta : line.getCDDeploy().getTAs()) {
                if (((CDDeployTA) ta).getNCD() == null) {
                    missing.computeIfAbsent(line.getECUIdentifier(), k -> new LinkedHashSet<>()).add(ta.getSGBMID());
                    tas.computeIfAbsent(line.getECUIdentifier(), k -> new ArrayList<>()).add(ta);
                }
            }
        }
        if (!missing.isEmpty() && pCodingType != CodingType.NCD_PROVIDED) {
            NcdGeneratorBCI generator = Registry.getInstance().get(NcdGeneratorBCI.class);
            if (pCodingType == CodingType.FDL) {
                if (pFdl != null) {
                    NCD[] ncds = generator.generateNcdFromFdl(pFa, pFp, new FDL[] {pFdl});
                    for (List<TA> ecuTas : tas.values()) {
                        for (TA ta : ecuTas) {
                            for (NCD ncd : ncds) {
                                if (ncd != null && Arrays.equals(ncd.getCafId(), ta.getSGBMID().getAsBytes())) {
                                    ((CDDeployTA) ta).setNCD(ncd);
                                }
                            }
                        }
                    }
                }
            } else {
                Map<ECUIdentifier, Map<SGBMID, NCD>> generated = generator.generateNoVehicleNcd(missing, pCodingType == CodingType.SHIPMENT ? null : pFa, pFp);
                for (Map.Entry<ECUIdentifier, List<TA>> entry : tas.entrySet()) {
                    Map<SGBMID, NCD> ncds = generated == null ? null : generated.get(entry.getKey());
                    for (TA ta : entry.getValue()) {
                        if (ncds != null && ncds.get(ta.getSGBMID()) != null) {
                            ((CDDeployTA) ta).setNCD(ncds.get(ta.getSGBMID()));
                        }
                    }
                }
            }
        }
        boolean complete = true;
        for (Map.Entry<ECUIdentifier, List<TA>> entry : tas.entrySet()) {
            for (TA ta : entry.getValue()) {
                if (((CDDeployTA) ta).getNCD() == null) {
                    complete = false;
                    if (!pErrorEcus.contains(entry.getKey())) {
                        pErrorEcus.add(entry.getKey());
                    }
                    break;
                }
            }
        }
        return complete;
    }
}
