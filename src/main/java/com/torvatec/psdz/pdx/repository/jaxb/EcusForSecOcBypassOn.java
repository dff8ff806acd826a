/*
 * JAXB binding for an EcusForSecOcBypassOn document: a list of EcuNotSupportingSecOc elements,
 * each naming a base variant in an attribute and holding SetSecOcBypassOn children that each name
 * a base variant of their own. With field access, JAXB reads and writes the protected fields
 * directly. Each list getter creates an empty list on first use and returns the live list, so
 * entries are set by adding to it.
 */
package com.torvatec.psdz.pdx.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "",
  propOrder = {"ecuNotSupportingSecOc"}
)
@XmlRootElement(name = "EcusForSecOcBypassOn")
public class EcusForSecOcBypassOn {

  // Null until the getter runs or an element is unmarshalled; there is no setter, so edits go
  // through the returned list.
  @XmlElement(name = "EcuNotSupportingSecOc")
  protected List<EcusForSecOcBypassOn.EcuNotSupportingSecOc> ecuNotSupportingSecOc;

  public List<EcusForSecOcBypassOn.EcuNotSupportingSecOc> getEcuNotSupportingSecOc() {
    if (ecuNotSupportingSecOc == null) {
      ecuNotSupportingSecOc = new ArrayList<EcusForSecOcBypassOn.EcuNotSupportingSecOc>();
    }
    return this.ecuNotSupportingSecOc;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
    name = "",
    propOrder = {"setSecOcBypassOn"}
  )
  public static class EcuNotSupportingSecOc {

    @XmlElement(name = "SetSecOcBypassOn")
    protected List<EcusForSecOcBypassOn.EcuNotSupportingSecOc.SetSecOcBypassOn> setSecOcBypassOn;

    // Bound to the baseVariant attribute of EcuNotSupportingSecOc, separate from the same-named
    // attribute on each SetSecOcBypassOn child.
    @XmlAttribute(name = "baseVariant", required = true)
    protected String baseVariant;

    public List<EcusForSecOcBypassOn.EcuNotSupportingSecOc.SetSecOcBypassOn>
        getSetSecOcBypassOn() {
      if (setSecOcBypassOn == null) {
        setSecOcBypassOn =
            new ArrayList<EcusForSecOcBypassOn.EcuNotSupportingSecOc.SetSecOcBypassOn>();
      }
      return this.setSecOcBypassOn;
    }

    public String getBaseVariant() {
      return baseVariant;
    }

    public void setBaseVariant(String value) {
      this.baseVariant = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SetSecOcBypassOn {
      @XmlAttribute(name = "baseVariant", required = true)
      protected String baseVariant;

      public String getBaseVariant() {
        return baseVariant;
      }

      public void setBaseVariant(String value) {
        this.baseVariant = value;
      }
    }

  }
}
