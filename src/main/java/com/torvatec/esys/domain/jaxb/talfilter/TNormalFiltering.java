/*
 * Plain category filter: the element's text is kept as content, and processClass can only be all,
 * never individual task kinds, alongside an action.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="tNormalFiltering", propOrder={"content"})
public class TNormalFiltering
{

  // Holds the element's whole text body, which is why this type has no child elements.
  @XmlValue
  protected String content;

  @XmlAttribute(name="processClass")
  protected TAllProcessClass processClass;

  // Null when the attribute is absent; setting null drops it on marshal.
  @XmlAttribute(name="action")
  protected TValues action;

  public String getContent()
  {
    return this.content;
  }

  public void setContent(String value)
  {
    this.content = value;
  }

  public TAllProcessClass getProcessClass()
  {
    return this.processClass;
  }

  public void setProcessClass(TAllProcessClass value)
  {
    this.processClass = value;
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
