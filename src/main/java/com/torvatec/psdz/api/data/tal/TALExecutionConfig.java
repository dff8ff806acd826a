/*
 * Holds the mutable settings a TAL execution reads; a new instance starts from the field defaults,
 * and the copy constructor builds a variant from an existing config. Only the UDS-fallback list is
 * duplicated on copy and on set, so later edits to the caller's list or to the source config do
 * not leak in. The secure coding config and the other object-valued fields are shared by
 * reference.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Settings for executing a TAL. Defaults: coding from the FA, expected-SGBMID validation on, UDS
 * fallback allowed for every ECU, response-on-event and transport settings managed.
 */
public class TALExecutionConfig {

    private CodingType mCodingType = CodingType.FA;
    private SecureCodingConfigCto mSecureCodingConfig;
    private boolean mExpectedSgbmidValidationActive = true;
    /**
     * Never null: it starts as an empty list, the copy constructor copies a non-null list, and the
     * setter turns null into an empty list.
     */
    private List<ECUIdentifier> mECUsToPreventUDSFallback = new ArrayList<>();
    private String mHddUpdateURL;
    private boolean mManageRoe = true;
    private boolean mManageTas = true;

    public TALExecutionConfig() {
    }

    public TALExecutionConfig(@Nonnull TALExecutionConfig pOther) {
        mCodingType = pOther.mCodingType;
        mSecureCodingConfig = pOther.mSecureCodingConfig;
        mExpectedSgbmidValidationActive = pOther.mExpectedSgbmidValidationActive;
        // A new list, so adding or removing ECUs on either config does not change the other; the
        // ECUIdentifier elements themselves are shared.
        mECUsToPreventUDSFallback = new ArrayList<>(pOther.mECUsToPreventUDSFallback);
        mHddUpdateURL = pOther.mHddUpdateURL;
        mManageRoe = pOther.mManageRoe;
        mManageTas = pOther.mManageTas;
    }

    public CodingType getCodingType() {
        return mCodingType;
    }

    public void setCodingType(@Nonnull CodingType pCodingType) {
        mCodingType = pCodingType;
    }

    public SecureCodingConfigCto getSecureCodingConfig() {
        return mSecureCodingConfig;
    }

    public void setSecureCodingConfig(@Nullable SecureCodingConfigCto pSecureCodingConfig) {
        mSecureCodingConfig = pSecureCodingConfig;
    }

    public boolean isExpectedSgbmidValidationActive() {
        return mExpectedSgbmidValidationActive;
    }

    public void setExpectedSgbmidValidationActive(boolean pActive) {
        mExpectedSgbmidValidationActive = pActive;
    }

    /**
     * Returns the live list, so a caller that adds ECUs to it changes this config directly.
     */
    public List<ECUIdentifier> getECUsToPreventUDSFallback() {
        return mECUsToPreventUDSFallback;
    }

    public void setECUsToPreventUDSFallback(@Nullable List<ECUIdentifier> pECUs) {
        // Copies the argument, so later changes to the caller's list do not reach this config;
        // null clears the list instead of storing null.
        mECUsToPreventUDSFallback = pECUs == null ? new ArrayList<>() : new ArrayList<>(pECUs);
    }

    public String getHddUpdateURL() {
        return mHddUpdateURL;
    }

    public void setHddUpdateURL(@Nullable String pHddUpdateURL) {
        mHddUpdateURL = pHddUpdateURL;
    }

    /**
     * Whether the ECUs' response-on-event is switched off before and on after the execution.
     */
    public boolean isManageRoe() {
        return mManageRoe;
    }

    public void setManageRoe(boolean pManageRoe) {
        mManageRoe = pManageRoe;
    }

    /**
     * Whether the transport-layer settings of the ECUs are managed during the execution.
     */
    public boolean isManageTas() {
        return mManageTas;
    }

    public void setManageTas(boolean pManageTas) {
        mManageTas = pManageTas;
    }
}
