package com.torvatec.psdz.api.data.svb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The order list of a target build state: the ECU variants whose hardware has to be ordered.
 */
public class Bestelliste {

    private final List<ECUVariantInstance> mECUVariantInstances;

    public Bestelliste(@Nullable List<ECUVariantInstance> pECUVariantInstances) {
        mECUVariantInstances = pECUVariantInstances == null ? new ArrayList<>() : new ArrayList<>(pECUVariantInstances);
    }

    public List<ECUVariantInstance> getECUVariantInstances() {
        return Collections.unmodifiableList(mECUVariantInstances);
    }

    @Override
    public String toString() {
        return "Bestelliste" + mECUVariantInstances;
    }
}
