/*
 * A session-scoped registry service implemented by ResetJob, with two operations that both return
 * a TAResult. One resets a single ECU at once, given its gateway, bus name, communication
 * parameters and a BL update flag. The other performs a delayed reset and may raise an MCD error
 * exception.
 */
package com.torvatec.psdz.tasks.extensions.spec;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.extensions.facade.ResetJob;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Map;

/**
 * Resets ECUs, at once or (for the ECUs the topology lists) delayed.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ResetJob.class)
public interface ResetJobBCI {

    TAResult performECUReset(ECUIdentifier pEcuToBeReset, boolean pIsBLUpdate, ECUIdentifier pGatewayOfEcuToBeReset, String pBusName,
            Map<String, String> pCommunicationParameters);

    TAResult performDelayedReset() throws PSdZMCDErrorException;
}
