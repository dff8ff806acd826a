package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.ecu.spec.ECUInternal;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Compares the coding proof stamp (CPS) of ECUs with the stamp the vehicle's coding must carry.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CheckCoding.class)
public class CheckCoding {

    private final ConnectionInternal mConnection;
    private final ECUInternal mEcu;

    public CheckCoding(ConnectionInternal pConnection, ECUInternal pEcu) {
        mConnection = pConnection;
        mEcu = pEcu;
    }

    /**
     * Reads the CPS of every ECU to check that is installed; the result holds those whose CPS differs from the
     * expected one, with the CPS read (empty when the ECU gave none).
     */
    public Map<ECUIdentifier, byte[]> checkCoding(List<ECUIdentifier> pInstalledEcus, List<ECUIdentifier> pEcusToCheck,
            byte[] pExpectedCps, VIN pVin) {
        Map<ECUIdentifier, byte[]> mismatches = new LinkedHashMap<>();
        for (ECUIdentifier ecu : pEcusToCheck) {
            if (!pInstalledEcus.contains(ecu)) {
                continue;
            }
            byte[] cps;
            try {
                cps = mEcu.requestCPS(mConnection, ecu);
            } catch (PSdZRuntimeException e) {
                cps = null;
            }
            if (cps == null) {
                cps = new byte[0];
            }
            if (!Arrays.equals(cps, pExpectedCps)) {
                mismatches.put(ecu, cps);
            }
        }
        return mismatches;
    }
}
