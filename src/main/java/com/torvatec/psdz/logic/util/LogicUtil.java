package com.torvatec.psdz.logic.util;
import java.util.Arrays;
import java.util.Objects;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import java.util.ArrayList;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdInfoForBtldCafdCombi;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import java.io.File;
import java.util.List;
import java.util.Set;

public class LogicUtil {

    public static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
        return pConnection == null ? null : pConnection.getConnectionSessionData();
    }

    /** The CAFD and bootloader of every CD deploy TA of the TAL, each pair once, in TAL order. */
    public static List<RequestNcd> getCafdBtldPairsFromTal(TAL pTal) {
        List<RequestNcd> pairs = new ArrayList<>();
        for (TALLine line : pTal.getLines(TACategories.CD_DEPLOY)) {
            SGBMID btld = getBtldFromCdDeploy(line.getCDDeploy());
            for (TA ta : line.getCDDeploy().getTAs()) {
                RequestNcd pair = new RequestNcd(ta.getSGBMID(), btld);
                if (!pairs.contains(pair)) {
                    pairs.add(pair);
                }
            }
        }
        return pairs;
    }

    /** Adds a CPS_INVALID entry for every stored NCD of the pairs whose coding proof stamp is not the VIN's. */
    public static Object performCpsCheckForGivenTal(TAL pTal, VIN pVin, File pNcdDirectory, Set<DetailedNcdInfo> pResult,
            NcdCommonServiceBCI pNcdService, List<RequestNcd> pPairs) {
        for (RequestNcd pair : pPairs) {
            NCD ncd = readNcdWithForeignCps(pVin, pNcdDirectory, pNcdService, pair.getCafd(), pair.getBtld());
            if (ncd != null) {
                pResult.add(new DetailedNcdInfo(pair.getCafd(), pair.getBtld(), NcdStatus.CPS_INVALID, ncd.getCodingVersion(),
                        getExecutableDiagAdrForCafdBtldPairs(pTal, pair.getCafd(), pair.getBtld())));
            }
        }
        return null;
    }

    /** The stored NCD of the pair if it carries a coding proof stamp other than the VIN's, else null. */
    private static NCD readNcdWithForeignCps(VIN pVin, File pNcdDirectory, NcdCommonServiceBCI pNcdService, SGBMID pCafd,
            SGBMID pBtld) {
        NCD ncd;
        try {
            ncd = pNcdService.readNcdFromFile(pNcdDirectory, pVin, pCafd, pBtld);
        } catch (PSdZResourceException e) {
            return null;
        }
        int[] stamp = ncd.getCodingProofStamp();
        if (stamp.length == 0) {
            return null;
        }
        byte[] cps = new byte[stamp.length];
        for (int i = 0; i < stamp.length; i++) {
            cps[i] = (byte) stamp[i];
        }
        return Arrays.equals(cps, pVin.getCPS()) ? null : ncd;
    }

    /** The diagnostic addresses of the executable CD deploy lines coding the CAFD with the bootloader. */
    public static List<DiagAddress> getExecutableDiagAdrForCafdBtldPairs(TAL pTal, SGBMID pCafd, SGBMID pBtld) {
        List<DiagAddress> result = new ArrayList<>();
        for (TALLine line : pTal.getLines(TACategories.CD_DEPLOY)) {
            if (line.getStatus() == ExecutionStatus.NOT_EXECUTABLE
                || !Objects.equals(pBtld, getBtldFromCdDeploy(line.getCDDeploy()))) {
                continue;
            }
            for (TA ta : line.getCDDeploy().getTAs()) {
                if (pCafd.equals(ta.getSGBMID())) {
                    result.add(line.getECUIdentifier().getDiagAddress());
                    break;
                }
            }
        }
        return result;
    }

    /** Adds a CPS_INVALID entry for every stored NCD of the mapping whose coding proof stamp is not the VIN's. */
    public static Object performCpsCheckNoCarConnection(VIN pVin, File pNcdDirectory, CafdBootloaderMappingCto pMapping,
            Set<NcdInfoForBtldCafdCombi> pResult, NcdCommonServiceBCI pNcdService) {
        for (SGBMID cafd : pMapping.getCafds()) {
            NCD ncd = readNcdWithForeignCps(pVin, pNcdDirectory, pNcdService, cafd, pMapping.getBootloader());
            if (ncd != null) {
                pResult.add(new NcdInfoForBtldCafdCombi(cafd, pMapping.getBootloader(), NcdStatus.CPS_INVALID, ncd.getCodingVersion()));
            }
        }
        return null;
    }

    /** The bootloader (BTLD) among the SGBMIDs the CD deploy expects, or null. */
    public static SGBMID getBtldFromCdDeploy(CDDeploy pCdDeploy) {
        for (SGBMID id : pCdDeploy.getExpectedSGBMIDs()) {
            if (id.getProcessClass() == ProcessClass.PC_BTLD) {
                return id;
            }
        }
        return null;
    }
}
