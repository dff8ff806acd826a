package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import java.nio.charset.StandardCharsets;

public class BfMVT {

    public BfMVT(MVT p0) {
        mArg0 = p0;
    }

    public BfMVT() {
    }

    private MVT mArg0;

    /**
     * The MVT as the VCM stores it: the SVT header, which is the version byte (see BfSVTHeader), then one ASCII line
     * per ECU: type number, ZB number, software number, programme reference and coding index, separated by ';'.
     * Without an MVT the field is empty.
     */
    public byte[] getAsByteField() {
        if (mArg0 == null) {
            return new byte[0];
        }
        if (!BfSVTHeader.supportsSVTVersion(mArg0.getVersion())) {
            throw new IllegalStateException("SVT version " + mArg0.getVersion() + " cannot be written");
        }
        StringBuilder lines = new StringBuilder().append((char) mArg0.getVersion());
        for (MECU ecu : mArg0.getECUs()) {
            ECUIdentBN2000 ident = ecu.getIDBN2000();
            lines.append(ecu.getTypNr()).append(';').append(ident.getZBNr()).append(';').append(ecu.getSWNr()).append(';')
                    .append(ident.getProgrammRef()).append(';').append(ident.getCodierIndex()).append('\n');
        }
        return lines.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
