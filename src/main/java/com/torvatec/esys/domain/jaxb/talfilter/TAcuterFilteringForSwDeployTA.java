/*
 * Attribute-only binding for a swDeployTA child of swDeploy, holding a processClass token list of
 * TSwDeployTA values and an action.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="tAcuterFilteringForSwDeployTA")
public class TAcuterFilteringForSwDeployTA
{

  @XmlAttribute(name="processClass")
  protected List<TSwDeployTA> processClass;

  @XmlAttribute(name="action")
  protected TValues action;

  /**
   * Created on first call and returned live, so callers add tokens to it directly; no setter
   * exists.
   */
  public List<TSwDeployTA> getProcessClass()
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
