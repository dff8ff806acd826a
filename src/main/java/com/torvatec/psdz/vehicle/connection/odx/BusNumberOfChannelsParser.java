/*
 * Reads the number of hardware channels of one bus from MCD request parameters. The constructor
 * fixes the parameter name once, from the mode and the bus name. parse then reads that parameter
 * as an unsigned 32-bit value and casts it to int.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

public class BusNumberOfChannelsParser implements RequestParameterParser<Integer> {

  static final String BUS_CHANNELS_APPMODE_PREFIX = "BUS_CHANNELS_APPMODE_";
  static final String BUS_CHANNELS_PREFIX = "BUS_CHANNELS_";
  private final String mNumOfChannelsParameterName;

  /**
   * Get number of hardware channels for bus param in specific mode
   */
  public BusNumberOfChannelsParser(final BusName pGetChannelsFor, final Node.Mode pInMode) {
    // For example, APPLICATION mode and a bus whose toString is "X" give "BUS_CHANNELS_APPMODE_X".
    // Every other mode gives "BUS_CHANNELS_X".
    String numOfChannelsParameterNamePrefix =
        Node.Mode.APPLICATION == pInMode ? BUS_CHANNELS_APPMODE_PREFIX : BUS_CHANNELS_PREFIX;
    this.mNumOfChannelsParameterName = numOfChannelsParameterNamePrefix + pGetChannelsFor.toString();
  }

  @Override
  public Integer parse(MCDRequestParameters pParameters) throws MCDException {
    // Any MCDException from the lookup or from reading the value propagates to the caller
    // unchanged.
    return (int) pParameters.getItemByName(this.mNumOfChannelsParameterName).getValue().getUint32();
  }

  public String getNumOfChannelsParameterName() {
    return this.mNumOfChannelsParameterName;
  }

}
