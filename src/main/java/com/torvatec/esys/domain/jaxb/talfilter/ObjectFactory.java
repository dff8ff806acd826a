/*
 * Registry that JAXB consults when building a context for this package. It supplies a no-arg
 * factory for each bound class, plus element declarations for the three task-level children that
 * can appear in the mixed content of the two acuter filtering types. Each declaration is scoped,
 * so swDeployTA, swDeleteTA and ecuMirrorDeployTA are recognised only inside the parent type named
 * as scope. The JAXBElement wrappers it returns are the items stored in those parents' content
 * lists.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{
  /**
   * Element names use the empty namespace, matching namespace="" on each declaration below; each
   * QName must stay equal to the name in its annotation.
   */
  private static final QName _TAcuterFilteringForEcuMirrorDeployEcuMirrorDeployTA_QNAME = new QName("", "ecuMirrorDeployTA");
  private static final QName _TAcuterFilteringForSwDeploySwDeleteTA_QNAME = new QName("", "swDeleteTA");
  private static final QName _TAcuterFilteringForSwDeploySwDeployTA_QNAME = new QName("", "swDeployTA");

  public Talfilter createTalfilter()
  {
    return new Talfilter();
  }

  public TCategoriesOrTAs createTCategoriesOrTAs()
  {
    return new TCategoriesOrTAs();
  }

  public Talfilter.EcuFilter createTalfilterEcuFilter()
  {
    return new Talfilter.EcuFilter();
  }

  public TNormalFiltering createTNormalFiltering()
  {
    return new TNormalFiltering();
  }

  public TAcuterFilteringForSwDeploy createTAcuterFilteringForSwDeploy()
  {
    return new TAcuterFilteringForSwDeploy();
  }

  public TAcuterFilteringForSwDeployTA createTAcuterFilteringForSwDeployTA()
  {
    return new TAcuterFilteringForSwDeployTA();
  }

  public TAcuterFilteringForSwDeleteTA createTAcuterFilteringForSwDeleteTA()
  {
    return new TAcuterFilteringForSwDeleteTA();
  }

  public TAcuterFilteringForEcuMirrorDeploy createTAcuterFilteringForEcuMirrorDeploy()
  {
    return new TAcuterFilteringForEcuMirrorDeploy();
  }

  public TAcuterFilteringForEcuMirrorDeployTA createTAcuterFilteringForEcuMirrorDeployTA()
  {
    return new TAcuterFilteringForEcuMirrorDeployTA();
  }

  @XmlElementDecl(namespace="", name="ecuMirrorDeployTA", scope=TAcuterFilteringForEcuMirrorDeploy.class)
  public JAXBElement<TAcuterFilteringForEcuMirrorDeployTA> createTAcuterFilteringForEcuMirrorDeployEcuMirrorDeployTA(TAcuterFilteringForEcuMirrorDeployTA value)
  {
    // Callers adding a child to TAcuterFilteringForEcuMirrorDeploy.getContent() wrap it here so
    // the item carries the ecuMirrorDeployTA name and its scope; a bare
    // TAcuterFilteringForEcuMirrorDeployTA in that list has no element name.
    return new JAXBElement(_TAcuterFilteringForEcuMirrorDeployEcuMirrorDeployTA_QNAME, TAcuterFilteringForEcuMirrorDeployTA.class, TAcuterFilteringForEcuMirrorDeploy.class, value);
  }

  @XmlElementDecl(namespace="", name="swDeleteTA", scope=TAcuterFilteringForSwDeploy.class)
  public JAXBElement<TAcuterFilteringForSwDeleteTA> createTAcuterFilteringForSwDeploySwDeleteTA(TAcuterFilteringForSwDeleteTA value)
  {
    return new JAXBElement(_TAcuterFilteringForSwDeploySwDeleteTA_QNAME, TAcuterFilteringForSwDeleteTA.class, TAcuterFilteringForSwDeploy.class, value);
  }

  @XmlElementDecl(namespace="", name="swDeployTA", scope=TAcuterFilteringForSwDeploy.class)
  public JAXBElement<TAcuterFilteringForSwDeployTA> createTAcuterFilteringForSwDeploySwDeployTA(TAcuterFilteringForSwDeployTA value)
  {
    return new JAXBElement(_TAcuterFilteringForSwDeploySwDeployTA_QNAME, TAcuterFilteringForSwDeployTA.class, TAcuterFilteringForSwDeploy.class, value);
  }
}
