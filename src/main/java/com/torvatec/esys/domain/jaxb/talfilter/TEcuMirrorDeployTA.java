/*
 * Enum of the tokens allowed in the processClass attribute of the ecuMirrorDeploy filters: all
 * plus seven specific kinds, each constant bound to its lowercase XML spelling.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="tEcuMirrorDeployTA")
@XmlEnum
public enum TEcuMirrorDeployTA
{
  @XmlEnumValue("all")  ALL("all"), 
  @XmlEnumValue("btld")  BTLD("btld"), 
  @XmlEnumValue("swfl")  SWFL("swfl"), 
  @XmlEnumValue("swfk")  SWFK("swfk"), 
  @XmlEnumValue("flsl")  FLSL("flsl"), 
  @XmlEnumValue("ibad")  IBAD("ibad"), 
  @XmlEnumValue("navd")  NAVD("navd"), 
  @XmlEnumValue("entd")  ENTD("entd");

  private final String value;

  private TEcuMirrorDeployTA(String v)
  {
    this.value = v;
  }
  public String value() {
    return this.value;
  }
  /**
   * Linear scan over values(); returns the constant whose XML spelling equals v exactly, so "navd"
   * gives NAVD, while "NAVD" or null throws IllegalArgumentException.
   */
  public static TEcuMirrorDeployTA fromValue(String v) {
    for (TEcuMirrorDeployTA c : values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
