/*
 * One ECU row of an MVT, fixed at construction: BfMVT writes its type number, then the ZB number
 * from the BN2000 identification, then its software number.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.mvb.SNR;

public class MECU {

    public MECU(ECUIdentBN2000 pIDBN2000, SNR pSWNr, SNR pTypNr) {
        mIDBN2000 = pIDBN2000;
        mSWNr = pSWNr;
        mTypNr = pTypNr;
    }

    private ECUIdentBN2000 mIDBN2000;

    public ECUIdentBN2000 getIDBN2000() {
        return mIDBN2000;
    }

    private SNR mSWNr;

    public SNR getSWNr() {
        return mSWNr;
    }

    private SNR mTypNr;

    public SNR getTypNr() {
        return mTypNr;
    }
}
