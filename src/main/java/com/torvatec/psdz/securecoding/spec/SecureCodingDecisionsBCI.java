/*
 * Declares four yes/no checks, bound by the registry annotation to SecureCodingDecisionsBF with
 * singleton scope. Given a SecureCodingConfig, they decide whether an NCD may be calculated
 * locally or online for a VIN, ECU SGBM ID and bootloader. They also decide whether a CAFD
 * signature may be calculated locally or online.
 */
package com.torvatec.psdz.securecoding.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.bf.SecureCodingDecisionsBF;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingDecisionsBF.class)
public interface SecureCodingDecisionsBCI {

    boolean decisionIfLocalNCDCalculationAllowed(SecureCodingConfig secureCodingConfig, VIN vin, SGBMID ecuId,
            SGBMID btld);

    boolean decisionIfOnlineNCDCalculationAllowed(SecureCodingConfig secureCodingConfig, VIN vin, SGBMID ecuId,
            SGBMID btld);

    boolean decisionIfLocalSignatureCalculationAllowed(SecureCodingConfig secureCodingConfig, SGBMID cafdId);

    boolean decisionIfOnlineSignatureCalculationAllowed(SecureCodingConfig secureCodingConfig, SGBMID cafdId);

}
