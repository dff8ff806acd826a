package com.torvatec.psdz.certificate.management.data;


public class KeypackDetailStatus {

    private String mKeyId;

    private EcuSecCheckingStatus mKeypackStatus;

    public void setKeypackStatus(EcuSecCheckingStatus p0) {
        mKeypackStatus = p0;
    }

    public void setKeyId(String p0) {
        mKeyId = p0;
    }

    public EcuSecCheckingStatus getKeypackStatus() {
        return mKeypackStatus;
    }

    public String getKeyId() {
        return mKeyId;
    }
}
