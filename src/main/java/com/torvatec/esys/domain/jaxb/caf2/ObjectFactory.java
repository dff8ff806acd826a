/*
 * Registers the version-2 classes with JAXB: one no-argument factory method per class, and the
 * declaration of the global caf element, whose content type is Caf2.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the CAF (format version 2) model classes.
 */
@XmlRegistry
public class ObjectFactory {

    /** Namespace of the CAF root element. */
    public static final String CAF_NAMESPACE = "http://torvatec.com/2005/psdz.data.caf";

    private static final QName _Caf_QNAME = new QName(CAF_NAMESPACE, "caf");

    public ObjectFactory() {
    }

    public Caf2 createCaf2() {
        return new Caf2();
    }

    public TData createTData() {
        return new TData();
    }

    public TFunction createTFunction() {
        return new TFunction();
    }

    public TInterpretations createTInterpretations() {
        return new TInterpretations();
    }

    public TSWEIdent createTSWEIdent() {
        return new TSWEIdent();
    }

    public Caf2.SweHeader createCaf2SweHeader() {
        return new Caf2.SweHeader();
    }

    /**
     * Caf2 has no root-element annotation, so a Caf2 must be wrapped here before it can be
     * marshalled. The null scope makes the element global, and reading a caf element gives a
     * JAXBElement whose getValue is the Caf2.
     */
    @XmlElementDecl(namespace = CAF_NAMESPACE, name = "caf")
    public JAXBElement<Caf2> createCaf(Caf2 value) {
        return new JAXBElement<Caf2>(_Caf_QNAME, Caf2.class, null, value);
    }
}
