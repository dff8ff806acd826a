/*
 * Contract, registered as a singleton with SfaSollBF as implementor, for building a SollSfa from
 * an SVT, a raw set of order features and a raw token pack.
 */
package com.torvatec.psdz.secure.feature.activation.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.secure.feature.activation.bf.SfaSollBF;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SfaSollBF.class)
public interface SfaSollBCI {

    SollSfa generateSfaSollStand(SVT pSvt, Set pOrderFeatures, Set pTokenPack);
}
