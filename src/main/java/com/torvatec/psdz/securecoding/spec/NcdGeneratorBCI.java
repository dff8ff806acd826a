/*
 * Declares the NCD generation operations, bound by the registry annotation to NcdGeneratorBF as
 * one singleton instance. NCDs are produced for SGBM IDs alone, for SGBM IDs with an FA and FP and
 * no vehicle, from FDLs, or from FWLs. The map overload works per ECU and returns, for each ECU
 * identifier, a map from each of its SGBM IDs to an NCD.
 */
package com.torvatec.psdz.securecoding.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.bf.NcdGeneratorBF;

import java.util.Map;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdGeneratorBF.class)
public interface NcdGeneratorBCI {

    NCD[] generateNcdSpecial(SGBMID[] sgbmIds);

    NCD[] generateNoVehicleNcd(SGBMID[] sgbmIds, FA fa, FP fp);

    Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(Map<ECUIdentifier, Set<SGBMID>> ecuSgbmIds, FA fa, FP fp);

    NCD[] generateNcdFromFdl(FA fa, FP fp, FDL[] fdls);

    NCD[] generateNcdFromFwl(FWL[] fwls);
}
