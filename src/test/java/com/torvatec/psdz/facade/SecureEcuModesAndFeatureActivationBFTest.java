/*
 * Builds an SVT of five ECUs with differing certificate flags and checks which ones
 * SecureEcuModesAndFeatureActivation.filterEcuList returns for a white list and a black list of
 * addresses. An ECU without status info is left out like one whose certificate flag is false.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.common.registry.Registry;

/** Only certificate-enabled ECUs of the SVT are picked, within the white list and outside the black list. */
class SecureEcuModesAndFeatureActivationBFTest {

    /**
     * A null flag leaves the status info unset. Otherwise the seventh status flag carries it, and
     * the other flags are fixed. The base variant uses the decimal address, so 0x10 gives ECU_16.
     */
    private static ECU ecu(int pAddress, Boolean pCertEnabled) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(pAddress));
        ecu.setBaseVariant("ECU_" + pAddress);
        if (pCertEnabled != null) {
            ecu.setStatusInfo(new ECUStatusInfo(true, true, true, false, false, false, pCertEnabled, false));
        }
        return ecu;
    }

    @Test
    void picksTheCertificateEnabledEcusTheListsAllow() {
        SVT svt = new SVT(new ECU[] { ecu(0x10, true), ecu(0x12, true), ecu(0x40, true), ecu(0x60, false), ecu(0x63, null) });
        SecureEcuModesAndFeatureActivation service = Registry.getInstance().get(SecureEcuModesAndFeatureActivation.class);

        // An empty white list and a null black list limit nothing, so all three
        // certificate-enabled ECUs come back and 0x60 and 0x63 do not.
        assertEquals(Set.of(new ECUIdentifier(new DiagAddress(0x10), "ECU_16"), new ECUIdentifier(new DiagAddress(0x12), "ECU_18"),
                new ECUIdentifier(new DiagAddress(0x40), "ECU_64")), service.filterEcuList(svt, Set.of(), null));
        // 0x60 is white-listed but not certificate-enabled, and 0x12 is removed by the black list,
        // which leaves only 0x10.
        assertEquals(Set.of(new ECUIdentifier(new DiagAddress(0x10), "ECU_16")), service.filterEcuList(svt,
                Set.of(new DiagAddress(0x10), new DiagAddress(0x12), new DiagAddress(0x60)), Set.of(new DiagAddress(0x12))));
    }
}
