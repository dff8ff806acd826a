/*
 * Binding for an ecuMirrorDeployTA child element, which carries only attributes: a token list of
 * TEcuMirrorDeployTA values and an action.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="tAcuterFilteringForEcuMirrorDeployTA")
public class TAcuterFilteringForEcuMirrorDeployTA
{

  @XmlAttribute(name="processClass")
  protected List<TEcuMirrorDeployTA> processClass;

  @XmlAttribute(name="action")
  protected TValues action;

  /**
   * Creates the list on first call and returns it live, so additions go straight into this object;
   * there is no setter for it.
   */
  public List<TEcuMirrorDeployTA> getProcessClass()
  {
    if (this.processClass == null) {
      this.processClass = new ArrayList();
    }
    return this.processClass;
  }

  public TValues getAction()
  {
    return this.action;
  }

  public void setAction(TValues value)
  {
    this.action = value;
  }
}
