package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.List;
import java.util.Map;

public class CheckCoding {

    public Map<ECUIdentifier, byte[]> checkCoding(List<ECUIdentifier> p0, List<ECUIdentifier> p1, byte[] p2, VIN p3) {
        // FILL Map<ECUIdentifier, byte[]> resultMap = checkCoding.checkCoding(installedEcus, ecusToCheck, expectedCodingCertificationStamp, vin);
        throw new UnsupportedOperationException();
    }
}
