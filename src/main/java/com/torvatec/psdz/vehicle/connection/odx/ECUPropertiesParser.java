/*
 * Builds an ECUProperties from one ECU's com parameters in MCD request parameters. parse stores
 * the parameters and fills the detail flags and buses, then each property in turn. All of this
 * goes into the single result object held by the instance, so a second call overwrites and returns
 * that same object. Every number is read by readComParamValue. getValue without a default throws
 * IllegalStateException on an MCDException. The defaulted variants fire a warning event and return
 * the default, and the three-argument getBoolean first tries a fallback name. The block of
 * security and certificate parameters is read only when the ECU is not marked KWP.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ECUPropertiesParser implements RequestParameterParser<ECUProperties> {

  private static final String IDR_USECASE = "IDR_USECASE";

  private static final String IS_FLEXRAY_ISOTP = "IS_FLEXRAY_ISOTP";

  private static final String IS_CERT_ENABLED = "IS_CERT_ENABLED";

  private static final String SECOC_ENABLED = "SECOC_ENABLED";

  private static final String SFA_ENABLED = "SFA_ENABLED";

  private static final String IPSEC_ENABLED = "IPSEC_ENABLED";

  private static final String LCS_SERVICE_PACK_SUPPORTED = "LCS_SERVICE_PACK_SUPPORTED";

  private static final String LCS_SYSTEM_TIME_SWITCH_SUPPORTED =
      "LCS_SYSTEM_TIME_SWITCH_SUPPORTED";

  private static final String HTTP_ENABLED = "HTTP_ENABLED";

  private static final String HTTP_BTLD_FLASH_ENABLED = "HTTP_BTLD_FLASH_ENABLED";

  private static final String MAX_BLOCKSIZE_GW_PROGMODE = "MAX_BLOCKSIZE_GW_PROGMODE";

  private static final String TL_BLOCKSIZE_MAX = "TL_BLOCKSIZE_MAX";

  private static final String MAX_BLOCKSIZE_GW_APPMODE = "MAX_BLOCKSIZE_GW_APPMODE";

  private static final String MAX_BLOCKSIZE_APPMODE = "MAX_BLOCKSIZE_APPMODE";

  private static final String MODE_CHANGE = "MODE_CHANGE";

  private static final String MODE_CHANGE_PARAMETER = "MODE_CHANGE_PARAMETER";

  private static final String CODING = "CODING";

  private static final String TA_POSTPROC = "TA_POSTPROC";

  private static final String TA_PREPROC = "TA_PREPROC";

  private static final String INDIVIDUAL_DATA = "INDIVIDUAL_DATA";

  private static final String BUS_SPEED = "BUS_SPEED";

  private static final String FLASH_WRITE_SPEED = "FLASH_WRITE_SPEED";

  private static final String ECU_RESET_MODE = "ECU_RESET_MODE";

  private static final String IDR_REQUIRED_BEFORE_UPDATE = "IDR_REQUIRED_BEFORE_UPDATE";

  private static final String IDR_REQUIRED_BEFORE_FLASH = "IDR_REQUIRED_BEFORE_FLASH";

  private static final String SUPPORTS_PIA_MASTER_PROTOCOL = "SUPPORTS_PIA_MASTER_PROTOCOL";

  private static final String CERT_VERSION = "CERT_VERSION";

  private static final String SUPPORTS_OPTIMIZED_BTLD_UPDATE = "SUPPORTS_OPTIMIZED_BTLD_UPDATE";

  private static final String PROTOCOL_RSU = "PROTOCOL_RSU";

  private static final String ECU_AUTH_ENABLED = "ECU_AUTH_ENABLED";

  private static final Logger LOGGER = LoggerFactory.create();

  /**
   * Copied in the constructor and used by resolveBuses to turn raw bus ids into BusName values.
   */
  private final BusName[] mAvailableBuses;

  private final ECUIdentifier mECUId;

  /**
   * Not final because parse assigns it; until then readComParamValue returns -1 for every name.
   */
  private MCDRequestParameters mEcuParameters;

  private final EventManagerInternal mEventManager;

  /**
   * When true, the whole non-KWP block in parse is skipped, and those properties keep whatever
   * ECUProperties starts with.
   */
  private final boolean mKWPECU;

  /**
   * Created once per parser and filled in place by parse, parseBuses and parseEcuDetailInfo.
   */
  private final ECUProperties mResult = new ECUProperties();

  public ECUPropertiesParser(final BusName[] pAvailableBuses, final ECUIdentifier pECUId,
      boolean pKWPECU) {
    // The clone keeps later changes to the caller's array from affecting bus resolution.
    this.mAvailableBuses = pAvailableBuses.clone();
    // Looked up once at construction, so the registry must already hold an EventManagerInternal.
    this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    this.mECUId = pECUId;
    this.mKWPECU = pKWPECU;
  }

  /**
   * Any non-zero value counts as true. An absent parameter or an unhandled data type reads as -1
   * and therefore also yields true.
   */
  private boolean getBoolean(String pName) {
    return getValue(pName) != 0;
  }

  /**
   * The default applies only when reading throws MCDException; an absent parameter still reads as
   * -1 and yields true.
   */
  private boolean getBoolean(String pName, boolean pDefault) {
    return getValue(pName, pDefault ? 1 : 0) != 0;
  }

  /**
   * @param pName new name of parameter
   * @param pNameBackup fallback name of parameter, read if pName cannot be read
   * @param pDefault default value
   * @return retrieved parameter value or else default value
   */
  private boolean getBoolean(String pName, String pNameBackup, boolean pDefault) {
    // Only an MCDException on the first name triggers the fallback. The backup name is then read
    // with pDefault, so a failure there fires a warning event and returns the default.
    try {
      return readComParamValue(pName) != 0;
    } catch (MCDException e) {
      LOGGER.warn("Com parameter: [" + pName + "] could not be read. Try to read fallback Com parameter: [" + pNameBackup + "]", e);
      return getBoolean(pNameBackup, pDefault);
    }
  }

  private long getValue(String pName) {
    try {
      return readComParamValue(pName);
    } catch (MCDException e) {
      // Wrapping in an unchecked exception aborts the whole parse call for parameters that have no
      // default.
      throw new IllegalStateException("Com parameter could not be read", e);
    }
  }

  /**
   * On MCDException it fires a PSdZWarnEvent carrying the parameter name and the ECU id, then
   * returns pDefault instead of failing.
   */
  private long getValue(String pName, long pDefault) {
    try {
      return readComParamValue(pName);
    } catch (MCDException mcdException) {
      PSdZWarnEvent warning = new PSdZWarnEvent(
          VehicleSpecificationImpl.class,
          mcdException,
          PSdZEventCodes.COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD,
          mEventManager.getCurrentEventID(),
          new ExecutionContext(ContextCategory.UNDEFINED, mECUId),
          new Object[]{pName}
      );
      warning.setEcuId(mECUId);
      mEventManager.firePSdZEvent(warning);
      return pDefault;
    }
  }

  @Override
  public ECUProperties parse(MCDRequestParameters pEcuParameters) {
    // Must be stored before any read, since readComParamValue and resolveBuses both take their
    // values from this field.
    this.mEcuParameters = pEcuParameters;
    // Both steps can throw IllegalStateException, and they do so before any other property is set.
    parseEcuDetailInfo();
    parseBuses(this.mECUId);

    mResult.setDiagAddress(mECUId.getDiagAddress());

    mResult.setFlashWriteSpeed(getValue(FLASH_WRITE_SPEED));
    mResult.setBusSpeed(getValue(BUS_SPEED));
    mResult.setHasIndividualData(getBoolean(INDIVIDUAL_DATA));

    mResult.setPreprocessorsBitmask(getValue(TA_PREPROC, 0));
    mResult.setPostprocessorsBitmask(getValue(TA_POSTPROC, 0));

    mResult.setCodingPriority(getValue(CODING));
    // Reads the same INDIVIDUAL_DATA parameter as the line above, here as the raw number rather
    // than as a flag.
    mResult.setIDRSupport(getValue(INDIVIDUAL_DATA));

    // The int casts keep only the low 32 bits, so an unsigned value above Integer.MAX_VALUE
    // becomes negative.
    mResult.setModeChangeProgrammingPriority((int) getValue(MODE_CHANGE, 0));
    mResult.setModeChangeParameter((int) getValue(MODE_CHANGE_PARAMETER, 0));

    // The gateway value and the legacy value are stored in separate properties; neither replaces
    // the other here.
    mResult.setMaxBlockSize((int) getValue(MAX_BLOCKSIZE_GW_APPMODE, 0));
    mResult.setMaxBlockSize_Legacy((int) getValue(MAX_BLOCKSIZE_APPMODE, 0));

    mResult.setMaxBlockSizeInProgrammingMode((int) getValue(MAX_BLOCKSIZE_GW_PROGMODE, 0));
    mResult.setMaxBlockSizeInProgrammingMode_Legacy((int) getValue(TL_BLOCKSIZE_MAX, 0));

    mResult.setHttpEnabled(getBoolean(HTTP_ENABLED, false));
    mResult.setHttpBtldFlashEnabled(getBoolean(HTTP_BTLD_FLASH_ENABLED, false));

    // Reads IDR_REQUIRED_BEFORE_UPDATE first and IDR_REQUIRED_BEFORE_FLASH only if that read
    // throws, with false as the last resort.
    mResult.setIdrRequiredBeforeUpdate(getBoolean(IDR_REQUIRED_BEFORE_UPDATE,
        IDR_REQUIRED_BEFORE_FLASH, false));

    mResult.setSupportsOptimizedBtldUpdate(getBoolean(SUPPORTS_OPTIMIZED_BTLD_UPDATE, false));

    // KWP ECUs skip every parameter in this block.
    if (!mKWPECU) {
      mResult.setIsFlexrayISOTP(getBoolean(IS_FLEXRAY_ISOTP, false));
      mResult.setIsCertEnabled(getBoolean(IS_CERT_ENABLED, false));
      mResult.setIsSecOcEnabled(getBoolean(SECOC_ENABLED, false));
      mResult.setIsSfaEnabled(getBoolean(SFA_ENABLED, false));
      mResult.setIsIPSecEnabled(getBoolean(IPSEC_ENABLED, false));
      mResult.setIsLcsServicePackSupported(getBoolean(LCS_SERVICE_PACK_SUPPORTED, false));
      mResult.setIsLcsSystemTimeSwitchSupported(getBoolean(LCS_SYSTEM_TIME_SWITCH_SUPPORTED, false));
      mResult.setCertVersion((int) getValue(CERT_VERSION, 0));
      mResult.setIDRUseCase(getValue(IDR_USECASE, 0));
      mResult.setResetMode((int) getValue(ECU_RESET_MODE, 0));

      mResult.setSupportsPiaMasterProtocol(getBoolean(SUPPORTS_PIA_MASTER_PROTOCOL, false));
      mResult.setCertVersion((int) getValue(CERT_VERSION, 0));
      // Any other value, including the default 0 after a failed read, gives false.
      mResult.setIsMirrorProtocolSupported((int) getValue(PROTOCOL_RSU, 0) == 2); // RSU protocol type 2 means mirror protocol is supported
      mResult.setIsEcuAuthEnabled(getBoolean(ECU_AUTH_ENABLED, false));
    }

    LOGGER.debug("The following params of " + this.mECUId + " have been parsed from ODX-Bedatung: "
        + this.mResult.toString());

    return mResult;
  }

  /**
   * The first resolved bus becomes the diagnostic bus and the rest become connected buses. Bus
   * list [A, B, C] gives diagnostic A and connected [B, C]. A single bus [A] gives diagnostic A
   * and connected [A]. No buses give BUSNAME_UNKNOWN and an empty connected list.
   */
  private void parseBuses(ECUIdentifier pFor) {

    List<BusName> diagnosticPlusConectedBusses;
    try {
      diagnosticPlusConectedBusses = resolveBuses();
    } catch (MCDException e) {
      // The MCDException is wrapped so that a bus resolution failure aborts parse.
      throw new IllegalStateException("Buses for ECU " + pFor + " could not be properly resolved: " + e.getMessage(), e);
    }

    BusName diagnostic = BusName.BUSNAME_UNKNOWN;
    List<BusName> connected = new ArrayList<>();
    if (!diagnosticPlusConectedBusses.isEmpty()) {
      diagnostic = diagnosticPlusConectedBusses.get(0);
      if (diagnosticPlusConectedBusses.size() > 1) {
        for (int i = 1; i < diagnosticPlusConectedBusses.size(); i++) {
          connected.add(diagnosticPlusConectedBusses.get(i));
        }
      } else {
        connected.add(diagnostic);
      }
    }
    mResult.setDiagnosticBusName(diagnostic);
    mResult.setConnectedBuses(connected);
  }

  /**
   * Reads seven capability flags with the getBoolean variant that has no default, so a read error
   * throws IllegalStateException. The flags are passed to ECUDetailInfo in constructor order.
   */
  private void parseEcuDetailInfo() {

    boolean isISO14229Enabled = getBoolean("ISO14229");
    boolean isFlashEnabled = getBoolean("PROGRAMMING"); // PROGRAMMING
    boolean isCodingEnabled = getBoolean("CODING"); // CODING
    boolean isNGSCEnabled = getBoolean("NGSC"); // NGSC
    boolean isSecurityEnabled = getBoolean("SECURITY"); // SECURITY
    boolean isSWTEnabled = getBoolean("SWT"); // SWT
    boolean isActiveNotifyEnabled = getBoolean("ACTIVE_SIGNALING");// ACTIVE_SIGNALING

    ECUDetailInfo ecuDetailInfo = new ECUDetailInfo(isISO14229Enabled, isFlashEnabled,
        isCodingEnabled, isNGSCEnabled, isSecurityEnabled, isSWTEnabled, isActiveNotifyEnabled);
    mResult.setECUDetailInfo(ecuDetailInfo);

  }

  /**
   * Picks the getter by the value's data type code: 10 uses getUint16, 11 uses getUint32 and 13
   * uses getUint8. Any other type, a missing parameter or unset parameters leave the result at -1.
   */
  private long readComParamValue(String pComParamName) throws MCDException {
    long result = -1;
    if (mEcuParameters != null) {
      MCDRequestParameter comParam = mEcuParameters.getItemByName(pComParamName);
      if (comParam != null) {
        MCDValue comParamValue = comParam.getValue();
        switch (comParamValue.getDataType()) {
        case 10:
          result = comParamValue.getUint16();
          break;
        case 11:
          result = comParamValue.getUint32();
          break;
        case 13:
          result = comParamValue.getUint8();
          break;
        default:
          break;
        }
      }
    }
    return result;
  }

  /**
   * Turns each byte of the BUS parameter's byte field into a bus id and maps it through
   * BusName.getBusName against the available buses. If there is no BUS parameter, the list is
   * empty.
   */
  private List<BusName> resolveBuses() throws MCDException {
    List<BusName> result = new ArrayList<>();
    MCDRequestParameter busComParam = mEcuParameters.getItemByName("BUS");
    if (busComParam != null) {
      for (byte currBus : busComParam.getValue().getBytefield()) {
        int busId = currBus;
        // Java bytes are signed, so negative bytes are shifted into 0 to 255; for example, byte
        // -128 becomes 128. Byte -1 is the one value left as -1.
        if (busId < 0 && busId != -1) {
          busId += 256;
        }
        result.add(BusName.getBusName(mAvailableBuses, busId));
      }
    }
    return result;
  }
}
