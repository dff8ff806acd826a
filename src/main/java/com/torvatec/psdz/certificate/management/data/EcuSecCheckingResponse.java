package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Set;

public class EcuSecCheckingResponse {

    private String mCreationTimestamp;

    private Set<KeypackDetailStatus> mKeypackDetailStatus;

    private Set<OtherBindingDetailStatus> mOtherBindingDetailStatus;

    private Set<BindingDetailStatus> mOnlineBindingDetailStatus;

    private Set<BindingDetailStatus> mBindingDetailStatus;

    private EcuSecCheckingStatus mOnlineBindingsStatus;

    private EcuSecCheckingStatus mOnlineCertificateStatus;

    private EcuSecCheckingStatus mOtherBindingsStatus;

    private EcuSecCheckingStatus mBindingsStatus;

    private EcuSecCheckingStatus mKeypackStatus;

    private EcuSecCheckingStatus mCertificateStatus;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier p0) {
        mEcu = p0;
    }

    public void setCertificateStatus(EcuSecCheckingStatus p0) {
        mCertificateStatus = p0;
    }

    public void setKeypackStatus(EcuSecCheckingStatus p0) {
        mKeypackStatus = p0;
    }

    public void setBindingsStatus(EcuSecCheckingStatus p0) {
        mBindingsStatus = p0;
    }

    public void setOtherBindingsStatus(EcuSecCheckingStatus p0) {
        mOtherBindingsStatus = p0;
    }

    public void setOnlineCertificateStatus(EcuSecCheckingStatus p0) {
        mOnlineCertificateStatus = p0;
    }

    public void setOnlineBindingsStatus(EcuSecCheckingStatus p0) {
        mOnlineBindingsStatus = p0;
    }

    public void setBindingDetailStatus(Set<BindingDetailStatus> p0) {
        mBindingDetailStatus = p0;
    }

    public void setOnlineBindingDetailStatus(Set<BindingDetailStatus> p0) {
        mOnlineBindingDetailStatus = p0;
    }

    public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatus> p0) {
        mOtherBindingDetailStatus = p0;
    }

    public void setKeypackDetailStatus(Set<KeypackDetailStatus> p0) {
        mKeypackDetailStatus = p0;
    }

    public void setCreationTimestamp(String p0) {
        mCreationTimestamp = p0;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public EcuSecCheckingStatus getCertificateStatus() {
        return mCertificateStatus;
    }

    public EcuSecCheckingStatus getBindingsStatus() {
        return mBindingsStatus;
    }

    public EcuSecCheckingStatus getOtherBindingsStatus() {
        return mOtherBindingsStatus;
    }

    public EcuSecCheckingStatus getOnlineCertificateStatus() {
        return mOnlineCertificateStatus;
    }

    public EcuSecCheckingStatus getOnlineBindingsStatus() {
        return mOnlineBindingsStatus;
    }

    public EcuSecCheckingStatus getKeypackStatus() {
        return mKeypackStatus;
    }

    public String getCreationTimestamp() {
        return mCreationTimestamp;
    }

    public Set<BindingDetailStatus> getBindingDetailStatus() {
        return mBindingDetailStatus;
    }

    public Set<BindingDetailStatus> getOnlineBindingDetailStatus() {
        return mOnlineBindingDetailStatus;
    }

    public Set<OtherBindingDetailStatus> getOtherBindingDetailStatus() {
        return mOtherBindingDetailStatus;
    }

    public Set<KeypackDetailStatus> getKeypackDetailStatus() {
        return mKeypackDetailStatus;
    }
}
