/*
 * Declares a singleton registry service that turns a required LocalizableMessageTo into a String,
 * with an optional leading String.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.MessageLocalizerBF")
public interface MessageLocalizer extends Service {
  /**
   * Its caller list has more entries than that of most single callers in these interfaces.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
  String getLocalizedMessage(@Nullable String string, @Nonnull LocalizableMessageTo localizableMessageTo);
}
