/*
 * One ECU's answer to a security check. It holds overall statuses for certificates, bindings,
 * other bindings and keypacks, online statuses for certificates and bindings, detail sets for
 * bindings, online bindings, other bindings and keypacks, and a creation timestamp kept as a
 * string. Every value is a plain field with a getter and setter and is not validated, copied or
 * defaulted, so it stays null until set. The class defines no equals or hashCode, so two responses
 * for the same ECU are distinct objects in any set.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Set;

public class EcuSecCheckingResponse {

    /**
     * Stored as the given text; no format is checked or parsed here.
     */
    private String mCreationTimestamp;

    private Set<KeypackDetailStatus> mKeypackDetailStatus;

    private Set<OtherBindingDetailStatus> mOtherBindingDetailStatus;

    /**
     * Online and regular binding details share the BindingDetailStatus type; only the field tells
     * them apart.
     */
    private Set<BindingDetailStatus> mOnlineBindingDetailStatus;

    private Set<BindingDetailStatus> mBindingDetailStatus;

    /**
     * Online statuses exist for certificates and bindings only, with none for other bindings or
     * keypacks.
     */
    private EcuSecCheckingStatus mOnlineBindingsStatus;

    private EcuSecCheckingStatus mOnlineCertificateStatus;

    private EcuSecCheckingStatus mOtherBindingsStatus;

    private EcuSecCheckingStatus mBindingsStatus;

    private EcuSecCheckingStatus mKeypackStatus;

    private EcuSecCheckingStatus mCertificateStatus;

    /**
     * The ECU this response belongs to; it is set separately from the statuses and may stay null.
     */
    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier pEcu) {
        mEcu = pEcu;
    }

    public void setCertificateStatus(EcuSecCheckingStatus pCertificateStatus) {
        mCertificateStatus = pCertificateStatus;
    }

    public void setKeypackStatus(EcuSecCheckingStatus pKeypackStatus) {
        mKeypackStatus = pKeypackStatus;
    }

    public void setBindingsStatus(EcuSecCheckingStatus pBindingsStatus) {
        mBindingsStatus = pBindingsStatus;
    }

    public void setOtherBindingsStatus(EcuSecCheckingStatus pOtherBindingsStatus) {
        mOtherBindingsStatus = pOtherBindingsStatus;
    }

    public void setOnlineCertificateStatus(EcuSecCheckingStatus pOnlineCertificateStatus) {
        mOnlineCertificateStatus = pOnlineCertificateStatus;
    }

    public void setOnlineBindingsStatus(EcuSecCheckingStatus pOnlineBindingsStatus) {
        mOnlineBindingsStatus = pOnlineBindingsStatus;
    }

    /**
     * Stores the caller's set itself, so later changes to that set show through the getter.
     */
    public void setBindingDetailStatus(Set<BindingDetailStatus> pBindingDetailStatus) {
        mBindingDetailStatus = pBindingDetailStatus;
    }

    public void setOnlineBindingDetailStatus(Set<BindingDetailStatus> pOnlineBindingDetailStatus) {
        mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
    }

    public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatus> pOtherBindingDetailStatus) {
        mOtherBindingDetailStatus = pOtherBindingDetailStatus;
    }

    public void setKeypackDetailStatus(Set<KeypackDetailStatus> pKeypackDetailStatus) {
        mKeypackDetailStatus = pKeypackDetailStatus;
    }

    public void setCreationTimestamp(String pCreationTimestamp) {
        mCreationTimestamp = pCreationTimestamp;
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
