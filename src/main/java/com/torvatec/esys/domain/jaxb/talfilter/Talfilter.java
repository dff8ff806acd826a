/*
 * Root binding for a talfilter document: one required allEcu setting, followed by any number of
 * ecuFilter entries, each pairing a diagAdr value with its own TCategoriesOrTAs setting.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"allEcu", "ecuFilter"})
@XmlRootElement(name="talfilter")
public class Talfilter
{

  // Marked required for schema generation, but an unmarshaller without a schema still leaves this
  // null if the element is missing.
  @XmlElement(required=true)
  protected TCategoriesOrTAs allEcu;
  // Repeated ecuFilter elements, kept in document order after allEcu as propOrder requires.
  protected List<EcuFilter> ecuFilter;

  public TCategoriesOrTAs getAllEcu()
  {
    return this.allEcu;
  }

  public void setAllEcu(TCategoriesOrTAs value)
  {
    this.allEcu = value;
  }

  public List<EcuFilter> getEcuFilter()
  {
    if (this.ecuFilter == null) {
      this.ecuFilter = new ArrayList();
    }
    return this.ecuFilter;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name="", propOrder={"diagAdr", "setting"})
  public static class EcuFilter
  {
    // Primitive short, so it is always written and reads 0 when unset; XML values must fit -32768
    // to 32767.
    protected short diagAdr;

    @XmlElement(required=true)
    protected TCategoriesOrTAs setting;

    public short getDiagAdr()
    {
      return this.diagAdr;
    }

    public void setDiagAdr(short value)
    {
      this.diagAdr = value;
    }

    public TCategoriesOrTAs getSetting()
    {
      return this.setting;
    }

    public void setSetting(TCategoriesOrTAs value)
    {
      this.setting = value;
    }
  }
}
