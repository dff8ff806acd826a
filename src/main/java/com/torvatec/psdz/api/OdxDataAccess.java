/*
 * Declares a registry service with DEFAULT rather than SINGLETON scope. Its lookups are all keyed
 * by a required TargetSelector: a single diagnostic address, address lists narrowed by programming
 * protocol or by high-voltage support for a given SVT, the protocol for an application number, and
 * filling in an ECU.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = "com.torvatec.psdz.facade.OdxDataAccessBF")
public interface OdxDataAccess extends Service {
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  DiagAddress getVcmDiagAddress(@Nonnull TargetSelector targetSelector);

  /**
   * The ProgrammingProtocol carries no nullability annotation, unlike the TargetSelector and the
   * SVT.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol programmingProtocol, @Nonnull TargetSelector targetSelector, @Nonnull SVT sVT);

  @PsdzCaller({PsdzCallerConstants.ZFUS, PsdzCallerConstants.VIPR})
  List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(@Nonnull TargetSelector targetSelector, @Nonnull SVT sVT);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  ProgrammingProtocol getProgrammingProtocolForApplicationNumber(@Nonnull TargetSelector targetSelector, int applicationNumber);

  /**
   * Returns nothing, so its result appears only through the passed ECU. That ECU is named fully
   * qualified and has no nullability annotation.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  void fillEcu(@Nonnull TargetSelector targetSelector, com.torvatec.psdz.api.data.ecu.ECU eCU);
}
