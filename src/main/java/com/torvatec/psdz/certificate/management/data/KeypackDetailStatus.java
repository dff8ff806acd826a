/*
 * Records a security checking status for one keypack, identified by its key id string; both values
 * are plain settable fields that stay null until set.
 */
package com.torvatec.psdz.certificate.management.data;


public class KeypackDetailStatus {

    private String mKeyId;

    private EcuSecCheckingStatus mKeypackStatus;

    public void setKeypackStatus(EcuSecCheckingStatus pKeypackStatus) {
        mKeypackStatus = pKeypackStatus;
    }

    public void setKeyId(String pKeyId) {
        mKeyId = pKeyId;
    }

    public EcuSecCheckingStatus getKeypackStatus() {
        return mKeypackStatus;
    }

    public String getKeyId() {
        return mKeyId;
    }
}
