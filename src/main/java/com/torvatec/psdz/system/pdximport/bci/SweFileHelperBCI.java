/*
 * Registered as a singleton implemented by SweFileHelper; its one method reports whether a file of
 * that name lies anywhere under the library data root.
 */
package com.torvatec.psdz.system.pdximport.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.pdximport.ba.SweFileHelper;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SweFileHelper.class)
public interface SweFileHelperBCI {

    boolean isFileBasedUpdateFromRoot(String pFileName);
}
