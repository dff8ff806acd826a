package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;

import java.util.List;
import java.util.Set;

/** Base of the generators that add one kind of TA per ECU ("technical units") to a TAL. */
public abstract class TechnischeEinheitenUpdateGenerator {

    /** Adds the TAs for every ECU of the list that is not excluded. */
    public void add(TAL pAddTo, List<ECU> pEcus, Set<ECUIdentifier> pExcluded) {
        for (ECU ecu : pEcus) {
            if (pExcluded == null || !pExcluded.contains(ecu.getPrimaryKey())) {
                generate(pAddTo, ecu);
            }
        }
    }

    protected abstract void generate(TAL pAddTo, ECU pEcu);
}
