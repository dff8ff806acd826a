/*
 * Single-method callback that receives a non-null PSdZEvent; it has no registry annotation and
 * does not extend Service.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.events.PSdZEvent;

import javax.annotation.Nonnull;

public interface PSdZEventListener {
  @PsdzCaller(PsdzCallerConstants.ESYS)
  void eventReceived(@Nonnull PSdZEvent pSdZEvent);
}
