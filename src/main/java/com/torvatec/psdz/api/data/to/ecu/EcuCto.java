/*
 * Holds an ECU base variant with the software units it may carry. The list is copied when the
 * object is built and returned read-only, so later changes to the caller's list do not reach this
 * object.
 */
package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.api.data.to.SGBMIDCto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * An ECU variant of an I-level with the software units (SWEs) it may carry.
 */
public class EcuCto {

    private final String mBaseVariant;
    private final List<SGBMIDCto> mSwes;

    public EcuCto(String pBaseVariant, @Nullable List<SGBMIDCto> pSwes) {
        mBaseVariant = pBaseVariant;
        // A null list becomes an empty one, so getSwes and toString never see null.
        mSwes = pSwes == null ? new ArrayList<>() : new ArrayList<>(pSwes);
    }

    public String getBaseVariant() {
        return mBaseVariant;
    }

    public List<SGBMIDCto> getSwes() {
        return Collections.unmodifiableList(mSwes);
    }

    @Override
    public String toString() {
        return "EcuCto[" + mBaseVariant + ", " + mSwes.size() + " SWEs]";
    }
}
