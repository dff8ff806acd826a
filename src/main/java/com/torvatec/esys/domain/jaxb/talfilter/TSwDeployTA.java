/*
 * Enum of processClass tokens accepted by swDeploy and swDeployTA filters: all, swfl and swfk,
 * each bound to its lowercase XML spelling.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="tSwDeployTA")
@XmlEnum
public enum TSwDeployTA
{
  @XmlEnumValue("all")  ALL("all"), 
  @XmlEnumValue("swfl")  SWFL("swfl"), 
  @XmlEnumValue("swfk")  SWFK("swfk");

  private final String value;

  private TSwDeployTA(String v)
  {
    this.value = v;
  }
  public String value() {
    return this.value;
  }
  /**
   * Returns the constant whose spelling equals v, so "swfl" yields SWFL; anything unmatched,
   * including null, throws IllegalArgumentException.
   */
  public static TSwDeployTA fromValue(String v) {
    for (TSwDeployTA c : values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
