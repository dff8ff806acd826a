package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class KeyList {

    private String mSerializedKeyList;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier p0) {
        mEcu = p0;
    }

    public void setSerializedKeyList(String p0) {
        mSerializedKeyList = p0;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public String getSerializedKeyList() {
        return mSerializedKeyList;
    }
}
