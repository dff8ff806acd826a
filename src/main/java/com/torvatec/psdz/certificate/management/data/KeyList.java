/*
 * Pairs one ECU with its key list in serialized text form; the string is stored and returned as
 * given, with no parsing or checks here.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class KeyList {

    private String mSerializedKeyList;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier pEcu) {
        mEcu = pEcu;
    }

    public void setSerializedKeyList(String pSerializedKeyList) {
        mSerializedKeyList = pSerializedKeyList;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public String getSerializedKeyList() {
        return mSerializedKeyList;
    }
}
