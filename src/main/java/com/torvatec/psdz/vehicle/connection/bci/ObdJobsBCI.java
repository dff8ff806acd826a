package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.VehicleJobsBAImpl;

import java.util.List;
import java.util.Map;

/**
 * Reads the emission-relevant (OBD) data of ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VehicleJobsBAImpl.class)
public interface ObdJobsBCI {

    /**
     * @param pInstalledEcus the ECUs of the vehicle
     * @param pObdRelevantSgbmids the OBD-relevant SGBMIDs per ECU; only these ECUs are asked
     * @return the OBD data of each ECU that answered
     */
    Map<ECUIdentifier, ObdData> requestRelevantObdData(List<ECUIdentifier> pInstalledEcus, Map<ECUIdentifier, List<SGBMID>> pObdRelevantSgbmids)
            throws PSdZMCDErrorException;
}
