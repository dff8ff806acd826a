package com.torvatec.psdz.cvn.facade;
import com.torvatec.psdz.api.data.caf.SubCVN;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.zip.CRC32;

public class CvnGenerator {

    /**
     * The sub-CVN of an NCD: the CRC32 over its OBD-relevant bytes (the NCD's own OBD CRC32 when it carries no
     * bytes), for the CAF named by the NCD's CAF id (null when the id is no 8-byte SGBMID).
     */
    public SubCVN generateCVN(NCD pNcd) {
        byte[] obd = pNcd.getObdRelevantBytes();
        long value = pNcd.getOBDCRC32();
        if (obd != null) {
            CRC32 crc = new CRC32();
            crc.update(obd);
            value = crc.getValue();
        }
        return new SubCVN(cafOf(pNcd.getCafId()), value);
    }

    private static SGBMID cafOf(byte[] pCafId) {
        if (pCafId.length != 8) {
            return null;
        }
        long id = ((pCafId[1] & 0xFFL) << 24) | ((pCafId[2] & 0xFFL) << 16) | ((pCafId[3] & 0xFFL) << 8) | (pCafId[4] & 0xFFL);
        return new SGBMID(ProcessClass.parse(pCafId[0] & 0xFF), id, pCafId[5] & 0xFF, pCafId[6] & 0xFF, pCafId[7] & 0xFF);
    }
}
