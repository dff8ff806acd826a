package com.torvatec.psdz.certificate.management.data;

import java.util.Map;

public class SecurityCalculatedObject {

    private String mServicePack;

    private Map<String,SecurityCalculationDetailedStatus> mKeyIdStatus;

    private Map<String,SecurityCalculationDetailedStatus> mRoleStatus;

    private SecurityCalculationOverallStatus mOverallStatus;

    private SecurityMemoryObject mMemoryObject;

    public void setMemoryObject(SecurityMemoryObject p0) {
        mMemoryObject = p0;
    }

    public void setOverallStatus(SecurityCalculationOverallStatus p0) {
        mOverallStatus = p0;
    }

    public void setRoleStatus(Map<String,SecurityCalculationDetailedStatus> p0) {
        mRoleStatus = p0;
    }

    public void setKeyIdStatus(Map<String,SecurityCalculationDetailedStatus> p0) {
        mKeyIdStatus = p0;
    }

    public void setServicePack(String p0) {
        mServicePack = p0;
    }

    public SecurityMemoryObject getMemoryObject() {
        return mMemoryObject;
    }

    public SecurityCalculationOverallStatus getOverallStatus() {
        return mOverallStatus;
    }

    public Map<String,SecurityCalculationDetailedStatus> getRoleStatus() {
        return mRoleStatus;
    }

    public Map<String,SecurityCalculationDetailedStatus> getKeyIdStatus() {
        return mKeyIdStatus;
    }

    public String getServicePack() {
        return mServicePack;
    }
}
