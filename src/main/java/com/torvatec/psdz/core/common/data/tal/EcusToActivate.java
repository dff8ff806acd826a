package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The ECUs with a second memory that are to be activated, by diagnostic address, with their activation config. */
public class EcusToActivate {

    private final Map<DiagAddress, EcuActivationConfig> mEcusToActivate = new LinkedHashMap<>();

    public EcusToActivate() {
    }

    public EcusToActivate(List<ECUIdentifier> pEcus) {
        if (pEcus != null) {
            for (ECUIdentifier ecu : pEcus) {
                mEcusToActivate.put(ecu.getDiagAddress(), null);
            }
        }
    }

    /** The ECUs to activate; the value is the activation config where one is known, else null. */
    public Map<DiagAddress, EcuActivationConfig> getEcusToActivate() {
        return mEcusToActivate;
    }

    public Set<DiagAddress> getEcusAddresses() {
        return mEcusToActivate.keySet();
    }
}
