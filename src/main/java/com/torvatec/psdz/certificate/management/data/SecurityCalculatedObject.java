/*
 * Describes one object computed by the security backend: the memory object that carries its
 * serialized content, an overall calculation status, and detailed statuses keyed by key id and by
 * role. mServicePack is a plain string kept beside them; no field is checked or derived here.
 */
package com.torvatec.psdz.certificate.management.data;

import java.util.Map;

public class SecurityCalculatedObject {

    private String mServicePack;

    /**
     * Maps a key id string to its detailed calculation status; the map is held by reference, so
     * later changes by the caller show through getKeyIdStatus, and it is null until set.
     */
    private Map<String,SecurityCalculationDetailedStatus> mKeyIdStatus;

    /**
     * Same shape and ownership as mKeyIdStatus, but keyed by role name.
     */
    private Map<String,SecurityCalculationDetailedStatus> mRoleStatus;

    private SecurityCalculationOverallStatus mOverallStatus;

    private SecurityMemoryObject mMemoryObject;

    public void setMemoryObject(SecurityMemoryObject pMemoryObject) {
        mMemoryObject = pMemoryObject;
    }

    public void setOverallStatus(SecurityCalculationOverallStatus pOverallStatus) {
        mOverallStatus = pOverallStatus;
    }

    public void setRoleStatus(Map<String,SecurityCalculationDetailedStatus> pRoleStatus) {
        mRoleStatus = pRoleStatus;
    }

    public void setKeyIdStatus(Map<String,SecurityCalculationDetailedStatus> pKeyIdStatus) {
        mKeyIdStatus = pKeyIdStatus;
    }

    public void setServicePack(String pServicePack) {
        mServicePack = pServicePack;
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
