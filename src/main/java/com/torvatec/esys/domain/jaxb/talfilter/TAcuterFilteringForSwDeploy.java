/*
 * Binding for the swDeploy category: mixed text with optional swDeployTA and swDeleteTA children,
 * plus a processClass token list limited to TSwDeployTA values and an action attribute.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="tAcuterFilteringForSwDeploy", propOrder={"content"})
public class TAcuterFilteringForSwDeploy
{

  // Both child kinds share one list; tell them apart by JAXBElement.getName(), because swDeployTA
  // and swDeleteTA map to different value classes. Text between children is stored as String
  // items.
  @XmlElementRefs({@XmlElementRef(name="swDeleteTA", type=JAXBElement.class, required=false), @XmlElementRef(name="swDeployTA", type=JAXBElement.class, required=false)})
  @XmlMixed
  protected List<Serializable> content;

  @XmlAttribute(name="processClass")
  protected List<TSwDeployTA> processClass;

  @XmlAttribute(name="action")
  protected TValues action;

  // Lazily created live list; add children through
  // ObjectFactory.createTAcuterFilteringForSwDeploySwDeployTA or
  // createTAcuterFilteringForSwDeploySwDeleteTA.
  public List<Serializable> getContent()
  {
    if (this.content == null) {
      this.content = new ArrayList();
    }
    return this.content;
  }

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
