/*
 * Binding for a set of per-category filter settings, with one optional child element per category.
 * Talfilter uses it both for allEcu and for each EcuFilter's setting. Most categories take the
 * plain TNormalFiltering form. swDeploy and ecuMirrorDeploy take the acuter forms, which can list
 * individual task kinds in processClass and nest task-level children.
 */
package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder maps to xs:all, so the child elements may appear in any order but each at
 * most once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="tCategoriesOrTAs", propOrder={})
public class TCategoriesOrTAs
{
  // Unannotated fields are bound as child elements named after the field, so blUpdate maps to a
  // blUpdate element; a field stays null when its element is absent.
  protected TNormalFiltering blUpdate;
  protected TNormalFiltering cdDeploy;
  protected TNormalFiltering fscBackup;
  protected TNormalFiltering fscDeploy;
  protected TNormalFiltering hwDeinstall;
  protected TNormalFiltering hwInstall;
  protected TNormalFiltering idBackup;
  protected TNormalFiltering idRestore;
  // Uses the acuter type so swDeploy can name task kinds such as swfl or swfk and hold swDeployTA
  // and swDeleteTA children, unlike the plain categories.
  protected TAcuterFilteringForSwDeploy swDeploy;
  protected TNormalFiltering ibaDeploy;
  protected TNormalFiltering hddUpdate;
  protected TNormalFiltering gatewayTableDeploy;
  protected TNormalFiltering ecuActivate;
  protected TNormalFiltering ecuPoll;
  // Same pattern for ecuMirrorDeploy, with the wider TEcuMirrorDeployTA token set and
  // ecuMirrorDeployTA children.
  protected TAcuterFilteringForEcuMirrorDeploy ecuMirrorDeploy;

  public TNormalFiltering getBlUpdate()
  {
    return this.blUpdate;
  }

  // Passing null removes the category, and a null element field is left out when marshalled.
  public void setBlUpdate(TNormalFiltering value)
  {
    this.blUpdate = value;
  }

  public TNormalFiltering getCdDeploy()
  {
    return this.cdDeploy;
  }

  public void setCdDeploy(TNormalFiltering value)
  {
    this.cdDeploy = value;
  }

  public TNormalFiltering getFscBackup()
  {
    return this.fscBackup;
  }

  public void setFscBackup(TNormalFiltering value)
  {
    this.fscBackup = value;
  }

  public TNormalFiltering getFscDeploy()
  {
    return this.fscDeploy;
  }

  public void setFscDeploy(TNormalFiltering value)
  {
    this.fscDeploy = value;
  }

  public TNormalFiltering getHwDeinstall()
  {
    return this.hwDeinstall;
  }

  public void setHwDeinstall(TNormalFiltering value)
  {
    this.hwDeinstall = value;
  }

  public TNormalFiltering getHwInstall()
  {
    return this.hwInstall;
  }

  public void setHwInstall(TNormalFiltering value)
  {
    this.hwInstall = value;
  }

  public TNormalFiltering getIdBackup()
  {
    return this.idBackup;
  }

  public void setIdBackup(TNormalFiltering value)
  {
    this.idBackup = value;
  }

  public TNormalFiltering getIdRestore()
  {
    return this.idRestore;
  }

  public void setIdRestore(TNormalFiltering value)
  {
    this.idRestore = value;
  }

  // Null when the swDeploy element is absent; check before reading its content or attributes.
  public TAcuterFilteringForSwDeploy getSwDeploy()
  {
    return this.swDeploy;
  }

  public void setSwDeploy(TAcuterFilteringForSwDeploy value)
  {
    this.swDeploy = value;
  }

  public TNormalFiltering getIbaDeploy()
  {
    return this.ibaDeploy;
  }

  public void setIbaDeploy(TNormalFiltering value)
  {
    this.ibaDeploy = value;
  }

  public TNormalFiltering getHddUpdate()
  {
    return this.hddUpdate;
  }

  public void setHddUpdate(TNormalFiltering value)
  {
    this.hddUpdate = value;
  }

  public TNormalFiltering getGatewayTableDeploy()
  {
    return this.gatewayTableDeploy;
  }

  public void setGatewayTableDeploy(TNormalFiltering value)
  {
    this.gatewayTableDeploy = value;
  }

  public TNormalFiltering getEcuActivate()
  {
    return this.ecuActivate;
  }

  public void setEcuActivate(TNormalFiltering value)
  {
    this.ecuActivate = value;
  }

  public TNormalFiltering getEcuPoll()
  {
    return this.ecuPoll;
  }

  public void setEcuPoll(TNormalFiltering value)
  {
    this.ecuPoll = value;
  }

  public TAcuterFilteringForEcuMirrorDeploy getEcuMirrorDeploy()
  {
    return this.ecuMirrorDeploy;
  }

  public void setEcuMirrorDeploy(TAcuterFilteringForEcuMirrorDeploy value)
  {
    this.ecuMirrorDeploy = value;
  }
}
