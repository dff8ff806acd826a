package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The dual-memory ECUs whose new software is deployed to the inactive memory and activated by a
 * separate activation step instead of in the regular categories.
 */
public class EcusToActivateCto {

    private final List<ECUIdentifierCto> mEcus;

    public EcusToActivateCto(@Nullable List<ECUIdentifierCto> pEcus) {
        mEcus = pEcus == null ? new ArrayList<>() : new ArrayList<>(pEcus);
    }

    public List<ECUIdentifierCto> getEcus() {
        return Collections.unmodifiableList(mEcus);
    }

    @Override
    public String toString() {
        return "EcusToActivateCto" + mEcus;
    }
}
