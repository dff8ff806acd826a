/*
 * Enum for the action attribute shared by every filter type, binding four XML tokens such as
 * mustBeTreated to Java constants.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="tValues")
@XmlEnum
public enum TValues
{
  @XmlEnumValue("empty")  EMPTY("empty"), 
  @XmlEnumValue("allowedToBeTreated")  ALLOWED_TO_BE_TREATED("allowedToBeTreated"), 
  @XmlEnumValue("mustBeTreated")  MUST_BE_TREATED("mustBeTreated"), 
  @XmlEnumValue("mustNotBeTreated")  MUST_NOT_BE_TREATED("mustNotBeTreated");

  private final String value;

  private TValues(String v)
  {
    this.value = v;
  }
  public String value() {
    return this.value;
  }
  /**
   * Matches the XML spelling, not the constant name: "mustNotBeTreated" returns
   * MUST_NOT_BE_TREATED, while "MUST_NOT_BE_TREATED" throws IllegalArgumentException.
   */
  public static TValues fromValue(String v) {
    for (TValues c : values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
