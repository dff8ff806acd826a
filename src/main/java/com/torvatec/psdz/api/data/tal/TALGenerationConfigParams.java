/*
 * Carries the options for a single TAL generation run: whether programming dependencies are
 * checked, whether intelligent sensors are filtered and which of them stay allowed, whether the
 * mirror protocol is used, and which ECUs are suppressed. Values come either from the field
 * defaults via the no-argument constructor or from one of the two argument constructors. Only the
 * dependency check can be changed afterwards.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Parameters of one TAL generation. Without explicit values, programming dependencies are checked
 * and neither intelligent-sensor filtering nor the mirror protocol is used.
 */
public class TALGenerationConfigParams {

    private boolean mCheckProgrammingDependencies = true;
    private boolean mFilterIntelligentSensors;
    /**
     * Stored as passed, without a copy, so it may be null and later changes to the caller's list
     * show through the getter.
     */
    private List<DiagAddressCto> mAllowedIntelligentSensors;
    private boolean mUseMirrorProtocol;
    /**
     * Stored as passed, like the allowed-sensor list; null is kept as null.
     */
    private List<DiagAddressCto> mECUsToSuppress;

    public TALGenerationConfigParams() {
    }

    public TALGenerationConfigParams(boolean pCheckProgrammingDependencies, boolean pFilterIntelligentSensors,
            @Nullable List<DiagAddressCto> pAllowedIntelligentSensors, @Nullable List<DiagAddressCto> pECUsToSuppress) {
        // Delegates with the mirror protocol switched off, which matches the field default.
        this(pCheckProgrammingDependencies, pFilterIntelligentSensors, pAllowedIntelligentSensors, false, pECUsToSuppress);
    }

    public TALGenerationConfigParams(boolean pCheckProgrammingDependencies, boolean pFilterIntelligentSensors,
            @Nullable List<DiagAddressCto> pAllowedIntelligentSensors, boolean pUseMirrorProtocol,
            @Nullable List<DiagAddressCto> pECUsToSuppress) {
        mCheckProgrammingDependencies = pCheckProgrammingDependencies;
        mFilterIntelligentSensors = pFilterIntelligentSensors;
        mAllowedIntelligentSensors = pAllowedIntelligentSensors;
        mUseMirrorProtocol = pUseMirrorProtocol;
        mECUsToSuppress = pECUsToSuppress;
    }

    public boolean isCheckProgrammingDependencies() {
        return mCheckProgrammingDependencies;
    }

    /**
     * The only setter; every other option stays as it was at construction.
     */
    public void setCheckProgrammingDependencies(boolean pCheckProgrammingDependencies) {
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
}
