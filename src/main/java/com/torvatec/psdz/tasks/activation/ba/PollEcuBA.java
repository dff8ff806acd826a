/*
 * Declares the session-scoped service that polls an ECU after activation, with PollEcuBAImpl as
 * its implementor.
 */
package com.torvatec.psdz.tasks.activation.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.activation.ba.impl.PollEcuBAImpl;
import com.torvatec.psdz.vehicle.connection.data.PollAfterActivationResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PollEcuBAImpl.class)
public interface PollEcuBA {
    /**
     * The implementation passes the long value unchanged as the TIME_SINCE_ACTIVATION parameter.
     */
    PollAfterActivationResult pollEcuAfterActivation(ECUIdentifier pEcuIdentifier, long pTimeOfActivation);
}
