package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import java.nio.charset.StandardCharsets;

public class BfMVT {

    public BfMVT(MVT pMvt) {
        mMvt = pMvt;
    }

    public BfMVT() {
    }

    private MVT mMvt;

    /**
     * The MVT as the VCM stores it: the SVT header, which is the version byte (see BfSVTHeader), then one ASCII line
     * per ECU: type number, ZB number, software number, programme reference and coding index, separated by ';'.
     * Without an MVT the field is empty.
     */
    public byte[] getAsByteField() {
        if (mMvt == null) {
            return new byte[0];
        }
        if (!BfSVTHeader.supportsSVTVersion(mMvt.getVersion())) {
            throw new IllegalStateException("SVT version " + mMvt.getVersion() + " cannot be written");
        }
        StringBuilder lines = new StringBuilder().append((char) mMvt.getVersion());
        for (MECU ecu : mMvt.getECUs()) {
            ECUIdentBN2000 ident = ecu.getIDBN2000();
            lines.append(ecu.getTypNr()).append(';').append(ident.getZBNr()).append(';').append(ecu.getSWNr()).append(';')
                    .append(ident.getProgrammRef()).append(';').append(ident.getCodierIndex()).append('\n');
        }
        return lines.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
