package com.torvatec.psdz.logic.util;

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

    public static ConnectionSessionData getConnectionSessionData(ConnectionInternal p0) {
        // FILL ConnectionSessionData connectionSessionData = LogicUtil.getConnectionSessionData(pConnectionInternal);
        throw new UnsupportedOperationException();
    }

    public static List<RequestNcd> getCafdBtldPairsFromTal(TAL p0) {
        // FILL List<RequestNcd> cafdBtldPairs = LogicUtil.getCafdBtldPairsFromTal(tal);
        throw new UnsupportedOperationException();
    }

    public static Object performCpsCheckForGivenTal(TAL p0, VIN p1, File p2, Set<DetailedNcdInfo> p3, NcdCommonServiceBCI p4, List<RequestNcd> p5) {
        // FILL LogicUtil.performCpsCheckForGivenTal(tal, vin, ncdDirectory, detailedNcdInfo,
        throw new UnsupportedOperationException();
    }

    public static List<DiagAddress> getExecutableDiagAdrForCafdBtldPairs(TAL p0, SGBMID p1, SGBMID p2) {
        // FILL List<DiagAddress> diagAddresses = LogicUtil.getExecutableDiagAdrForCafdBtldPairs(tal, cafd, btld);
        throw new UnsupportedOperationException();
    }

    public static Object performCpsCheckNoCarConnection(VIN p0, File p1, CafdBootloaderMappingCto p2, Set<NcdInfoForBtldCafdCombi> p3, NcdCommonServiceBCI p4) {
        // FILL LogicUtil.performCpsCheckNoCarConnection(vin, ncdDirectory, cafdBtldMappingCto,
        throw new UnsupportedOperationException();
    }

    public static SGBMID getBtldFromCdDeploy(CDDeploy p0) {
        // FILL SGBMID btldSgbmid = LogicUtil.getBtldFromCdDeploy(pTalLine.getCDDeploy());
        throw new UnsupportedOperationException();
    }
}
