/*
 * Lists the MCD response kinds for XML binding, where each constant appears in XML text exactly as
 * its Java name.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 *  TMCDResponseType表示MCD-响应的类型
 * <p>
 * Java-class for tMCDResponseType.
 * 
 */
@XmlType(name = "tMCDResponseType", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlEnum
public enum TMCDResponseType {

    UNDEFINED,
    ERROR,
    NEGATIVE,
    TIMEOUT,
    POS_RESPONSE_WITH_NEG_CONTENT,
    POSITIVE,
    TIMING;

    public String value() {
        return name();
    }

    /**
     * Because valueOf is used, an unknown or differently cased string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static TMCDResponseType fromValue(String v) {
        return valueOf(v);
    }

}
