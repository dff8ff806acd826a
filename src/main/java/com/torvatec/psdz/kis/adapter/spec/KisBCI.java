/*
 * Declares the KIS adapter contract, and its registry annotation names KisBA as the singleton
 * implementor; the methods look up update horizons, CAFD candidates per FA, SWE lists and BRV
 * data.
 */
package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.ba.KisBA;
import java.util.List;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = KisBA.class)
public interface KisBCI {

    String[] getUpdateHorizont(TargetSelector pTargetSelector, String pTargetIStufe);

    /**
     * The result is a map from FA to CafdBootloaderMapping arrays, and each entry pairs one
     * bootloader SGBMID with a list of CAFD SGBMIDs.
     */
    PotentialCafdsResult calculatePotentialCAFDs(IStufe pIStufe, FA[] pFAs);

    List getAllSWEsForOneIStufe(IStufe pIStufe);

    SVT getBntnNamen(String pBRV, SVT pSVT);

    String getBRVZuFahrzeugtyp(String pType);
}
