package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The caller's settings for TAL generation. Without explicit values, programming dependencies are
 * checked, neither intelligent-sensor filtering nor the mirror protocol is used, and an inconsistent
 * software flash is not prevented.
 */
public class TALGenerationConfig {

    private boolean mCheckProgrammingDependencies = true;
    private boolean mFilterIntelligentSensors;
    private List<DiagAddressCto> mAllowedIntelligentSensors;
    private boolean mUseMirrorProtocol;
    private List<DiagAddressCto> mECUsToSuppress;
    private boolean mPreventInconsistentSwFlash;

    public TALGenerationConfig() {
    }

    public TALGenerationConfig(boolean pCheckProgrammingDependencies, boolean pFilterIntelligentSensors,
            @Nullable List<DiagAddressCto> pAllowedIntelligentSensors, boolean pUseMirrorProtocol,
            @Nullable List<DiagAddressCto> pECUsToSuppress) {
        mCheckProgrammingDependencies = pCheckProgrammingDependencies;
        mFilterIntelligentSensors = pFilterIntelligentSensors;
        mAllowedIntelligentSensors = pAllowedIntelligentSensors;
        mUseMirrorProtocol = pUseMirrorProtocol;
        mECUsToSuppress = pECUsToSuppress;
    }

    public boolean isCheckProgrammingDeps() {
        return mCheckProgrammingDependencies;
    }

    public void setCheckProgrammingDeps(boolean pCheckProgrammingDependencies) {
        mCheckProgrammingDependencies = pCheckProgrammingDependencies;
    }

    public boolean isFilterIntelligentSensors() {
        return mFilterIntelligentSensors;
    }

    /**
     * Addresses whose intelligent sensors are kept although filtering is on; null keeps none.
     */
    public List<DiagAddressCto> listAllAllowedIntelligentSensors() {
        return mAllowedIntelligentSensors;
    }

    public boolean isUseMirrorProtocol() {
        return mUseMirrorProtocol;
    }

    public List<DiagAddressCto> getECUsToSuppress() {
        return mECUsToSuppress;
    }

    public boolean isPreventInconsistentSwFlash() {
        return mPreventInconsistentSwFlash;
    }

    public void setPreventInconsistentSwFlash(boolean pPreventInconsistentSwFlash) {
        mPreventInconsistentSwFlash = pPreventInconsistentSwFlash;
    }
}
