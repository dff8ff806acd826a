package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;


public class SecurityMemoryObject {

    private SecurityMemoryObjectSource mSource;

    private String mSerializedCertificate;

    private SecurityMemoryObjectType mType;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier p0) {
        mEcu = p0;
    }

    public void setType(SecurityMemoryObjectType p0) {
        mType = p0;
    }

    public void setSerializedCertificate(String p0) {
        mSerializedCertificate = p0;
    }

    public void setSource(SecurityMemoryObjectSource p0) {
        mSource = p0;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public SecurityMemoryObjectType getType() {
        return mType;
    }

    public String getSerializedCertificate() {
        return mSerializedCertificate;
    }

    public SecurityMemoryObjectSource getSource() {
        return mSource;
    }
}
