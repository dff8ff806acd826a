/*
 * Holds one com parameter override, identified by BRV name, logical link short name and parameter
 * name, together with the value to apply. All fields are set once in the constructor and never
 * change.
 */
package com.torvatec.psdz.vehicle.connection.data.odxoverride;

import com.torvatec.psdz.common.base.StringUtil;

public class ComParameterToOverride {

  private final String brvName;
  private final String logicalLinkShortName;
  private final String comParamName;
  /**
   * A boxed Long, so the value may be null; toString then prints "null" for it.
   */
  private final Long comParamValue;

  public ComParameterToOverride(String pBrvName, String pLogicalLinkShortName, String pComParamName,
      Long pComParamValue) {
    this.brvName = pBrvName;
    this.logicalLinkShortName = pLogicalLinkShortName;
    this.comParamName = pComParamName;
    this.comParamValue = pComParamValue;
  }

  public String getBrvName() {
    return brvName;
  }

  public String getLogicalLinkShortName() {
    return logicalLinkShortName;
  }

  public String getComParamName() {
    return comParamName;
  }

  public Long getComParamValue() {
    return comParamValue;
  }

  @Override
  public String toString() {
    // Any name that is null, empty or only whitespace prints as empty brackets, while the value is
    // printed as it stands.
    return "ComParameterToOverride: {brvName: [" + (StringUtil.isNullEmptyOrOnlyWhitespace(brvName) ? "" : brvName) + "], logicalLinkShortName:[" + (StringUtil.isNullEmptyOrOnlyWhitespace(logicalLinkShortName) ? "" : logicalLinkShortName) + "], comParamName:[" + (StringUtil.isNullEmptyOrOnlyWhitespace(comParamName) ? "" : comParamName) + "], comParamValue:[" + comParamValue + "]}";
  }
}
