/*
 * Describes one security memory object of an ECU: its type, where it came from, and its content as
 * a serialized string. All four values are plain settable fields with null defaults, used for both
 * read results and calculated objects.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;


public class SecurityMemoryObject {

    private SecurityMemoryObjectSource mSource;

    /**
     * Stored as given; the class does no parsing or validation of the text, whatever mType says.
     */
    private String mSerializedCertificate;

    private SecurityMemoryObjectType mType;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier pEcu) {
        mEcu = pEcu;
    }

    public void setType(SecurityMemoryObjectType pType) {
        mType = pType;
    }

    public void setSerializedCertificate(String pSerializedCertificate) {
        mSerializedCertificate = pSerializedCertificate;
    }

    public void setSource(SecurityMemoryObjectSource pSource) {
        mSource = pSource;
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
