/*
 * Records a security checking status for an other binding together with an ECU name and the name
 * held in mRollenName. All three values are plain settable fields, kept as given with no checks,
 * and stay null until set.
 */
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

    public void setEcuName(String pEcuName) {
        mEcuName = pEcuName;
    }

    public void setRollenName(String pRollenName) {
        mRollenName = pRollenName;
    }

    public void setOtherBindingStatus(EcuSecCheckingStatus pOtherBindingStatus) {
        mOtherBindingStatus = pOtherBindingStatus;
    }
}
