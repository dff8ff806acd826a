/*
 * Plain holder for one role's binding status and certificate status, read and written only through
 * accessors, with each value null until set. It defines no equals or hashCode, so sets of it, as
 * in EcuSecCheckingResponse, compare its instances by identity.
 */
package com.torvatec.psdz.certificate.management.data;


public class BindingDetailStatus {

    private EcuSecCheckingStatus mBindingStatus;

    private EcuSecCheckingStatus mCertificateStatus;

    private String mRollenName;

    public void setRollenName(String pRollenName) {
        mRollenName = pRollenName;
    }

    public void setCertificateStatus(EcuSecCheckingStatus pCertificateStatus) {
        mCertificateStatus = pCertificateStatus;
    }

    public void setBindingStatus(EcuSecCheckingStatus pBindingStatus) {
        mBindingStatus = pBindingStatus;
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
