/*
 * JAXB binding for the ecuMirrorDeploy category, whose element may mix text with ecuMirrorDeployTA
 * children and carries a list-valued processClass attribute plus an action attribute.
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
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="tAcuterFilteringForEcuMirrorDeploy", propOrder={"content"})
public class TAcuterFilteringForEcuMirrorDeploy
{

  // Mixed content: text nodes arrive as String items and each ecuMirrorDeployTA child as a
  // JAXBElement from ObjectFactory, interleaved in document order.
  @XmlElementRef(name="ecuMirrorDeployTA", type=JAXBElement.class, required=false)
  @XmlMixed
  protected List<Serializable> content;

  // A list-typed attribute is written as whitespace-separated tokens, so processClass="btld swfl"
  // unmarshals to [BTLD, SWFL].
  @XmlAttribute(name="processClass")
  protected List<TEcuMirrorDeployTA> processClass;

  @XmlAttribute(name="action")
  protected TValues action;

  public List<Serializable> getContent()
  {
    if (this.content == null) {
      this.content = new ArrayList();
    }
    return this.content;
  }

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
