package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.TalSystemFunctionBAImpl;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;

import java.util.List;

/**
 * The vehicle-wide jobs around a TAL execution.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TalSystemFunctionBAImpl.class)
public interface TalSystemFunctionBCI {

    /**
     * Prepares the vehicle: switches off responses on event and transport protection where asked,
     * and reports the ECUs with their own flash mode and the order flashing must keep.
     */
    PrepareTALExecutionResult prepareTALExecution(List<ECUIdentifier> pInstalledEcus, boolean pFlashing, boolean pManageRoe,
            boolean pManageTas);

    /**
     * Brings the vehicle back to normal operation after the execution.
     */
    void finalizeTALExecution(List<ECUIdentifier> pInstalledEcus);

    /**
     * @return whether the charging state of the vehicle allows programming
     */
    boolean isProgrammingApprovedByChargingState();
}
