package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *               Typisierung eines TA-Files für die ID-Light Restore
 *            
 * <p>
 * 
 * The DetailXML type represents the extended light-TA for the IDrestore-method.
 *            
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDRestoreLightTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TIDRestoreLightTA
    extends TIDLightBasisTA
{


}
