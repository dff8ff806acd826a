package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A target build state generated for a complete flash together with the ECUs of the actual SVT
 * that could not be matched to an ECU of the target.
 */
public class SollverbauungMatchWrapper {

    private final Sollverbauung mSollverbauung;
    private final List<ECUIdentifier> mUnmatchedEcus;

    public SollverbauungMatchWrapper(Sollverbauung pSollverbauung, @Nullable List<ECUIdentifier> pUnmatchedEcus) {
        mSollverbauung = pSollverbauung;
        mUnmatchedEcus = pUnmatchedEcus == null ? new ArrayList<>() : new ArrayList<>(pUnmatchedEcus);
    }

    public Sollverbauung getSollverbauung() {
        return mSollverbauung;
    }

    public List<ECUIdentifier> getUnmatchedEcus() {
        return Collections.unmodifiableList(mUnmatchedEcus);
    }

    public boolean isCompletelyMatched() {
        return mUnmatchedEcus.isEmpty();
    }

    @Override
    public String toString() {
        return "SollverbauungMatchWrapper[" + mSollverbauung + ", unmatched=" + mUnmatchedEcus + "]";
    }
}
