/*
 * Registers this package with JAXB and provides factories for Logconfigs, which is its own root
 * element, and for Logconfig. It also declares name, path and extension as global elements of type
 * String. Each createX wraps a plain String so it can be marshalled as that element, and reading
 * one of these elements gives a JAXBElement<String>.
 */
package com.torvatec.esys.domain.jaxb.logconfig;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Name_QNAME = new QName("", "name");
    private final static QName _Path_QNAME = new QName("", "path");
    private final static QName _Extension_QNAME = new QName("", "extension");

    public Logconfig createLogconfig() {
        return new Logconfig();
    }

    public Logconfigs createLogconfigs() {
        return new Logconfigs();
    }

    @XmlElementDecl(namespace = "", name = "name")
    public JAXBElement<String> createName(String value) {
        return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "path")
    public JAXBElement<String> createPath(String value) {
        return new JAXBElement<String>(_Path_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "extension")
    public JAXBElement<String> createExtension(String value) {
        return new JAXBElement<String>(_Extension_QNAME, String.class, null, value);
    }

}
