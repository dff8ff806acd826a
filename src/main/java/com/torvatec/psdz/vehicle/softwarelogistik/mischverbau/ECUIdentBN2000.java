/*
 * Holds the BN2000 identification of one ECU; all four values are fixed by the constructor and
 * read back only through getters. Nothing is checked, so nulls are kept as given. BfMVT writes
 * each ECU's ZB number, programme reference and coding index from it, but not the PAF SGBMID.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;
import com.torvatec.psdz.api.data.mvb.PrgRef;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.mvb.SNR;

/** The identification of a BN2000 ECU: ZB number, programme reference, coding index and PAF. */
public class ECUIdentBN2000 {

    private final SNR mZBNr;
    private final PrgRef mProgrammRef;
    private final int mCodierIndex;
    private final SGBMID mPAFSGBMID;

    public ECUIdentBN2000(SNR pZBNr, PrgRef pProgrammRef, int pCodierIndex, SGBMID pPAFSGBMID) {
        mZBNr = pZBNr;
        mProgrammRef = pProgrammRef;
        mCodierIndex = pCodierIndex;
        mPAFSGBMID = pPAFSGBMID;
    }

    public SNR getZBNr() {
        return mZBNr;
    }

    public PrgRef getProgrammRef() {
        return mProgrammRef;
    }

    public int getCodierIndex() {
        return mCodierIndex;
    }

    public SGBMID getPAFSGBMID() {
        return mPAFSGBMID;
    }
}
