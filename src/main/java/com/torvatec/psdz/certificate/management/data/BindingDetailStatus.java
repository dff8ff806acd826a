package com.torvatec.psdz.certificate.management.data;


public class BindingDetailStatus {

    private EcuSecCheckingStatus mBindingStatus;

    private EcuSecCheckingStatus mCertificateStatus;

    private String mRollenName;

    public void setRollenName(String p0) {
        mRollenName = p0;
    }

    public void setCertificateStatus(EcuSecCheckingStatus p0) {
        mCertificateStatus = p0;
    }

    public void setBindingStatus(EcuSecCheckingStatus p0) {
        mBindingStatus = p0;
    }

    public String getRollenName() {
        return mRollenName;
    }

    public EcuSecCheckingStatus getCertificateStatus() {
        return mCertificateStatus;
    }

    public EcuSecCheckingStatus getBindingStatus() {
        return mBindingStatus;
    }
}
