/*
 * JAXB binding for a Rules document: each Rule names an ECU in its ecu attribute and holds
 * ProhibitedBy elements. Each ProhibitedBy lists ECU names as the text of its Ecu child elements.
 * Fields are accessed directly, and each list getter lazily creates and returns the live list,
 * which is the only way to add entries.
 */
package com.torvatec.psdz.pdx.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "",
  propOrder = {"rule"}
)
@XmlRootElement(name = "Rules")
public class Rules {

  @XmlElement(name = "Rule", required = true)
  protected List<Rules.Rule> rule;

  public List<Rules.Rule> getRule() {
    if (rule == null) {
      rule = new ArrayList<Rules.Rule>();
    }
    return this.rule;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
    name = "",
    propOrder = {"prohibitedBy"}
  )
  public static class Rule {

    @XmlElement(name = "ProhibitedBy", required = true)
    protected List<Rules.Rule.ProhibitedBy> prohibitedBy;

    // Mapped as anySimpleType in the schema, with the attribute text held as a plain String.
    @XmlAttribute(name = "ecu", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String ecu;

    public List<Rules.Rule.ProhibitedBy> getProhibitedBy() {
      if (prohibitedBy == null) {
        prohibitedBy = new ArrayList<Rules.Rule.ProhibitedBy>();
      }
      return this.prohibitedBy;
    }

    public String getEcu() {
      return ecu;
    }

    public void setEcu(String value) {
      this.ecu = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(
      name = "",
      propOrder = {"ecu"}
    )
    public static class ProhibitedBy {

      // Each Ecu child element becomes one string in this list, in document order.
      @XmlElement(name = "Ecu", required = true)
      protected List<String> ecu;

      public List<String> getEcu() {
        if (ecu == null) {
          ecu = new ArrayList<String>();
        }
        return this.ecu;
      }
    }
  }

}
