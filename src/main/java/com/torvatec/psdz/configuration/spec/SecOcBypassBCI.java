/*
 * Declares the registry service that selects ECUs for SecOC bypass deactivation. The registry
 * supplies it as one shared SecOcBypassRepository, and callers get the ECU set from an SVT plus
 * white and black lists of diagnostic addresses.
 */
package com.torvatec.psdz.configuration.spec;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.configuration.impl.SecOcBypassRepository;

import java.util.Set;

/**
 * Binds the interface to SecOcBypassRepository with singleton scope, so every lookup through the
 * registry shares one instance.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecOcBypassRepository.class)
public interface SecOcBypassBCI {

    /**
     * Takes the SVT and two sets of diagnostic addresses and returns ECU identifiers; this
     * interface does not fix how the two lists are applied.
     */
    Set<ECUIdentifier> getEcusForSecOcBypassDeactivation(SVT pSvt, Set<DiagAddress> pWhiteList, Set<DiagAddress> pBlackList);
}
