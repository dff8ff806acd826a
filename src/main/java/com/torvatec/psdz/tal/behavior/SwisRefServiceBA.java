/*
 * Service for finding intelligent sensors. The registry shares one SwisRefService, which matches
 * the SGBMIDs of an SVT against the numbers listed in the swisref mapping.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.api.data.SGBMID;
import java.util.List;

import com.torvatec.psdz.api.data.SVT;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SwisRefService.class)
public interface SwisRefServiceBA {

    List<SGBMID> getIsSgbmIdsForSvt(SVT pSvt);

    List<String> getIsSgbmIdsFromSwisrefXml();
}
