/*
 * Marks warn events as their own XML schema type, tWarnEvent, adding no fields beyond those
 * inherited from TEvent.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tWarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TWarnEvent extends TEvent {
}
