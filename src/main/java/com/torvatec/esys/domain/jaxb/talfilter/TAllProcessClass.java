/*
 * Single-constant enum bound to the XML token all, used as the processClass attribute of
 * TNormalFiltering.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="tAllProcessClass")
@XmlEnum
public enum TAllProcessClass
{
  @XmlEnumValue("all")  ALL("all");

  private final String value;

  private TAllProcessClass(String v)
  {
    this.value = v;
  }
  public String value() {
    return this.value;
  }
  /**
   * Exact, case-sensitive match; any other string, including "ALL" or null, throws
   * IllegalArgumentException.
   */
  public static TAllProcessClass fromValue(String v) {
    for (TAllProcessClass c : values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
