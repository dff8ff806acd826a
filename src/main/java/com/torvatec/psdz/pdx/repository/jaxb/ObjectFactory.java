/*
 * JAXB registry with a factory method for each bound class in the package: EcusForSecOcBypassOn,
 * Rules and their nested element types. Each method returns a fresh, empty instance, and a JAXB
 * context built from this package finds the classes through this registry.
 */
package com.torvatec.psdz.pdx.repository.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {}

  public Rules createRules() {
    return new Rules();
  }

  public EcusForSecOcBypassOn createEcusForSecOcBypassOn() {
    return new EcusForSecOcBypassOn();
  }

  public EcusForSecOcBypassOn.EcuNotSupportingSecOc
      createEcusForSecOcBypassOnEcuNotSupportingSecOc() {
    return new EcusForSecOcBypassOn.EcuNotSupportingSecOc();
  }

  public Rules.Rule createRulesRule() {
    return new Rules.Rule();
  }

  public EcusForSecOcBypassOn.EcuNotSupportingSecOc.SetSecOcBypassOn
      createEcusForSecOcBypassOnEcuNotSupportingSecOcSetSecOcBypassOn() {
    return new EcusForSecOcBypassOn.EcuNotSupportingSecOc.SetSecOcBypassOn();
  }

  public Rules.Rule.ProhibitedBy createRulesRuleProhibitedBy() {
    return new Rules.Rule.ProhibitedBy();
  }

}
