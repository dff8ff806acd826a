package com.torvatec.psdz.certificate.management.data;


public class OtherBindingDetailStatus {

    private EcuSecCheckingStatus mOtherBindingStatus;

    private String mRollenName;

    private String mEcuName;

    public String getEcuName() {
        return mEcuName;
    }

    public String getRollenName() {
        return mRollenName;
    }

    public EcuSecCheckingStatus getOtherBindingStatus() {
        return mOtherBindingStatus;
    }

    public void setEcuName(String p0) {
        mEcuName = p0;
    }

    public void setRollenName(String p0) {
        mRollenName = p0;
    }

    public void setOtherBindingStatus(EcuSecCheckingStatus p0) {
        mOtherBindingStatus = p0;
    }
}
