/*
 * Enum of processClass tokens for swDeleteTA filters, all or swfk, each bound to its lowercase XML
 * spelling.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="tSwDeleteTA")
@XmlEnum
public enum TSwDeleteTA
{
  @XmlEnumValue("all")  ALL("all"), 
  @XmlEnumValue("swfk")  SWFK("swfk");

  private final String value;

  private TSwDeleteTA(String v)
  {
    this.value = v;
  }
  public String value() {
    return this.value;
  }
  /**
   * Case-sensitive exact match, so "swfk" gives SWFK; an unknown or null value throws
   * IllegalArgumentException.
   */
  public static TSwDeleteTA fromValue(String v) {
    for (TSwDeleteTA c : values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
