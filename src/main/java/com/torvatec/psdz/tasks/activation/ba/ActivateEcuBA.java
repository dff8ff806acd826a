/*
 * Declares the session-scoped service that sends an RSU activation request to one ECU, with
 * ActivateEcuBAImpl named as its implementor.
 */
package com.torvatec.psdz.tasks.activation.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.tasks.activation.ba.impl.ActivateEcuBAImpl;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ActivateEcuBAImpl.class)
public interface ActivateEcuBA {
    /**
     * Takes the target ECU, a fingerprint, the activation settings and an int task id, and returns
     * the job's decoded result.
     */
    ActivateRsuEcuResult activateRsuEcu(ECUIdentifier pEcuIdentifier, byte[] pFingerprint, EcuActivationConfig pEcuActivationConfig, int pTaskId);
}
