package com.torvatec.esys.domain.jaxb.externalapp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry when the context is built from this package. The element declarations
 * below let path, param and name also be read or written as standalone global elements.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace makes these elements unqualified, matching the fields of
     * ExternalApplication.
     */
    private final static QName _Path_QNAME = new QName("", "path");
    private final static QName _Param_QNAME = new QName("", "param");
    private final static QName _Name_QNAME = new QName("", "name");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.torvatec.esys.domain.jaxb.externalapp
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ExternalApplication }
     *
     */
    public ExternalApplication createExternalApplication() {
        return new ExternalApplication();
    }

    /**
     * Create an instance of {@link ExternalApplications }
     *
     */
    public ExternalApplications createExternalApplications() {
        return new ExternalApplications();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "path")
    public JAXBElement<String> createPath(String value) {
        // A null scope declares a global element rather than one local to a type. The wrapped
        // value may itself be null.
        return new JAXBElement<String>(_Path_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "param")
    public JAXBElement<String> createParam(String value) {
        return new JAXBElement<String>(_Param_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "name")
    public JAXBElement<String> createName(String value) {
        return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }

}
