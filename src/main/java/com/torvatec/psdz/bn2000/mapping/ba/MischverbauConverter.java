package com.torvatec.psdz.bn2000.mapping.ba;

import java.util.List;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.ECUIdentBN2000;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

/**
 * Maps an ECU of the SVT to its BN2000 identification, from the software units in its SVK: the assembly (ZB) number
 * is the hardware element's number, the software number the flash software's (SWFL) number, the type number the
 * base variant, the programme reference and PAF the flash software unit itself, the coding index the main version
 * of its CAFD. What the SVK does not hold stays INVALID (the TAL generation then disables the ECU's deploy lines).
 */
public class MischverbauConverter implements MischverbauConverterBCI {

    @Override
    public MECU mapECUtoMECU(ECU pECU) {
        SGBMID hwel = first(pECU, ProcessClass.PC_HWEL);
        SGBMID swfl = first(pECU, ProcessClass.PC_SWFL);
        SGBMID cafd = first(pECU, ProcessClass.PC_CAFD);
        SNR zbNr = hwel == null ? SNR.INVALID : new SNR(hwel.getID());
        SNR swNr = swfl == null ? SNR.INVALID : new SNR(swfl.getID());
        SNR typNr = pECU.getBaseVariant() == null ? SNR.INVALID : new SNR(pECU.getBaseVariant());
        PrgRef prgRef = swfl == null ? PrgRef.INVALID
                : new PrgRef(swfl.getID() + "_" + swfl.getMainVersion() + "_" + swfl.getSubVersion() + "_"
                        + swfl.getPatchVersion());
        int codierIndex = cafd == null ? 0 : cafd.getMainVersionAsInt();
        return new MECU(new ECUIdentBN2000(zbNr, prgRef, codierIndex, swfl), swNr, typNr);
    }

    private static SGBMID first(ECU pECU, ProcessClass pProcessClass) {
        if (pECU.getSVK() == null) {
            return null;
        }
        List<SGBMID> ids = pECU.getSVK().getSGBMIDsByProcessClass(pProcessClass);
        return ids.isEmpty() ? null : ids.get(0);
    }
}
